/*
 * Holds one deal order for a request: deal id, details, price as text, count, item sizes, and
 * optional comment and group.
 */
package com.dradalix.android.model.request

import java.util.UUID

data class OrderDealRequest(
    var deal_id: UUID,
    var deal_details: OrderDealDetailsRequest,
    var price: String,
    var count: Int,
    var item_sizes: List<OrderDealItemRequest>,
    var comment: String?,
    var group_id: UUID?,
    var group: String?
)
