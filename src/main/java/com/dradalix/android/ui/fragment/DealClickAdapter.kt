/*
 * Opens the shared add-deal dialog for a tapped deal, hiding the keyboard first.
 */
package com.dradalix.android.ui.fragment

import android.content.Context
import com.dradalix.android.model.result.Deal
import com.dradalix.android.ui.adapter.DealAdapter
import com.dradalix.android.utility.KeyboardHelper
import java.util.UUID

class DealClickAdapter(private val fragment: HomeFragment, context: Context) : DealAdapter(context) {

    override fun onDealClicked(deal: Deal) {
        KeyboardHelper.hideKeyboard(context, fragment.binding.root)

        // Ignores a repeat tap while the single dialog instance is already added, which show()
        // would reject.
        if (!fragment.addDealDialog.isAdded) {
            fragment.addDealDialog.setData(deal.id, UUID.randomUUID(), false)
            fragment.addDealDialog.show(fragment.childFragmentManager, "AddDealDialog")
        }
    }

}
