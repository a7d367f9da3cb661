package com.dradalix.android.ui.viewmodel

import com.dradalix.android.model.result.OrderRow

object OrderRowUpdate {
    fun requestRow(draft: OrderRow, currentRows: List<OrderRow>): OrderRow {
        // Cloned so the caller's draft is never modified.
        val desired = draft.clone()
        val existing = currentRows.firstOrNull { it.id == draft.id }
        // Only the difference from the count already in the cart is requested.
        desired.count = draft.count - (existing?.count ?: 0)
        return desired
    }
}
