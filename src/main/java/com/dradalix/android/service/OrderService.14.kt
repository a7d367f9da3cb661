package com.dradalix.android.service

import com.dradalix.android.R
import com.dradalix.android.model.UIState
import com.dradalix.android.model.result.Order
import com.dradalix.android.network.RestAPI
import com.dradalix.android.repository.OrderRepository
import com.dradalix.android.utility.ResponseHelper
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// The flow that marks a paid order as done, emitting loading, success or error states
// while it holds a mutation lease on the order.
class OrderService @Inject constructor(
    private val restAPI: RestAPI,
    private val orderRepository: OrderRepository,
) {

    fun doneOrderPayment(orderId: UUID): Flow<UIState<Order>> = flow {
        emit(UIState.Loading(R.string.updating_order))
        val lease = orderRepository.beginMutation(orderId)
        try {
            val response = restAPI.doneOrderPayment(orderId)
            // A null body counts as failure, so the !! below cannot throw.
            if (!response.isSuccessful || response.body() == null) {
                emit(UIState.Error(ResponseHelper.toErrorMessage(response)))
            } else {
                val order = response.body()!!.data
                orderRepository.applyMutation(lease, order)
                emit(UIState.Success(order))
            }
        } catch (exception: Exception) {
            // Cancellation is rethrown rather than emitted as an error, so a cancelled collector
            // stops instead of receiving an error state.
            if (exception is CancellationException) throw exception
            emit(UIState.Error(ResponseHelper.toErrorMessage(exception)))
        } finally {
            // Runs on success, error and cancellation, so the lease is always closed once it was
            // taken.
            orderRepository.closeMutation(lease)
        }
    }.flowOn(Dispatchers.IO)

}
