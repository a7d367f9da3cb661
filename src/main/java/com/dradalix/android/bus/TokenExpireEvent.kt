/*
 * Ties a token-expiry event to a session by a SHA-256 fingerprint of the token, never the raw
 * token. fromAuthorization parses a Bearer header and fingerprints its token,
 * matchesCurrentSession later fingerprints another token and compares the two, and toString never
 * prints the fingerprint.
 */
package com.dradalix.android.bus

import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class TokenExpireEvent private constructor(private val identity: String) {
    override fun toString(): String = "TokenExpireEvent(session=redacted)"

    /**
     * A null, empty or malformed token fingerprints to null, which never equals the stored
     * non-null identity, so the result is false.
     */
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun matchesCurrentSession(token: String?): Boolean = identity == fingerprint(token)

    companion object {
        private val bearer = Regex("^Bearer ([A-Za-z0-9._~+/-]+=*)$", RegexOption.IGNORE_CASE)
        private val tokenPattern = Regex("^[A-Za-z0-9._~+/-]+=*$")

        @Throws(IOException::class, NoSuchAlgorithmException::class)
        fun fromAuthorization(authorization: String?): TokenExpireEvent? {
            // "Bearer" matches in any case, but anything other than one space followed by a token
            // yields null.
            val token = authorization?.let(bearer::matchEntire)?.groupValues?.get(1) ?: return null
            return fingerprint(token)?.let(::TokenExpireEvent)
        }

        @Throws(IOException::class, NoSuchAlgorithmException::class)
        private fun fingerprint(token: String?): String? {
            // Only a SHA-256 hash of the token is kept.
            if (token.isNullOrEmpty() || !tokenPattern.matches(token)) return null
            return MessageDigest.getInstance("SHA-256")
                .digest(token.toByteArray())
                .joinToString("") { "%02x".format(it) }
        }
    }
}
