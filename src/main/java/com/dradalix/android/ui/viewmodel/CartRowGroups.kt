package com.dradalix.android.ui.viewmodel

import com.dradalix.android.model.result.OrderRow
import java.util.LinkedHashMap
import java.util.UUID

/**
 * Partition [rows] into cart sections: standalone (ungrouped) rows each form their own section, while
 * rows sharing a `group_id` collapse into one section. Group sections follow all standalone sections,
 * in the order their groups first appear.
 */
fun groupCartRows(rows: List<OrderRow>): List<List<OrderRow>> {
    val sections = mutableListOf<List<OrderRow>>()
    // LinkedHashMap keeps groups in first-appearance order, and rows within a group keep input
    // order. For rows A(g1), B, C(g1), the result is [[B], [A, C]].
    val byGroup = LinkedHashMap<UUID, MutableList<OrderRow>>()
    for (row in rows) {
        val groupId = row.group_id
        if (groupId == null) {
            sections += listOf(row)
        } else {
            byGroup.getOrPut(groupId) { mutableListOf() }.add(row)
        }
    }
    byGroup.values.forEach { sections += it }
    return sections
}
