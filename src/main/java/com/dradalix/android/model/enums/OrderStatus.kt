/*
 * Defines the order states and builds localised name and value pairs for choosing among them.
 */
package com.dradalix.android.model.enums

import android.content.Context
import com.dradalix.android.R
import com.dradalix.android.model.local.NameValue

enum class OrderStatus {
    local, created, paid, refund, canceled;

    companion object {
        /**
         * Returns five pairs in a fixed order: the first has a null value standing for all orders,
         * the rest carry lowercase status names, and local has no entry.
         */
        fun getStatusKeyValues(context: Context): List<NameValue> {
            return listOf(
                    NameValue(context.getString(R.string.all_orders), null),
                    NameValue(context.getString(R.string.created_orders), "created"),
                    NameValue(context.getString(R.string.paid_orders), "paid"),
                    NameValue(context.getString(R.string.refunded_orders), "refund"),
                    NameValue(context.getString(R.string.canceled_orders), "canceled")
            )
        }
    }
}
