/*
 * Room type converters that store a list of PayMethod as one JSON string through JsonHelper and
 * rebuild the list on read.
 */
package com.dradalix.android.model.converter

import androidx.room.TypeConverter
import com.dradalix.android.model.result.PayMethod
import com.dradalix.android.utility.JsonHelper
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class PayMethodListConverter @Inject constructor() {

    @TypeConverter
    fun toPayMethods(payMethods: String): List<PayMethod> {
        // The TypeToken keeps the PayMethod element type, which erasure would drop.
        val type = object : TypeToken<List<PayMethod>>() {}.type
        return JsonHelper.fromJson(payMethods, type)
    }

    @TypeConverter
    fun fromPayMethods(payMethods: List<PayMethod>): String = JsonHelper.toJson(payMethods)
}
