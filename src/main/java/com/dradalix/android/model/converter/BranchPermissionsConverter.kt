/*
 * Room type converters that store a nested map of permission statuses as one Gson JSON string and
 * parse it back when read.
 */
package com.dradalix.android.model.converter

import androidx.room.TypeConverter
import com.dradalix.android.model.enums.PermissionStatus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class BranchPermissionsConverter @Inject constructor() {

    @TypeConverter
    fun toPermissions(permissions: String): Map<String, Map<String, PermissionStatus>> {
        // The TypeToken keeps the nested generic types, so Gson builds PermissionStatus values
        // instead of plain strings inside untyped maps.
        val type = object : TypeToken<Map<String, Map<String, PermissionStatus>>>() {}.type
        return Gson().fromJson(permissions, type)
    }

    @TypeConverter
    fun fromPermissions(permissions: Map<String, Map<String, PermissionStatus>>): String =
        Gson().toJson(permissions)
}
