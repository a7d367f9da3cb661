/*
 * Pairs an order id with the create request waiting for it.
 */
package com.dradalix.android.utility

import com.dradalix.android.model.request.CreateOrderRequest
import java.util.UUID

data class PendingOrderCreateIntent(
    val orderId: UUID,
    val request: CreateOrderRequest
)
