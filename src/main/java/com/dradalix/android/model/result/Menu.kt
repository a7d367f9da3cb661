/*
 * Groups one result's item, category, ingredient, ingredient-category and deal lists into a single
 * value.
 */
package com.dradalix.android.model.result

data class Menu(
    val items: List<Item>,
    val categories: List<Category>,
    val ingredients: List<Ingredient>,
    val ingredient_categories: List<IngredientCategoryInfo>,
    val deals: List<Deal>
)
