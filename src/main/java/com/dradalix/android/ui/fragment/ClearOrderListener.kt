/*
 * Clears the fragment's current order through its view model once the user confirms the dialog.
 */
package com.dradalix.android.ui.fragment

import com.dradalix.android.ui.dialog.ConfirmDialog

class ClearOrderListener(private val fragment: HomeFragment) : ConfirmDialog.ConfirmListener {
    override fun onConfirm() = fragment.viewModel.clearOrder()
}
