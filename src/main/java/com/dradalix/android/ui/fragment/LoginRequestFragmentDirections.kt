/*
 * Provides the single argument-free navigation action from the phone-entry screen to the login
 * screen.
 */
package com.dradalix.android.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dradalix.android.R

public class LoginRequestFragmentDirections private constructor() {
  public companion object {
    public fun actionNavLoginRequestToNavLogin(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_login_request_to_nav_login)
  }
}
