/*
 * Converts between a JSON string and a list of PayLog records in both directions, holding no
 * state, so one injected instance can serve every call.
 */
package com.dradalix.android.model.converter

import com.dradalix.android.model.result.PayLog
import com.dradalix.android.utility.JsonHelper
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class PaymentLogListConverter @Inject constructor() {
    fun toPaymentLogs(logs: String): List<PayLog> {
        // The anonymous TypeToken subclass keeps PayLog as the element type, which a plain List
        // class would lose to erasure.
        val listType = object : TypeToken<List<PayLog>>() {}.type
        return JsonHelper.fromJson<List<PayLog>>(logs, listType)
    }

    fun fromPaymentLogs(logs: List<PayLog>): String? {
        return JsonHelper.toJson(logs)
    }
}
