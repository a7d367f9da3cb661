/*
 * Captures an Order's update time, status, active flag, deletion time, description and postal
 * code, plus a JSON string of the whole order with four keys stripped.
 */
package com.dradalix.android.ui.viewmodel

import com.dradalix.android.model.enums.OrderStatus
import com.dradalix.android.model.result.Order
import com.google.gson.Gson

data class RemoteOrderCartSnapshot(
    val updatedAt: String,
    val status: OrderStatus,
    val active: Int,
    val deletedAt: String?,
    val description: String?,
    val deliveryPostalCode: String?,
    val serverContent: String
) {
    companion object {
        private val gson = Gson()

        fun from(order: Order): RemoteOrderCartSnapshot {
            // Gson serializes with its default field naming, so the removed keys must match
            // Order's field names exactly; remove simply does nothing for an absent key.
            val content = gson.toJsonTree(order).asJsonObject.deepCopy()
            content.remove("orderRows")
            content.remove("isStartedWithoutCustomer")
            content.remove("synced_at")
            content.remove("sync_action")
            return RemoteOrderCartSnapshot(
                updatedAt = order.updated_at,
                status = order.status,
                active = order.is_order_active,
                deletedAt = order.deleted_at,
                description = order.description,
                deliveryPostalCode = order.delivery_postal_code,
                serverContent = content.toString()
            )
        }
    }
}
