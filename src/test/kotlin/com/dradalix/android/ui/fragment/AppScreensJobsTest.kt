/*
 * Drives MainActivity through Robolectric against a local HTTP backend whose address goes in the
 * "dradalix.baseUrl" system property, and checks what the user sees: the forced-update dialog on
 * splash, the opening-hours list laid out right to left, printer setup's validate, save and delete
 * flow, and home's refresh and offline snackbars. Each test sets the property before start()
 * builds the activity. It then reaches a screen through the drawer or a menu item and waits on the
 * views with await. tearDown unwinds the activity, clears the property and closes any session, so
 * no state carries into the next test.
 */
package com.dradalix.android.ui.fragment

import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.BackendSession
import com.dradalix.android.BackendSession.Companion.await
import com.dradalix.android.BackendSession.Companion.click
import com.dradalix.android.BackendSession.Companion.current
import com.dradalix.android.BackendSession.Companion.inWindow
import com.dradalix.android.BackendSession.Companion.snackbars
import com.dradalix.android.R
import com.dradalix.android.ui.MainActivity
import com.dradalix.android.utility.AppHelper
import com.google.android.material.navigation.NavigationView
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.math.roundToInt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 1, 31, 32 and 36 as the launcher starts the app (DradaLixApplication's Hilt graph,
 * MainActivity, the splash graph): the update check on splash, then, signed in through the backend
 * stand-in, the drawer's opening hours and printer setup screens and home's refresh and offline banner.
 */
@RunWith(RobolectricTestRunner::class)
class AppScreensJobsTest {

    /**
     * Filled by start(). It stays null when a test fails before launching, which tearDown's safe
     * calls allow.
     */
    private var controller: ActivityController<MainActivity>? = null
    /**
     * Only startSignedIn sets this; job1 runs its own HttpServer, so tearDown skips the close
     * there.
     */
    private var session: BackendSession? = null

    @After
    fun tearDown() {
        // Takes the activity through pause, stop and destroy so its fragments and observers are
        // gone before the next test.
        controller?.pause()?.stop()?.destroy()
        // Left set, a later test that never sets it would still point at this test's stopped
        // server.
        System.clearProperty("dradalix.baseUrl")
        session?.close()
    }

    @Test
    fun job1_aForcedUpdateKeepsTheAppOnSplashAndCancelClosesIt() {
        // The stand-in only knows the current release, so this one-route server answers the check
        // with a newer forced release.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Records every request path, so the test can assert that exactly one call, the update
        // check, went out.
        val paths = mutableListOf<String>()
        // The context matches every path under /api/, so any request gets this same body; only the
        // assert on paths proves that nothing else was asked for.
        server.createContext("/api/") { exchange ->
            paths += exchange.requestURI.path
            // One release in "data", flagged is_force 1. Its app_version_name and description must
            // appear in the dialog joined as "2.12.0:\nSecurity fix".
            val body = """{"message":"OK","data":[{"id":14,"uuid":"4e5f6a7b-8c9d-4e0f-a1b2-c3d4e5f6a704",
                "app_version":"151","app_version_name":"2.12.0","is_force":1,"description":"Security fix",
                "app":{"id":2,"uuid":"6b7c8d9e-0f1a-4b2c-9d3e-4f5a6b7c8d02","platform":"android",
                "app_name":"Waiter","app_description":null,"app_url":null}}]}""".toByteArray()
            // The length sent is the byte count, not the character count, so the fixed-length
            // response is read whole.
            exchange.sendResponseHeaders(200, body.size.toLong())
            // Closing the body stream completes the exchange.
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // The server was bound to port 0 so the OS picks a free port; the URL reads that port
            // back from the bound address.
            System.setProperty("dradalix.baseUrl", "http://127.0.0.1:${server.address.port}/api/")
            val activity = start()
            val dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            // The path carries AppHelper.appID and 150, and the reply's app_version 151 is above
            // that.
            assertEquals(listOf("/api/v3/app/release/${AppHelper.appID}/check/update/150"), paths)
            assertTrue(dialog.findViewById<TextView>(R.id.description).text.contains("2.12.0:\nSecurity fix"))
            val cancel = dialog.findViewById<TextView>(R.id.cancel_btn)
            assertEquals(activity.getString(R.string.exit_application), cancel.text.toString())
            // With a forced release, navigation must stay on splash.
            assertEquals(R.id.nav_splash, navHost(activity).navController.currentDestination?.id)

            // For a forced release the cancel button reads as exit, and tapping it finishes the
            // activity without any navigation.
            click(cancel)
            assertTrue(activity.isFinishing)
            assertEquals(R.id.nav_splash, navHost(activity).navController.currentDestination?.id)
        } finally {
            // Runs in finally with no delay, so a failed assert still frees the port at once.
            server.stop(0)
        }
    }

    /**
     * The ldrtl qualifier sets a right-to-left layout direction, which the alignment checks below
     * depend on.
     */
    @Test
    @Config(qualifiers = "ldrtl")
    fun job31_openingHoursListTheSyncedWeekWithLateClosingAsNextDay() {
        val activity = startSignedIn()
        drawer(activity, R.id.nav_opening_hours)
        val fragment = await { current(activity) as? OpeningHoursFragment }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.opening_hour_list)
        // The block returns null until exactly two weekday rows are bound, so the wait also covers
        // the branch sync reaching the list.
        val rows = await {
            // Until the branch arrives the adapter shows its single empty row.
            (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.weekday) != null }
                .map { row -> listOf(R.id.weekday, R.id.start_time, R.id.end_time).joinToString(" ") { row.findViewById<TextView>(it).text } }
                .takeIf { it.size == 2 }
        }
        // The test expects Friday, which closes at 01:00 after opening at 12:00, to carry "- Next
        // Day". Saturday's 23:30 close does not carry it.
        assertEquals(listOf("Saturday 11:00 23:30", "Friday 12:00 01:00 - Next Day"), rows)
        assertEquals(activity.getString(R.string.opening_hours), activity.supportActionBar?.title)
        // Right to left, each row's texts start (at the right) where their headers' do, "Next Day" too.
        val textStart = { view: TextView -> inWindow(view).left + view.totalPaddingLeft + view.layout.getLineRight(0).roundToInt() }
        // textStart gives the window x of the right end of the first text line: the view's left
        // plus its total left padding plus getLineRight(0). In right-to-left text that end is
        // where the text starts, so header and row values must match exactly.
        val header = listOf(R.id.weekday_label, R.id.start_time_label, R.id.end_time_label).map { textStart(fragment.requireView().findViewById(it)) }
        // Only the first two children are compared, the two rows awaited above.
        for (row in (0..1).map { list.getChildAt(it) }) {
            assertEquals(header, listOf(R.id.weekday, R.id.start_time, R.id.end_time).map { textStart(row.findViewById(it)) })
        }
    }

    @Test
    fun job32_aTcpPrinterIsCheckedSavedListedAndRemoved() {
        val activity = startSignedIn()
        // The test reads the saved printers straight from the session's preferences, not from the
        // screen.
        val preferences = session!!.preferences
        drawer(activity, R.id.nav_printer_setup)
        val setup = await { current(activity) as? PrinterSetupFragment }
        val list = setup.requireView().findViewById<RecyclerView>(R.id.printer_list)

        // Done with nothing saved stays on the screen.
        click(setup.requireView().findViewById(R.id.done_btn))
        // snackbar() waits until a snackbar text view exists anywhere under the decor view.
        assertEquals(activity.getString(R.string.error_printer_not_selected), snackbar(activity.window.decorView))
        assertEquals(R.id.nav_printer_setup, navHost(activity).navController.currentDestination?.id)

        click(setup.requireView().findViewById(R.id.add_tcp_printer_btn))
        // The form is a child of the setup fragment, found by its tag.
        val dialog = await { setup.childFragmentManager.findFragmentByTag("AddWifiPrinterDialog") as? DialogFragment }
        // A DialogFragment's view stays null until it is created, so it is awaited.
        val form = await { dialog.view }
        form.findViewById<EditText>(R.id.printer_name).setText("Kitchen")
        form.findViewById<EditText>(R.id.printer_address).setText("kitchen.local")
        form.findViewById<EditText>(R.id.printer_port).setText("9100")
        click(form.findViewById(R.id.add_printer_btn))
        assertEquals(activity.getString(R.string.error_invalid_wifi_printer_address), snackbar(form.rootView))
        // Nothing saved yet reads as null; after the delete below the same call gives an empty
        // list instead.
        assertEquals(null, preferences.getPrinters())

        form.findViewById<EditText>(R.id.printer_address).setText("127.0.0.1")
        click(form.findViewById(R.id.add_printer_btn))
        val row = await { list.getChildAt(0) }
        assertEquals("Kitchen", row.findViewById<TextView>(R.id.printer_name).text.toString())
        val saved = preferences.getPrinters()!!.single()
        // The port is stored as a number, not as the typed text.
        assertEquals(listOf("127.0.0.1", 9100), listOf(saved.address, saved.port))

        click(row.findViewById(R.id.delete_btn))
        // Waits until the delete has reached the preferences as an empty list.
        await { preferences.getPrinters()?.takeIf { it.isEmpty() } }
        // An empty list shows the adapter's single empty row.
        await { list.takeIf { it.childCount == 1 && it.getChildAt(0).findViewById<View>(R.id.printer_name) == null } }

        // Turned with the form open, the recreated dialog has no listener and closes.
        click(setup.requireView().findViewById(R.id.add_tcp_printer_btn))
        await { setup.childFragmentManager.findFragmentByTag("AddWifiPrinterDialog")?.view }
        // recreate() stands for a configuration change and returns a new activity, so the fragment
        // must be looked up again.
        val recreated = controller!!.recreate().get()
        val turned = await { current(recreated) as? PrinterSetupFragment }
        // Waits until the new child fragment manager no longer holds the form.
        await { turned.childFragmentManager.takeIf { it.findFragmentByTag("AddWifiPrinterDialog") == null } }
    }

    @Test
    fun job36_homeRefreshesOnRequestAndKeepsOneOfflineBannerUntilTheNetworkReturns() {
        val activity = startSignedIn()
        val decor = activity.window.decorView
        // Selects the toolbar item as a tap would, through the activity's shadow.
        shadowOf(activity).clickMenuItem(R.id.action_refresh_orders)
        await { snackbars(decor).takeIf { activity.getString(R.string.refresh_complete) in it } }

        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // The network and its info are kept so they can be restored later; the !! expects an
        // active network at start.
        val network = connectivity.activeNetwork!!
        val online = connectivity.activeNetworkInfo
        val offline = activity.getString(R.string.offline_cached_message)
        // With no active network info the device reads as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // The loss is reported twice. The banner must be present each time, and the check after
        // the loop proves it was not stacked.
        repeat(2) {
            shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
            assertTrue(offline in await { snackbars(decor).takeIf { offline in it } })
        }
        // After two losses exactly one snackbar, the offline one, is showing.
        assertEquals(listOf(offline), snackbars(decor))

        shadowOf(connectivity).setActiveNetworkInfo(online)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
        // Coming back online must both dismiss the banner and run a refresh whose completion
        // snackbar appears.
        await { snackbars(decor).takeIf { offline !in it && activity.getString(R.string.refresh_complete) in it } }
    }

    /**
     * setup() runs create, start, postCreate, resume and visible. The controller is kept for
     * tearDown.
     */
    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()

    /** Signed in as the waiter through the stand-in; splash then syncs and shows home. */
    private fun startSignedIn(): MainActivity {
        // Stored in the field before signing in, so tearDown still closes it if sign-in fails.
        val session = BackendSession().also { session = it }
        session.signIn("9121234567")
        System.setProperty("dradalix.baseUrl", session.server.baseUrl())
        val activity = start()
        // Allows 30 seconds, since splash must sync before home appears.
        await(30_000) { current(activity) as? HomeFragment }
        return activity
    }

    private fun drawer(activity: MainActivity, item: Int) {
        // performIdentifierAction runs the drawer item's handling as a tap would. It returns false
        // when nothing handled the item, and the assert catches that.
        assertTrue(activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0))
    }

    /**
     * The cast fails at once if the nav host is missing.
     */
    private fun navHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * Looks up Material's snackbar_text id, which is null until a snackbar is attached, so await
     * keeps waiting.
     */
    private fun snackbar(root: View): String =
        await { root.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }

}
