/*
 * Reads a JSON array into a list of UUIDs and writes such a list back to JSON, both through
 * JsonHelper.
 */
package com.dradalix.android.model.converter

import com.dradalix.android.utility.JsonHelper
import com.google.gson.reflect.TypeToken
import java.util.UUID
import javax.inject.Inject

class UUIDListConverter @Inject constructor() {
    fun toUUIDs(uuids: String): List<UUID> {
        // The element type UUID reaches the parser only through this captured Type.
        val listType = object : TypeToken<List<UUID>>() {}.type
        return JsonHelper.fromJson<List<UUID>>(uuids, listType)
    }

    fun fromUUIDs(uuids: List<UUID>): String? {
        return JsonHelper.toJson(uuids)
    }
}
