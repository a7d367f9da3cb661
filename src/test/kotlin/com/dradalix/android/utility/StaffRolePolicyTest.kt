/*
 * Checks StaffRolePolicy's gates for payments, reports and the report PIN, using users built from
 * a role, a capability list and a pin_required flag. It also checks AppPreferences' time-based PIN
 * prompt. That part uses real SharedPreferences and real time, so it sleeps past the two-second
 * limit.
 */
package com.dradalix.android.utility

import androidx.test.core.app.ApplicationProvider
import com.dradalix.android.model.enums.AppType
import com.dradalix.android.model.result.User
import java.util.UUID
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Gates of jobs 10, 27, 28 and 30: payments and reports belong to the counter app, the report PIN
 * is skipped only by a cashier who opted out, and BaseProtectedFragment asks again after 2 s.
 */
@RunWith(RobolectricTestRunner::class)
class StaffRolePolicyTest {

    /**
     * Only the role, the capabilities and pin_required vary; every other User field is null or
     * random.
     */
    private fun user(role: String?, capabilities: List<String>? = null, pinRequired: Boolean? = null) =
        User(UUID.randomUUID(), null, null, null, null, null, null, role, capabilities, null, null, pinRequired)

    @Test
    fun paymentAndReportsNeedTheCounterAppAndTheCapability() {
        val waiter = user("waiter", listOf("order.read", "order.write", "payment.manage", "report.read"))
        // A user in the Waiter app gets neither payment nor reports, even while holding every
        // capability.
        assertFalse(StaffRolePolicy.allows(waiter, AppType.Waiter, "payment.manage"))
        assertFalse(StaffRolePolicy.allows(waiter, AppType.Waiter, "report.read"))
        assertFalse(StaffRolePolicy.allows(user("counter"), AppType.Waiter, "payment.manage"))
        // The role matches despite the leading space and capital letter, and with no capability
        // list the counter role alone grants payment.
        assertTrue(StaffRolePolicy.allows(user(" Counter"), AppType.Counter, "payment.manage"))
        // A capability list narrows the role: a counter user listing only report.read loses
        // payment.manage.
        assertFalse(StaffRolePolicy.allows(user("counter", listOf("report.read")), AppType.Counter, "payment.manage"))
        assertTrue(StaffRolePolicy.allows(user("counter", listOf("report.read")), AppType.Counter, "report.read"))
        // No user means no access.
        assertFalse(StaffRolePolicy.allows(null, AppType.Counter, "report.read"))
    }

    @Test
    fun reportPinIsSkippedOnlyByOptedOutCashierAndAskedAgainAfterTwoSeconds() {
        val optedOut = user("counter", listOf("report.read"), pinRequired = false)
        assertFalse(StaffRolePolicy.requiresReportPin(optedOut, AppType.Counter))
        assertTrue(StaffRolePolicy.requiresReportPin(optedOut, AppType.Waiter))
        // Each of these cases lacks one condition for skipping the PIN: the opt-out flag, a
        // capability list, the counter role, or a user at all.
        assertTrue(StaffRolePolicy.requiresReportPin(optedOut.copy(pin_required = null), AppType.Counter))
        assertTrue(StaffRolePolicy.requiresReportPin(optedOut.copy(capabilities = null), AppType.Counter))
        assertTrue(StaffRolePolicy.requiresReportPin(optedOut.copy(role = "waiter"), AppType.Counter))
        assertTrue(StaffRolePolicy.requiresReportPin(null, AppType.Counter))

        // BaseProtectedFragment stores the time on every pause and asks on resume once it is old.
        val preferences = AppPreferences(ApplicationProvider.getApplicationContext())
        // No unlock time is stored yet, so the PIN is required.
        assertTrue(preferences.isPinCodeRequired())
        preferences.setLastPinCodeUnlockTime()
        assertFalse(preferences.isPinCodeRequired())
        // Sleeping 3.1 s leaves a margin over the 2 s limit.
        Thread.sleep(3_100)
        assertTrue(preferences.isPinCodeRequired())
        preferences.setLastPinCodeUnlockTime()
        // Clearing the business session also drops the unlock time, so an unlock made just before
        // it no longer counts.
        preferences.clearBusinessSession()
        assertTrue(preferences.isPinCodeRequired())
    }
}
