/*
 * Turns a JSON array string into a list of PostCode values and back again; the two methods are
 * inverses and share nothing between calls.
 */
package com.dradalix.android.model.converter

import com.dradalix.android.model.result.PostCode
import com.dradalix.android.utility.JsonHelper
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class PostCodeListConverter @Inject constructor() {
    fun toPostCodes(postcodes: String): List<PostCode> {
        // Passing this Type rather than a raw List class tells JsonHelper that each element is a
        // PostCode.
        val listType = object : TypeToken<List<PostCode>>() {}.type
        return JsonHelper.fromJson<List<PostCode>>(postcodes, listType)
    }

    fun fromPostCodes(postcodes: List<PostCode>): String? {
        return JsonHelper.toJson(postcodes)
    }
}
