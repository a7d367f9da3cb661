package com.dradalix.android.utility

import java.security.MessageDigest

/**
 * Versioned envelope for a stored payment intent payload: a `v1:` prefix, the payload's
 * SHA-256 hex checksum, a colon, then the payload. Decoding fails on a malformed or corrupt value.
 */
object PaymentIntentEnvelope {
    private const val PREFIX = "v1:"

    fun encode(payload: String): String = "$PREFIX${checksum(payload)}:$payload"

    fun decode(stored: String): String {
        // 65 is the 64 hex digits of SHA-256 plus the colon; shorter input throws
        // IllegalArgumentException.
        require(stored.startsWith(PREFIX) && stored.length >= PREFIX.length + 65)
        val fingerprint = stored.substring(PREFIX.length, PREFIX.length + 64)
        require(stored[PREFIX.length + 64] == ':')
        val payload = stored.substring(PREFIX.length + 65)
        // Constant-time comparison; a mismatch means the payload was altered or truncated.
        require(
            MessageDigest.isEqual(
                fingerprint.toByteArray(Charsets.UTF_8),
                checksum(payload).toByteArray(Charsets.UTF_8)
            )
        )
        return payload
    }

    private fun checksum(payload: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
            .digest(payload.toByteArray(Charsets.UTF_8))
        // Lowercase hex, two digits per byte, so the checksum is always 64 characters.
        return digest.joinToString(separator = "") { "%02x".format(it) }
    }
}
