package com.dradalix.android.utility

import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.request.CreateOrderRequest
import com.dradalix.android.model.result.Order

/**
 * Decides whether a dine-in table order may be created while earlier create
 * intents are still pending, and whether a server response confirms it.
 */
object TableOrderCreatePolicy {
    /**
     * The stored request id must equal the tracked orderId, so an intent whose ids disagree is not
     * recoverable.
     */
    fun isRecoverableTableIntent(pending: PendingOrderCreateIntent): Boolean =
        pending.request.order_type == OrderType.EatIn.ordinal &&
                pending.request.table_id != null &&
                pending.request.id != null &&
                pending.request.id == pending.orderId

    fun resolve(scan: OrderCreateIntentScan, proposed: CreateOrderRequest): CreateOrderRequest? {
        // Any unreadable stored intent blocks creation, since its table cannot be ruled out.
        if (scan.malformedCount != 0) return null
        // Only eat-in orders carrying both an id and a table go through this policy.
        if (proposed.id == null || proposed.table_id == null ||
            proposed.order_type != OrderType.EatIn.ordinal
        ) return null

        // Ids are not checked here. A pending table intent with mismatched ids still blocks new
        // creation and resolves to null.
        val recoverableTables = scan.pending.filter {
            it.request.order_type == OrderType.EatIn.ordinal && it.request.table_id != null
        }
        if (recoverableTables.isNotEmpty()) {
            // Only a single pending table intent for the same table can be resumed.
            val recovered = recoverableTables.singleOrNull() ?: return null
            // The stored request is returned instead of the proposed one, so a retry reuses the
            // original id.
            return recovered.request.takeIf {
                it.table_id == proposed.table_id && it.id == recovered.orderId
            }
        }

        // Refuse an id that already belongs to a pending intent.
        return proposed.takeIf { request -> scan.pending.none { it.orderId == request.id } }
    }

    /**
     * The response is matched by table_number, not table_id. A different server-assigned id fails
     * confirmation.
     */
    fun confirms(request: CreateOrderRequest, response: Order, tableNumber: Int): Boolean =
        request.id != null && response.id == request.id &&
                response.order_type == OrderType.EatIn && response.table_number == tableNumber
}
