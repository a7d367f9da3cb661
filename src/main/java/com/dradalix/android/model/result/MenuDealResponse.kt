/*
 * Holds a menu deal read from JSON, with the key "order" bound to position through Gson's
 * SerializedName, and turns it into a Deal entity by copying its fields across.
 */
package com.dradalix.android.model.result

import com.dradalix.android.model.enums.SyncAction
import com.google.gson.annotations.SerializedName
import java.util.UUID

data class MenuDealResponse(
    val id: UUID,
    val name: String,
    val description: String?,
    val is_active: Int,
    val img_full_url: String?,
    val items: List<MenuDealItemResponse>,
    @SerializedName("order")
    val position: Double,
    val table_price: String,
    val collect_price: String,
    val delivery_price: String,
    val sync_action: SyncAction
) {
    /**
     * A null image URL becomes an empty string, and each nested item is converted by its own
     * toEntity, so the items keep their list order.
     */
    fun toEntity(): Deal {
        return Deal(
            id = this.id,
            name = this.name,
            description = this.description,
            is_active = this.is_active,
            img_full_url = this.img_full_url ?: "",
            items = this.items.map { it.toEntity() },
            position = this.position,
            table_price = this.table_price,
            collect_price = this.collect_price,
            delivery_price = this.delivery_price,
            sync_action = this.sync_action
        )
    }
}
