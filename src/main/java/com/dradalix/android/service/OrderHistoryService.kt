/*
 * Fetches one page of order history from the REST client using the query's date, status, mobile
 * and order type. Any unsuccessful response or empty body becomes an IOException, so callers get
 * either a page or an exception.
 */
package com.dradalix.android.service

import com.dradalix.android.model.local.OrderHistoryQuery
import com.dradalix.android.model.result.OrderHistoryPageResponse
import com.dradalix.android.network.RestAPI
import com.dradalix.android.utility.ResponseHelper
import java.io.IOException
import javax.inject.Inject

class OrderHistoryService @Inject constructor(private val restAPI: RestAPI) {
    
    suspend fun getPage(query: OrderHistoryQuery, page: Int): OrderHistoryPageResponse {
        // Pages start at 1, and zero or a negative page fails before any network call.
        require(page > 0) { "History page must be positive" }

        val response = restAPI.getOrderHistory(
            query.date,
            page,
            query.status,
            query.mobile,
            query.orderType
        )
        if (!response.isSuccessful) {
            throw IOException(ResponseHelper.toErrorMessage(response))
        }
        return response.body() ?: throw IOException("History response is empty")
    }
}
