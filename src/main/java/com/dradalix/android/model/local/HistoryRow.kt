/*
 * List entry wrapping one order row under the item view type.
 */
package com.dradalix.android.model.local

import com.dradalix.android.model.result.OrderRow

data class HistoryRow(val orderRow: OrderRow) : ListItem(ItemType)
