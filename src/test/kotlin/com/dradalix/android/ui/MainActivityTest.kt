package com.dradalix.android.ui

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.BackendSession.Companion.await
import com.dradalix.android.BackendSession.Companion.click
import com.dradalix.android.BackendSession.Companion.current
import com.dradalix.android.BackendSession.Companion.snackbars
import com.dradalix.android.R
import com.dradalix.android.backend.BackendServer
import com.dradalix.android.di.BranchModule
import com.dradalix.android.ui.dialog.ChooseTableDialog
import com.dradalix.android.ui.fragment.HomeFragment
import com.dradalix.android.ui.fragment.LoginFragment
import com.dradalix.android.ui.fragment.LoginRequestFragment
import com.dradalix.android.ui.viewmodel.AuthViewModel
import com.dradalix.android.utility.OrderContextLabel
import com.hbb20.CountryCodePicker
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import java.time.Duration
import javax.inject.Inject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The app as the launcher starts it (the manifest's DradaLixApplication and its Hilt component,
 * MainActivity and the splash graph) against the backend stand-in on loopback: job 2's start up to
 * the sign-in screen, then the staff sign-in (job 3, with a step back to the phone screen) up to
 * home's menu and the table dialog (jobs 6, 11).
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var server: BackendServer
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        // A fresh branch holder: a reset posted by an earlier test whose looper task was dropped
        // would leave the old one's LiveData never delivering again.
        BranchModule::class.java.getDeclaredField("module").apply { isAccessible = true }.set(null, null)
        server = BackendServer.start(0)
        System.setProperty("dradalix.baseUrl", server.baseUrl())
    }

    @After
    fun tearDown() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        server.stop()
        System.clearProperty("dradalix.baseUrl")
        BranchModule.reset()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startsInjectedOnSplashAndReachesLoginRequestSignedOut() {
        controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val activity = controller.get()
        MainActivity::class.java.declaredFields.filter { it.isAnnotationPresent(Inject::class.java) }
            .also { assertEquals(8, it.size) }
            .forEach { field ->
                field.isAccessible = true
                assertNotNull(field.name, field.get(activity))
            }
        val navController = activity.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.nav_splash, navController.currentDestination?.id)
        controller.start().postCreate(null).resume().visible()

        // The update check answers "nothing newer" and nobody is signed in.
        val fragment = await { current(activity) as? LoginRequestFragment }
        assertEquals(R.id.nav_login_request, navController.currentDestination?.id)
        // The graph-scoped AuthViewModel comes from Hilt's factory: it has no constructor another
        // factory could call.
        assertTrue(fragment.defaultViewModelProviderFactory is HiltViewModelFactory)
        val delegate = LoginRequestFragment::class.java.getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(fragment) as Lazy<*>
        assertTrue(delegate.isInitialized() && delegate.value is AuthViewModel)
    }

    @Test
    fun signInShowsHomeMenuAndFreeTables() {
        val activity = start()
        await { current(activity) as? LoginRequestFragment }
        // A counter account is refused on the waiter build.
        val counter = "9121234568"
        activity.findViewById<CountryCodePicker>(R.id.country_code).setCountryForPhoneCode(98)
        activity.findViewById<EditText>(R.id.phone_number).setText(counter)
        click(activity.findViewById(R.id.continue_btn))
        val navController = activity.findNavController(R.id.nav_host_fragment)
        await { navController.currentDestination?.takeIf { it.id == R.id.nav_login } }
        activity.findViewById<EditText>(R.id.password).setText(server.otpCode(counter))
        click(activity.findViewById(R.id.sign_in_btn))
        val codeSent = activity.getString(R.string.otp_sent)
        val refusal = await { snackbars(activity.window.decorView).lastOrNull { it != codeSent } }

        // Back to correct the number: the phone screen stays; it acts on a new answer only.
        click(activity.findViewById(R.id.back_btn))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(R.id.nav_login_request, navController.currentDestination?.id)
        val mobile = "9121234567"
        activity.findViewById<EditText>(R.id.phone_number).setText(mobile)
        click(activity.findViewById(R.id.continue_btn))
        await { navController.currentDestination?.takeIf { it.id == R.id.nav_login } }
        // The new code screen shows "Code sent", not the last sign-in's refusal.
        assertFalse(refusal in snackbars(activity.window.decorView))
        activity.findViewById<EditText>(R.id.password).setText(server.otpCode(mobile))
        click(activity.findViewById(R.id.sign_in_btn))

        // Sign-in goes back through splash, which syncs branch and menu, then home.
        val home = await(30_000) { current(activity) as? HomeFragment }
        val categories = await { home.viewModel.categories.value?.takeIf { it.isNotEmpty() } }
        val deals = home.viewModel.deals.value.orEmpty()
        // The top level lists the stored categories, then the deals.
        val categoryList = home.requireView().findViewById<RecyclerView>(R.id.category_list)
        assertEquals(
            categories.map { it.name } + deals.map { it.name },
            categoryList.rows { it.findViewById<TextView>(R.id.category_name)?.text?.toString() },
        )

        click(home.requireView().findViewById(R.id.new_eatin_order))
        val dialog = await { home.childFragmentManager.findFragmentByTag("ChooseTableDialog") as? ChooseTableDialog }
        val tables = dialog.requireView() as RecyclerView
        val expected = BranchModule.branch.tables.map { OrderContextLabel.table(it.table_number, it.alias) }
        assertTrue(expected.isNotEmpty())
        // The free tables arrive once the stored orders have been read.
        assertEquals(expected, await { tables.rows { it.contentDescription?.toString() }.ifEmpty { null } })
    }

    @Test
    fun aTurnWhileTheSessionIsSetUpStillSignsIn() {
        val activity = start()
        await { current(activity) as? LoginRequestFragment }
        val mobile = "9121234567"
        activity.findViewById<CountryCodePicker>(R.id.country_code).setCountryForPhoneCode(98)
        activity.findViewById<EditText>(R.id.phone_number).setText(mobile)
        click(activity.findViewById(R.id.continue_btn))
        val login = await { current(activity) as? LoginFragment }
        activity.findViewById<EditText>(R.id.password).setText(server.otpCode(mobile))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.findViewById<View>(R.id.sign_in_btn).performClick())

        // The screen turns as soon as the verified sign-in starts setting up the session.
        val setup = LoginFragment::class.java.getDeclaredField("sessionInitializationJob").apply { isAccessible = true }
        while (setup.get(login) == null) {
            shadowOf(Looper.getMainLooper()).run { if (isIdle) Thread.sleep(5) else runOneTask() }
        }
        controller.recreate()
        await(30_000) { current(controller.get()) as? HomeFragment }
    }

    private fun start(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return controller.get()
    }

    /** Each row of the list's adapter as the adapter creates and binds it. */
    private fun RecyclerView.rows(read: (View) -> String?): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        val adapter = adapter!!
        return (0 until adapter.itemCount).mapNotNull { position ->
            val holder = adapter.createViewHolder(this, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            read(holder.itemView)
        }
    }
}
