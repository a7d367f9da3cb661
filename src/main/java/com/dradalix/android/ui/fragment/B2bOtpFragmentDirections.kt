/*
 * Builds navigation targets for leaving the OTP screen: a local action back to the daily-code
 * screen plus three global actions forwarded to SplashNavigationDirections, each returned as
 * NavDirections.
 */
package com.dradalix.android.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dradalix.android.R
import com.dradalix.android.SplashNavigationDirections

class B2bOtpFragmentDirections private constructor() {
  companion object {
    fun actionB2bOtpToCode(): NavDirections = ActionOnlyNavDirections(R.id.action_b2b_otp_to_code)

    fun actionGlobalNavSplash(): NavDirections = SplashNavigationDirections.actionGlobalNavSplash()

    fun actionGlobalNavB2bCode(): NavDirections = SplashNavigationDirections.actionGlobalNavB2bCode()

    fun actionGlobalNavB2bPhone(): NavDirections = SplashNavigationDirections.actionGlobalNavB2bPhone()
  }
}
