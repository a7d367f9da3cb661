package com.dradalix.android.service

import com.dradalix.android.R
import com.dradalix.android.model.UIState
import com.dradalix.android.model.request.OrderRowRequest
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

    // Streams the loading, success and error states of a single order row update.
    // The mutation lease is always closed, whatever the outcome.
    suspend fun upsertOrderRow(orderId: UUID, row: OrderRowRequest): Flow<UIState<Order>> = flow {
        emit(UIState.Loading(R.string.updating_order))
        // The lease is opened before the try, so the finally block only ever closes a lease that
        // was actually opened.
        val lease = orderRepository.beginMutation(orderId)

        try {
            val response = restAPI.upsertOrderRow(orderId, row)

            // Checking the body first keeps the force-unwrap below from throwing on an empty
            // successful response.
            if (response.isSuccessful && response.body() != null) {
                val order = response.body()!!.data
                orderRepository.applyMutation(lease, order)
                emit(UIState.Success(order))
            } else {
                emit(UIState.Error(ResponseHelper.toErrorMessage(response), response.code()))
            }
        } catch (e: Exception) {
            // Cancellation must be rethrown so the collecting coroutine can stop; emitting an
            // Error here would swallow it.
            if (e is CancellationException) throw e
            e.printStackTrace()
            emit(UIState.Error(ResponseHelper.toErrorMessage(e)))
        } finally {
            orderRepository.closeMutation(lease)
        }
    }
}
