/*
 * Keeps pending order-create requests in private SharedPreferences under keys of the form
 * user/branch/order, each value the request as Gson JSON whose id must equal the order part.
 * retain writes a request once and afterwards returns the stored copy, scan lists a user's entries
 * for a branch, and clear removes an entry only for the matching request id. Every public method
 * is synchronized on the instance, so a check and the write that follows it are not interleaved
 * with another call.
 */
package com.dradalix.android.utility

import android.content.Context
import android.content.SharedPreferences
import com.dradalix.android.model.request.CreateOrderRequest
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/** Persists pending order-create requests keyed by user, branch and order. */
@Singleton
class OrderCreateIntentStore @Inject constructor(
    @ApplicationContext context: Context,
) {
    private val preferences: SharedPreferences = context.getSharedPreferences("PendingOrderCreates", Context.MODE_PRIVATE)
    private val gson = Gson()

    private fun key(user: UUID, branch: UUID, order: UUID): String =
        "$user/$branch/$order"

    @Synchronized
    fun read(user: UUID, branch: UUID, order: UUID): CreateOrderRequest? =
        preferences.getString(key(user, branch, order), null)?.let {
            val request = gson.fromJson(it, CreateOrderRequest::class.java)
            // A stored request whose id differs from the key's order throws here instead of being
            // returned.
            require(request.id == order) { "Stored create intent has a different order id" }
            request
        }

    @Synchronized
    fun scan(user: UUID, branch: UUID): OrderCreateIntentScan {
        val prefix = "$user/$branch/"
        val pending = mutableListOf<PendingOrderCreateIntent>()
        var malformedCount = 0
        // Sorting the keys gives the same listing order on every scan.
        preferences.all.keys
            .filter { it.startsWith(prefix) }
            .sorted()
            .forEach { key ->
                val parts = key.removePrefix(prefix)
                val orderId = runCatching { UUID.fromString(parts) }.getOrNull()
                val raw = runCatching { preferences.getString(key, null) }.getOrNull()
                val request = raw?.let {
                    runCatching {
                        gson.fromJson(it, CreateOrderRequest::class.java)?.also { request ->
                            require(request.id == orderId)
                        }
                    }.getOrNull()
                }
                // Any failure counts as malformed instead of throwing: a suffix that is not a
                // UUID, an unreadable value, bad JSON or an id mismatch.
                if (orderId == null || request == null) malformedCount++
                else pending += PendingOrderCreateIntent(orderId, request)
            }
        return OrderCreateIntentScan(pending, malformedCount)
    }

    /**
     * Returns the stored intent for [order], creating one only when none exists.
     * Returns null when the store already holds 64 entries or the write fails.
     */
    @Synchronized
    fun retain(
        user: UUID,
        branch: UUID,
        order: UUID,
        proposed: CreateOrderRequest,
    ): CreateOrderRequest? {
        require(proposed.id == order)
        // An existing entry wins over proposed, so repeated calls for one order return the first
        // request.
        read(user, branch, order)?.let { return it }
        // The 64 limit counts every key in the file, across all users and branches.
        if (preferences.all.size >= 64) return null
        val serialized = gson.toJson(proposed)
        return if (preferences.edit().putString(key(user, branch, order), serialized).commit()) {
            proposed
        } else {
            null
        }
    }

    @Synchronized
    fun clear(user: UUID, branch: UUID, order: UUID, requestId: UUID?): Boolean {
        // A missing entry counts as cleared; an entry with another request id is kept, and the
        // call returns false.
        val stored = read(user, branch, order) ?: return true
        if (stored.id != requestId) return false
        return preferences.edit().remove(key(user, branch, order)).commit()
    }
}
