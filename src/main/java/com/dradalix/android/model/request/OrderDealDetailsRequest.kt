/*
 * Request body carrying a deal's details and sync action, built field by field or copied whole
 * from a Deal, with Gson annotations controlling its JSON keys.
 */
package com.dradalix.android.model.request

import com.dradalix.android.model.enums.SyncAction
import com.dradalix.android.model.result.Deal
import com.dradalix.android.model.result.DealItem
import com.google.gson.annotations.SerializedName
import java.util.UUID

data class OrderDealDetailsRequest(
    val id: UUID,
    val name: String,
    val description: String?,
    val is_active: Int,
    val img_full_url: String,
    val items: List<DealItem>,
    @SerializedName("order")
    val position: Double,
    val table_price: String,
    val collect_price: String,
    val delivery_price: String,
    val sync_action: SyncAction
) {
    /**
     * Passes every Deal field across unchanged, and position goes out under the JSON key "order"
     * because of its SerializedName annotation.
     */
    constructor(deal: Deal) : this(
        deal.id,
        deal.name,
        deal.description,
        deal.is_active,
        deal.img_full_url,
        deal.items,
        deal.position,
        deal.table_price,
        deal.collect_price,
        deal.delivery_price,
        deal.sync_action
    )
}
