package com.dradalix.android.service

import com.dradalix.android.R
import com.dradalix.android.model.GenericResponse
import com.dradalix.android.model.UIState
import com.dradalix.android.model.result.Order
import com.dradalix.android.network.RestAPI
import com.dradalix.android.repository.OrderRepository
import com.dradalix.android.utility.ResponseHelper
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OrderService @Inject constructor(
    private val restAPI: RestAPI,
    private val orderRepository: OrderRepository
    ) {

    /*
     * The getOrder flow takes a read lease on the cached order, fetches the
     * order from the server and emits loading, success and error states
     * before releasing the lease.
     */
    suspend fun getOrder(orderId: UUID): Flow<UIState<Order>> {
        return flow {
            emit(UIState.Loading(R.string.saving_order))
            val lease = orderRepository.beginRead()
            try {
                val res = restAPI.getOrder(orderId = orderId)
                if (res.isSuccessful && res.body() != null) {
                    val order = (res.body() as GenericResponse<Order>).data
                    val freshOrder = orderRepository.applyReadOrder(lease, order)
                    if (freshOrder == null) {
                        // The lease lost ownership of the cache, or the cached order changed meanwhile
                        if (!orderRepository.isCurrentRead(lease)) {
                            // Ending the flow by cancellation emits no Error for a read whose
                            // lease no longer owns the cache.
                            throw CancellationException("Order cache ownership changed")
                        }
                        // Caught below and emitted as an Error, since this lease still owns the
                        // cache.
                        throw IOException("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0633\u0641\u0627\u0631\u0634 \u062a\u063a\u06cc\u06cc\u0631 \u06a9\u0631\u062f\u0647 \u0627\u0633\u062a\u061b \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.")
                    }
                    emit(UIState.Success(freshOrder))
                } else if (RecentOrderReconciliation.shouldDelete(res.code())) {
                    // If reconciling the missing order yields nothing, the server's error is
                    // shown.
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
                // Coroutine cancellation also arrives as this type, so it is rethrown to stop the
                // flow rather than being turned into an Error state by the catch below.
                throw e
            } catch (e: Exception) {
                emit(UIState.Error(ResponseHelper.toErrorMessage(e)))
            } finally {
                // Runs on every path, including cancellation, so the lease is always closed once
                // taken.
                orderRepository.closeRead(lease)
            }
        }
    }

}
