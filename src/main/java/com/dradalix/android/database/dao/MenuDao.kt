package com.dradalix.android.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.dradalix.android.model.enums.SyncAction
import com.dradalix.android.model.result.Category
import com.dradalix.android.model.result.Deal
import com.dradalix.android.model.result.Ingredient
import com.dradalix.android.model.result.IngredientCategoryInfo
import com.dradalix.android.model.result.Item
import com.dradalix.android.model.result.Menu

@Dao
interface MenuDao {
    @Transaction
    suspend fun applyMenu(menu: Menu, clearFirst: Boolean) {
        // With clearFirst false the menu is applied as a delta: entries marked Delete are removed
        // and every other entry is upserted.
        if (clearFirst) {
            clearMenu()
        }

        insertOrDeleteAllCategory(menu.categories)
        insertOrDeleteAllItem(menu.items)
        insertOrDeleteAllIngredientCategoryInfo(menu.ingredient_categories)
        insertOrDeleteAllIngredient(menu.ingredients)
        insertOrDeleteAllDeal(menu.deals)
    }

    @Transaction
    suspend fun clearMenu() {
        clearItems()
        clearCategories()
        clearIngredients()
        clearIngredientCategories()
        clearDeals()
    }

    @Query("DELETE FROM categories")
    suspend fun clearCategories()

    /**
     * REPLACE deletes any row with a conflicting key and inserts this one, so an existing entry is
     * overwritten in full.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategory(categories: Category)

    /**
     * Matches on primary key only. A key with no row is a no-op.
     */
    @Delete
    suspend fun deleteCategory(categories: Category)

    @Transaction
    suspend fun insertOrDeleteAllCategory(categories: List<Category>) {
        // Entries are applied in list order, so if one key appears twice, the last entry decides
        // the row's final state. An empty list changes nothing.
        categories.forEach {
            if (it.sync_action == SyncAction.Delete) {
                deleteCategory(it)
            } else {
                insertCategory(it)
            }
        }
    }


    @Query("DELETE FROM items")
    suspend fun clearItems()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItem(items: Item)

    @Delete
    suspend fun deleteItem(item: Item)

    @Transaction
    suspend fun insertOrDeleteAllItem(items: List<Item>) {
        items.forEach {
            if (it.sync_action == SyncAction.Delete) {
                deleteItem(it)
            } else {
                insertItem(it)
            }
        }
    }


    @Query("DELETE FROM ingredients")
    suspend fun clearIngredients()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertIngredient(ingredients: Ingredient)

    @Delete
    suspend fun deleteIngredient(ingredients: Ingredient)

    @Transaction
    suspend fun insertOrDeleteAllIngredient(ingredients: List<Ingredient>) {
        ingredients.forEach {
            if (it.sync_action == SyncAction.Delete) {
                deleteIngredient(it)
            } else {
                insertIngredient(it)
            }
        }
    }


    @Query("DELETE FROM ingredient_categories")
    suspend fun clearIngredientCategories()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertIngredientCategoryInfo(ingredientCategories: IngredientCategoryInfo)

    @Delete
    suspend fun deleteIngredientCategoryInfo(ingredientCategories: IngredientCategoryInfo)

    @Transaction
    suspend fun insertOrDeleteAllIngredientCategoryInfo(ingredientCategories: List<IngredientCategoryInfo>) {
        ingredientCategories.forEach {
            if (it.sync_action == SyncAction.Delete) {
                deleteIngredientCategoryInfo(it)
            } else {
                insertIngredientCategoryInfo(it)
            }
        }
    }


    @Query("DELETE FROM deals")
    suspend fun clearDeals()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDeal(deals: Deal)

    @Delete
    suspend fun deleteDeal(deal: Deal)

    @Transaction
    suspend fun insertOrDeleteAllDeal(deals: List<Deal>) {
        deals.forEach {
            if (it.sync_action == SyncAction.Delete) {
                deleteDeal(it)
            } else {
                insertDeal(it)
            }
        }
    }
}
