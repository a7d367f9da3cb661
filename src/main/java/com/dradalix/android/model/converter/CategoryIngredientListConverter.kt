/*
 * Room type converters that store a list of CategoryIngredient as one JSON string through
 * JsonHelper and rebuild the list on read.
 */
package com.dradalix.android.model.converter

import androidx.room.TypeConverter
import com.dradalix.android.model.result.CategoryIngredient
import com.dradalix.android.utility.JsonHelper
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class CategoryIngredientListConverter @Inject constructor() {

    @TypeConverter
    fun toCategoryIngredients(categories: String): List<CategoryIngredient> {
        // The TypeToken carries the List element type, which a plain class reference would lose to
        // erasure.
        val type = object : TypeToken<List<CategoryIngredient>>() {}.type
        return JsonHelper.fromJson(categories, type)
    }

    @TypeConverter
    fun fromCategoryIngredients(categories: List<CategoryIngredient>): String =
        JsonHelper.toJson(categories)
}
