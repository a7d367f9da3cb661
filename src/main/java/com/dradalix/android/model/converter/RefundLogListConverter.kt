/*
 * Maps a stored JSON string to a list of RefundLog entries and serialises such a list back; with
 * no fields, the methods can be called in any order.
 */
package com.dradalix.android.model.converter

import com.dradalix.android.model.result.RefundLog
import com.dradalix.android.utility.JsonHelper
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class RefundLogListConverter @Inject constructor() {
    fun toRefundLogs(logs: String): List<RefundLog> {
        // The captured generic Type carries RefundLog as the element type into
        // JsonHelper.fromJson.
        val listType = object : TypeToken<List<RefundLog>>() {}.type
        return JsonHelper.fromJson<List<RefundLog>>(logs, listType)
    }

    fun fromRefundLogs(logs: List<RefundLog>): String? {
        return JsonHelper.toJson(logs)
    }
}
