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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

class OrderService(
    private val restAPI: RestAPI,
    private val orderRepository: OrderRepository
) {

    // Deletes a pay log from an order, emitting loading, success or error states
    // while holding a mutation lease on the order.
    fun deleteOrderPayLog(orderId: UUID, paylogId: UUID): Flow<UIState<Order>> = flow {
        emit(UIState.Loading(R.string.updating_order))
        val lease = orderRepository.beginMutation(orderId)
        try {
            val response: Response<GenericResponse<Order>> = restAPI.deleteOrderPayLog(orderId, paylogId)
            // A successful status with no body is reported as an error.
            if (response.isSuccessful && response.body() != null) {
                val order = response.body()!!.data
                // The order is stored under the lease before Success is emitted.
                orderRepository.applyMutation(lease, order)
                emit(UIState.Success(order))
            } else {
                emit(UIState.Error(ResponseHelper.toErrorMessage(response)))
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                // Rethrown so cancelling the collector stops the flow instead of turning into an
                // Error state.
                throw e
            }
            emit(UIState.Error(ResponseHelper.toErrorMessage(e)))
        } finally {
            // Runs on success, error and cancellation alike, so the lease is released on every
            // path.
            orderRepository.closeMutation(lease)
        }
    }.flowOn(Dispatchers.IO)

}
