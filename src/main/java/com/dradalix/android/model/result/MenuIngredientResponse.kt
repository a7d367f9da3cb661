/*
 * Holds a menu ingredient read from JSON, with the key "order" bound to position, and maps it to
 * an Ingredient entity by copying its fields.
 */
package com.dradalix.android.model.result

import com.dradalix.android.model.enums.SyncAction
import com.google.gson.annotations.SerializedName
import java.util.UUID

data class MenuIngredientResponse(
    val id: UUID,
    val name: String,
    val description: String?,
    val img_full_url: String?,
    val is_spicy: Int,
    val tags: List<IngredientTag>,
    val categories: List<IngredientInCategory>,
    @SerializedName("order")
    val position: Double,
    val category_id: UUID?,
    val sync_action: SyncAction
){
    /**
     * Only the image URL changes on the way, with null becoming an empty string, while tags and
     * categories pass through as the same list objects.
     */
    fun toEntity(): Ingredient{
        return Ingredient(
            id = this.id,
            name = this.name,
            description = this.description,
            img_full_url = this.img_full_url?: "",
            is_spicy = this.is_spicy,
            tags = this.tags,
            categories = this.categories,
            position = this.position,
            category_id = this.category_id,
            sync_action = this.sync_action
        )
    }
}
