package com.dradalix.android.service

import com.dradalix.android.R
import com.dradalix.android.model.UIState
import com.dradalix.android.model.result.Order
import com.dradalix.android.network.RestAPI
import com.dradalix.android.repository.OrderRepository
import com.dradalix.android.utility.ResponseHelper
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OrderService @Inject constructor(
    private val restAPI: RestAPI,
    private val orderRepository: OrderRepository
) {

    /**
     * Deletes the order on the server, emitting progress and results while a
     * cache mutation for the order is open; the mutation is always closed.
     */
    suspend fun deleteOrder(order: Order): Flow<UIState<Order>> = flow<UIState<Order>> {

        emit(UIState.Loading(R.string.deleting_order))
        val mutation = orderRepository.beginMutation(order.id)

        try {
            val response = restAPI.deleteOrder(order.id)

            // A successful status with no body counts as an error and skips the cache update.
            if (response.isSuccessful && response.body() != null) {
                orderRepository.applyMutation(mutation, order, true)
                emit(UIState.Success(order))
            } else {
                emit(UIState.Error(ResponseHelper.toErrorMessage(response)))
            }
        } catch (e: Exception) {
            // Cancellation must propagate so the flow stops; catching it would turn a cancelled
            // collection into an Error emission.
            if (e is CancellationException) throw e
            emit(UIState.Error(ResponseHelper.toErrorMessage(e)))
        } finally {
            // Runs on success, error and cancellation alike, so the mutation is never left open.
            orderRepository.closeMutation(mutation)
        }
    }
}
