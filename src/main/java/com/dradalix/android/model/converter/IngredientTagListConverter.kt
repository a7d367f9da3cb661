/*
 * Room type converters that store a list of IngredientTag as one JSON string through JsonHelper
 * and restore it on read.
 */
package com.dradalix.android.model.converter

import androidx.room.TypeConverter
import com.dradalix.android.model.result.IngredientTag
import com.dradalix.android.utility.JsonHelper
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class IngredientTagListConverter @Inject constructor() {

    @TypeConverter
    fun toIngredientTags(tags: String): List<IngredientTag> {
        // The TypeToken keeps the IngredientTag element type, which erasure would drop.
        val type = object : TypeToken<List<IngredientTag>>() {}.type
        return JsonHelper.fromJson(tags, type)
    }

    @TypeConverter
    fun fromIngredientTags(tags: List<IngredientTag>): String = JsonHelper.toJson(tags)
}
