/*
 * Re-exposes three global navigation actions under this fragment's name, each delegating to
 * MainNavigationDirections; the private constructor leaves only the companion functions usable.
 */
package com.dradalix.android.ui.fragment

import androidx.navigation.NavDirections
import com.dradalix.android.MainNavigationDirections

class OpeningHoursFragmentDirections private constructor() {
  companion object {
    fun actionGlobalNavZReading(): NavDirections = MainNavigationDirections.actionGlobalNavZReading()

    fun actionGlobalNavOpeningHours(): NavDirections =
        MainNavigationDirections.actionGlobalNavOpeningHours()

    fun actionGlobalNavPrinterSetup(): NavDirections =
        MainNavigationDirections.actionGlobalNavPrinterSetup()
  }
}
