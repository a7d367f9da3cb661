package com.dradalix.android.ui.fragment

import com.dradalix.android.model.result.Order
import com.dradalix.android.ui.dialog.ConfirmDialog

/**
 * Keeps the order given at creation; confirming deletes that order.
 */
class DeleteOrderListener(private val fragment: HomeFragment, private val order: Order) : ConfirmDialog.ConfirmListener {
    override fun onConfirm() { fragment.viewModel.deleteOrder(order) }
}
