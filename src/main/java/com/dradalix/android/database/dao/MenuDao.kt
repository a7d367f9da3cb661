/*
 * Keeps a local copy of a menu in five Room tables: categories, items, ingredient categories,
 * ingredients and deals. Reads come back as LiveData lists sorted by name, so observers get fresh
 * lists when the tables change. Writes enter through applyMenu. It may first empty every table
 * with clearMenu, then passes each list of the Menu to a loop that deletes entries whose
 * sync_action is Delete and upserts all the others.
 */
package com.dradalix.android.database.dao

import androidx.lifecycle.LiveData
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
import com.dradalix.android.model.result.IngredientCategory
import com.dradalix.android.model.result.IngredientCategoryInfo
import com.dradalix.android.model.result.Item
import com.dradalix.android.model.result.Menu

@Dao
interface MenuDao {
    /**
     * With collate nocase, ASCII letters are ordered without regard to case, so "apple" sorts
     * before "Banana".
     */
    @Query("select *from menu_category order by name collate nocase asc")
    fun getAllCategory(): LiveData<List<Category>>

    @Query("select *from menu_item order by name collate nocase asc")
    fun getAllItem(): LiveData<List<Item>>

    @Query("select *from menu_deal order by name collate nocase asc")
    fun getAllDeal(): LiveData<List<Deal>>

    @Query("select *from menu_ingredient_category order by name collate nocase asc")
    fun getAllIngredientCategory(): LiveData<List<IngredientCategory>>

    /**
     * Only menu_category is checked, so stored items or deals with no categories still count as
     * empty.
     */
    @Query("select exists(select * from menu_category)")
    suspend fun isNotEmpty(): Boolean

    @Query("delete from menu_category")
    suspend fun clearCategories()

    @Query("delete from menu_item")
    suspend fun clearItems()

    @Query("delete from menu_ingredient_category")
    suspend fun clearIngredientCategories()

    @Query("delete from menu_ingredient")
    suspend fun clearIngredients()

    @Query("delete from menu_deal")
    suspend fun clearDeals()

    @Transaction
    suspend fun clearMenu() {
        clearCategories()
        clearItems()
        clearIngredientCategories()
        clearIngredients()
        clearDeals()
    }

    // With replace the stored menu is swapped out, otherwise entries are merged in
    @Transaction
    suspend fun applyMenu(menu: Menu, replace: Boolean) {
        // With replace false the menu is applied as a delta: entries marked Delete are removed
        // and every other entry is upserted.
        // Inside this transaction, a failure part way rolls back all five tables together.
        if (replace) {
            // After clearing, a Delete-marked entry matches no row, and Room treats a delete with
            // no match as zero rows affected, not as an error.
            clearMenu()
        }

        // An empty list leaves its table unchanged in delta mode, but leaves it empty after a
        // replace.
        insertOrDeleteAllCategory(menu.categories)
        insertOrDeleteAllItem(menu.items)
        insertOrDeleteAllIngredientCategoryInfo(menu.ingredient_categories)
        insertOrDeleteAllIngredient(menu.ingredients)
        insertOrDeleteAllDeal(menu.deals)
    }

    /**
     * REPLACE removes any row that conflicts on a key and then inserts the new one, so a resent
     * entry overwrites the stored copy.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategory(category: Category)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItem(item: Item)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertIngredientCategoryInfo(ingredientCategoryInfo: IngredientCategoryInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertIngredient(ingredient: Ingredient)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDeal(deal: Deal)

    @Delete
    suspend fun deleteCategory(category: Category)

    @Delete
    suspend fun deleteItem(item: Item)

    @Delete
    suspend fun deleteIngredientCategoryInfo(ingredientCategoryInfo: IngredientCategoryInfo)

    @Delete
    suspend fun deleteIngredient(ingredient: Ingredient)

    @Delete
    suspend fun deleteDeal(deal: Deal)

    /**
     * Entries are handled in list order, so a repeated key takes the last action: upsert then
     * Delete leaves no row. Called from applyMenu, this runs inside that outer transaction.
     */
    @Transaction
    suspend fun insertOrDeleteAllCategory(categories: List<Category>) {
        categories.forEach {
            if (it.sync_action == SyncAction.Delete) {
                deleteCategory(it)
            } else {
                insertCategory(it)
            }
        }
    }

    @Transaction
    suspend fun insertOrDeleteAllItem(items: List<Item>) {
        // Same delete-or-upsert rule as for categories, applied to menu_item.
        items.forEach {
            if (it.sync_action == SyncAction.Delete) {
                deleteItem(it)
            } else {
                insertItem(it)
            }
        }
    }

    @Transaction
    suspend fun insertOrDeleteAllIngredientCategoryInfo(ingredientCategoryInfos: List<IngredientCategoryInfo>) {
        ingredientCategoryInfos.forEach {
            if (it.sync_action == SyncAction.Delete) {
                deleteIngredientCategoryInfo(it)
            } else {
                insertIngredientCategoryInfo(it)
            }
        }
    }

    @Transaction
    suspend fun insertOrDeleteAllIngredient(ingredients: List<Ingredient>) {
        // IngredientCategoryInfo rows are written in the step before this one, so this step runs
        // after them within applyMenu.
        ingredients.forEach {
            if (it.sync_action == SyncAction.Delete) {
                deleteIngredient(it)
            } else {
                insertIngredient(it)
            }
        }
    }

    @Transaction
    suspend fun insertOrDeleteAllDeal(deals: List<Deal>) {
        // Deals are applied last, and a failure here rolls back the earlier tables when called
        // from applyMenu.
        deals.forEach {
            if (it.sync_action == SyncAction.Delete) {
                deleteDeal(it)
            } else {
                insertDeal(it)
            }
        }
    }
}
