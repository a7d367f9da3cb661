/*
 * Builds category and item lookups once, then answers queries for one order type: the available
 * items of a category, or a ranked search over items and deals, both as ItemPath values with a
 * category-name trail.
 */
package com.dradalix.android.ui.viewmodel

import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.local.ItemPath
import com.dradalix.android.model.result.Category
import com.dradalix.android.model.result.Deal
import com.dradalix.android.model.result.Item
import java.util.UUID

class MenuCatalog(
    categories: List<Category>,
    items: List<Item>,
    private val deals: List<Deal>,
) {
    private val categoriesById: Map<UUID, Category> = categories.associateBy { it.id }
    private val itemsByCategory: Map<UUID, List<Item>> = items.groupBy { it.category_id }
    private val items: List<Item> = items.toList()

    fun categoryItems(categoryId: UUID, type: OrderType): List<ItemPath> =
        itemsByCategory[categoryId].orEmpty()
            .filter { it.isAvailable(type) }
            .map(::path)

    fun search(query: String, type: OrderType): List<ItemPath> {
        // Even slots hold items and odd slots deals, ordered by match rank.
        val groups = Array(6) { mutableListOf<ItemPath>() }
        items.forEach { item ->
            if (!item.isAvailable(type)) return@forEach
            rank(item.name, query).takeIf { it >= 0 }?.let { groups[it * 2] += path(item) }
        }
        deals.forEach { deal ->
            if (!deal.isAvailable(type)) return@forEach
            // A deal named exactly like the query (rank 0, slot 1) lists before an item that only
            // starts with it (rank 1, slot 2).
            rank(deal.name, query).takeIf { it >= 0 }?.let { groups[it * 2 + 1] += ItemPath(null, deal, listOf("Deals")) }
        }
        return groups.toList().flatten()
    }

    private fun path(item: Item): ItemPath =
        ItemPath(item, null, categoriesById[item.category_id]?.name?.let(::listOf).orEmpty())

    /**
     * Exact is tested first, since an exact name also passes the later two tests; an empty query
     * ranks every name 1.
     */
    private fun rank(name: String, query: String): Int = when {
        name.equals(query, ignoreCase = true) -> 0
        name.startsWith(query, ignoreCase = true) -> 1
        name.contains(query, ignoreCase = true) -> 2
        else -> -1
    }
}
