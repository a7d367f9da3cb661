/*
 * Runs the staff daily-code screen. It checks the personal session with B2bService, then shows the
 * identity, the branch choices and any active activity, and lets the user enter a six-digit code,
 * leave the active activity, or sign out on the server or only on this device. loadSession fills
 * memberships, activeActivityId and sessionReady, and enterBranch checks all three before calling
 * the server. Every path that drops local business data goes through clearLocalSession inside
 * transitions.clear. A pending-cleanup flag in preferences is retried before any session check or
 * entry.
 */
package com.dradalix.android.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dradalix.android.R
import com.dradalix.android.database.AppDatabase
import com.dradalix.android.databinding.FragmentB2bDailyCodeBinding
import com.dradalix.android.di.BranchModule
import com.dradalix.android.model.result.B2bMembership
import com.dradalix.android.model.result.Login
import com.dradalix.android.service.B2bResult
import com.dradalix.android.service.B2bService
import com.dradalix.android.utility.B2bAccessState
import com.dradalix.android.utility.B2bLocalSessionCleanup
import com.dradalix.android.utility.NavigationHelper
import com.dradalix.android.utility.SessionTransitionCoordinator
import com.dradalix.android.utility.ViewHelper
import com.dradalix.android.worker.SyncWorker
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class B2bDailyCodeFragment : Hilt_B2bDailyCodeFragment() {
    private var _binding: FragmentB2bDailyCodeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Filled only by a successful session load; an empty list keeps the enter button disabled and
     * makes enterBranch refuse.
     */
    private var memberships: List<B2bMembership> = emptyList()
    /**
     * Kept in the same order as the dropdown entries after the code-only label, so
     * membershipForLabel can map a chosen label back to a membership.
     */
    private var branchLabels: List<String> = emptyList()
    /**
     * A non-null value blocks enterBranch and is the id sent to exit; leaveActiveActivity sets it
     * back to null.
     */
    private var activeActivityId: String? = null
    /**
     * True only after a successful session response; loadSession and showCleanupFailure reset it,
     * so a stale screen cannot start an entry.
     */
    private var sessionReady = false
    /**
     * First dropdown entry, meaning no branch is chosen; it is lazy because getString needs an
     * attached context.
     */
    private val codeOnlyLabel: String by lazy { getString(R.string.b2b_use_code_only) }

    @Inject lateinit var b2bService: B2bService
    @Inject lateinit var transitions: SessionTransitionCoordinator
    @Inject lateinit var database: AppDatabase
    @Inject lateinit var syncWorker: SyncWorker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentB2bDailyCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(ViewHelper) {
            binding.enter.setOnSingleClickListener { enterBranch() }
            binding.leaveActive.setOnSingleClickListener { leaveActiveActivity() }
            binding.signOut.setOnSingleClickListener { signOutAccount() }
            binding.localSignOut.setOnSingleClickListener { signOutThisDevice() }
            binding.retrySession.setOnSingleClickListener { loadSession() }
        }
        // Tapping the field opens the list directly, so a branch can be picked without typing.
        binding.branch.setOnClickListener { binding.branch.showDropDown() }
        // Runs on every new view, so coming back to this screen fetches fresh session state.
        loadSession()
    }

    private fun loadSession() = viewLifecycleOwner.lifecycleScope.launch {
        // With no personal token there is nothing to check, so the user is sent to phone sign-in
        // before any state changes.
        if (preferences.getPersonalToken().isNullOrBlank()) {
            NavigationHelper.navigateSafe(findNavController(), R.id.action_global_nav_b2b_phone)
            return@launch
        }
        // Entry is locked while the check runs, so a click during loading is refused by
        // enterBranch.
        sessionReady = false
        binding.enter.isEnabled = false; binding.retrySession.visibility = View.GONE
        showLoading(getString(R.string.b2b_checking_identity))
        // A cleanup left unfinished by an earlier run is retried first; if it fails again, the
        // server is not contacted and the screen shows the cleanup failure.
        if (preferences.b2bCacheCleanupPending &&
            !clearLocalSession(clearPersonal = false)
        ) {
            hideLoading()
            showCleanupFailure()
            return@launch
        }
        when (val result = b2bService.session()) {
            is B2bResult.Success -> {
                hideLoading()
                sessionReady = true
                val snapshot = result.value
                memberships = snapshot.memberships
                // The id is stored in preferences as well as in the field, so other code sees the
                // same active activity.
                activeActivityId = B2bAccessState.authoritativeActivityId(snapshot.active_activity)
                preferences.setActiveActivityId(activeActivityId)
                val identity = snapshot.identity
                binding.identity.text = getString(
                    R.string.staff_account_identity,
                    identity?.full_name?.takeIf { it.isNotBlank() } ?: identity?.mobile.orEmpty()
                )
                branchLabels = B2bAccessState.branchLabels(memberships)
                // The code-only label comes first; for example, two memberships give three
                // entries.
                binding.branch.setAdapter(
                    ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
                        listOf(codeOnlyLabel) + branchLabels)
                )
                // Passing false sets the default text without filtering the dropdown to that one
                // entry.
                binding.branch.setText(codeOnlyLabel, false)
                val active = snapshot.active_activity
                // Notice and leave button are hidden first, so a notice from an earlier load does
                // not remain.
                binding.activeNotice.visibility = View.GONE; binding.leaveActive.visibility = View.GONE
                binding.enter.isEnabled = memberships.isNotEmpty()
                // Any active activity disables entry. The leave button appears only when
                // canExplicitlyExit allows it, and otherwise the notice says the activity is
                // elsewhere.
                if (active != null) {
                    val canExit = B2bAccessState.canExplicitlyExit(active)
                    binding.activeNotice.text = getString(
                        if (canExit) R.string.b2b_active_notice else R.string.b2b_active_elsewhere,
                        active.branch_name.orEmpty()
                    )
                    binding.activeNotice.visibility = View.VISIBLE
                    binding.leaveActive.visibility =
                        if (canExit) View.VISIBLE else View.GONE
                    binding.enter.isEnabled = false
                }
                if (memberships.isEmpty()) {
                    binding.enter.isEnabled = false
                    showMessage(getString(R.string.b2b_no_memberships))
                }
            }
            is B2bResult.Failure -> {
                hideLoading()
                // An expired personal session is treated as a full local sign-out; any other error
                // keeps the user here with retry and device sign-out offered.
                if (result.error.code == "personal_session_expired") finishPersonalSignout()
                else {
                    binding.activeNotice.text = result.error.message
                    binding.activeNotice.visibility = View.VISIBLE
                    binding.retrySession.visibility = View.VISIBLE
                    binding.localSignOut.visibility = View.VISIBLE
                    showMessage(result.error.message)
                }
            }
        }
    }

    private fun leaveActiveActivity() = viewLifecycleOwner.lifecycleScope.launch {
        showLoading(getString(R.string.b2b_leaving_restaurant))
        // Sends the current activeActivityId, which may be null if the last load found no
        // authoritative activity.
        when (val result = b2bService.exit(activeActivityId)) {
            is B2bResult.Success -> {
                // Clears business data but keeps the personal session; entry is re-enabled only if
                // this cleanup succeeded.
                val cleaned = clearLocalSession(clearPersonal = false)
                hideLoading()
                activeActivityId = null
                binding.activeNotice.visibility = View.GONE
                binding.leaveActive.visibility = View.GONE
                if (cleaned) {
                    binding.enter.isEnabled = memberships.isNotEmpty()
                    showMessage(getString(R.string.b2b_exit_restaurant))
                } else showCleanupFailure()
            }
            is B2bResult.Failure -> {
                hideLoading()
                showMessage(result.error.message)
            }
        }
    }

    private fun signOutAccount() = viewLifecycleOwner.lifecycleScope.launch {
        showLoading(getString(R.string.b2b_signing_out))
        // On success the local sign-out runs without hiding the loader first, because
        // finishPersonalSignout hides it.
        when (val result = b2bService.logout()) {
            is B2bResult.Success -> finishPersonalSignout()
            is B2bResult.Failure -> {
                hideLoading()
                // A server-side expiry still ends in local sign-out; other failures reveal the
                // device-only sign-out button.
                if (result.error.code == "personal_session_expired") finishPersonalSignout()
                else {
                    binding.localSignOut.visibility = View.VISIBLE
                    showMessage(result.error.message)
                }
            }
        }
    }

    /**
     * Signs out without contacting the server; the notice is shown only when local cleanup fully
     * succeeded.
     */
    private fun signOutThisDevice() = viewLifecycleOwner.lifecycleScope.launch {
        showLoading(getString(R.string.b2b_signing_out))
        try {
            val cleaned = finishPersonalSignout()
            if (cleaned) {
                Snackbar.make(requireActivity().findViewById(android.R.id.content),
                    R.string.b2b_local_signout_notice, Snackbar.LENGTH_LONG).show()
            }
        } catch (error: CancellationException) {
            // Cancellation is rethrown so the generic catch below does not swallow coroutine
            // cancellation.
            throw error
        } catch (_: Exception) {
            hideLoading()
            showMessage(getString(R.string.login_prepare_failed))
        }
    }

    /**
     * Clears personal data too, and navigates to phone sign-in whether or not cleanup succeeded.
     * It shows a snackbar on failure and returns the result so callers can react.
     */
    private suspend fun finishPersonalSignout(): Boolean {
        val cleaned = clearLocalSession(clearPersonal = true)
        hideLoading()
        NavigationHelper.navigateSafe(findNavController(), R.id.action_global_nav_b2b_phone)
        if (!cleaned) Snackbar.make(requireActivity().findViewById(android.R.id.content),
            R.string.b2b_cleanup_failed, Snackbar.LENGTH_LONG).show()
        return cleaned
    }

    /**
     * Runs B2bLocalSessionCleanup.clear on the IO dispatcher inside transitions.clear. It passes a
     * pending-flag setter, a preference reset, a worker stop plus table wipe, and a BranchModule
     * reset. The result stays false unless clear returns true.
     */
    private suspend fun clearLocalSession(clearPersonal: Boolean): Boolean {
        var cleaned = false
        transitions.clear {
            withContext(Dispatchers.IO) {
                cleaned = B2bLocalSessionCleanup.clear(
                    { pending ->
                        preferences.setB2bCacheCleanupPending(pending)
                    },
                    {
                        preferences.clearBusinessSession()
                        preferences.setActiveActivityId(null)
                        // The personal session is removed only on full sign-out; leaving an
                        // activity keeps the user signed in.
                        if (clearPersonal) preferences.clearPersonalSession()
                    },
                    {
                        syncWorker.stopAndJoin()
                        database.clearAllTables()
                    },
                    { BranchModule.reset() }
                )
            }
        }
        return cleaned
    }

    /**
     * Locks the screen after a failed cleanup: enterBranch refuses because sessionReady is false,
     * and retry and device sign-out are offered.
     */
    private fun showCleanupFailure() {
        sessionReady = false
        binding.enter.isEnabled = false
        binding.leaveActive.visibility = View.GONE
        binding.activeNotice.text = getString(R.string.b2b_cleanup_failed)
        binding.activeNotice.visibility = View.VISIBLE
        binding.retrySession.visibility = View.VISIBLE
        binding.localSignOut.visibility = View.VISIBLE
        showMessage(getString(R.string.b2b_cleanup_failed))
    }

    private fun enterBranch() {
        // Checks run in order of session readiness, memberships, then active activity, and the
        // first failing one shows its message.
        if (!sessionReady) return showMessage(getString(R.string.b2b_checking_identity))
        if (memberships.isEmpty()) return showMessage(getString(R.string.b2b_no_memberships))
        // Repeats the visible active-activity notice as the reason entry is refused.
        if (activeActivityId != null) return showMessage(binding.activeNotice.text.toString())
        val selectedLabel = binding.branch.text?.toString().orEmpty()
        // A null branchId means the code is sent without a branch; a label that matches no
        // membership asks the user to pick one.
        val branchId = if (selectedLabel != codeOnlyLabel) {
            B2bAccessState.membershipForLabel(memberships, branchLabels, selectedLabel)?.branch_id
                ?: return showMessage(getString(R.string.b2b_select_branch))
        } else null
        // Digits are normalised before filtering, so "٠١٢ ٣٤٥" becomes "012345" and the space is
        // dropped.
        val code = binding.code.text?.toString().orEmpty().toAsciiDigits().filter(Char::isDigit)
        // Exactly six digits are required after normalising, so "12345" or "1234567" is rejected
        // before any network call.
        if (code.length != 6) return showMessage(getString(R.string.b2b_code_invalid))
        viewLifecycleOwner.lifecycleScope.launch {
            showLoading(getString(R.string.b2b_entering_restaurant))
            // Same pending-cleanup guard as loadSession, so entry never starts over stale local
            // data.
            if (preferences.b2bCacheCleanupPending &&
                !clearLocalSession(clearPersonal = false)
            ) {
                hideLoading()
                showCleanupFailure()
                return@launch
            }
            when (val result = b2bService.enter(code, branchId)) {
                is B2bResult.Failure -> {
                    hideLoading()
                    showMessage(result.error.message)
                    // Reloads the session after a failed entry, so the notice and buttons match
                    // the server's current state.
                    loadSession()
                }
                is B2bResult.Success -> try {
                    // Passes four steps to transitions.initialize: mark cleanup pending and drop
                    // the business session, wipe the local database, store the new activity and
                    // login, then hide the loader and navigate to splash.
                    transitions.initialize(
                        {
                            withContext(Dispatchers.IO) {
                                // The flag is set before anything is wiped, so an interruption
                                // leaves it true and the next load or entry retries cleanup.
                                preferences.setB2bCacheCleanupPending(true)
                                preferences.clearBusinessSession()
                            }
                        },
                        {
                            withContext(Dispatchers.IO) {
                                try {
                                    // The sync worker is stopped and joined first so it cannot
                                    // write old-session data during the clear.
                                    syncWorker.stopAndJoin()
                                    database.clearAllTables()
                                    // Cleared only after the tables are wiped; if clearAllTables
                                    // throws, the flag stays true.
                                    preferences.setB2bCacheCleanupPending(false)
                                } finally {
                                    // BranchModule is reset even when the wipe fails.
                                    BranchModule.reset()
                                }
                            }
                        },
                        {
                            withContext(Dispatchers.IO) {
                                val session = result.value
                                preferences.setActiveActivityId(
                                    requireNotNull(session.activity?.id)
                                )
                                preferences.setLoginData(
                                    Login(
                                        requireNotNull(session.token),
                                        requireNotNull(session.user)
                                    )
                                )
                            }
                        },
                        {
                            hideLoading()
                            NavigationHelper.navigateSafe(findNavController(), R.id.action_global_nav_splash)
                        }
                    )
                } catch (error: CancellationException) {
                    throw error
                } catch (_: Exception) {
                    // Any other failure in the initialize steps shows a generic message and leaves
                    // the user on this screen.
                    hideLoading()
                    showMessage(getString(R.string.login_prepare_failed))
                }
            }
        }
    }

    /**
     * Dropping the binding here stops the fragment from holding the destroyed view.
     */
    override fun onDestroyView() { super.onDestroyView(); _binding = null }

    // Maps Extended Arabic-Indic and Arabic-Indic digits to ASCII digits.
    private fun String.toAsciiDigits(): String = map { char ->
        when (char.code) {
            in 0x06F0..0x06F9 -> char.code - 0x6F0 + '0'.code
            in 0x0660..0x0669 -> char.code - 0x660 + '0'.code
            else -> char.code
        }.toChar()
    }.joinToString("")
}
