/*
 * Decides when a remote order cart counts as closed, which local description is unsent, and when a
 * missing row is cleared.
 */
package com.dradalix.android.ui.viewmodel

import com.dradalix.android.model.enums.OrderStatus

object RemoteOrderCartPolicy {
    fun isClosed(status: OrderStatus, active: Int, deletedAt: String?): Boolean {
        return active != 1 ||
            !deletedAt.isNullOrBlank() ||
            status == OrderStatus.paid ||
            status == OrderStatus.refund ||
            status == OrderStatus.canceled
    }

    fun unsentDescription(local: String?, previousServer: String?): String? {
        // Equal values, including both null, give null; otherwise local is returned.
        return local.takeIf { it != previousServer }
    }

    fun clearMissingRow(hasSeenServerRow: Boolean, confirmedNotFound: Boolean): Boolean {
        return hasSeenServerRow && confirmedNotFound
    }
}
