package com.dradalix.android.service

import com.dradalix.android.R
import com.dradalix.android.model.UIState
import com.dradalix.android.model.result.Order
import com.dradalix.android.network.RestAPI
import com.dradalix.android.repository.OrderRepository
import com.dradalix.android.utility.ResponseHelper
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OrderService constructor (
    private val restAPI: RestAPI,
    private val orderRepository: OrderRepository
) {
    // Moves an order to the recent list while holding a mutation lease on it;
    // the lease is closed whether the request succeeds or fails.
    suspend fun moveOrderToRecent(orderId: UUID) : Flow<UIState<Order>> = flow {
        emit(UIState.Loading(R.string.move_to_orders_history))

        // Taken outside the try, so a failing beginMutation leaves no lease for the finally block
        // to close.
        val lease = orderRepository.beginMutation(orderId)
        try {
            val response = restAPI.moveToRecent(orderId)
            // A null body counts as an error, so the non-null assertion below cannot throw.
            if (!response.isSuccessful || response.body() == null) {
                emit(UIState.Error(ResponseHelper.toErrorMessage(response)))
            } else {
                val result = response.body()!!.data
                orderRepository.applyMutation(lease, result)
                emit(UIState.Success(result))
            }
        } catch (e: Exception) {
            // Cancellation must be rethrown, not turned into an Error emission, or the collector's
            // cancellation would be swallowed.
            if (e is CancellationException) throw e
            emit(UIState.Error(ResponseHelper.toErrorMessage(e)))
        } finally {
            orderRepository.closeMutation(lease)
        }
    }
}
