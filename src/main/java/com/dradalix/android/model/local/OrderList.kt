/*
 * Groups orders into eat-in, take-out and delivery lists.
 */
package com.dradalix.android.model.local

import com.dradalix.android.model.result.Order

data class OrderList(
    val eat_in: List<Order>,
    val take_out: List<Order>,
    val delivery: List<Order>
)
