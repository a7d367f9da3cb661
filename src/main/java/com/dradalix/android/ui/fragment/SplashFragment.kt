/*
 * Checks for app updates each time the screen resumes, then either shows the update dialog or
 * routes the user onward. An empty update list, or a failed check while a session or personal
 * token exists, leads to doInitialization. That method runs the view model's initialization for
 * logged-in users; its Success result navigates to the main graph. Otherwise it goes to the code
 * screen or the auth graph. Loading and error states swap the loading overlay for the retry panel.
 */
package com.dradalix.android.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.dradalix.android.R
import com.dradalix.android.databinding.FragmentSplashBinding
import com.dradalix.android.model.UIState
import com.dradalix.android.model.result.AppUpdate
import com.dradalix.android.ui.dialog.AppUpdateDialog
import com.dradalix.android.ui.viewmodel.SplashViewModel
import com.dradalix.android.utility.NavigationHelper
import com.dradalix.android.utility.UriHelper
import com.dradalix.android.utility.ViewHelper.gone
import com.dradalix.android.utility.ViewHelper.visible

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Job

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {
  private var _binding: FragmentSplashBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; reading it outside that window throws on
   * the !! check.
   */
  private val binding get() = _binding!!

  private val viewModel: SplashViewModel by viewModels()
  /**
   * Tracks the running update check so it can be cancelled on pause or before a restart.
   */
  private var doUpdateJob: Job? = null
  internal var updateDialog: AppUpdateDialog? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentSplashBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    updateDialog = AppUpdateDialog.newInstance(
      requireContext(),
      object : AppUpdateDialog.UpdateListener {
        override fun onUpdate(updates: List<AppUpdate>) {
          // Only the first update's URL is opened; a null URL does nothing.
          updates.first().app.app_url?.let {
            with(UriHelper) { it.openInBrowser(requireContext()) }
          }
        }

        override fun onCancel(updates: List<AppUpdate>) {
          // A forced update cannot be skipped, so the app closes instead
          updates.forEach {
            // One entry with is_force equal to 1 is enough to close the app, and the return skips
            // initialization.
            if (it.is_force == 1) {
              activity?.finishAffinity()
              return
            }
          }
          doInitialization()
        }
      })
    binding.tryAgain.submit.setOnClickListener { startUpdateJob() }

    viewModel.initialization.observe(viewLifecycleOwner) {
      when (it) {
        is UIState.Success -> {
          NavigationHelper.navigateSafe(
            findNavController(),
            SplashFragmentDirections.actionNavSplashToMainNavigation()
          )
        }
        is UIState.Error -> {
          setFailedUI(it.message)
        }
        is UIState.Loading -> {
          setLoadingUI()
        }
      }
    }
  }

  private fun doUpdate(): Job {
    return viewLifecycleOwner.lifecycleScope.launchWhenResumed {
      // launchWhenResumed suspends collection while the fragment is not resumed.
      viewModel.doUpdate().collect { value ->
        when (value) {
          is UIState.Loading -> setLoadingUI()
          is UIState.Error -> {
            // A failed update check only blocks users without a session or personal token
            if (preferences.isLogin() || preferences.getPersonalToken() != null) {
              doInitialization()
              // This leaves only the handling of the current emission; collection of later values
              // continues.
              return@collect
            }

            setFailedUI(value.message)
          }
          is UIState.Success -> {
            // An empty list means no updates, so an emission of [] goes straight to
            // initialization.
            if (value.data.isEmpty()) {
              doInitialization()
              return@collect
            }
            updateDialog?.setUpdates(value.data)
            updateDialog?.show()
          }
        }
      }
    }
  }

  internal fun doInitialization() {
    // Order matters: a logged-in user with a personal token still takes the first branch.
    when {
      preferences.isLogin() -> viewModel.doInitialization()
      preferences.getPersonalToken() != null -> NavigationHelper.navigateSafe(
        findNavController(),
        R.id.action_nav_splash_to_b2b_code
      )
      else -> NavigationHelper.navigateSafe(
        findNavController(),
        SplashFragmentDirections.actionNavSplashToAuthNavigation()
      )
    }
  }

  internal fun setLoadingUI() {
    binding.loading.root.visible()
    binding.tryAgain.root.gone()
  }

  internal fun setFailedUI(message: String?) {
    binding.tryAgain.message.text = message
    binding.loading.root.gone()
    binding.tryAgain.root.visible()
  }

  private fun startUpdateJob() {
    // Cancelling first keeps a retry tap during a running check from leaving two collectors
    // active.
    doUpdateJob?.cancel()
    doUpdateJob = doUpdate()
  }

  override fun onResume() {
    super.onResume()
    // The check reruns on every resume, including a return from the browser opened for an update.
    startUpdateJob()
  }

  override fun onPause() {
    super.onPause()
    doUpdateJob?.cancel()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }
}
