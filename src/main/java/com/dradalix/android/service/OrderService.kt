/*
 * Wraps the order endpoints of RestAPI and keeps the local order cache in OrderRepository in step
 * with what the server returns. Reads open a lease with beginRead, pass it to applyRead,
 * applyReadOrder or applyMissingRead, and close it with closeRead. Writes open a lease with
 * beginMutation before the request, call applyMutation with the server's order, and close it with
 * closeMutation in a finally block. Most methods return a cold Flow of UIState that emits Loading
 * and then normally one Success or Error; getReport touches no cache, and fetchRecentOrders and
 * fetchOrders return a success flag paired with an error message instead. The cache is written
 * before Success is emitted, and each catch rethrows coroutine cancellation rather than turning it
 * into an Error.
 */
package com.dradalix.android.service

import com.dradalix.android.R
import com.dradalix.android.model.GenericResponse
import com.dradalix.android.model.UIState
import com.dradalix.android.model.request.CreateOrderRequest
import com.dradalix.android.model.request.CreatePayLogRequest
import com.dradalix.android.model.request.OrderDealRequest
import com.dradalix.android.model.request.OrderRowRequest
import com.dradalix.android.model.request.RefundPayLogRequest
import com.dradalix.android.model.request.UpdateOrderRequest
import com.dradalix.android.model.request.UpdatePayLogRequest
import com.dradalix.android.model.result.Order
import com.dradalix.android.model.result.Report
import com.dradalix.android.network.RestAPI
import com.dradalix.android.repository.OrderRepository
import com.dradalix.android.repository.SettingRepository
import com.dradalix.android.utility.DatetimeHelper
import com.dradalix.android.utility.ResponseHelper
import java.io.IOException
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

/**
 * All three fields are vals and the class keeps no mutable state of its own; the cache and its
 * leases live in OrderRepository.
 */
class OrderService @Inject constructor(
    private val restAPI: RestAPI,
    private val settingRepository: SettingRepository,
    private val orderRepository: OrderRepository
) {

    /**
     * The flow is cold, so the request runs only when it is collected and runs again on every
     * collection. Any of the four filters may be null and is passed to restAPI.getReport
     * unchanged.
     */
    suspend fun getReport(
        orderType: Int?,
        payMethodId: String?,
        from: String?,
        to: String?
    ): Flow<UIState<Report>> = flow {
        emit(UIState.Loading())
        try {
            val response = restAPI.getReport(orderType, payMethodId, from, to)
            // A successful status with a null body counts as an error, which is why the !! on the
            // next line cannot fail.
            if (response.isSuccessful && response.body() != null) {
                val data = response.body()!!.data
                emit(UIState.Success(data))
            } else {
                emit(UIState.Error(ResponseHelper.toErrorMessage(response)))
            }
        } catch (e: Exception) {
            // On the JVM, coroutine cancellation uses this same
            // java.util.concurrent.CancellationException type. Rethrowing it stops the catch-all
            // from swallowing cancellation and emitting into a collector that has been cancelled.
            if (e is CancellationException)
                throw e
            emit(UIState.Error(ResponseHelper.toErrorMessage(e)))
        }
    }

    // Opens a read lease, fetches the recent orders, applies them, and reconciles
    // locally known orders that the server response no longer contains.
    suspend fun fetchRecentOrders(deleteAllOrders: Boolean): Pair<Boolean, String> {
        var lease = orderRepository.beginRead()
        try {
            // The active ids are read before the request, so ids that appear locally while the
            // fetch runs are not candidates for reconciliation. When deleteAllOrders is true, the
            // list stays empty and reconciliation is skipped, because applyRead receives the flag
            // instead.
            val localIdsBeforeFetch = if (deleteAllOrders) emptyList() else orderRepository.getActiveOrderIds()
            val response = restAPI.getRecentOrders()
            if (response.isSuccessful && response.body() != null) {
                val data = response.body()!!.data
                // applyRead receives the outer lease together with the flag. That lease is closed
                // only in the outer finally, after reconciliation has also finished.
                orderRepository.applyRead(lease, data, deleteAllOrders)

                if (!deleteAllOrders) {
                    // Ids are compared as strings: the server UUIDs are turned into text to match
                    // the String ids from getActiveOrderIds. For example, if the local list held
                    // a, b and c and the fetch returned a and c, then b is the only local id the
                    // server did not return.
                    val fetchedIds = data.mapTo(HashSet()) { it.id.toString() }
                    val missingIds = RecentOrderReconciliation.missingIds(localIdsBeforeFetch, fetchedIds)
                    RecentOrderReconciliation.reconcile(missingIds) { orderID ->
                        val missingLease = orderRepository.beginRead()
                        try {
                            // UUID.fromString throws IllegalArgumentException for an id that is
                            // not a UUID. That exception lands in the catch below, and the cached
                            // entry is left as it is.
                            val itemResponse = restAPI.getOrder(UUID.fromString(orderID))
                            // A success with a null body or null data applies nothing. A failing
                            // status goes to shouldDelete, and only a true answer hands the id to
                            // applyMissingRead; any other failing status leaves the cache
                            // untouched.
                            if (itemResponse.isSuccessful) {
                                itemResponse.body()?.data?.let { orderRepository.applyReadOrder(missingLease, it) }
                            } else if (RecentOrderReconciliation.shouldDelete(itemResponse.code())) {
                                orderRepository.applyMissingRead(missingLease, orderID)
                            }
                        } catch (cause: Exception) {
                            if (cause is CancellationException) throw cause
                            // Keep existing DTO on network or decoding failures.
                        } finally {
                            orderRepository.closeRead(missingLease)
                        }
                    }
                }
                // True is returned even when some reconciliation lookups failed, because the block
                // swallows those failures.
                return true to ""
            }
            // This is reached for a failing status or a null body, and in that case no cache write
            // has happened.
            return false to ResponseHelper.toErrorMessage(response)
        } catch (cause: Exception) {
            if (cause is CancellationException) throw cause
            // Network and parsing exceptions, and any non-cancellation exception from the
            // repository or reconciliation, become a false result carrying ResponseHelper's
            // message.
            return false to ResponseHelper.toErrorMessage(cause)
        } finally {
            orderRepository.closeRead(lease)
        }
    }

    /**
     * This is an incremental fetch: getOrders receives the stored last-update time, which is null
     * when none is stored or after it has been cleared below.
     */
    @Deprecated("Switch to online, this method will be removed later.")
    private suspend fun fetchOrders(): Pair<Boolean, String> {
        val lease = orderRepository.beginRead()
        try {
            val lastUpdate = settingRepository.getOrdersLastUpdate()
            // The time is read before the request is sent, so the saved timestamp is no later than
            // the request's start. Server changes made while the request runs therefore fall
            // inside the next incremental window.
            val now = DatetimeHelper.getDatetime()

            val response = restAPI.getOrders(lastUpdate)
            if (response.isSuccessful && response.body() != null) {
                // A delta is applied only when it comes from a full fetch (lastUpdate is null) or
                // when there is a local cache to apply it to.
                if (lastUpdate == null || orderRepository.isNotEmpty()) {
                    val data = response.body()!!.data
                    orderRepository.applyRead(lease, data)
                    settingRepository.setOrdersLastUpdate(now)
                    return true to ""
                } else {
                    // No local orders despite a stored timestamp: clear it so the next fetch is a full one
                    settingRepository.setOrdersLastUpdate(null)
                }
            }
            // The cleared-timestamp case also ends here and returns false, with ResponseHelper's
            // message built from the response.
            return false to ResponseHelper.toErrorMessage(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            return false to ResponseHelper.toErrorMessage(e)
        } finally {
            orderRepository.closeRead(lease)
        }
    }

    // Emits loading, then success or error states, while a mutation lease on the order
    // is held open in the repository and closed again at the end.
    suspend fun createOrder(orderRequest: CreateOrderRequest): Flow<UIState<Order>> {
        // Loading is emitted before beginMutation is called for orderRequest.id. Because the flow
        // is cold, neither step happens until a collector starts it.
        return flow {
            emit(UIState.Loading(R.string.creating_order))
            val mutationLease = orderRepository.beginMutation(orderRequest.id)
            try {
                val response = restAPI.createOrder(orderRequest)
                if (response.isSuccessful && response.body() != null) {
                    // The cache receives the server's copy of the order rather than the request,
                    // so it holds whatever the server produced.
                    val result = response.body()!!.data as Order
                    orderRepository.applyMutation(mutationLease, result)
                    emit(UIState.Success(result))
                } else {
                    // This Error also carries the HTTP status code. Among these flows, only
                    // createOrder, upsertOrderRow and createOrderPayLog pass the code.
                    emit(UIState.Error(ResponseHelper.toErrorMessage(response), response.code()))
                }
            } catch (error: Exception) {
                if (error is CancellationException) throw error
                emit(UIState.Error(ResponseHelper.toErrorMessage(error)))
            } finally {
                orderRepository.closeMutation(mutationLease)
            }
        }
    }

    // Holds a mutation lease on the order while the update is sent, and emits
    // the loading, success and error states; the lease is always closed.
    suspend fun updateOrder(
        orderId: UUID,
        orderRequest: UpdateOrderRequest
    ): Flow<UIState<Order>> = flow {
        emit(UIState.Loading(R.string.updating_order))
        val mutationLease = orderRepository.beginMutation(orderId)
        try {
            // The lease and the request name the same orderId, so the cache entry under the lease
            // is the order being changed on the server.
            val response = restAPI.updateOrder(orderId, orderRequest)
            if (response.isSuccessful && response.body() != null) {
                val data = response.body()!!.data
                orderRepository.applyMutation(mutationLease, data)
                emit(UIState.Success(data))
            } else {
                // Unlike createOrder, this Error carries no status code.
                emit(UIState.Error(ResponseHelper.toErrorMessage(response)))
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            emit(UIState.Error(ResponseHelper.toErrorMessage(e)))
        } finally {
            orderRepository.closeMutation(mutationLease)
        }
    }

    /*
     * The getOrder flow takes a read lease on the cached order, fetches the
     * order from the server and emits loading, success and error states
     * before releasing the lease.
     */
    suspend fun getOrder(orderId: UUID): Flow<UIState<Order>> {
        return flow {
            emit(UIState.Loading(R.string.saving_order))
            // A read lease is used here even though the cached order may be rewritten; the null or
            // non-null result of applyReadOrder reports the outcome.
            val lease = orderRepository.beginRead()
            try {
                val res = restAPI.getOrder(orderId = orderId)
                if (res.isSuccessful && res.body() != null) {
                    val order = (res.body() as GenericResponse<Order>).data
                    val freshOrder = orderRepository.applyReadOrder(lease, order)
                    if (freshOrder == null) {
                        // The lease lost ownership of the cache, or the cached order changed meanwhile
                        if (!orderRepository.isCurrentRead(lease)) {
                            // The first catch below catches this CancellationException and
                            // rethrows it. The collector sees the flow end with the exception, and
                            // no Error state is emitted.
                            throw CancellationException("Order cache ownership changed")
                        }
                        // This IOException falls into the generic catch and becomes an Error state
                        // through ResponseHelper.toErrorMessage instead of reaching the collector
                        // as an exception.
                        throw IOException("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0633\u0641\u0627\u0631\u0634 \u062a\u063a\u06cc\u06cc\u0631 \u06a9\u0631\u062f\u0647 \u0627\u0633\u062a\u061b \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.")
                    }
                    emit(UIState.Success(freshOrder))
                } else if (RecentOrderReconciliation.shouldDelete(res.code())) {
                    val freshOrder = orderRepository.applyMissingRead(lease, orderId.toString())
                    if (freshOrder != null) {
                        emit(UIState.Success(freshOrder))
                    } else {
                        emit(UIState.Error(ResponseHelper.toErrorMessage(res)))
                    }
                } else {
                    emit(UIState.Error(ResponseHelper.toErrorMessage(res)))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                emit(UIState.Error(ResponseHelper.toErrorMessage(e)))
            } finally {
                orderRepository.closeRead(lease)
            }
        }
    }

    // Streams the loading, success and error states while an order is marked as seen.
    suspend fun seenOrder(orderId: UUID): Flow<UIState<Order>> = flow {
        emit(UIState.Loading(R.string.updating_order))
        val mutationLease = orderRepository.beginMutation(orderId)

        try {
            val response = restAPI.seenOrder(orderId)
            // This is the same check as in the other flows, written inverted: a failing status or
            // null body gives an Error, otherwise the body's order is cached and emitted.
            if (!response.isSuccessful || response.body() == null) {
                emit(UIState.Error(ResponseHelper.toErrorMessage(response)))
            } else {
                val responseOrder = response.body()!!.data
                orderRepository.applyMutation(mutationLease, responseOrder)

                emit(UIState.Success(responseOrder))
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            emit(UIState.Error(ResponseHelper.toErrorMessage(e)))
        } finally {
            orderRepository.closeMutation(mutationLease)
        }
    }

    // Streams the loading, success and error states of a single order row update.
    // The mutation lease is always closed, whatever the outcome.
    suspend fun upsertOrderRow(orderId: UUID, row: OrderRowRequest): Flow<UIState<Order>> = flow {
        emit(UIState.Loading(R.string.updating_order))
        val lease = orderRepository.beginMutation(orderId)

        try {
            val response = restAPI.upsertOrderRow(orderId, row)

            if (response.isSuccessful && response.body() != null) {
                val order = response.body()!!.data
                // The server replies with the whole order after the row change, and that full
                // order is what goes to applyMutation and into Success.
                orderRepository.applyMutation(lease, order)
                emit(UIState.Success(order))
            } else {
                emit(UIState.Error(ResponseHelper.toErrorMessage(response), response.code()))
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Among the flows, only this one also prints the stack trace before emitting the
            // error.
            e.printStackTrace()
            emit(UIState.Error(ResponseHelper.toErrorMessage(e)))
        } finally {
            orderRepository.closeMutation(lease)
        }
    }

    // Emits loading, then success or error, while a mutation lease on the order is held.
    suspend fun upsertOrderDealRow(orderId: UUID, deal: OrderDealRequest): Flow<UIState<Order>> =
        flow {
            emit(UIState.Loading(R.string.updating_order))
            val lease = orderRepository.beginMutation(orderId)
            try {
                // Deal rows use their own endpoint, upsertOrderDeal, but the returned order is
                // cached and emitted the same way as for a plain row.
                val response = restAPI.upsertOrderDeal(orderId, deal)
                if (!response.isSuccessful || response.body() == null) {
                    emit(UIState.Error(ResponseHelper.toErrorMessage(response)))
                } else {
                    val order = response.body()!!.data
                    orderRepository.applyMutation(lease, order)
                    emit(UIState.Success(order))
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                emit(UIState.Error(ResponseHelper.toErrorMessage(e)))
            } finally {
                orderRepository.closeMutation(lease)
            }
        }

    // Refunds a single payment log of an order while holding a mutation lease on the cached order.
    fun refundOrderPayLog(orderId: UUID, paylogId: UUID, message: String): Flow<UIState<Order>> = flow {
        // This is not a suspend function. flowOn(Dispatchers.IO) moves the request, the lease
        // calls and the cache write onto the IO dispatcher, while values are still delivered in
        // the collector's context.
        emit(UIState.Loading(R.string.refunding))
        val lease = orderRepository.beginMutation(orderId)
        try {
            // The free-text message is wrapped in RefundPayLogRequest, and paylogId selects which
            // pay log of orderId is refunded.
            val response = restAPI.refundOrderPayLog(orderId, paylogId, RefundPayLogRequest(message))
            if (response.isSuccessful && response.body() != null) {
                val updatedOrder = response.body()!!.data
                orderRepository.applyMutation(lease, updatedOrder)
                emit(UIState.Success(updatedOrder))
            } else {
                emit(UIState.Error(ResponseHelper.toErrorMessage(response)))
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            emit(UIState.Error(ResponseHelper.toErrorMessage(e)))
        } finally {
            orderRepository.closeMutation(lease)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Sends a new pay log for the order under a mutation lease, caches the order the server
     * returns, and runs its upstream work on Dispatchers.IO.
     */
    fun createOrderPayLog(orderId: UUID, paylog: CreatePayLogRequest): Flow<UIState<Order>> =
        flow {
            emit(UIState.Loading(R.string.updating_order))
            val lease = orderRepository.beginMutation(orderId)
            try {
                val response = restAPI.createOrderPayLog(orderId, paylog)
                if (response.isSuccessful && response.body() != null) {
                    val order = response.body()!!.data
                    // 将创建好支付跟踪日志之后的新订单信息更新到用户订单缓存
                    orderRepository.applyMutation(lease, order)
                    emit(UIState.Success(order))
                } else {
                    emit(UIState.Error(ResponseHelper.toErrorMessage(response), response.code()))
                }
            } catch (e: Exception) {
                if (e is CancellationException) {
                    throw e
                }
                emit(UIState.Error(ResponseHelper.toErrorMessage(e)))
            } finally {
                orderRepository.closeMutation(lease)
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Edits the pay log named by paylogId. The returned order is stored with applyMutation before
     * Success is emitted, so the cache already holds it when the collector receives the state.
     */
    fun updateOrderPayLog(
        orderId: UUID,
        paylogId: UUID,
        paylog: UpdatePayLogRequest
    ): Flow<UIState<Order>> = flow {

        emit(UIState.Loading(R.string.updating_order))

        // The mutation lease is closed on every path, including cancellation.
        val lease = orderRepository.beginMutation(orderId)

        try {

            val response = restAPI.updateOrderPayLog(orderId, paylogId, paylog)

            if (!response.isSuccessful || response.body() == null) {

                emit(UIState.Error(ResponseHelper.toErrorMessage(response)))

            } else {

                val order = response.body()!!.data

                orderRepository.applyMutation(lease, order)

                emit(UIState.Success(order))
            }

        } catch (e: Exception) {

            if (e is CancellationException) {
                throw e
            }

            emit(UIState.Error(ResponseHelper.toErrorMessage(e)))

        } finally {

            orderRepository.closeMutation(lease)
        }

    }.flowOn(Dispatchers.IO)

    // Deletes a pay log from an order, emitting loading, success or error states
    // while holding a mutation lease on the order.
    fun deleteOrderPayLog(orderId: UUID, paylogId: UUID): Flow<UIState<Order>> = flow {
        emit(UIState.Loading(R.string.updating_order))
        val lease = orderRepository.beginMutation(orderId)
        try {
            // The explicit type shows that the body is GenericResponse<Order>. The server answers
            // with the order after the pay log is removed, and that order is what gets cached.
            val response: Response<GenericResponse<Order>> = restAPI.deleteOrderPayLog(orderId, paylogId)
            if (response.isSuccessful && response.body() != null) {
                val order = response.body()!!.data
                orderRepository.applyMutation(lease, order)
                emit(UIState.Success(order))
            } else {
                emit(UIState.Error(ResponseHelper.toErrorMessage(response)))
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            emit(UIState.Error(ResponseHelper.toErrorMessage(e)))
        } finally {
            orderRepository.closeMutation(lease)
        }
    }.flowOn(Dispatchers.IO)

    // The flow that marks a paid order as done, emitting loading, success or error states
    // while it holds a mutation lease on the order.
    fun doneOrderPayment(orderId: UUID): Flow<UIState<Order>> = flow {
        emit(UIState.Loading(R.string.updating_order))
        val lease = orderRepository.beginMutation(orderId)
        try {
            // Only the order id is sent, and there is no request body.
            val response = restAPI.doneOrderPayment(orderId)
            if (!response.isSuccessful || response.body() == null) {
                emit(UIState.Error(ResponseHelper.toErrorMessage(response)))
            } else {
                val order = response.body()!!.data
                orderRepository.applyMutation(lease, order)
                emit(UIState.Success(order))
            }
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            emit(UIState.Error(ResponseHelper.toErrorMessage(exception)))
        } finally {
            orderRepository.closeMutation(lease)
        }
    }.flowOn(Dispatchers.IO)

    suspend fun moveOrderToHistory(orderId: UUID): Flow<UIState<Order>> {
        return flow {
            emit(UIState.Loading(R.string.move_to_orders_history))

            val lease = orderRepository.beginMutation(orderId)
            try {
                val response = restAPI.moveToHistory(orderId)

                if (!response.isSuccessful || response.body() == null) {
                    emit(UIState.Error(ResponseHelper.toErrorMessage(response)))
                    // return@flow ends the flow early, but the finally block still runs, so the
                    // lease is closed on this path as well.
                    return@flow
                }

                val responseObject = response.body() as GenericResponse<Order>
                val order = responseObject.data as Order
                orderRepository.applyMutation(lease, order)
                emit(UIState.Success(order))
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (exception: Exception) {
                emit(UIState.Error(ResponseHelper.toErrorMessage(exception)))
            } finally {
                orderRepository.closeMutation(lease)
            }
        }
    }

    // Moves an order to the recent list while holding a mutation lease on it;
    // the lease is closed whether the request succeeds or fails.
    suspend fun moveOrderToRecent(orderId: UUID) : Flow<UIState<Order>> = flow {
        emit(UIState.Loading(R.string.move_to_orders_history))

        val lease = orderRepository.beginMutation(orderId)
        try {
            // This follows the same lease and state sequence as moveOrderToHistory, but calls
            // moveToRecent and has no early return.
            val response = restAPI.moveToRecent(orderId)
            if (!response.isSuccessful || response.body() == null) {
                emit(UIState.Error(ResponseHelper.toErrorMessage(response)))
            } else {
                val result = response.body()!!.data
                orderRepository.applyMutation(lease, result)
                emit(UIState.Success(result))
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            emit(UIState.Error(ResponseHelper.toErrorMessage(e)))
        } finally {
            orderRepository.closeMutation(lease)
        }
    }

    /**
     * Deletes the order on the server, emitting progress and results while a
     * cache mutation for the order is open; the mutation is always closed.
     */
    suspend fun deleteOrder(order: Order): Flow<UIState<Order>> = flow<UIState<Order>> {

        emit(UIState.Loading(R.string.deleting_order))
        // The lease is keyed on order.id, the same id that is sent to deleteOrder.
        val mutation = orderRepository.beginMutation(order.id)

        try {
            val response = restAPI.deleteOrder(order.id)

            if (response.isSuccessful && response.body() != null) {
                // The response body is only checked for null. The cache is updated with the
                // caller's own order object plus the true argument, and that same object is
                // emitted as Success.
                orderRepository.applyMutation(mutation, order, true)
                emit(UIState.Success(order))
            } else {
                emit(UIState.Error(ResponseHelper.toErrorMessage(response)))
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            emit(UIState.Error(ResponseHelper.toErrorMessage(e)))
        } finally {
            orderRepository.closeMutation(mutation)
        }
    }
}
