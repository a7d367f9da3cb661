/*
 * Paging counts for an order history page, with an optional date and time zone.
 */
package com.dradalix.android.model.result

data class OrderHistoryPageMeta(
    val current_page: Int,
    val last_page: Int,
    val total: Int,
    val per_page: Int,
    val date: String? = null,
    val time_zone: String? = null
)
