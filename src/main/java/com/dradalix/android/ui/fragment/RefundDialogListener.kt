/*
 * After a refund, clears the cart only when the refunded order is the one now in the cart, matched
 * by id.
 */
package com.dradalix.android.ui.fragment

import com.dradalix.android.model.result.Order
import com.dradalix.android.ui.dialog.RefundDialog

class RefundDialogListener(private val fragment: HomeFragment) : RefundDialog.RefundListener {
    override fun onRefund(order: Order) {
        if (fragment.viewModel.getCart().id == order.id)
            fragment.viewModel.clearOrder()
    }
}
