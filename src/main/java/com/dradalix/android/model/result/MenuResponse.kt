/*
 * Holds a whole menu payload and builds a local Menu by converting each list of responses to
 * entities.
 */
package com.dradalix.android.model.result

data class MenuResponse(
    val items: List<MenuItemResponse>,
    val categories: List<MenuCategoryResponse>,
    val ingredients: List<MenuIngredientResponse>,
    val ingredient_categories: List<IngredientCategoryInfo>,
    val deals: List<MenuDealResponse>,
    val synced_at: String? = null,
) {
    /**
     * Ingredient categories pass through unconverted, and synced_at is not carried into the Menu.
     */
    fun toLocalMenu() = Menu(
        items.map { it.toEntity() },
        categories.map { it.toEntity() },
        ingredients.map { it.toEntity() },
        ingredient_categories,
        deals.map { it.toEntity() },
    )
}
