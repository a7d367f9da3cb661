/*
 * Runs the phone-number step of login. It normalizes and checks the entered number, stores it in a
 * view model shared across the auth graph, and asks that view model for an OTP. It then shows
 * progress, an error, or moves on to the login screen as the OTP state changes. In waiter builds
 * it also queries the B2B service and reveals the B2B sign-in button when the service reports it
 * enabled.
 */
package com.dradalix.android.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.dradalix.android.BuildConfig
import com.dradalix.android.R
import com.dradalix.android.databinding.FragmentLoginRequestBinding
import com.dradalix.android.model.UIState
import com.dradalix.android.model.enums.AppType
import com.dradalix.android.service.B2bResult
import com.dradalix.android.service.B2bService
import com.dradalix.android.ui.component.PhoneEntryAlignment
import com.dradalix.android.ui.viewmodel.AuthViewModel
import com.dradalix.android.utility.LiveDataHelper
import com.dradalix.android.utility.NavigationHelper
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class LoginRequestFragment : Hilt_LoginRequestFragment() {
  private var _binding: FragmentLoginRequestBinding? = null
  /**
   * Scoped to the auth_navigation graph, so any destination of that graph requesting this view
   * model gets the same instance and sees the phone set here.
   */
  private val viewModel: AuthViewModel by navGraphViewModels(R.id.auth_navigation) { defaultViewModelProviderFactory }
  @Inject lateinit var b2bService: B2bService
  /**
   * Throws if read before onCreateView or after onDestroyView.
   */
  private val binding: FragmentLoginRequestBinding
    get() = this._binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    _binding = FragmentLoginRequestBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    PhoneEntryAlignment.apply(binding.countryCode, binding.phoneNumber)
    if (BuildConfig.Type == AppType.Waiter) {
      viewLifecycleOwner.lifecycleScope.launch {
        val result = b2bService.status()
        // The status call may finish after the view is gone, so _binding is checked before the
        // button is touched; the button is only ever made visible here.
        if (result is B2bResult.Success && result.value.enabled && _binding != null)
            binding.b2bSignInBtn.visibility = View.VISIBLE
      }
    }
    binding.b2bSignInBtn.setOnClickListener {
      NavigationHelper.navigateSafe(findNavController(), R.id.action_global_nav_b2b_phone)
    }
    binding.continueBtn.setOnSingleClickListener {
      // Arabic-Indic digits are converted first, then every non-digit such as a space or dash is
      // dropped; null text becomes an empty string.
      val phoneNumber = (binding.phoneNumber.text?.toString()?.toAsciiDigits()?.filter { it.isDigit() })
              .orEmpty()
      // Leading zeros are trimmed only in the combined number. With code 971 and input "050 123",
      // phoneNumber is "050123" and fullNumber is "97150123", which passes the six-character
      // check.
      val fullNumber = "${binding.countryCode.selectedCountryCode}${phoneNumber.trimStart('0')}"
      if (fullNumber.isBlank() || fullNumber.length < 6) {
        showMessage(getString(R.string.error_invalid_phone_number))
        return@setOnSingleClickListener
      }
      viewModel.setOtpPhone(countryCode = "+${binding.countryCode.selectedCountryCode}", mobileNumber = phoneNumber)
      viewModel.requestOtp()
    }
    viewModel.otp.observe(viewLifecycleOwner, LiveDataHelper.EventObserver { otp ->
      when (otp) {
        is UIState.Success -> {
          hideLoading()
          showMessage(getString(R.string.otp_sent))
          NavigationHelper.navigateSafe(
            findNavController(),
            LoginRequestFragmentDirections.actionNavLoginRequestToNavLogin(),
          )
        }

        is UIState.Error -> {
          hideLoading()
          showMessage(otp.message)
        }

        is UIState.Loading -> showLoading(getString(R.string.otp_sending))
      }
    })
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  // Normalize Arabic-Indic (٠-٩) and Extended Arabic-Indic (۰-۹) digits to ASCII.
  private fun String.toAsciiDigits() = buildString(length) {
    // For example, '٣' (0x0663) becomes '0' + 3, that is '3'; any other character is copied
    // unchanged.
    for (c in this@toAsciiDigits) append(
      when (c.code) {
        in 0x0660..0x0669 -> ('0'.code + (c.code - 0x0660)).toChar()
        in 0x06F0..0x06F9 -> ('0'.code + (c.code - 0x06F0)).toChar()
        else -> c
      }
    )
  }
}
