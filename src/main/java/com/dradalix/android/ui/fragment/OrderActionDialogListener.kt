/*
 * Passes the order and the chosen action from the order-action dialog straight to the fragment's
 * orderActionClicked handler.
 */
package com.dradalix.android.ui.fragment

import com.dradalix.android.model.result.Order
import com.dradalix.android.ui.dialog.OrderActionDialog

class OrderActionDialogListener(private val fragment: HomeFragment) : OrderActionDialog.OrderActionListener {
    override fun onActionClicked(order: Order, action: OrderActionDialog.OrderAction) = fragment.orderActionClicked(order, action)
}
