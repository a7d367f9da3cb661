/*
 * Selects a tapped item on the view model and opens the shared add-item dialog in non-editing
 * mode, hiding the keyboard first.
 */
package com.dradalix.android.ui.fragment

import android.content.Context
import com.dradalix.android.model.result.Item
import com.dradalix.android.ui.adapter.ItemAdapter
import com.dradalix.android.utility.KeyboardHelper

class ItemSelectAdapter(private val fragment: HomeFragment, context: Context) : ItemAdapter(context) {

    override fun onItemClicked(item: Item?) {
        KeyboardHelper.hideKeyboard(context, fragment.binding.root)
        fragment.viewModel.setSelectedOrderRow(item)

        // A tap while the dialog is already added only updates the selection.
        if (!fragment.addItemDialog.isAdded) {
            fragment.addItemDialog.setIsEditing(false)
            fragment.addItemDialog.show(fragment.childFragmentManager, "AddItemDialog")
        }
    }

}
