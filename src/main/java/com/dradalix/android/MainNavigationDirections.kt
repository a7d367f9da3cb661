/*
 * Builds NavDirections for three global navigation actions. Each factory wraps a fixed action id
 * in ActionOnlyNavDirections, so navigating passes no arguments, and the private constructor
 * leaves the companion as the only entry point.
 */
package com.dradalix.android

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class MainNavigationDirections private constructor() {
    companion object {
        fun actionGlobalNavZReading(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_global_nav_z_reading)
        }

        fun actionGlobalNavOpeningHours(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_global_nav_opening_hours)
        }

        fun actionGlobalNavPrinterSetup(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_global_nav_printer_setup)
        }
    }
}
