/*
 * Room type converters that store a list of DealItem as one JSON string through JsonHelper and
 * rebuild it on read.
 */
package com.dradalix.android.model.converter

import androidx.room.TypeConverter
import com.dradalix.android.model.result.DealItem
import com.dradalix.android.utility.JsonHelper
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class DealItemListConverter @Inject constructor() {

    @TypeConverter
    fun toDealItems(items: String): List<DealItem> {
        // The TypeToken keeps the DealItem element type, which erasure would drop.
        val type = object : TypeToken<List<DealItem>>() {}.type
        return JsonHelper.fromJson(items, type)
    }

    @TypeConverter
    fun fromDealItems(items: List<DealItem>): String = JsonHelper.toJson(items)
}
