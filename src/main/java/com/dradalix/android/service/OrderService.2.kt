package com.dradalix.android.service

import com.dradalix.android.network.RestAPI
import com.dradalix.android.repository.OrderRepository
import com.dradalix.android.utility.ResponseHelper
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.CancellationException

class OrderService(
    private val restAPI: RestAPI,
    private val orderRepository: OrderRepository,
) {
    // Opens a read lease, fetches the recent orders, applies them, and reconciles
    // locally known orders that the server response no longer contains.
    suspend fun fetchRecentOrders(deleteAllOrders: Boolean): Pair<Boolean, String> {
        var lease = orderRepository.beginRead()
        try {
            // Snapshot taken before applying the response, so only orders known beforehand are
            // reconciled; a full delete skips reconciliation.
            val localIdsBeforeFetch = if (deleteAllOrders) emptyList() else orderRepository.getActiveOrderIds()
            val response = restAPI.getRecentOrders()
            // A successful response without a body counts as a failure.
            if (response.isSuccessful && response.body() != null) {
                val data = response.body()!!.data
                orderRepository.applyRead(lease, data, deleteAllOrders)

                if (!deleteAllOrders) {
                    val fetchedIds = data.mapTo(HashSet()) { it.id.toString() }
                    val missingIds = RecentOrderReconciliation.missingIds(localIdsBeforeFetch, fetchedIds)
                    RecentOrderReconciliation.reconcile(missingIds) { orderID ->
                        val missingLease = orderRepository.beginRead()
                        try {
                            // A malformed stored ID makes UUID.fromString throw; the catch below
                            // leaves that order unchanged.
                            val itemResponse = restAPI.getOrder(UUID.fromString(orderID))
                            if (itemResponse.isSuccessful) {
                                itemResponse.body()?.data?.let { orderRepository.applyReadOrder(missingLease, it) }
                            } else if (RecentOrderReconciliation.shouldDelete(itemResponse.code())) {
                                orderRepository.applyMissingRead(missingLease, orderID)
                            }
                        } catch (cause: Exception) {
                            // Rethrow cancellation so the coroutine stops instead of skipping this
                            // order silently.
                            if (cause is CancellationException) throw cause
                            // Keep existing DTO on network or decoding failures.
                        } finally {
                            // Each missing order gets its own lease, released even when the lookup
                            // fails.
                            orderRepository.closeRead(missingLease)
                        }
                    }
                }
                return true to ""
            }
            return false to ResponseHelper.toErrorMessage(response)
        } catch (cause: Exception) {
            if (cause is CancellationException) throw cause
            return false to ResponseHelper.toErrorMessage(cause)
        } finally {
            // Released on every path, including returns and rethrown cancellation.
            orderRepository.closeRead(lease)
        }
    }

}
