/*
 * Holds an order history entry in request form, with its rows, creation time and creator.
 */
package com.dradalix.android.model.request

import com.dradalix.android.model.result.OrderHistory
import java.util.UUID

data class OrderHistoryRequest(
    var order_rows: List<OrderRowRequest>,
    var created_at: String,
    var creator_id: UUID,
    var creator_name: String
) {
    /**
     * Builds the request from an OrderHistory, wrapping each row in an OrderRowRequest in the same
     * order and copying the other fields as they are.
     */
    constructor(orderHistory: OrderHistory) : this(
        orderHistory.order_rows.map { OrderRowRequest(it) },
        orderHistory.created_at,
        orderHistory.creator_id,
        orderHistory.creator_name
    )
}
