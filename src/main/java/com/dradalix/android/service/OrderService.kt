package com.dradalix.android.service

import com.dradalix.android.model.UIState
import com.dradalix.android.model.result.Report
import com.dradalix.android.network.RestAPI
import com.dradalix.android.repository.OrderRepository
import com.dradalix.android.repository.SettingRepository
import com.dradalix.android.utility.ResponseHelper
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OrderService @Inject constructor(
    private val restAPI: RestAPI,
    private val settingRepository: SettingRepository,
    private val orderRepository: OrderRepository
) {

    suspend fun getReport(
        orderType: Int?,
        payMethodId: String?,
        from: String?,
        to: String?
    ): Flow<UIState<Report>> = flow {
        // Loading is always emitted first, and the request runs again on each collection.
        emit(UIState.Loading())
        try {
            val response = restAPI.getReport(orderType, payMethodId, from, to)
            // A successful status with no body goes to the error branch.
            if (response.isSuccessful && response.body() != null) {
                val data = response.body()!!.data
                emit(UIState.Success(data))
            } else {
                emit(UIState.Error(ResponseHelper.toErrorMessage(response)))
            }
        } catch (e: Exception) {
            // Cancellation must propagate rather than turn into an Error, which would also mean
            // emitting from a cancelled flow.
            if (e is CancellationException)
                throw e
            emit(UIState.Error(ResponseHelper.toErrorMessage(e)))
        }
    }

}
