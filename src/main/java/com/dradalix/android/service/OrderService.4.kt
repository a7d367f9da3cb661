package com.dradalix.android.service

import com.dradalix.android.R
import com.dradalix.android.model.UIState
import com.dradalix.android.model.request.CreateOrderRequest
import com.dradalix.android.model.result.Order
import com.dradalix.android.network.RestAPI
import com.dradalix.android.repository.OrderRepository
import com.dradalix.android.utility.ResponseHelper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OrderService(
    private val restAPI: RestAPI,
    private val orderRepository: OrderRepository,
) {
    // Emits loading, then success or error states, while a mutation lease on the order
    // is held open in the repository and closed again at the end.
    suspend fun createOrder(orderRequest: CreateOrderRequest): Flow<UIState<Order>> {
        // Cold flow, so each collection sends a new create request.
        return flow {
            emit(UIState.Loading(R.string.creating_order))
            val mutationLease = orderRepository.beginMutation(orderRequest.id)
            try {
                val response = restAPI.createOrder(orderRequest)
                if (response.isSuccessful && response.body() != null) {
                    // A failed cast lands in the catch below and is emitted as an Error.
                    val result = response.body()!!.data as Order
                    orderRepository.applyMutation(mutationLease, result)
                    emit(UIState.Success(result))
                } else {
                    emit(UIState.Error(ResponseHelper.toErrorMessage(response), response.code()))
                }
            } catch (error: Exception) {
                // Cancellation is rethrown rather than turned into an Error state, so a cancelled
                // collector stops the flow instead of receiving another emission.
                if (error is CancellationException) throw error
                emit(UIState.Error(ResponseHelper.toErrorMessage(error)))
            } finally {
                // Runs on success, error, exception and cancellation, so the lease never outlives
                // one collection.
                orderRepository.closeMutation(mutationLease)
            }
        }
    }
}
