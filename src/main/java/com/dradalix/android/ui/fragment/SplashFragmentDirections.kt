/*
 * Holds navigation actions for the splash screen. Three of them wrap local action ids in
 * ActionOnlyNavDirections, which carry no arguments. The rest return global actions from
 * SplashNavigationDirections.
 */
package com.dradalix.android.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dradalix.android.R
import com.dradalix.android.SplashNavigationDirections

class SplashFragmentDirections private constructor() {
  public companion object {
    public fun actionNavSplashToAuthNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_splash_to_auth_navigation)

    public fun actionNavSplashToB2bCode(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_splash_to_b2b_code)

    public fun actionNavSplashToMainNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_splash_to_main_navigation)

    /**
     * These delegate so that the global actions keep the same ids as in
     * SplashNavigationDirections.
     */
    public fun actionGlobalNavSplash(): NavDirections =
        SplashNavigationDirections.actionGlobalNavSplash()

    public fun actionGlobalNavB2bCode(): NavDirections =
        SplashNavigationDirections.actionGlobalNavB2bCode()

    public fun actionGlobalNavB2bPhone(): NavDirections =
        SplashNavigationDirections.actionGlobalNavB2bPhone()
  }
}
