/*
 * Decides whether an order response answers a pending table selection request. accepts first
 * requires sameOwner, then an eat-in order at the requested table, and, when the request updates
 * an order, the same order id.
 */
package com.dradalix.android.utility

import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.result.Order
import java.util.UUID

object TableSelectionPolicy {
    /** Same user, branch, and origin cart as the request. */
    fun sameOwner(
        request: TableSelectionContext,
        user: UUID?,
        branch: UUID,
        currentCart: UUID
    ): Boolean = request.userId == user && request.branchId == branch &&
        request.originCartId == currentCart

    fun accepts(
        request: TableSelectionContext,
        user: UUID?,
        branch: UUID,
        currentCart: UUID,
        response: Order
    ): Boolean {
        if (!sameOwner(request, user, branch, currentCart)) return false
        if (response.order_type != OrderType.EatIn) return false
        // A null response table number is rejected even if the requested table number is also
        // null.
        if (response.table_number == null || response.table_number != request.table.table_number) {
            return false
        }
        return request.updateOrderId == null || response.id == request.updateOrderId
    }
}
