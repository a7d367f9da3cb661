package com.dradalix.android.service

import com.dradalix.android.R
import com.dradalix.android.model.GenericResponse
import com.dradalix.android.model.UIState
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
    private val orderRepository: OrderRepository,
){
    /**
     * The returned flow is cold, so nothing runs until it is collected.
     */
    suspend fun moveOrderToHistory(orderId: UUID): Flow<UIState<Order>> {
        return flow {
            emit(UIState.Loading(R.string.move_to_orders_history))

            val lease = orderRepository.beginMutation(orderId)
            try {
                val response = restAPI.moveToHistory(orderId)

                // A successful status with no body is treated as an error.
                if (!response.isSuccessful || response.body() == null) {
                    emit(UIState.Error(ResponseHelper.toErrorMessage(response)))
                    return@flow
                }

                val responseObject = response.body() as GenericResponse<Order>
                val order = responseObject.data as Order
                orderRepository.applyMutation(lease, order)
                emit(UIState.Success(order))
            } catch (cancellation: CancellationException) {
                // Cancellation must propagate rather than fall into the generic catch, which would
                // emit an Error to a collector that has already stopped.
                throw cancellation
            } catch (exception: Exception) {
                emit(UIState.Error(ResponseHelper.toErrorMessage(exception)))
            } finally {
                // The lease is released on every exit: success, early return, error or
                // cancellation.
                orderRepository.closeMutation(lease)
            }
        }
    }

}
