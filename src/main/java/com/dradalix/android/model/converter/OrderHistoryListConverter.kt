/*
 * Room type converters that store a list of OrderHistory as one JSON string through JsonHelper and
 * rebuild the list on read.
 */
package com.dradalix.android.model.converter

import androidx.room.TypeConverter
import com.dradalix.android.model.result.OrderHistory
import com.dradalix.android.utility.JsonHelper
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class OrderHistoryListConverter @Inject constructor() {

    @TypeConverter
    fun toOrderHistories(histories: String): List<OrderHistory> {
        // The TypeToken keeps the OrderHistory element type, so entries are not left as untyped
        // objects.
        val type = object : TypeToken<List<OrderHistory>>() {}.type
        return JsonHelper.fromJson(histories, type)
    }

    @TypeConverter
    fun fromOrderHistories(histories: List<OrderHistory>): String = JsonHelper.toJson(histories)
}
