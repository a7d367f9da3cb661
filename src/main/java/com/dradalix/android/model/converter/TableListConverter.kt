/*
 * Serialises a list of Table entries to JSON text and parses such text back into a typed list;
 * both methods keep no state.
 */
package com.dradalix.android.model.converter

import com.dradalix.android.model.result.Table
import com.dradalix.android.utility.JsonHelper
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class TableListConverter @Inject constructor() {
    fun toTables(tables: String): List<Table> {
        // Built from an anonymous subclass so that the List<Table> type argument is still
        // available at run time.
        val listType = object : TypeToken<List<Table>>() {}.type
        return JsonHelper.fromJson<List<Table>>(tables, listType)
    }

    fun fromTables(tables: List<Table>): String? {
        return JsonHelper.toJson(tables)
    }
}
