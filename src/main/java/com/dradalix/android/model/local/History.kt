/*
 * Turns an order history snapshot into list entries: the full contents of a complete order, or the
 * changes since a previous snapshot. getHistory clones both snapshots, passes them to
 * getHistoryRows and copies the creator and creation fields from the current one.
 */
package com.dradalix.android.model.local

import android.content.Context
import com.dradalix.android.R
import com.dradalix.android.model.result.OrderHistory
import com.dradalix.android.model.result.OrderRow
import java.util.UUID
import kotlin.math.abs

data class History(
    var rows: List<ListItem>,
    var created_at: String,
    var creator_id: UUID,
    var creator_name: String,
    var title: String,
    var isComplete: Boolean
) {

    companion object {
        fun getHistory(
            context: Context,
            current: OrderHistory,
            previous: OrderHistory?,
            title: String,
            isComplete: Boolean
        ): History {
            return History(
                getHistoryRows(context, current.clone(), previous?.clone(), isComplete),
                current.created_at,
                current.creator_id,
                current.creator_name,
                title,
                isComplete
            )
        }

        private fun getHistoryRows(
            context: Context,
            current: OrderHistory,
            previous: OrderHistory?,
            isComplete: Boolean
        ): List<ListItem> {
            val added = mutableListOf<OrderRow>()
            val removed = mutableListOf<OrderRow>()

            when (previous) {
                null -> {
                    current.order_rows.forEach { row ->
                        added.add(row)
                    }
                }
                else -> {
                    for (row in current.order_rows) {
                        // Rows are matched with ==, so which rows count as the same depends on
                        // OrderRow's equality; an unmatched current row is added with its full
                        // count.
                        when (val prev = previous.order_rows.firstOrNull { it == row }) {
                            null -> added.add(row)
                            else -> {
                                // A matched row yields a copy holding only the change: count 5
                                // against previous 2 adds a copy with count 3, count 1 against 4
                                // removes a copy with count 3, and equal counts yield nothing.
                                val dif = row.count - prev.count
                                when {
                                    dif > 0 -> added.add(row.clone().apply { count = dif })
                                    dif < 0 -> removed.add(
                                        row.clone().apply { count = abs(dif) }
                                    )
                                }
                            }
                        }
                    }
                    // Previous rows with no match in the current snapshot were dropped entirely,
                    // so they go to removed unchanged.
                    previous.order_rows.forEach { row ->
                        current.order_rows.firstOrNull { it == row } ?: removed.add(row)
                    }
                }
            }

            // Lists ungrouped rows first, then one entry per group_id in order of first
            // appearance; a group of one stays a plain row.
            fun getRows(rows: List<OrderRow>): MutableList<ListItem> {
                val list = mutableListOf<ListItem>()
                rows.filter { it.group_id == null }.forEach { row ->
                    list.add(HistoryRow(row))
                }
                val deals = rows
                    .filter { it.group_id != null }
                    .groupBy { it.group_id }
                deals.forEach { (_, rows) ->
                    if (rows.size == 1) {
                        list.add(HistoryRow(rows.first()))
                    } else {
                        list.add(HistoryDeal(rows))
                    }
                }
                return list
            }

            // A complete order shows every current row with no headers; otherwise added and
            // removed sections follow, each omitted when empty, so no changes gives an empty list.
            return when (isComplete) {
                true -> getRows(current.order_rows)
                else -> mutableListOf<ListItem>().apply {
                    if (added.isNotEmpty()) {
                        add(Header(context.getString(R.string.added_label), R.color.success))
                        addAll(getRows(added))
                    }
                    if (removed.isNotEmpty()) {
                        add(Header(context.getString(R.string.removed_label), R.color.danger))
                        addAll(getRows(removed))
                    }
                }
            }
        }
    }
}
