/*
 * Hosts the app's navigation graph, toolbar and drawer under a forced fa-IR locale, and ties every
 * screen change to background sync, crash-report context and the drawer's role-gated items.
 * Destination listeners lock the drawer on sign-in screens, switch the soft-input mode, and resume
 * or pause syncWorker, while onResume/onPause and onStart/onStop pair worker start and stop, the
 * secondary display and EventBus registration. Three exit paths (full logout, restaurant exit and
 * B2B account sign-out) share the loggingOut flag, and each path either clears local session data
 * through sessionTransitions and navigates away, or resumes sync and shows the error. Token-expiry
 * events from the bus pick one of these paths depending on whether a personal token is stored.
 */
package com.dradalix.android.ui

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.hardware.display.DisplayManager
import android.media.MediaRouter
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.dradalix.android.BuildConfig
import com.dradalix.android.R
import com.dradalix.android.bus.TokenExpireEvent
import com.dradalix.android.database.AppDatabase
import com.dradalix.android.databinding.ActivityMainBinding
import com.dradalix.android.di.BranchModule
import com.dradalix.android.livedata.ConnectionLiveData
import com.dradalix.android.model.enums.AppType
import com.dradalix.android.service.AuthService
import com.dradalix.android.service.B2bResult
import com.dradalix.android.service.B2bService
import com.dradalix.android.service.CrashUploadService
import com.dradalix.android.ui.dialog.LoadingDialog
import com.dradalix.android.ui.display.MainSecondaryDisplay
import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.AppPreferences
import com.dradalix.android.utility.CrashReporter
import com.dradalix.android.utility.DailyCodeValidity
import com.dradalix.android.utility.KeyboardHelper
import com.dradalix.android.utility.NavigationHelper
import com.dradalix.android.utility.SessionTransitionCoordinator
import com.dradalix.android.utility.StaffRolePolicy
import com.dradalix.android.worker.SyncWorker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Assigned in onCreate before any listener is registered; onStop also reads it, so it must not
     * be touched before onCreate.
     */
    lateinit var binding: ActivityMainBinding

    @Inject
    lateinit var database:AppDatabase

    @Inject
    lateinit var preferences:AppPreferences

    @Inject
    lateinit var authService: AuthService

    @Inject
    lateinit var b2bService: B2bService

    @Inject
    lateinit var syncWorker: SyncWorker

    @Inject
    lateinit var crashUploadService: CrashUploadService

    @Inject
    lateinit var connectionLiveData: ConnectionLiveData

    @Inject
    lateinit var sessionTransitions: SessionTransitionCoordinator

    /**
     * Set by logout, doB2bExit and doB2bSignout before their work and cleared in each one's
     * finally block, so a second request that arrives while one is running returns at once. Every
     * write happens on the main thread, through lifecycleScope launches or the MAIN-mode EventBus
     * subscriber.
     */
    private var loggingOut = false

    /**
     * Countdown coroutine for the daily code panel. It is cancelled on every panel reload and in
     * onStop, so only the latest countdown writes to the TextView.
     */
    private var dailyCodeExpiryJob: Job? = null

    /**
     * Presentation shown on an external display; created in onResume and dismissed and nulled in
     * onPause.
     */
    private var secondaryDisplay: MainSecondaryDisplay? = null

    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Non-null only while the offline snackbar is showing. Its nullness also serves as the "was
     * offline" flag when the connection comes back.
     */
    private var offlineMessage: Snackbar? = null

    /**
     * Generated once per activity instance, so updateNav can look up the item it added earlier
     * instead of adding a duplicate.
     */
    private val b2bSignoutMenuId = View.generateViewId()

    /**
     * Sets the default Locale and the resource configuration, including layout direction, to fa-IR
     * before the activity's resources are resolved. Because of this, strings, formatting and
     * right-to-left layout ignore the device language.
     */
    override fun attachBaseContext(newBase: Context) {
        val locale = Locale.forLanguageTag("fa-IR")
        Locale.setDefault(locale)

        val config = Configuration(newBase.resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state of an authenticated session with a ready branch is dropped
        // when the branch is no longer initialized.
        val restoreState =
            savedInstanceState != null &&
                (!savedInstanceState.getBoolean("authenticatedAtSave") ||
                    !savedInstanceState.getBoolean("branchReadyAtSave") ||
                    BranchModule.isInitialized())

        // Passing null tells the framework to rebuild fragments and the back stack from scratch.
        // Example: state saved with both flags true, and after process death BranchModule is not
        // initialized, so restoreState is false. State saved while logged out is always restored.
        super.onCreate(if (restoreState) savedInstanceState else null)

        // Waiters on phones stay in portrait; tablets (smallestScreenWidthDp >= 600) keep the full layout.
        if (BuildConfig.Type == AppType.Waiter && resources.configuration.smallestScreenWidthDp < 600) {
            requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val navController = findNavController(R.id.nav_host_fragment)

        // Only nav_home is top-level, so the toolbar shows the drawer toggle there and an up arrow
        // on every other screen.
        appBarConfiguration = AppBarConfiguration(
            setOf(R.id.nav_home), binding.drawerLayout
        )
        setupActionBarWithNavController(navController, appBarConfiguration)
        binding.navView.setupWithNavController(navController)

        // This item is not in the menu resource, so its id is created at runtime. Order 90 puts it
        // before the B2B sign-out item, which updateNav adds with order 91.
        val diagnosticMenuId = View.generateViewId()
        binding.navView.menu.add(0, diagnosticMenuId, 90, "پیگیری خطای اپ")
            .setIcon(R.drawable.ic_menu_z_reading)
            .setCheckable(false)

        // This replaces the listener installed by setupWithNavController, so no tap navigates
        // automatically. Sign-out, logout and diagnostics are handled first and close the drawer
        // whatever their checked state.
        binding.navView.setNavigationItemSelectedListener { menuItem ->

            if (menuItem.itemId == b2bSignoutMenuId) {
                doB2bSignout()
                binding.drawerLayout.close()
                return@setNavigationItemSelectedListener true
            }

            if (menuItem.itemId == R.id.nav_logout) {
                doLogout()

                binding.drawerLayout.close()

                return@setNavigationItemSelectedListener true
            }

            if (menuItem.itemId == diagnosticMenuId) {
                showDiagnosticStatus()
                binding.drawerLayout.close()
                return@setNavigationItemSelectedListener true
            }

            // Tapping the item that is already checked only closes the drawer. Capabilities are
            // checked again at tap time; a denied tap does nothing except close the drawer.
            if (menuItem.isChecked != true) {

                when(menuItem.itemId) {

                    R.id.nav_printer_setup -> NavigationHelper.navigateSafe(navController, R.id.action_global_nav_printer_setup)

                    R.id.nav_z_reading -> if (canAccess("report.read")) {
                        NavigationHelper.navigateSafe(navController, R.id.action_global_nav_z_reading)
                    }

                    R.id.nav_opening_hours -> NavigationHelper.navigateSafe(navController, R.id.action_global_nav_opening_hours)

                    R.id.nav_open_cash_box -> if (canAccess("payment.manage")) openCashBox()
                }
            }

            binding.drawerLayout.close()

            true
        }

        // Sign-in and B2B onboarding screens hide the toolbar and lock the drawer. Home unlocks
        // the drawer and refreshes it. Every other screen keeps the toolbar for up navigation but
        // keeps the drawer locked shut.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.nav_splash,
                R.id.nav_b2b_phone,
                R.id.nav_b2b_otp,
                R.id.nav_b2b_code,
                R.id.nav_login,
                R.id.nav_login_request,
                -> {
                    binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    binding.toolbar.visibility = View.GONE
                }

                R.id.nav_home -> {
                    binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                    binding.toolbar.visibility = View.VISIBLE
                    updateNav()
                }

                else -> {
                    binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    binding.toolbar.visibility = View.VISIBLE
                }
            }

        }

        // Home pans under the keyboard instead of resizing its layout, while other screens resize
        // so their input fields stay above the keyboard. Both modes start with the keyboard
        // hidden.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.nav_home) {
                setSoftInputMode(true)
            } else {
                setSoftInputMode(false)
            }
        }

        // On each screen change, the crash context is set to the user id, the destination's
        // resource entry name and the branch id when BranchModule is ready. Sync runs only on
        // home, where it is resumed then started; any other destination pauses it.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            CrashReporter.context(
                preferences.userData?.id?.toString(),
                resources.getResourceEntryName(destination.id),
                if (BranchModule.isInitialized()) BranchModule.branch.id.toString() else null,
            )
            if (destination.id == R.id.nav_home) {
                syncWorker.resume()
                syncWorker.start()
                lifecycleScope.launch { afterHomeNavigation() }
            } else {
                syncWorker.pause()
            }
        }

        // On reconnect, a full refresh is forced only if the offline snackbar was showing and the
        // user is logged in, whereas afterConnectionRestored runs on every connected emission.
        // While offline, the null check stops repeated disconnected emissions from stacking
        // snackbars.
        connectionLiveData.observe(this) { entityConnection ->
            if (entityConnection.isConnected) {
                val wasOffline = offlineMessage != null
                offlineMessage?.dismiss()
                offlineMessage = null
                if (wasOffline && preferences.isLogin()) syncWorker.refreshAllNow()
                lifecycleScope.launch { afterConnectionRestored() }
            } else {
                if (offlineMessage != null) return@observe
                offlineMessage = Snackbar
                    .make(binding.root, R.string.offline_cached_message, Snackbar.LENGTH_INDEFINITE)
                    .setAction("تلاش دوباره") { syncWorker.refreshAllNow() }
                    .setActionTextColor(Color.WHITE)
                offlineMessage?.show()
            }
        }

        // Runs only while the activity is RESUMED and is cancelled when it leaves that state.
        lifecycleScope.launch {
            // Launched once from onCreate; afterResumeCollect runs again each time the activity
            // re-enters RESUMED.
            repeatOnLifecycle(Lifecycle.State.RESUMED) { afterResumeCollect() }
        }

    }

    /**
     * These two flags are read back in onCreate after recreation to decide whether the saved state
     * may be restored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(
            "authenticatedAtSave",
            preferences.isLogin(),
        )
        outState.putBoolean(
            "branchReadyAtSave",
            BranchModule.isInitialized(),
        )
        super.onSaveInstanceState(outState)
    }

    /**
     * navigateUp with the same configuration opens the drawer on home and pops the back stack
     * elsewhere. The superclass handles the case where neither applies.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * Rebuilds the drawer for the current user: the header name (hidden when blank), the role
     * label, the capability-gated items, the version badge, the logout title, the B2B sign-out
     * item and the daily code panel. It runs on every arrival at home and on each resume while on
     * home, so every step overwrites earlier state rather than adding to it.
     */
    fun updateNav() {
        val userInfo = preferences.userData

        binding.navView.getHeaderView(0).findViewById<TextView>(R.id.staff_name).also { name ->
            name.text = userInfo?.fullName ?: ""

            name.visibility = if (name.text.isBlank()) View.GONE else View.VISIBLE
        }

        binding.navView.getHeaderView(0).findViewById<TextView>(R.id.app_type).text =
            when (AppHelper.type) {
                AppType.Counter -> getString(com.dradalix.android.R.string.role_counter)
                AppType.Waiter -> getString(com.dradalix.android.R.string.role_waiter)
                AppType.Kitchen -> getString(com.dradalix.android.R.string.role_kitchen)
            }

        binding.navView.menu.findItem(R.id.nav_z_reading)?.isVisible =
            canAccess("report.read")
        binding.navView.menu.findItem(R.id.nav_open_cash_box)?.isVisible =
            canAccess("payment.manage")

        // The version item's action view also holds the daily code TextView that
        // loadDailyCodePanel and onStop use.
        binding.navView.menu.findItem(R.id.nav_version).actionView
            ?.findViewById<TextView>(R.id.version)?.text = AppHelper.versionBadge

        // With a personal token the item exits the restaurant instead of logging out.
        binding.navView.menu.findItem(R.id.nav_logout)?.setTitle(
            if (!preferences.getPersonalToken().isNullOrBlank()) R.string.b2b_exit_restaurant
            else R.string.title_logout,
        )
        // The B2B sign-out item is shown only while a personal token exists.
        if (!preferences.getPersonalToken().isNullOrBlank()) {
            // Checked before adding because updateNav runs many times; the item is removed again
            // once the personal token is gone.
            if (binding.navView.menu.findItem(b2bSignoutMenuId) == null) {
                binding.navView.menu
                    .add(0, b2bSignoutMenuId, 91, R.string.b2b_sign_out_account)
                    .setIcon(R.drawable.ic_menu_logout).setCheckable(false)
            }
        } else {
            binding.navView.menu.removeItem(b2bSignoutMenuId)
        }

        loadDailyCodePanel()
    }

    /**
     * Shows the daily code in the drawer panel, only on Counter while logged in
     * and only while the code is still valid.
     */
    private fun loadDailyCodePanel() {
        // The old countdown is cancelled and the panel hidden before the checks. As a result, a
        // non-Counter build, a logged-out user or a failed request all leave the panel hidden.
        val panel = binding.navView.menu.findItem(R.id.nav_version)?.actionView
            ?.findViewById<TextView>(R.id.daily_code) ?: return
        dailyCodeExpiryJob?.cancel()
        dailyCodeExpiryJob = null
        panel.visibility = View.GONE
        if (BuildConfig.Type != AppType.Counter || !preferences.isLogin()) return
        lifecycleScope.launch {
            when (val result = b2bService.dailyCode()) {
                is B2bResult.Success -> {
                    val code = result.value
                    // The deadline is computed from the server's own current time and expiry plus
                    // the current elapsedRealtime, and is checked against elapsedRealtime again
                    // below, so the device's wall clock plays no part.
                    val deadline = DailyCodeValidity.deadlineElapsedRealtime(
                        code.server_now,
                        code.expires_at,
                        SystemClock.elapsedRealtime(),
                    )
                    // A blank code hides the panel even when the deadline is still ahead. A
                    // missing reset time or timezone is shown as a dash.
                    if (!code.code.isNullOrBlank() && DailyCodeValidity.isValid(deadline, SystemClock.elapsedRealtime())) {
                        panel.text = getString(
                            R.string.b2b_daily_code_display,
                            code.code,
                            code.reset_time ?: "—",
                            code.timezone ?: "—",
                        )
                        panel.visibility = View.VISIBLE
                        // Stored separately so the next reload or onStop can cancel this countdown
                        // without touching anything else.
                        dailyCodeExpiryJob = lifecycleScope.launch {
                            panel.updateDailyCodeCountdown(deadline)
                        }
                    }
                }
                is B2bResult.Failure -> Unit // failures leave the panel hidden
            }
        }
    }

    /**
     * Combines the stored user, the app type and a capability string. "report.read" gates
     * Z-reading and "payment.manage" gates the cash box, both for menu visibility in updateNav and
     * at tap time.
     */
    private fun canAccess(capability: String): Boolean =
        StaffRolePolicy.allows(preferences.userData, AppHelper.type, capability)

    /**
     * The adapter stays null when the Bluetooth service is missing or throws, and it is still
     * passed on. Nothing happens when no printers are configured; otherwise the work runs on the
     * IO dispatcher.
     */
    private fun openCashBox() {
        // Get Bluetooth adapter safely
        var adapter: BluetoothAdapter? = null

        try {
            val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            adapter = bluetoothManager.adapter
        } catch (_: Exception) {
            // Bluetooth unavailable
        }

        val printers = preferences.getPrinters()

        if (!printers.isNullOrEmpty()) {

            CoroutineScope(Dispatchers.IO).launch {

                openCashBoxOnPrinters(printers, adapter)
            }
        }
    }

    /**
     * This path does not check loggingOut itself. The loading dialog is handed to
     * handleLogoutResult for every emitted step, and nothing here dismisses it.
     */
    private fun doLogout() {
        // A personal token means a B2B restaurant session: exit the restaurant instead.
        if (!preferences.getPersonalToken().isNullOrBlank()) {
            doB2bExit(expired = false)
            return
        }
        lifecycleScope.launch {

            KeyboardHelper.hideKeyboard(this@MainActivity)

            val loadingDialog = LoadingDialog.newInstance(this@MainActivity)
            loadingDialog.show()

            // collect keeps the coroutine alive until the logout flow completes. Every emitted
            // step goes to handleLogoutResult.
            authService.logout().onEach { result ->
                handleLogoutResult(result, loadingDialog)
            }.collect()
        }
    }

    /**
     * Exit the current restaurant. The backend is asked first; the local
     * session is cleared on success or when the session has already expired.
     */
    private fun doB2bExit(expired: Boolean): Job = lifecycleScope.launch {
        if (loggingOut) return@launch
        loggingOut = true
        val loading = LoadingDialog.newInstance(this@MainActivity)
        try {
            KeyboardHelper.hideKeyboard(this@MainActivity)
            loading.show()
            syncWorker.stopAndJoin()
            when (val result = b2bService.exit(preferences.activeActivityId)) {
                is B2bResult.Success -> {
                    loading.dismiss()
                    clearB2bRestaurantSession()
                }
                is B2bResult.Failure -> {
                    loading.dismiss()
                    val code = result.error.code
                    if (expired || code == "restaurant_activity_expired" ||
                        code == "personal_session_expired"
                    ) {
                        // Only an expired personal session also drops the personal credentials; an
                        // expired restaurant activity keeps them.
                        if (code == "personal_session_expired") preferences.clearPersonalSession()
                        clearB2bRestaurantSession()
                    } else {
                        // Other failures: work resumes and the error is shown.
                        syncWorker.start()
                        syncWorker.resume()
                        Snackbar.make(binding.root, result.error.message, Snackbar.LENGTH_LONG).show()
                    }
                }
            }
        } catch (exception: CancellationException) {
            loading.dismiss()
            throw exception
        } catch (exception: Exception) {
            // Sync is restarted only if the login still exists, then a generic failure snackbar is
            // shown.
            loading.dismiss()
            if (preferences.isLogin()) {
                syncWorker.start()
                syncWorker.resume()
            }
            Snackbar.make(binding.root, R.string.login_prepare_failed, Snackbar.LENGTH_LONG).show()
        } finally {
            loggingOut = false
        }
    }

    /**
     * The personal session is kept. Navigation to splash happens even when clearing failed, and
     * the failure is reported afterwards.
     */
    private suspend fun clearB2bRestaurantSession() {
        CrashReporter.context(null, "restaurant_exit")
        syncWorker.pause()
        val cleaned = clearB2bLocalSession(clearPersonal = false)
        NavigationHelper.navigateSafe(
            findNavController(R.id.nav_host_fragment),
            R.id.action_global_nav_splash,
        )
        if (!cleaned) {
            Snackbar.make(binding.root, R.string.login_prepare_failed, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Clears the local session data; returns false if clearing failed.
     */
    private suspend fun clearB2bLocalSession(clearPersonal: Boolean): Boolean = try {
        sessionTransitions.clear {
            withContext(Dispatchers.IO) { clearLocalSessionData(clearPersonal) }
        }
        true
    } catch (exception: CancellationException) {
        throw exception
    } catch (_: Exception) {
        false
    }

    /**
     * Signs out of the personal B2B account. The backend is asked first,
     * then the local session data is cleared.
     */
    private fun doB2bSignout(): Job = lifecycleScope.launch {
        if (loggingOut) return@launch
        loggingOut = true
        val loading = LoadingDialog.newInstance(this@MainActivity)
        try {
            loading.show()
            syncWorker.stopAndJoin()
            when (val result = b2bService.logout()) {
                is B2bResult.Success -> {
                    loading.dismiss()
                    val cleaned = clearB2bLocalSession(clearPersonal = true)
                    CrashReporter.context(null, "signed_out")
                    NavigationHelper.navigateSafe(
                        findNavController(R.id.nav_host_fragment),
                        R.id.action_global_nav_b2b_phone,
                    )
                    if (!cleaned) {
                        Snackbar.make(binding.root, R.string.login_prepare_failed, Snackbar.LENGTH_LONG).show()
                    }
                }
                is B2bResult.Failure -> {
                    loading.dismiss()
                    if (result.error.code != "personal_session_expired") {
                        // Other failures: work resumes and the error is shown.
                        syncWorker.start()
                        syncWorker.resume()
                        Snackbar.make(binding.root, result.error.message, Snackbar.LENGTH_LONG).show()
                        return@launch
                    }
                    val cleaned = clearB2bLocalSession(clearPersonal = true)
                    NavigationHelper.navigateSafe(
                        findNavController(R.id.nav_host_fragment),
                        R.id.action_global_nav_b2b_phone,
                    )
                    if (!cleaned) {
                        Snackbar.make(binding.root, R.string.login_prepare_failed, Snackbar.LENGTH_LONG).show()
                    }
                }
            }
        } catch (exception: CancellationException) {
            loading.dismiss()
            throw exception
        } catch (exception: Exception) {
            loading.dismiss()
            if (preferences.isLogin()) {
                syncWorker.start()
                syncWorker.resume()
            }
            Snackbar.make(binding.root, R.string.login_prepare_failed, Snackbar.LENGTH_LONG).show()
        } finally {
            loggingOut = false
        }
    }

    /**
     * The guard here is checked before launching, unlike the B2B paths, which check it inside
     * their coroutine. Sync is paused and stopped without waiting before the cleanup starts. If
     * cleanup throws, the app still goes to splash, with a failure snackbar on top.
     */
    internal fun logout() {

        // Ignore further logout requests while one is in progress.
        if (loggingOut) return
        loggingOut = true
        // Mark the session end and stop background sync first.
        CrashReporter.context(null, "signed_out")
        syncWorker.pause()
        syncWorker.stop()

        lifecycleScope.launch {

            try {
                sessionTransitions.clear { logoutCleanup() }

                NavigationHelper.navigateSafe(findNavController(R.id.nav_host_fragment), R.id.action_global_nav_splash)
            } catch (exception: CancellationException) {
                throw exception
            } catch (_: Exception) {
                NavigationHelper.navigateSafe(findNavController(R.id.nav_host_fragment), R.id.action_global_nav_splash)
                Snackbar.make(binding.root, R.string.login_prepare_failed, Snackbar.LENGTH_LONG).show()
            } finally {
                loggingOut = false
            }
        }
    }

    /**
     * Does nothing when the window is null.
     */
    private fun setSoftInputMode(fixContent: Boolean) {
        if (fixContent) {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        } else {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
    }

    /**
     * The selected live-video route's presentation display is shown only when more than one
     * display exists and the route actually has one. Because onPause dismisses it, each resume
     * builds a fresh presentation.
     */
    @Suppress("DEPRECATION")
    private fun handleSecondaryDisplay() {
        val displayManager = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val displays = displayManager.displays
        val mediaRouter = getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter
        val route = mediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO)

        if (displays.size > 1) {
            val presentationDisplay = route.presentationDisplay
            if (presentationDisplay != null) {
                secondaryDisplay = MainSecondaryDisplay(this, presentationDisplay, R.style.Theme_DradaLix)
                secondaryDisplay?.show()
            }
        }
    }

    /**
     * The worker starts on every resume; the destination listener is what keeps it paused away
     * from home.
     */
    override fun onResume() {
        super.onResume()

        handleSecondaryDisplay()

        // Start the Worker in resumed state
        syncWorker.start()

        // Refresh the Navigation Drawer
        // Check if we are currently on the "Home" screen before trying to refresh the menu
        val navController = findNavController(R.id.nav_host_fragment)
        // The drawer is refreshed only on home, the one destination where it is unlocked.
        if (navController.currentDestination?.id == R.id.nav_home) {
            updateNav()
        }

        // Flush queued crash uploads
        lifecycleScope.launch {
            // Queued crash reports are flushed on every resume.
            crashUploadService.flush()
        }
    }

    /**
     * Needs a logged-in user id. The snapshot for that owner is built on IO, and the result is
     * dropped if the activity is finishing or a different user has logged in by the time it
     * returns.
     */
    private fun showDiagnosticStatus() {
        lifecycleScope.launch {
            val ownerId = preferences.userData?.id ?: return@launch
            val ownerKey = ownerId.toString()
            val (latest, attached) = withContext(Dispatchers.IO) { buildDiagnosticSnapshot(ownerKey) }
            if (isFinishing || preferences.userData?.id?.toString() != ownerKey) return@launch
            val message = latest?.let {
                buildString {
                    append("شناسه\u0654 پیگیری:\n")
                    append(it.id)
                    append("\n\n")
                    append("نسخه: ")
                    append(it.version)
                    append("\n")
                    append("صفحه: ")
                    append(it.screen)
                    append("\n")
                    append("وضعیت: ")
                    // The first matching case wins: an id still in the attached list is reported
                    // as pending, before the uploaded check is consulted.
                    append(
                        when {
                            it.id in attached -> "در انتظار ارسال؛ پس از اتصال دوباره تلاش می\u200cشود"
                            CrashReporter.wasUploaded(ownerKey, it.id) -> "ارسال شده به پنل مدیر"
                            else -> "ارسال پذیرفته نشد؛ شناسه را به پشتیبانی بدهید"
                        },
                    )
                    append("\n\n")
                    append("در پنل «خطاهای اپ» همین شناسه را جست\u200cوجو کنید. ")
                    append("متن سفارش، اطلاعات مشتری و رمز ارسال نمی\u200cشود.")
                }
            } ?: "در ۳۰ روز گذشته خطای بسته\u200cشدن اپ برای این حساب ثبت نشده است.\n" +
                "خطاهای ثبت\u200cشده پس از اتصال و ورود همین حساب، به پنل مدیر ارسال می\u200cشوند."

            val dialog = MaterialAlertDialogBuilder(this@MainActivity)
                .setTitle("پیگیری خطای اپ")
                .setMessage(message)
                .setNegativeButton("بستن", null)
                .setPositiveButton("تلاش برای ارسال") { _, _ ->
                    lifecycleScope.launch { sendDiagnostic() }
                }
            // The copy button appears only when an event id exists; the send button is offered in
            // both cases.
            if (latest != null) {
                dialog.setNeutralButton("کپی شناسه") { _, _ ->
                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("Tablehub event", latest.id))
                }
            }
            dialog.show()
        }
    }

    /**
     * Reverses onResume: the presentation is dismissed and dropped, and the worker stops.
     */
    override fun onPause() {
        super.onPause()
        secondaryDisplay?.dismiss()
        secondaryDisplay = null
        syncWorker.stop()
    }

    override fun onStart() {
        super.onStart()
        // Bus events, including token expiry, are handled only between onStart and onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // The countdown stops and the panel is hidden while the activity is not visible; updateNav
        // reloads the panel on the next resume at home.
        dailyCodeExpiryJob?.cancel()
        dailyCodeExpiryJob = null
        val panel = binding.navView.menu.findItem(R.id.nav_version)?.actionView
            ?.findViewById<TextView>(R.id.daily_code)
        panel?.visibility = View.GONE
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Delivered on the main thread, so it can call logout or doB2bExit directly. An event whose
     * token does not match the stored login token is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun onTokenExpireEvent(event: TokenExpireEvent) {
        // Ignore expiry events that belong to a previous session.
        if (!event.matchesCurrentSession(preferences.loginData?.token)) return
        Toast.makeText(this, getString(R.string.logout_message), Toast.LENGTH_LONG).show()
        // With a personal token the restaurant session is exited as expired; otherwise a full logout.
        if (preferences.getPersonalToken().isNullOrBlank()) logout() else doB2bExit(expired = true)
    }
}
