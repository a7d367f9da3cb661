/*
 * Room type converters that store a list of IngredientInCategory as one JSON string through
 * JsonHelper and rebuild the list on read.
 */
package com.dradalix.android.model.converter

import androidx.room.TypeConverter
import com.dradalix.android.model.result.IngredientInCategory
import com.dradalix.android.utility.JsonHelper
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class IngredientInCategoryListConverter @Inject constructor() {

    @TypeConverter
    fun toIngredientCategories(categories: String): List<IngredientInCategory> {
        // The TypeToken keeps the element type so each entry comes back as IngredientInCategory.
        val type = object : TypeToken<List<IngredientInCategory>>() {}.type
        return JsonHelper.fromJson(categories, type)
    }

    @TypeConverter
    fun fromIngredientCategories(categories: List<IngredientInCategory>): String =
        JsonHelper.toJson(categories)
}
