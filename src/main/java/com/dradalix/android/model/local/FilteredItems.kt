/*
 * Splits items into three disjoint groups by how their name matches the filter, ignoring case:
 * exactly, as a prefix only, or elsewhere only.
 */
package com.dradalix.android.model.local

import com.dradalix.android.model.result.Item

data class FilteredItems(
    val items: List<Item>,
    val filter: String
) {
    fun getExacts() = items.filter { it.name.equals(filter, true) }

    fun getBegins() = items.filter {
        it.name.startsWith(filter, true) && !it.name.equals(filter, true)
    }

    fun getContains() = items.filter {
        it.name.contains(filter, true)
            && !it.name.startsWith(filter, true) && !it.name.equals(filter, true)
    }
}
