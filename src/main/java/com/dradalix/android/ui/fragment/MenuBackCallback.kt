/*
 * Sends back presses to the view model's menu navigation; it starts disabled, so it intercepts
 * nothing until it is enabled.
 */
package com.dradalix.android.ui.fragment

import androidx.activity.OnBackPressedCallback

class MenuBackCallback(private val fragment: HomeFragment) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() = fragment.viewModel.navigateMenuBack()
}
