/*
 * Holds navigation shortcuts for the Z reading screen. Each one returns the matching global action
 * from MainNavigationDirections, so it reaches the same destination from any screen.
 */
package com.dradalix.android.ui.fragment

import androidx.navigation.NavDirections

import com.dradalix.android.MainNavigationDirections

class ZReadingFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalNavZReading(): NavDirections =
        MainNavigationDirections.actionGlobalNavZReading()

    public fun actionGlobalNavOpeningHours(): NavDirections =
        MainNavigationDirections.actionGlobalNavOpeningHours()

    public fun actionGlobalNavPrinterSetup(): NavDirections =
        MainNavigationDirections.actionGlobalNavPrinterSetup()
  }
}
