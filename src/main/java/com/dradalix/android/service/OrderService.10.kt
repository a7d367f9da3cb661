package com.dradalix.android.service

import com.dradalix.android.R
import com.dradalix.android.model.UIState
import com.dradalix.android.model.request.RefundPayLogRequest
import com.dradalix.android.model.result.Order
import com.dradalix.android.network.RestAPI
import com.dradalix.android.repository.OrderRepository
import com.dradalix.android.utility.ResponseHelper
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OrderService(
    private val restAPI: RestAPI,
    private val orderRepository: OrderRepository
) {

    // Refunds a single payment log of an order while holding a mutation lease on the cached order.
    fun refundOrderPayLog(orderId: UUID, paylogId: UUID, message: String): Flow<UIState<Order>> = flow {
        emit(UIState.Loading(R.string.refunding))
        val lease = orderRepository.beginMutation(orderId)
        try {
            val response = restAPI.refundOrderPayLog(orderId, paylogId, RefundPayLogRequest(message))
            if (response.isSuccessful && response.body() != null) {
                val updatedOrder = response.body()!!.data
                // The cached order is updated under the lease before Success reaches collectors.
                orderRepository.applyMutation(lease, updatedOrder)
                emit(UIState.Success(updatedOrder))
            } else {
                emit(UIState.Error(ResponseHelper.toErrorMessage(response)))
            }
        } catch (e: Exception) {
            // Coroutine cancellation arrives as this exception, so rethrowing it lets the flow
            // stop instead of emitting an Error state.
            if (e is CancellationException) throw e
            emit(UIState.Error(ResponseHelper.toErrorMessage(e)))
        } finally {
            // Runs on success, error response, thrown exception and cancellation alike, so a begun
            // lease is always closed.
            orderRepository.closeMutation(lease)
        }
    }.flowOn(Dispatchers.IO)
}
