/*
 * Gates every local write of orders through an OrderCacheCoordinator, so results from reads and
 * from user mutations are stored only when their lease allows it. A caller opens a read or
 * mutation lease, passes it to an apply method, and then closes it. For reads, the coordinator
 * picks which order ids are accepted; only those reach the DAO, and rejected ids fall back to the
 * stored row. A shared set records ids confirmed missing: deletes and accepted missing reads add
 * an id, while stores, consumption and reset remove it.
 */
package com.dradalix.android.repository

import androidx.lifecycle.LiveData
import com.dradalix.android.database.dao.OrderDao
import com.dradalix.android.model.result.Order
import com.dradalix.android.network.RestAPI
import com.dradalix.android.utility.OrderCacheCoordinator
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class OrderRepository @Inject constructor(
    private val restAPI: RestAPI,
    private val orderDao: OrderDao,
    private val cache: OrderCacheCoordinator
): BaseRepository {
    // Ids whose absence was confirmed; cleared again when the order is stored or consumed.
    private val confirmedMissingIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * Taken from the DAO once, at construction, so every observer shares this one LiveData.
     */
    private var _orderData: LiveData<List<Order>> = orderDao.getAllAvailable()
    val allAvailable get() = _orderData

    suspend fun beginRead(): OrderCacheCoordinator.ReadLease = cache.beginRead()

    suspend fun isCurrentRead(lease: OrderCacheCoordinator.ReadLease): Boolean = cache.isCurrent(lease)

    suspend fun closeRead(lease: OrderCacheCoordinator.ReadLease) {
        cache.closeRead(lease)
    }

    suspend fun beginMutation(orderId: UUID?): OrderCacheCoordinator.MutationLease =
        cache.beginMutation(orderId?.toString())

    suspend fun closeMutation(lease: OrderCacheCoordinator.MutationLease) {
        cache.closeMutation(lease)
    }

    suspend fun applyRead(
        lease: OrderCacheCoordinator.ReadLease,
        orders: List<Order>,
        replace: Boolean = false
    ): List<Order> {
        // The full id set goes to the coordinator, which hands the lambda the accepted subset and
        // the replace flag to apply.
        val affectedIds = orders.map { it.id.toString() }.toSet()
        // A null result from the coordinator becomes an empty list, so callers cannot tell a
        // rejected read from an empty one.
        return cache.applyRead(lease, affectedIds, replace) { acceptedIds, replaceSnapshot ->
            val acceptedOrders = orders.filter { it.id.toString() in acceptedIds }
            orderDao.applyReadSnapshot(acceptedOrders, replaceSnapshot)
            acceptedOrders.forEach { confirmedMissingIds.remove(it.id.toString()) }
            acceptedOrders
        } ?: emptyList()
    }

    suspend fun applyReadOrder(lease: OrderCacheCoordinator.ReadLease, order: Order): Order? =
        cache.applyRead(lease, setOf(order.id.toString())) { acceptedIds, _ ->
            if (order.id.toString() in acceptedIds) {
                orderDao.upsertOrDelete(order)
                confirmedMissingIds.remove(order.id.toString())
                order
            } else {
                orderDao.getById(order.id)
            }
        }

    suspend fun applyMissingRead(lease: OrderCacheCoordinator.ReadLease, orderId: String): Order? =
        cache.applyRead(lease, setOf(orderId)) { acceptedIds, _ ->
            if (orderId in acceptedIds) {
                orderDao.deleteById(orderId)
                confirmedMissingIds.add(orderId)
                null
            } else {
                orderDao.getById(UUID.fromString(orderId))
            }
        }

    suspend fun <T> presentRead(
        lease: OrderCacheCoordinator.ReadLease,
        orders: List<Order>,
        present: suspend (List<Order>) -> T
    ): T = cache.applyRead(lease, orders.map { it.id.toString() }.toSet()) { acceptedIds, _ ->
        present(orders.mapNotNull { order ->
            if (order.id.toString() in acceptedIds) order else orderDao.getById(order.id)
        })
    }

    suspend fun applyMutation(
        lease: OrderCacheCoordinator.MutationLease,
        order: Order,
        delete: Boolean = false
    ) {
        // The coordinator returns false when the lease no longer applies, and the DAO write inside
        // the lambda is then not expected to run.
        val applied = cache.applyMutation(lease, order.id.toString()) {
            if (delete) {
                orderDao.delete(order)
            } else {
                orderDao.upsertOrDelete(order)
            }
            if (delete) {
                confirmedMissingIds.add(order.id.toString())
            } else {
                confirmedMissingIds.remove(order.id.toString())
            }
        }
        if (!applied) throw CancellationException("Order mutation belongs to a superseded cache owner")
    }

    /**
     * Returns true at most once per confirmation, because remove also clears the mark.
     */
    fun consumeConfirmedMissing(orderId: UUID): Boolean =
        confirmedMissingIds.remove(orderId.toString())

    suspend fun upsertOrDelete(order: Order) {
        val lease = beginMutation(order.id)
        try {
            applyMutation(lease, order)
        } finally {
            closeMutation(lease)
        }
    }

    suspend fun deleteOrder(order: Order) {
        val lease = beginMutation(order.id)
        try {
            applyMutation(lease, order, delete = true)
        } finally {
            closeMutation(lease)
        }
    }

    fun getOrder(orderId: UUID): LiveData<Order> = orderDao.getSingle(orderId.toString())

    fun observeOrderOrNull(orderId: UUID): LiveData<Order?> = orderDao.getSingleOrNull(orderId.toString())

    suspend fun getActiveOrderIds(): List<String> = orderDao.getActiveOrderIds()

    suspend fun deleteAll() {
        // The table wipe and the set clear both run inside the coordinator's reset.
        cache.reset {
            orderDao.deleteAll()
            confirmedMissingIds.clear()
        }
    }

    suspend fun isNotEmpty(): Boolean = orderDao.isNotEmpty()
}
