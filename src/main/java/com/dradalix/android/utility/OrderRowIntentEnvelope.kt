/*
 * Serializes an OrderRowWriteIntent to JSON and wraps it with a SHA-256 hex digest of that JSON,
 * so a stored string can be checked before it becomes an intent again. decode throws when the
 * digest does not match, when a required field is null, when draftKey no longer matches the draft,
 * or when the draft and request ids differ.
 */
package com.dradalix.android.utility

import com.dradalix.android.model.result.OrderRow
import com.google.gson.Gson
import java.security.MessageDigest

internal object OrderRowIntentEnvelope {
    private val gson = Gson()

    fun encode(value: OrderRowWriteIntent): String {
        val payload = gson.toJson(value)
        return gson.toJson(Envelope(payload, checksum(payload)))
    }

    fun decode(raw: String): OrderRowWriteIntent {
        val envelope = requireNotNull(gson.fromJson(raw, Envelope::class.java))
        val payload = requireNotNull(envelope.payload)
        require(envelope.checksum == checksum(payload)) {
            "Order row intent checksum mismatch"
        }
        return requireNotNull(gson.fromJson(payload, OrderRowWriteIntent::class.java)).also {
            requireNotNull(it.draftKey)
            requireNotNull(it.request.request_id)
            val draft: OrderRow = requireNotNull(it.draft)
            // The key is recomputed from the decoded draft, so a change in how OrderRowRequest
            // serializes makes older stored intents fail here.
            require(it.draftKey == OrderRowWritePolicy.draftKey(draft))
            require(it.draft.id == it.request.id)
        }
    }

    /**
     * Each byte is masked to 0..255 so negative bytes print as two hex digits; for example, -1
     * becomes ff.
     */
    private fun checksum(value: String) = MessageDigest.getInstance("SHA-256")
        .digest(value.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it.toInt() and 0xff) }

    private data class Envelope(val payload: String, val checksum: String)
}
