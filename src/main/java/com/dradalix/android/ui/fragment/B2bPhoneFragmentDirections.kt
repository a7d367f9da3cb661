/*
 * Builds navigation directions out of the phone-entry screen. The companion's phone-to-OTP factory
 * wraps the challenge id, country code and mobile number in a private NavDirections value, and the
 * other helpers forward global actions to SplashNavigationDirections.
 */
package com.dradalix.android.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dradalix.android.R
import com.dradalix.android.SplashNavigationDirections

/**
 * The private constructor leaves the companion functions as the only way in.
 */
class B2bPhoneFragmentDirections private constructor() {

    /* ─── Public helper functions ─────────────────────────────────── */
    companion object {

        /** Navigate from phone screen → OTP screen. */
        fun actionB2bPhoneToOtp(
            challengeId: String,
            countryCode: String,
            mobile: String
        ): NavDirections = ActionB2bPhoneToOtp(
            challengeId,
            countryCode,
            mobile
        )

        /* ───── Inherited Safe-Args helpers ─────────────────────────── */
        fun actionGlobalNavSplash()    = SplashNavigationDirections.actionGlobalNavSplash()
        /**
         * These return the splash directions unchanged, so callers need no reference to that
         * class.
         */
        fun actionGlobalNavB2bCode() = SplashNavigationDirections.actionGlobalNavB2bCode()
        fun actionGlobalNavB2bPhone() = SplashNavigationDirections.actionGlobalNavB2bPhone()
    }

    /* ─── Concrete NavDirections implementation for phone → OTP ──── */
    private data class ActionB2bPhoneToOtp(
        val challengeId: String,
        val countryCode: String,
        val mobile: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_b2b_phone_to_otp
        /**
         * The getter builds a new Bundle on every read, copying the three properties under fixed
         * string keys.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("challengeId", challengeId)
                putString("countryCode", countryCode)
                putString("mobile", mobile)
            }
    }
}
