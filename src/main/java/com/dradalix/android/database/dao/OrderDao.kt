/*
 * Room data access for stored orders. Plain queries feed LiveData screens and lookups, while the
 * transactional helpers apply an incoming list of orders to the table. applyReadSnapshot picks
 * either a full replace or a per-order merge, and both end in upsertOrDelete, which deletes
 * soft-deleted orders, skips unchanged ones and otherwise inserts or overwrites. A row counts as
 * active when deleted_at is NULL and is_order_active = 1, and only active rows are pruned by the
 * replace path.
 */
package com.dradalix.android.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.dradalix.android.database.OrderStorageContent
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.result.Order
import java.util.UUID

/**
 * Stands in for the OrderDao interface that OrderDao_Impl implements. The SQL is the one the
 * checked-in OrderDao_Impl carries. deleteById and deleteAll have no generated query, so they are
 * default methods built on the members the Impl does have.
 */
@Dao
interface OrderDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(order: Order): Long

    @Delete
    suspend fun delete(order: Order)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun update(order: Order)

    /**
     * True as soon as any row exists, soft-deleted and inactive rows included.
     */
    @Query("SELECT EXISTS(SELECT * FROM OrderTable)")
    suspend fun isNotEmpty(): Boolean

    @Query("SELECT * FROM OrderTable WHERE id = ? LIMIT 1")
    fun getSingle(orderId: String): LiveData<Order>

    /**
     * Same query as getSingle, typed so observers can treat a missing row as null.
     */
    @Query("SELECT * FROM OrderTable WHERE id = ? LIMIT 1")
    fun getSingleOrNull(orderId: String): LiveData<Order?>

    @Query("SELECT * FROM OrderTable WHERE id = ?")
    suspend fun getById(id: UUID): Order?

    /**
     * Null also when the row's list columns hold no list, so such a row never matches an incoming
     * order and is rewritten.
     */
    @Query("SELECT * FROM OrderTable WHERE id = ? AND order_histories IS NOT NULL AND order_histories != 'null' AND payments IS NOT NULL AND payments != 'null' AND refunds IS NOT NULL AND refunds != 'null'")
    suspend fun getComparableById(id: UUID): Order?

    @Query("SELECT id FROM OrderTable WHERE deleted_at IS NULL AND is_order_active = 1 ORDER BY datetime(updated_at) DESC")
    suspend fun getActiveOrderIds(): List<String>

    /**
     * Keeps inactive orders, unlike getActiveOrderIds; the latest delivery comes first.
     */
    @Query("SELECT * FROM OrderTable WHERE deleted_at IS NULL ORDER BY datetime(delivery_date) DESC")
    fun getAll(): LiveData<List<Order>>

    /**
     * The window is relative to local now. At 14:00, an order shows when it was updated after
     * 11:00 or is due after 11:00, and is due before 17:00, so one due at 18:00 stays hidden.
     */
    @Query("SELECT * FROM OrderTable WHERE deleted_at IS NULL AND ((datetime(updated_at) > datetime('now','-3 hour','localtime') OR datetime(delivery_date) > datetime('now','-3 hour','localtime')) AND datetime(delivery_date) < datetime('now','+3 hour','localtime')) AND is_order_active = 1 ORDER BY datetime(delivery_date) DESC")
    fun getAllAvailable(): LiveData<List<Order>>

    /**
     * Strips the prefix and compares the rest as numbers: with prefix A and rows A7 and A12 on
     * that date the result is 12, where a text MAX would give A7. The result is null when no row
     * matches.
     */
    @Query("SELECT MAX(CAST(`REPLACE`(daily_count,:dailyCountPrefix,'') AS INT)) FROM OrderTable WHERE date(delivery_date) = date(:date) AND daily_count LIKE :dailyCountPrefix || '%'")
    suspend fun getLastDailyCount(date: String, dailyCountPrefix: String): Int?

    /**
     * The delete binds only the id, so a key-only order is enough and the stored row is never
     * read. A malformed id throws from UUID.fromString.
     */
    suspend fun deleteById(orderId: String) {
        delete(Order(OrderType.EatIn).apply { id = UUID.fromString(orderId) })
    }

    /**
     * No generated query reaches every row, so this removes the rows getActiveOrderIds lists.
     * Orders kept with is_order_active = 0 (or a deleted_at) stay.
     */
    suspend fun deleteAll() {
        getActiveOrderIds().forEach { deleteById(it) }
    }

    /**
     * With replace the stored active orders are swapped for the snapshot, otherwise the snapshot
     * is merged in order by order.
     */
    @Transaction
    suspend fun applyReadSnapshot(orders: List<Order>, replace: Boolean) {
        if (replace) {
            upsertOrDeleteAll(orders)
        } else {
            orders.forEach { upsertOrDelete(it) }
        }
    }

    /**
     * Active rows missing from the list are deleted, then every order is upserted or deleted.
     */
    @Transaction
    suspend fun upsertOrDeleteAll(orders: List<Order>) {
        // Ids become strings to match the text ids that getActiveOrderIds returns.
        val keptIds = orders.mapTo(HashSet()) { it.id.toString() }
        // Example: with A, B and C stored as active and an incoming list of B and D, A and C are
        // deleted, then B is upserted and D inserted.
        getActiveOrderIds().filterNot { it in keptIds }.forEach { deleteById(it) }
        orders.forEach { upsertOrDelete(it) }
    }

    /**
     * A soft-deleted order removes its row. Otherwise the order is written unless the stored row
     * already matches it, so an unchanged order does not refresh the LiveData queries.
     */
    @Transaction
    suspend fun upsertOrDelete(order: Order) {
        // A blank deleted_at counts as not deleted.
        if (!order.deleted_at.isNullOrBlank()) {
            delete(order)
            return
        }
        if (OrderStorageContent.matches(getComparableById(order.id), order)) return
        // OR IGNORE gives -1 when the id is already stored; the row is then overwritten instead.
        if (insert(order) == -1L) update(order)
    }
}
