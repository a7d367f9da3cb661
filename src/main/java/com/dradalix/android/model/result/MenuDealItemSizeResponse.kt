/*
 * Pairs a menu item with a Size; toEntity converts only the item.
 */
package com.dradalix.android.model.result

data class MenuDealItemSizeResponse(
    val item: MenuItemResponse, val size: Size
) {

    fun toEntity() = DealItemSize(item.toEntity(), size)
}
