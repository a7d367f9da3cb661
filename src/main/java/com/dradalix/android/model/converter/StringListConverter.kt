/*
 * Reads a JSON array into a list of strings and writes such a list out as JSON, handing both
 * directions to JsonHelper.
 */
package com.dradalix.android.model.converter

import com.dradalix.android.utility.JsonHelper
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class StringListConverter @Inject constructor() {
    fun toStrings(strings: String): List<String> {
        // Even for String elements the parameterised Type is passed, in the same way as the other
        // list converters.
        val listType = object : TypeToken<List<String>>() {}.type
        return JsonHelper.fromJson<List<String>>(strings, listType)
    }

    fun fromStrings(strings: List<String>): String? {
        return JsonHelper.toJson(strings)
    }
}
