package com.dradalix.android.ui.viewmodel

import com.dradalix.android.BackendSession
import com.dradalix.android.model.UIState
import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.StaffRolePolicy
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 10: the waiter build asks for the report PIN; PinCodeDialog's check refuses a wrong PIN and
 * unlocks with the signed-in user's own.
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
}
