/*
 * Routes taps in a filtered list, sending items to the add-item dialog and deals to the add-deal
 * dialog.
 */
package com.dradalix.android.ui.fragment

import android.content.Context
import com.dradalix.android.model.result.Deal
import com.dradalix.android.model.result.Item
import com.dradalix.android.ui.adapter.FilteredItemAdapter
import com.dradalix.android.utility.KeyboardHelper
import java.util.UUID

class FilteredItemSelectAdapter(private val fragment: HomeFragment, context: Context) : FilteredItemAdapter(context) {

    override fun onItemClicked(item: Item?) {
        KeyboardHelper.hideKeyboard(context, fragment.binding.root)
        // The tapped item, which may be null, becomes the selected row even when the dialog is
        // already showing.
        fragment.viewModel.setSelectedOrderRow(item)

        if (!fragment.addItemDialog.isAdded) {
            // Editing is off here, unlike taps on existing order rows in OrderRowClickAdapter.
            fragment.addItemDialog.setIsEditing(false)
            fragment.addItemDialog.show(fragment.childFragmentManager, "AddItemDialog")
        }
    }

    override fun onDealClicked(deal: Deal?) {
        KeyboardHelper.hideKeyboard(context, fragment.binding.root)

        if (!fragment.addDealDialog.isAdded) {
            // A null deal throws NullPointerException at the !!.
            fragment.addDealDialog.setData(deal!!.id, UUID.randomUUID(), false)
            fragment.addDealDialog.show(fragment.childFragmentManager, "AddDealDialog")
        }
    }

}
