/*
 * Converts a JSON string to a list of Size objects and a list back to JSON through JsonHelper,
 * building the full generic type on each read.
 */
package com.dradalix.android.model.converter

import com.dradalix.android.model.result.Size
import com.dradalix.android.utility.JsonHelper
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class SizeListConverter @Inject constructor() {
    fun toSizes(sizes: String): List<Size> {
        // A new TypeToken is made per call, and it is what tells the parser that the elements are
        // Size.
        val listType = object : TypeToken<List<Size>>() {}.type
        return JsonHelper.fromJson<List<Size>>(sizes, listType)
    }

    fun fromSizes(sizes: List<Size>): String? {
        return JsonHelper.toJson(sizes)
    }
}
