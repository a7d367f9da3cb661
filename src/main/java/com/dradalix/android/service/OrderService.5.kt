package com.dradalix.android.service

import com.dradalix.android.R
import com.dradalix.android.model.UIState
import com.dradalix.android.model.request.UpdateOrderRequest
import com.dradalix.android.model.result.Order
import com.dradalix.android.network.RestAPI
import com.dradalix.android.repository.OrderRepository
import com.dradalix.android.utility.ResponseHelper
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OrderService(
    private val restAPI: RestAPI,
    private val orderRepository: OrderRepository
) {

    // Holds a mutation lease on the order while the update is sent, and emits
    // the loading, success and error states; the lease is always closed.
    suspend fun updateOrder(
        orderId: UUID,
        orderRequest: UpdateOrderRequest
    ): Flow<UIState<Order>> = flow {
        emit(UIState.Loading(R.string.updating_order))
        // Begun outside the try, so finally closes only a lease that was actually obtained.
        val mutationLease = orderRepository.beginMutation(orderId)
        try {
            val response = restAPI.updateOrder(orderId, orderRequest)
            if (response.isSuccessful && response.body() != null) {
                // The !! relies on the null check in the condition above.
                val data = response.body()!!.data
                orderRepository.applyMutation(mutationLease, data)
                emit(UIState.Success(data))
            } else {
                emit(UIState.Error(ResponseHelper.toErrorMessage(response)))
            }
        } catch (e: Exception) {
            // Cancellation is rethrown rather than reported as an error; the kotlinx
            // CancellationException is this same type, so coroutine cancellation ends the flow
            // here.
            if (e is CancellationException) throw e
            emit(UIState.Error(ResponseHelper.toErrorMessage(e)))
        } finally {
            orderRepository.closeMutation(mutationLease)
        }
    }
}
