/*
 * Builds a DealItem from group_id, count and each item size, converted in list order.
 */
package com.dradalix.android.model.result

import java.util.UUID

data class MenuDealItemResponse(
    val group_id: UUID,
    val count: Int,
    val item_sizes: List<MenuDealItemSizeResponse>
) {

    fun toEntity(): DealItem {
        return DealItem(group_id, count, item_sizes.map { it.toEntity() })
    }
}
