/*
 * Builds navigation targets for leaving the daily-code screen. There is one local action toward
 * the phone screen and three global actions forwarded unchanged to SplashNavigationDirections,
 * each returned as NavDirections for a NavController to follow.
 */
package com.dradalix.android.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dradalix.android.R
import com.dradalix.android.SplashNavigationDirections

class B2bDailyCodeFragmentDirections private constructor() {
  companion object {
    fun actionB2bCodeToPhone(): NavDirections =
        ActionOnlyNavDirections(R.id.action_b2b_code_to_phone)

    fun actionGlobalNavSplash(): NavDirections = SplashNavigationDirections.actionGlobalNavSplash()

    fun actionGlobalNavB2bCode(): NavDirections = SplashNavigationDirections.actionGlobalNavB2bCode()

    fun actionGlobalNavB2bPhone(): NavDirections = SplashNavigationDirections.actionGlobalNavB2bPhone()
  }
}
