/*
 * Keeps at most one pending CreatePayLogRequest for each branch and order, all stored under one
 * key built from the two ids. write turns the request into JSON with Gson and wraps it in the
 * checksummed envelope. read undoes both steps, and clear deletes the entry. write and clear
 * return what commit() returns, so false means nothing was stored.
 */
package com.dradalix.android.utility

import android.content.Context
import com.dradalix.android.model.request.CreatePayLogRequest
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Stores one pending payment intent per branch and order in shared preferences, wrapped in a
 * [PaymentIntentEnvelope] and written synchronously with `commit()`.
 */
@Singleton
class PaymentIntentStore @Inject constructor(@ApplicationContext context: Context) {
    private val preferences = context.getSharedPreferences("PendingPaymentIntents", Context.MODE_PRIVATE)
    private val gson = Gson()

    private fun key(branchId: UUID, orderId: UUID) = "$branchId/$orderId"

    fun read(branchId: UUID, orderId: UUID): CreatePayLogRequest? {
        val stored = preferences.getString(key(branchId, orderId), null) ?: return null
        // A missing entry gives null. A corrupt entry, a null result or a request without an id
        // throws here or in the checks below instead of returning null.
        val payload = PaymentIntentEnvelope.decode(stored)
        val request = requireNotNull(gson.fromJson(payload, CreatePayLogRequest::class.java))
        requireNotNull(request.id)
        return request
    }

    fun write(branchId: UUID, orderId: UUID, value: CreatePayLogRequest): Boolean =
        preferences.edit()
            .putString(
                key(branchId, orderId),
                PaymentIntentEnvelope.encode(gson.toJson(value))
            )
            .commit()

    fun clear(branchId: UUID, orderId: UUID): Boolean =
        preferences.edit().remove(key(branchId, orderId)).commit()
}
