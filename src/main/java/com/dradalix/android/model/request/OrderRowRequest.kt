/*
 * Carries one order row as a request payload, built either field by field or from an OrderRow
 * result; each of its ingredients and its deal details get their own request types.
 */
package com.dradalix.android.model.request

import com.dradalix.android.model.result.OrderRow
import java.util.UUID

data class OrderRowRequest(
    val id: UUID,
    var count: Int,
    var comment: String?,
    var price: String,
    var item_name: String,
    var size_id: UUID?,
    var size_name: String?,
    var category_size_id: UUID?,
    var ingredients: List<OrderRowIngredientRequest>,
    var group_id: UUID?,
    var group: String?,
    var deal_id: UUID?,
    var deal_details: OrderDealDetailsRequest?,
    val request_id: UUID? = null,
) {
    /**
     * Copies every field from an OrderRow except request_id, which is not passed and so keeps its
     * null default.
     */
    constructor(
        orderRow: OrderRow,
    ) : this(
        id = orderRow.id,
        count = orderRow.count,
        comment = orderRow.comment,
        price = orderRow.price,
        item_name = orderRow.item_name,
        size_id = orderRow.size_id,
        size_name = orderRow.size_name,
        category_size_id = orderRow.category_size_id,
        ingredients = orderRow.ingredients.map {
            // Wraps each ingredient in an OrderRowIngredientRequest in the same order; an empty
            // list stays empty.
            OrderRowIngredientRequest(it)
        },
        group_id = orderRow.group_id,
        group = orderRow.group,
        deal_id = orderRow.deal_id,
        deal_details = orderRow.deal_details?.let {
            // Stays null when the row has no deal details.
            OrderDealDetailsRequest(it)
        },
    )
}
