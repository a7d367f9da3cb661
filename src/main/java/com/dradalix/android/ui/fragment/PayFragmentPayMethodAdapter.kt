/*
 * Handles pay method taps on the pay screen. It writes the chosen method onto the fragment's
 * current pay log, then refreshes the dependent views.
 */
package com.dradalix.android.ui.fragment

import android.content.Context
import com.dradalix.android.model.result.PayMethod
import com.dradalix.android.ui.adapter.PayMethodAdapter

class PayFragmentPayMethodAdapter(private val fragment: PayFragment, context: Context):
    PayMethodAdapter(context) {
    override fun onPayMethodClicked(payMethod: PayMethod) {
        // With no current pay log the assignment is skipped, but the three UI refreshes below
        // still run.
        fragment.currentPayLog?.apply {
            pay_method = payMethod
        }
        // The method is assigned first so that all three refreshes read the new pay_method.
        fragment.updatePayMethodUI()
        fragment.updateChangeUI()
        fragment.updateSecondDisplay()
    }
}
