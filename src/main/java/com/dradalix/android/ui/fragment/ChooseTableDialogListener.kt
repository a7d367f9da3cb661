/*
 * When the table dialog reports a choice, only the order goes to the view model; the selected
 * table itself is ignored.
 */
package com.dradalix.android.ui.fragment

import com.dradalix.android.model.result.Order
import com.dradalix.android.model.result.Table
import com.dradalix.android.ui.dialog.ChooseTableDialog

class ChooseTableDialogListener(private val fragment: HomeFragment) : ChooseTableDialog.ChooseTableListener {
    override fun onTableSelected(table: Table, order: Order) = fragment.viewModel.setOrderData(order)
}
