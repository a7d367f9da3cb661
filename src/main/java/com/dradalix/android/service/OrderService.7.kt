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

class OrderService(
    private val restAPI: RestAPI,
    private val orderRepository: OrderRepository,
) {

    // Streams the loading, success and error states while an order is marked as seen.
    suspend fun seenOrder(orderId: UUID): Flow<UIState<Order>> = flow {
        emit(UIState.Loading(R.string.updating_order))
        val mutationLease = orderRepository.beginMutation(orderId)

        try {
            val response = restAPI.seenOrder(orderId)
            // A successful status with no body also counts as an error, so the body read below is
            // non-null.
            if (!response.isSuccessful || response.body() == null) {
                emit(UIState.Error(ResponseHelper.toErrorMessage(response)))
            } else {
                val responseOrder = response.body()!!.data
                orderRepository.applyMutation(mutationLease, responseOrder)

                emit(UIState.Success(responseOrder))
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the collector's cancellation propagates instead of being
            // emitted as an error state.
            if (e is CancellationException) throw e
            emit(UIState.Error(ResponseHelper.toErrorMessage(e)))
        } finally {
            // The lease is closed on every exit path, including errors and cancellation.
            orderRepository.closeMutation(mutationLease)
        }
    }
}
