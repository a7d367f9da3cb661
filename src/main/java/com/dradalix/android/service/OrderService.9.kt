package com.dradalix.android.service

import com.dradalix.android.R
import com.dradalix.android.model.UIState
import com.dradalix.android.model.request.OrderDealRequest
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
    // Emits loading, then success or error, while a mutation lease on the order is held.
    suspend fun upsertOrderDealRow(orderId: UUID, deal: OrderDealRequest): Flow<UIState<Order>> =
        flow {
            emit(UIState.Loading(R.string.updating_order))
            // Taken outside try, so a failing beginMutation leaves no lease to close.
            val lease = orderRepository.beginMutation(orderId)
            try {
                val response = restAPI.upsertOrderDeal(orderId, deal)
                if (!response.isSuccessful || response.body() == null) {
                    emit(UIState.Error(ResponseHelper.toErrorMessage(response)))
                } else {
                    val order = response.body()!!.data
                    // Applied before Success is emitted, so the repository already holds the order
                    // collectors receive.
                    orderRepository.applyMutation(lease, order)
                    emit(UIState.Success(order))
                }
            } catch (e: Exception) {
                // Cancellation must propagate; turning it into an Error would emit from a
                // cancelled flow.
                if (e is CancellationException) throw e
                emit(UIState.Error(ResponseHelper.toErrorMessage(e)))
            } finally {
                // Runs on success, error and cancellation, so a lease once begun is always
                // released.
                orderRepository.closeMutation(lease)
            }
        }
}
