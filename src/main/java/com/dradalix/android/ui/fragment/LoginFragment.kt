package com.dradalix.android.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.dradalix.android.R
import com.dradalix.android.database.AppDatabase
import com.dradalix.android.databinding.FragmentLoginBinding
import com.dradalix.android.model.UIState
import com.dradalix.android.ui.viewmodel.AuthViewModel
import com.dradalix.android.utility.NavigationHelper
import com.dradalix.android.utility.SessionTransitionCoordinator
import com.dradalix.android.utility.ViewHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {
    private var _binding : FragmentLoginBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Shared with the other screens in auth_navigation.
     */
    private val viewModel: AuthViewModel by navGraphViewModels(R.id.auth_navigation)
    @Inject lateinit var sessionTransitions: SessionTransitionCoordinator
    @Inject lateinit var database: AppDatabase
    private var sessionInitializationJob: Job? = null
    private val resendHandler = Handler(Looper.getMainLooper())
    private var resendUntil = 0L
    private val resendTick = object : Runnable {
        override fun run() {
            // Integer division truncates. With 29,500 ms left the button shows 29. Under 1,000 ms
            // it shows 0 and is enabled, but the click handler still checks the exact time.
            val remaining = ((resendUntil - System.currentTimeMillis()) / 1000L).coerceAtLeast(0L)
            binding.resendBtn.isEnabled = remaining == 0L
            if (remaining > 0L) {
                binding.resendBtn.text = getString(R.string.otp_resend_wait, remaining)
                resendHandler.postDelayed(this, 1000L)
            } else {
                binding.resendBtn.text = getString(R.string.otp_resend)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.subtitle.text = getString(R.string.otp_enter_code)
        with(ViewHelper) {
            binding.backBtn.setOnSingleClickListener {
                findNavController().navigateUp()
            }
        }
        with(ViewHelper) {
            binding.signInBtn.setOnSingleClickListener {
                // Arabic-Indic digits become ASCII and every non-digit is dropped. Only exactly
                // six digits reach verifyOtp. Empty input yields "" and shows the error.
                val code = binding.password.text?.toString()?.toAsciiDigits()?.filter { it.isDigit() } ?: ""
                if (code.length != 6) showMessage(getString(R.string.otp_invalid_code)) else viewModel.verifyOtp(code)
            }
        }
        with(ViewHelper) {
            binding.resendBtn.setOnSingleClickListener {
                // Ignore clicks until the 30-second window from the last successful send has
                // passed.
                if (System.currentTimeMillis() >= resendUntil) {
                    binding.password.text?.clear()
                    viewModel.requestOtp()
                }
            }
        }
        // A session setup that an earlier view's end stopped takes its success again and runs anew.
        val setupStopped = savedInstanceState?.getBoolean(SETUP_RUNNING) == true
        viewModel.login.observe(viewLifecycleOwner) { event ->
            when (val state = event.consume() ?: event.peek().takeIf { setupStopped } ?: return@observe) {
                is UIState.Loading -> showLoading(getString(state.messageId))
                is UIState.Error -> {
                    hideLoading()
                    showMessage(state.message)
                }
                is UIState.Success -> {
                    // A repeated Success cancels the earlier initialization so that two runs never
                    // overlap.
                    sessionInitializationJob?.cancel()
                    // Scoped to the view lifecycle, so the work stops with the view and never
                    // touches a binding that no longer exists.
                    sessionInitializationJob = viewLifecycleOwner.lifecycleScope.launch {
                        try {
                            sessionTransitions.initialize(
                                invalidateSession = { withContext(Dispatchers.IO) { preferences.setLoginData(null) } },
                                clearCache = { withContext(Dispatchers.IO) { database.clearAllTables() } },
                                publishSession = { withContext(Dispatchers.IO) { preferences.setLoginData(state.data) } },
                                onReady = {
                                    hideLoading()
                                    NavigationHelper.navigateSafe(findNavController(), R.id.action_global_nav_splash)
                                }
                            )
                        } catch (cancelled: CancellationException) {
                            // Rethrow cancellation so the general catch below never treats a
                            // cancelled job, such as one cancelled when the view is destroyed, as
                            // a failed login.
                            throw cancelled
                        } catch (_: Exception) {
                            // On failure the user stays on this screen with the loading indicator
                            // hidden.
                            hideLoading()
                            showMessage(getString(R.string.login_prepare_failed))
                        }
                    }
                }
            }
        }
        // Taken here too, so the phone screen does not act on a resent code's answer; one the
        // phone screen already took still sets this screen up.
        viewModel.otp.observe(viewLifecycleOwner) { event ->
            when (val state = event.consume() ?: event.peek()) {
                is UIState.Loading -> showLoading(getString(R.string.otp_sending))
                is UIState.Error -> {
                    hideLoading()
                    showMessage(state.message)
                }
                is UIState.Success -> {
                    hideLoading()
                    binding.passwordLayout.hint = getString(R.string.otp_code)
                    binding.password.inputType = android.text.InputType.TYPE_CLASS_NUMBER
                    binding.signInBtn.text = getString(R.string.otp_verify)
                    binding.resendBtn.visibility = View.VISIBLE
                    resendUntil = System.currentTimeMillis() + 30_000L
                    binding.resendBtn.isEnabled = false
                    // Remove any pending tick first so only one countdown chain runs after a
                    // repeated Success.
                    resendHandler.removeCallbacks(resendTick)
                    resendHandler.post(resendTick)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(SETUP_RUNNING, sessionInitializationJob?.isActive == true)
    }

    override fun onDestroyView() {
        // Stop ticking before the binding is cleared, because resendTick reads binding.
        resendHandler.removeCallbacks(resendTick)
        super.onDestroyView()
        _binding = null
    }

    private companion object {
        const val SETUP_RUNNING = "sessionSetupRunning"
    }

    // Maps Extended Arabic-Indic and Arabic-Indic digits to ASCII digits
    private fun String.toAsciiDigits(): String = map { ch ->
        when (ch.code) {
            in 0x06F0..0x06F9 -> ('0'.code + ch.code - 0x06F0).toChar()
            in 0x0660..0x0669 -> ('0'.code + ch.code - 0x0660).toChar()
            else -> ch
        }
    }.joinToString("")
}
