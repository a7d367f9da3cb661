/*
 * Opens the matching edit dialog for a tapped order row or deal group, but only while the cart is
 * editable; otherwise it shows a not-editable message.
 */
package com.dradalix.android.ui.fragment

import android.content.Context
import com.dradalix.android.R
import com.dradalix.android.model.result.OrderRow
import com.dradalix.android.ui.adapter.OrderRowAdapter

open class OrderRowClickAdapter(private val fragment: HomeFragment, context: Context) : OrderRowAdapter(context) {

    override fun onOrderRowClicked(orderRow: OrderRow) {
        if (fragment.viewModel.getCart().isEditable()) {
            // The selection updates even if the dialog is already added.
            fragment.viewModel.setSelectedOrderRow(orderRow)

            if (!fragment.addItemDialog.isAdded) {
                fragment.addItemDialog.setIsEditing(true)
                fragment.addItemDialog.show(fragment.childFragmentManager, "AddItemDialog")
            }
        } else
            fragment.showMessage(fragment.getString(R.string.error_order_is_not_editable))
    }

    override fun onOrderDealRowClicked(orderRows: List<OrderRow>) {
        if (fragment.viewModel.getCart().isEditable()) {
            if (!fragment.addDealDialog.isAdded) {
                // The group's first row supplies deal_id and group_id; an empty list throws
                // NoSuchElementException, and null ids throw at the !!.
                val row = orderRows.first()
                fragment.addDealDialog.setData(row.deal_id!!, row.group_id!!, true)
                fragment.addDealDialog.show(fragment.childFragmentManager, "AddItemDialog")
            }
        } else
            fragment.showMessage(fragment.getString(R.string.error_order_is_not_editable))
    }

}
