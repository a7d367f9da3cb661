/*
 * Navigation actions offered from the pay screen. All three are the shared global actions,
 * delegated to MainNavigationDirections with no arguments.
 */
package com.dradalix.android.ui.fragment

import androidx.navigation.NavDirections
import com.dradalix.android.MainNavigationDirections

public class PayFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalNavZReading(): NavDirections =
        MainNavigationDirections.actionGlobalNavZReading()

    public fun actionGlobalNavOpeningHours(): NavDirections =
        MainNavigationDirections.actionGlobalNavOpeningHours()

    public fun actionGlobalNavPrinterSetup(): NavDirections =
        MainNavigationDirections.actionGlobalNavPrinterSetup()
  }
}
