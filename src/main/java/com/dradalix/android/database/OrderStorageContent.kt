/*
 * Decides whether an incoming order carries no change from the stored copy. matches checks scalar
 * fields, then list sizes, then per-position rows, payments and refunds, and finally compares the
 * Gson JSON of both orders. Because && stops at the first mismatch, serialization happens only
 * when everything else agrees.
 */
package com.dradalix.android.database

import com.dradalix.android.model.result.Order
import com.dradalix.android.model.result.OrderHistory
import com.dradalix.android.model.result.OrderRow
import com.dradalix.android.model.result.PayLog
import com.dradalix.android.model.result.RefundLog
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** Compares a stored order with an incoming one. */
object OrderStorageContent {
    /**
     * Dates are serialized with this pattern for the final JSON comparison, and the Z part adds
     * the numeric zone offset.
     */
    const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

    private val gson: Gson = GsonBuilder()
        .setDateFormat(DATE_PATTERN)
        // Order rows and the started-without-customer flag are left out of the JSON comparison.
        .addSerializationExclusionStrategy(object : ExclusionStrategy {
            // Skips a field only when Order itself declares it under one of these two names, so
            // same-named fields on other classes or subclasses are still serialized.
            override fun shouldSkipField(field: FieldAttributes): Boolean {
                return field.declaringClass == Order::class.java &&
                    (field.name == "orderRows" || field.name == "isStartedWithoutCustomer")
            }

            override fun shouldSkipClass(clazz: Class<*>): Boolean = false
        })
        .create()

    fun matches(stored: Order?, incoming: Order): Boolean {
        // With no stored copy, the incoming order counts as changed.
        if (stored == null) return false
        // Null lists become empty, so null and empty pass the size checks, but Gson leaves null
        // fields out by default, so the JSON step still tells them apart.
        val storedHistories: List<OrderHistory> = stored.order_histories.orEmpty()
        val incomingHistories: List<OrderHistory> = incoming.order_histories.orEmpty()
        val storedPayments: List<PayLog> = stored.payments.orEmpty()
        val incomingPayments: List<PayLog> = incoming.payments.orEmpty()
        val storedRefunds: List<RefundLog> = stored.refunds.orEmpty()
        val incomingRefunds: List<RefundLog> = incoming.refunds.orEmpty()
        // Scalar fields use ==, so two nulls count as equal.
        return stored.updated_at == incoming.updated_at &&
            stored.status == incoming.status &&
            stored.is_seen == incoming.is_seen &&
            stored.is_order_active == incoming.is_order_active &&
            stored.deleted_at == incoming.deleted_at &&
            stored.description == incoming.description &&
            stored.discount == incoming.discount &&
            stored.service_charge == incoming.service_charge &&
            stored.delivery_charge == incoming.delivery_charge &&
            stored.delivery_postal_code == incoming.delivery_postal_code &&
            storedHistories.size == incomingHistories.size &&
            storedPayments.size == incomingPayments.size &&
            storedRefunds.size == incomingRefunds.size &&
            storedHistories.indices.all { index ->
                val oldRows: List<OrderRow> = storedHistories.getOrNull(index)?.order_rows.orEmpty()
                val newRows: List<OrderRow> = incomingHistories.getOrNull(index)?.order_rows.orEmpty()
                // Rows are compared by position: stored [(id 5, count 1)] against incoming [(id 5,
                // count 2)] fails on count, and the same rows in another order fail on id.
                oldRows.size == newRows.size && oldRows.indices.all { rowIndex ->
                    oldRows.getOrNull(rowIndex)?.id == newRows.getOrNull(rowIndex)?.id &&
                        oldRows.getOrNull(rowIndex)?.count == newRows.getOrNull(rowIndex)?.count
                }
            } &&
            storedPayments.indices.all { index ->
                storedPayments.getOrNull(index)?.id == incomingPayments.getOrNull(index)?.id &&
                    storedPayments.getOrNull(index)?.amount == incomingPayments.getOrNull(index)?.amount &&
                    storedPayments.getOrNull(index)?.received_amount == incomingPayments.getOrNull(index)?.received_amount
            } &&
            storedRefunds.indices.all { index ->
                storedRefunds.getOrNull(index)?.id == incomingRefunds.getOrNull(index)?.id &&
                    storedRefunds.getOrNull(index)?.amount == incomingRefunds.getOrNull(index)?.amount
            } &&
            gson.toJson(stored) == gson.toJson(incoming)
    }
}
