package com.dradalix.android.service

import com.dradalix.android.R
import com.dradalix.android.model.UIState
import com.dradalix.android.model.request.UpdatePayLogRequest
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

class OrderService(
    private val restAPI: RestAPI,
    private val orderRepository: OrderRepository
) {

    fun updateOrderPayLog(
        orderId: UUID,
        paylogId: UUID,
        paylog: UpdatePayLogRequest
    ): Flow<UIState<Order>> = flow {

        emit(UIState.Loading(R.string.updating_order))

        // The mutation lease is closed on every path, including cancellation.
        val lease = orderRepository.beginMutation(orderId)

        try {

            val response = restAPI.updateOrderPayLog(orderId, paylogId, paylog)

            // A successful response with no body counts as an error, which is what makes the
            // non-null assertion below hold.
            if (!response.isSuccessful || response.body() == null) {

                emit(UIState.Error(ResponseHelper.toErrorMessage(response)))

            } else {

                val order = response.body()!!.data

                // The mutation is applied before Success is emitted, so collectors see an
                // already-updated repository.
                orderRepository.applyMutation(lease, order)

                emit(UIState.Success(order))
            }

        } catch (e: Exception) {

            // Cancellation is rethrown rather than reported, so a cancelled collector never
            // receives an Error and the flow ends as cancelled.
            if (e is CancellationException) {
                throw e
            }

            emit(UIState.Error(ResponseHelper.toErrorMessage(e)))

        } finally {

            orderRepository.closeMutation(lease)
        }

    }.flowOn(Dispatchers.IO)
}
