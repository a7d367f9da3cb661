/*
 * Passes menu reads and writes straight through to the menu DAO. The four list sources are fetched
 * once, when the repository is constructed. The public properties hand back those same objects, so
 * every caller observes shared instances. Writes either replace a whole list for one entity type
 * or apply a full Menu with a replace flag. Each write is a suspend call delegated unchanged.
 */
package com.dradalix.android.repository

import com.dradalix.android.database.dao.MenuDao
import com.dradalix.android.model.result.Category
import com.dradalix.android.model.result.Deal
import com.dradalix.android.model.result.Ingredient
import com.dradalix.android.model.result.IngredientCategoryInfo
import com.dradalix.android.model.result.Item
import com.dradalix.android.model.result.Menu
import javax.inject.Inject

class MenuRepository @Inject constructor(private val menuDao: MenuDao) : BaseRepository {
    /**
     * These run during construction, so the DAO queries are built once per repository instance
     * rather than on each property access.
     */
    private val _categoriesData = menuDao.getAllCategory()
    private val _itemsData = menuDao.getAllItem()
    private val _ingredientCategoriesData = menuDao.getAllIngredientCategory()
    private val _dealsData = menuDao.getAllDeal()

    /**
     * The getter returns the stored field and issues no new DAO query.
     */
    val categories get() = _categoriesData
    val items get() = _itemsData
    val ingredientCategories get() = _ingredientCategoriesData
    val deals get() = _dealsData

    suspend fun insertOrDeleteAllCategory(categories: List<Category>) {
        menuDao.insertOrDeleteAllCategory(categories)
    }

    suspend fun insertOrDeleteAllItem(items: List<Item>) {
        menuDao.insertOrDeleteAllItem(items)
    }

    suspend fun insertOrDeleteAllIngredient(ingredients: List<Ingredient>) {
        menuDao.insertOrDeleteAllIngredient(ingredients)
    }

    suspend fun insertOrDeleteAllIngredientCategoryInfo(ingredientCategoryInfos: List<IngredientCategoryInfo>) {
        menuDao.insertOrDeleteAllIngredientCategoryInfo(ingredientCategoryInfos)
    }

    suspend fun insertOrDeleteAllDeal(deals: List<Deal>) {
        menuDao.insertOrDeleteAllDeal(deals)
    }

    /**
     * The replace flag is forwarded as is, so the DAO alone decides what it changes.
     */
    suspend fun applyMenu(menu: Menu, replace: Boolean) {
        menuDao.applyMenu(menu, replace)
    }

    /**
     * Delegates to the DAO with no caching, so each call reads the current state.
     */
    suspend fun isNotEmpty(): Boolean {
        return menuDao.isNotEmpty()
    }
}
