/*
 * Converts JSON text to a list of Time values and a list back to JSON, with JsonHelper doing the
 * parsing and writing.
 */
package com.dradalix.android.model.converter

import com.dradalix.android.model.result.Time
import com.dradalix.android.utility.JsonHelper
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class TimeListConverter @Inject constructor() {
    fun toTimes(times: String): List<Time> {
        // The TypeToken supplies List<Time> as a runtime Type for the parse.
        val listType = object : TypeToken<List<Time>>() {}.type
        return JsonHelper.fromJson<List<Time>>(times, listType)
    }

    fun fromTimes(times: List<Time>): String? {
        return JsonHelper.toJson(times)
    }
}
