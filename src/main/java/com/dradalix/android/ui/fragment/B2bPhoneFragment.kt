/*
 * Collects a mobile number, asks B2bService for an OTP, and opens the OTP screen with the returned
 * challenge id. On view creation it first redirects. Stored login data goes to splash, a non-blank
 * personal token goes to the daily-code screen, and any app type other than Waiter shows a message
 * and navigates up. Only after these checks is submit wired. It normalises the digits, requires
 * exactly ten, and runs the request in the view lifecycle scope.
 */
package com.dradalix.android.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.dradalix.android.R
import com.dradalix.android.databinding.FragmentB2bPhoneBinding
import com.dradalix.android.model.enums.AppType
import com.dradalix.android.service.B2bResult
import com.dradalix.android.service.B2bService
import com.dradalix.android.ui.component.PhoneEntryAlignment
import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.NavigationHelper
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import javax.inject.Inject

@AndroidEntryPoint
class B2bPhoneFragment : Hilt_B2bPhoneFragment() {
  private var _binding : FragmentB2bPhoneBinding? = null

  /**
   * Valid only between onCreateView and onDestroyView, and reading it outside that window throws a
   * NullPointerException.
   */
  private val binding get() = _binding!!

  @Inject
  lateinit var b2bService: B2bService

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    _binding = FragmentB2bPhoneBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    PhoneEntryAlignment.apply(binding.country, binding.phone)
    // Each redirect returns early, so a redirected view never gets its listeners.
    if (preferences.loginData != null) {
      NavigationHelper.navigateSafe(findNavController(), R.id.action_global_nav_splash)
      return
    }
    if (!preferences.getPersonalToken().isNullOrBlank()) {
      NavigationHelper.navigateSafe(findNavController(), R.id.action_global_nav_b2b_code)
      return
    }
    binding.backBtn.setOnClickListener {
      findNavController().navigateUp()
    }
    binding.legacySignIn.setOnClickListener {
      NavigationHelper.navigateSafe(findNavController(), R.id.action_global_nav_splash)
    }
    if (AppHelper.type != AppType.Waiter) {
      showMessage(getString(R.string.b2b_feature_unavailable))
      findNavController().navigateUp()
      return
    }
    binding.submit.setOnSingleClickListener {
      // Example: Extended Arabic-Indic digits for 0912 followed by ASCII "345 6789" become
      // "09123456789" after mapping and filtering. trimStart then removes every leading zero,
      // giving "9123456789", which passes the ten-digit check.
      val mobile = binding.phone.text?.toString()?.let { toAsciiDigits(it) }?.filter {
        it.isDigit()
      }.orEmpty().trimStart('0')
      if (mobile.length != 10) {
        showMessage(getString(R.string.error_invalid_phone_number))
        return@setOnSingleClickListener
      }
      // The view lifecycle scope cancels this request when the view is destroyed, before the
      // binding is cleared.
      viewLifecycleOwner.lifecycleScope.launch {
        showLoading(getString(R.string.otp_sending))
        // The "+" is added here, so the OTP request and the next screen receive the same string,
        // e.g. "+44".
        val countryCode = "+${binding.country.selectedCountryCode}"
        when (val result = b2bService.requestOtp(countryCode, mobile)) {
          is B2bResult.Success -> {
            hideLoading()
              // These keys must match what B2bOtpFragmentArgs.fromBundle reads, or the OTP screen
              // throws on a missing argument.
              NavigationHelper.navigateSafe(
                findNavController(),
                R.id.action_b2b_phone_to_otp,
                bundleOf("challengeId" to result.value.challenge_id, "countryCode" to countryCode, "mobile" to mobile)
              )
          }
          is B2bResult.Failure -> {
            hideLoading()
            showMessage(result.error.message)
          }
        }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the binding lets the view hierarchy go while the fragment itself may stay on the
    // back stack.
    _binding = null
  }

  // Maps Extended Arabic-Indic and Arabic-Indic digits to their ASCII counterparts.
  private fun toAsciiDigits(text: String): String = buildString(text.length) {
    // Example: 0x06F5 minus 0x06C0 is 0x35, which is '5', and 0x0665 minus 0x0630 is also 0x35.
    // Any other character passes through unchanged for the caller's digit filter.
    text.forEach { character ->
      val value = when (character.code) {
        in 0x06F0..0x06F9 -> character.code - 0x06C0
        in 0x0660..0x0669 -> character.code - 0x0630
        else -> character.code
      }
      append(value.toChar())
    }
  }
}
