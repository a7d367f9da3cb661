package com.dradalix.android.ui.viewmodel

import androidx.fragment.app.Fragment
import com.dradalix.android.BackendSession
import com.dradalix.android.BackendSession.Companion.await
import com.dradalix.android.BackendSession.Companion.click
import com.dradalix.android.BackendSession.Companion.current
import com.dradalix.android.R
import com.dradalix.android.model.UIState
import com.dradalix.android.model.enums.AppType
import com.dradalix.android.ui.MainActivity
import com.dradalix.android.ui.dialog.PinCodeDialog
import com.dradalix.android.ui.fragment.HomeFragment
import com.dradalix.android.ui.fragment.ZReadingFragment
import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.StaffRolePolicy
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 10: the waiter build asks for the report PIN; PinCodeDialog's check refuses a wrong PIN and
 * unlocks with the signed-in user's own. The counter's Z-reading screen asks for it through the
 * dialog's keypad.
 */
@RunWith(RobolectricTestRunner::class)
class PinCodeViewModelTest {

    @Test
    fun wrongPinIsRefusedAndTheRightOneUnlocks() = BackendSession().use { session ->
        session.signIn("9121234567")
        assertTrue(StaffRolePolicy.requiresReportPin(session.preferences.userData, AppHelper.type))
        assertTrue(session.preferences.isPinCodeRequired())

        val viewModel = PinCodeViewModel(session.authService)
        fun check(pin: String): UIState<String> {
            val result = viewModel.checkPinCode(pin)
            result.observeForever { }
            return BackendSession.await { result.value?.takeIf { it !is UIState.Loading } }
        }
        assertTrue(check("11111") is UIState.Error)
        assertTrue(check("04721") is UIState.Success)
    }

    @Test
    @Config(instrumentedPackages = [BackendSession.COUNTER_BUILD])
    fun zReadingAsksAgainAfterACancelAndTheResumedKeypadStartsAfresh(): Unit = BackendSession(AppType.Counter).use { session ->
        session.signIn("9121234568")
        System.setProperty("dradalix.baseUrl", session.server.baseUrl())
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        await(30_000) { current(activity) as? HomeFragment }
        fun openZReading(): Fragment {
            activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_z_reading, 0)
            return await { current(activity) as? ZReadingFragment }
        }
        fun keypad(screen: Fragment) = await { screen.childFragmentManager.findFragmentByTag("PinCodeDialog")?.view }
        val digits = listOf(R.id.key_1_btn, R.id.key_2_btn, R.id.key_3_btn, R.id.key_4_btn, R.id.key_5_btn)

        // Cancel leaves the screen; coming straight back asks again.
        click(keypad(openZReading()).findViewById(R.id.key_cancel_btn))
        await { current(activity) as? HomeFragment }
        val screen = openZReading()
        val keys = keypad(screen)
        // Two digits typed, the app left and resumed: the five typed next make the PIN.
        digits.take(2).forEach { click(keys.findViewById(it)) }
        controller.pause().resume()
        digits.forEach { click(keys.findViewById(it)) }
        await { screen.childFragmentManager.takeIf { it.findFragmentByTag("PinCodeDialog") == null } }
        controller.pause().stop().destroy()
        System.clearProperty("dradalix.baseUrl")
    }

    @Test
    @Config(instrumentedPackages = [BackendSession.COUNTER_BUILD])
    fun aTurnWhileThePinIsAskedAsksOnceOnTheNewScreen(): Unit = BackendSession(AppType.Counter).use { session ->
        session.signIn("9121234568")
        System.setProperty("dradalix.baseUrl", session.server.baseUrl())
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        await(30_000) { current(controller.get()) as? HomeFragment }
        controller.get().findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_z_reading, 0)
        await { (current(controller.get()) as? ZReadingFragment)?.childFragmentManager?.findFragmentByTag("PinCodeDialog")?.view }

        controller.recreate()
        val screen = await { current(controller.get()) as? ZReadingFragment }
        val dialog = await { screen.childFragmentManager.fragments.filterIsInstance<PinCodeDialog>().singleOrNull()?.view }
        listOf(R.id.key_1_btn, R.id.key_2_btn, R.id.key_3_btn, R.id.key_4_btn, R.id.key_5_btn).forEach { click(dialog.findViewById(it)) }
        await { screen.childFragmentManager.takeIf { it.fragments.none { f -> f is PinCodeDialog } } }
        controller.pause().stop().destroy()
        System.clearProperty("dradalix.baseUrl")
    }
}
