/*
 * One page of orders with an optional message and its paging meta.
 */
package com.dradalix.android.model.result

data class OrderHistoryPageResponse(
    val message: String? = null,
    val data: List<Order> = emptyList(),
    val meta: OrderHistoryPageMeta
)
