/*
 * Persists pending order-row write intents in a private SharedPreferences file, with one entry per
 * user, branch, order and row, each stored as a checksummed envelope. Each public method is
 * synchronized on the store, so the capacity check and the write, or the request_id check and the
 * removal, run without another call on this store in between. pendingForOrder lists one order's
 * entries sorted by key.
 */
package com.dradalix.android.utility

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OrderRowWriteStore @Inject constructor(
    @ApplicationContext context: Context
) {
    private val preferences: SharedPreferences = context.getSharedPreferences("PendingOrderRowWrites", Context.MODE_PRIVATE)

    /**
     * Keys are the four UUIDs joined by slashes, so the order prefix plus a row UUID rebuilds a
     * full key.
     */
    private fun key(user: UUID, branch: UUID, order: UUID, row: UUID) = "$user/$branch/$order/$row"

    @Synchronized
    fun read(user: UUID, branch: UUID, order: UUID, row: UUID): OrderRowWriteIntent? =
        preferences.getString(key(user, branch, order, row), null)
            ?.let(OrderRowIntentEnvelope::decode)
            ?.also {
                requireNotNull(it.request.request_id)
                // A stored entry must belong to the row its key names.
                require(it.request.id == row)
            }

    @Synchronized
    fun pendingForOrder(user: UUID, branch: UUID, order: UUID): List<OrderRowWriteIntent> =
        "$user/$branch/$order/".let { prefix ->
            preferences.all.keys.filter { it.startsWith(prefix) }.sorted().map {
                // The text after the prefix is parsed as the row UUID; an entry that fails to
                // decode throws here instead of being skipped.
                requireNotNull(read(user, branch, order, UUID.fromString(it.removePrefix(prefix))))
            }
        }

    @Synchronized
    fun write(user: UUID, branch: UUID, order: UUID, row: UUID, value: OrderRowWriteIntent): Boolean {
        val key = key(user, branch, order, row)
        // At most 64 pending writes are kept; an existing entry may still be replaced.
        if (!preferences.contains(key) && preferences.all.size >= 64) return false
        // commit writes synchronously and returns its result, so false means either the cap was
        // reached or the write failed.
        return preferences.edit().putString(key, OrderRowIntentEnvelope.encode(value)).commit()
    }

    @Synchronized
    fun clear(user: UUID, branch: UUID, order: UUID, row: UUID, requestId: UUID?): Boolean {
        // A missing entry counts as already cleared.
        val current = read(user, branch, order, row) ?: return true
        // Only the holder of the stored request_id can remove the entry; a null requestId never
        // matches, because read requires a non-null request_id.
        if (current.request.request_id != requestId) return false
        return preferences.edit().remove(key(user, branch, order, row)).commit()
    }
}
