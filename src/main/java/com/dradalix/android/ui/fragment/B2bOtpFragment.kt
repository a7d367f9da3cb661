/*
 * Runs a staff one-time-code screen. It reads a challenge id and mobile number from its arguments,
 * checks that the entered code has six digits and asks B2bService to verify it. On success it
 * hands SessionTransitionCoordinator steps that clear the business session, wipe the database,
 * store the returned personal token and navigate on. A main-thread Handler loop driven by
 * resendUntil counts down a 30 second resend cooldown, and a resend replaces the challenge id that
 * later submits use.
 */
package com.dradalix.android.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.BidiFormatter
import androidx.core.text.TextDirectionHeuristicsCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dradalix.android.R
import com.dradalix.android.database.AppDatabase
import com.dradalix.android.databinding.FragmentB2bOtpBinding
import com.dradalix.android.di.BranchModule
import com.dradalix.android.service.B2bResult
import com.dradalix.android.service.B2bService
import com.dradalix.android.utility.NavigationHelper
import com.dradalix.android.utility.SessionTransitionCoordinator
import com.dradalix.android.utility.ViewHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class B2bOtpFragment : Hilt_B2bOtpFragment() {
    private var _binding: FragmentB2bOtpBinding? = null
    /**
     * Throws if read after onDestroyView, so the delayed tick checks _binding before touching
     * views.
     */
    private val binding get() = _binding!!
    private var challengeId = ""
    /**
     * Epoch milliseconds at which resending becomes allowed; zero means no wait.
     */
    private var resendUntil = 0L
    private val handler = Handler(Looper.getMainLooper())
    private val resendTick = object : Runnable {
        override fun run() {
            if (_binding == null) return
            // Integer division truncates, so 29,999 ms remaining shows 29 and anything under one
            // second shows zero.
            val seconds = ((resendUntil - System.currentTimeMillis()) / 1000L).coerceAtLeast(0L)
            binding.resend.isEnabled = seconds == 0L
            binding.resend.text = if (seconds > 0L) getString(R.string.otp_resend_wait, seconds) else getString(R.string.otp_resend)
            // Reschedules only while waiting, so the loop ends once the countdown reaches zero.
            if (seconds > 0L) handler.postDelayed(this, 1000L)
        }
    }
    @Inject lateinit var b2bService: B2bService
    @Inject lateinit var transitions: SessionTransitionCoordinator
    @Inject lateinit var database: AppDatabase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentB2bOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A stored login sends the user to splash and an existing personal token skips ahead to
        // the code screen; only otherwise is the form set up.
        if (preferences.loginData != null) NavigationHelper.navigateSafe(findNavController(), R.id.action_global_nav_splash)
        else if (!preferences.getPersonalToken().isNullOrBlank()) NavigationHelper.navigateSafe(findNavController(), R.id.action_global_nav_b2b_code)
        else {
            challengeId = arguments?.getString("challengeId").orEmpty()
            val mobile = arguments?.getString("mobile").orEmpty()
            // The number gets a leading zero and is wrapped as left-to-right so its digits keep
            // their order inside right-to-left text.
            binding.subtitle.text = if (mobile.isNotBlank()) getString(R.string.staff_verify_mobile, BidiFormatter.getInstance().unicodeWrap("0$mobile", TextDirectionHeuristicsCompat.LTR)) else getString(R.string.staff_verify_help)
            binding.backBtn.setOnClickListener { findNavController().navigateUp() }
            startResendCooldown()
            with(ViewHelper) {
                binding.submit.setOnSingleClickListener {
                    // Normalises Arabic-Indic digits and drops spaces or other non-digits, so a
                    // code typed with separators still yields six ASCII digits.
                    val code = binding.code.text?.toString()?.toAsciiDigits()?.filter(Char::isDigit).orEmpty()
                    // Both a challenge id and exactly six digits are required; an empty challenge
                    // id from a failed resend blocks submission here.
                    if (challengeId.isNotBlank() && code.length == 6) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            showLoading(getString(R.string.b2b_verifying_identity))
                            when (val result = b2bService.verifyOtp(challengeId, code)) {
                                is B2bResult.Success -> try {
                                    transitions.initialize(
                                        { withContext(Dispatchers.IO) { preferences.clearBusinessSession() } },
                                        {
                                            withContext(Dispatchers.IO) {
                                                // The finally block makes BranchModule.reset run
                                                // even if clearing the tables throws.
                                                try { database.clearAllTables() } finally { BranchModule.reset() }
                                            }
                                        },
                                        {
                                            withContext(Dispatchers.IO) {
                                                // requireNotNull throws if the verify response
                                                // carries no personal token.
                                                preferences.setPersonalToken(requireNotNull(result.value.personal_token))
                                                preferences.setActiveActivityId(result.value.active_activity?.id)
                                            }
                                        },
                                        { hideLoading(); NavigationHelper.navigateSafe(findNavController(), R.id.action_global_nav_b2b_code) },
                                    )
                                } catch (cancelled: CancellationException) {
                                    // Cancellation is rethrown so that a cancelled coroutine, such
                                    // as one whose view is gone, is not reported as a failed
                                    // login.
                                    throw cancelled
                                } catch (e: Exception) {
                                    // Any other failure while switching sessions clears the loader
                                    // and shows a generic error.
                                    hideLoading()
                                    showMessage(getString(R.string.login_prepare_failed))
                                }
                                is B2bResult.Failure -> { hideLoading(); showMessage(result.error.message) }
                            }
                        }
                    } else showMessage(getString(R.string.otp_invalid_code))
                }
            }
            binding.resend.setOnClickListener {
                // Taps during the cooldown are ignored.
                if (System.currentTimeMillis() < resendUntil) return@setOnClickListener
                viewLifecycleOwner.lifecycleScope.launch {
                    showLoading(getString(R.string.otp_sending))
                    // Requests a new code for the same country code and mobile; on success the new
                    // challenge id replaces the old one, the typed code is cleared and the
                    // cooldown restarts.
                    when (val result = b2bService.requestOtp(arguments?.getString("countryCode").orEmpty(), arguments?.getString("mobile").orEmpty())) {
                        is B2bResult.Success -> { challengeId = result.value.challenge_id.orEmpty(); binding.code.text?.clear(); hideLoading(); startResendCooldown() }
                        is B2bResult.Failure -> { hideLoading(); showMessage(result.error.message) }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Pending ticks are removed before the binding is dropped, so no queued tick outlives the
        // view.
        handler.removeCallbacks(resendTick); super.onDestroyView(); _binding = null
    }

    private fun startResendCooldown() {
        resendUntil = System.currentTimeMillis() + 30000L
        // Removing any queued tick first keeps a single countdown loop when a resend restarts it.
        handler.removeCallbacks(resendTick)
        // Posting without delay runs the first tick at once, so the button is disabled as soon as
        // the cooldown starts.
        handler.post(resendTick)
    }

    // Maps Extended Arabic-Indic and Arabic-Indic digits to ASCII digits.
    private fun String.toAsciiDigits() = map { character: Char -> when (character.code) { in 0x06F0..0x06F9 -> character.code - 0x06F0 + '0'.code; in 0x0660..0x0669 -> character.code - 0x0660 + '0'.code; else -> character.code }.toChar() }.joinToString("")
}
