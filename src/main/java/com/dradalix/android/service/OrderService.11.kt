package com.dradalix.android.service

import com.dradalix.android.R
import com.dradalix.android.model.UIState
import com.dradalix.android.model.request.CreatePayLogRequest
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

    /**
     * Emits Loading, then one Success or Error, with the work on the IO dispatcher.
     */
    fun createOrderPayLog(orderId: UUID, paylog: CreatePayLogRequest): Flow<UIState<Order>> =
        flow {
            emit(UIState.Loading(R.string.updating_order))
            val lease = orderRepository.beginMutation(orderId)
            try {
                val response = restAPI.createOrderPayLog(orderId, paylog)
                // A successful status with no body falls through to the Error branch.
                if (response.isSuccessful && response.body() != null) {
                    val order = response.body()!!.data
                    // 将创建好支付跟踪日志之后的新订单信息更新到用户订单缓存
                    orderRepository.applyMutation(lease, order)
                    emit(UIState.Success(order))
                } else {
                    emit(UIState.Error(ResponseHelper.toErrorMessage(response), response.code()))
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so collection stops; emitting an Error here would
                // swallow the cancel.
                if (e is CancellationException) {
                    throw e
                }
                emit(UIState.Error(ResponseHelper.toErrorMessage(e)))
            } finally {
                // Runs on success, error and cancellation, so every lease from beginMutation is
                // closed.
                orderRepository.closeMutation(lease)
            }
        }.flowOn(Dispatchers.IO)
}
