/*
 * Builds the request form of an order-row ingredient: a data class holding the ingredient with its
 * category limits and positions, and a secondary constructor that fills it from an
 * OrderRowIngredient.
 */
package com.dradalix.android.model.request

import com.dradalix.android.model.result.OrderRowIngredient
import java.util.UUID

/**
 * Only the var fields, such as count and is_default, can be changed after construction.
 */
data class OrderRowIngredientRequest (
	var id: UUID,
	var name: String,
	val description: String?,
	val img_full_url: String,
	val is_spicy: Int,
	val tags: List<IngredientTagRequest>,
	val prices: List<CategoryIngredientPriceRequest>,
	var is_default: Int,
	var count: Int,
	var ingredient_id: UUID,
	var ingredient_position: Double,
	var category_id: UUID,
	var category_name: String,
	var category_min_selectable: Int,
	var category_max_selectable: Int,
	val category_position: Double) {
	/**
	 * Tags and prices are mapped item by item into new request lists, so an empty list stays
	 * empty; every other field is copied directly.
	 */
	constructor(ingredient: OrderRowIngredient): this(
		id = ingredient.id,
		name = ingredient.name,
		description = ingredient.description,
		img_full_url = ingredient.img_full_url,
		is_spicy = ingredient.is_spicy,
		tags = ingredient.tags.map { tag -> IngredientTagRequest(tag) },
		prices = ingredient.prices.map { price -> CategoryIngredientPriceRequest(price) },
		is_default = ingredient.is_default,
		count = ingredient.count,
		ingredient_id = ingredient.ingredient_id,
		ingredient_position = ingredient.ingredient_position,
		category_id = ingredient.category_id,
		category_name = ingredient.category_name,
		category_min_selectable = ingredient.category_min_selectable,
		category_max_selectable = ingredient.category_max_selectable,
		category_position = ingredient.category_position
	)
}
