package com.dradalix.android.service

import com.dradalix.android.network.RestAPI
import com.dradalix.android.repository.OrderRepository
import com.dradalix.android.repository.SettingRepository
import com.dradalix.android.utility.DatetimeHelper
import com.dradalix.android.utility.ResponseHelper
import java.util.concurrent.CancellationException

class OrderService() {
    private val restAPI = RestAPI()
    private val settingRepository = SettingRepository.getInstance()
    private val orderRepository = OrderRepository.getInstance()

    @Deprecated("Switch to online, this method will be removed later.")
    private suspend fun fetchOrders(): Pair<Boolean, String> {
        val lease = orderRepository.beginRead()
        try {
            val lastUpdate = settingRepository.getOrdersLastUpdate()
            // Taken before the request so anything changed while it runs falls inside the next
            // incremental fetch.
            val now = DatetimeHelper.getDatetime()

            val response = restAPI.getOrders(lastUpdate)
            if (response.isSuccessful && response.body() != null) {
                if (lastUpdate == null || orderRepository.isNotEmpty()) {
                    val data = response.body()!!.data
                    orderRepository.applyRead(lease, data)
                    settingRepository.setOrdersLastUpdate(now)
                    return true to ""
                } else {
                    // No local orders despite a stored timestamp: clear it so the next fetch is a full one
                    settingRepository.setOrdersLastUpdate(null)
                }
            }
            // Also reached after clearing the timestamp, so that case reports failure.
            return false to ResponseHelper.toErrorMessage(response)
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a failed
            // fetch.
            if (e is CancellationException) throw e
            e.printStackTrace()
            return false to ResponseHelper.toErrorMessage(e)
        } finally {
            // Runs on every path, including cancellation, so the read lease from beginRead is
            // always released.
            orderRepository.closeRead(lease)
        }
    }
}
