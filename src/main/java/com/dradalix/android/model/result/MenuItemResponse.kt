/*
 * Holds one menu item as Gson reads it from a server response, with the JSON key "order" mapped
 * onto position, and converts it to an Item entity through toEntity.
 */
package com.dradalix.android.model.result

import com.dradalix.android.model.enums.SyncAction
import com.google.gson.annotations.SerializedName
import java.util.UUID

data class MenuItemResponse(
    val id: UUID,
    val name: String,
    val description: String?,
    val category_id: UUID,
    @SerializedName("order") val position: Double,
    val is_table: Int,
    val is_collect: Int,
    val is_delivery: Int,
    val img_full_url: String?,
    val eat_in_min_price: String,
    val take_out_min_price: String,
    val delivery_min_price: String,
    val sizes: List<Size>,
    val default_ingredients: List<UUID>,
    val sync_action: SyncAction, // enum
) {
    /**
     * A missing image URL becomes an empty string, so Item always gets a non-null value; every
     * other field passes through unchanged in declaration order.
     */
    fun toEntity() = Item(id, name, description, category_id, position,
        is_table, is_collect, is_delivery, img_full_url ?: "",
        eat_in_min_price, take_out_min_price, delivery_min_price,
        sizes, default_ingredients, sync_action)
}
