/*
 * Holds one menu category read through Gson, where @SerializedName maps the JSON key "order" onto
 * position, and toEntity turns it into a Category entity.
 */
package com.dradalix.android.model.result

import com.dradalix.android.model.enums.SyncAction
import com.google.gson.annotations.SerializedName
import java.util.UUID

data class MenuCategoryResponse(
    val id: UUID,
    val name: String,
    val img_full_url: String?,
    @SerializedName("order") val position: Double,
    val is_table: Int,
    val is_collect: Int,
    val is_delivery: Int,
    val parent_id: UUID?,
    val has_items: Int,
    val has_ingredients: Int,
    val category_ingredients: List<CategoryIngredient>,
    val size_names: List<String>,
    val sync_action: SyncAction
) {

    fun toEntity(): Category {
        // A null img_full_url becomes an empty string, so Category gets a non-null image URL;
        // every other field passes through as it is, the first three by position and the rest by
        // name.
        return Category(
            id,
            name,
            img_full_url ?: "",
            position = position,
            is_table = is_table,
            is_collect = is_collect,
            is_delivery = is_delivery,
            parent_id = parent_id,
            has_items = has_items,
            has_ingredients = has_ingredients,
            category_ingredients = category_ingredients,
            size_names = size_names,
            sync_action = sync_action
        )
    }
}
