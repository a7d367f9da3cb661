/*
 * Builds NavDirections for three global actions used from splash navigation. Each factory wraps a
 * fixed action id in ActionOnlyNavDirections with no arguments, and the class itself cannot be
 * instantiated.
 */
package com.dradalix.android

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class SplashNavigationDirections private constructor() {
    companion object {
        fun actionGlobalNavSplash(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_global_nav_splash)
        }

        fun actionGlobalNavB2bCode(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_global_nav_b2b_code)
        }

        fun actionGlobalNavB2bPhone(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_global_nav_b2b_phone)
        }
    }
}
