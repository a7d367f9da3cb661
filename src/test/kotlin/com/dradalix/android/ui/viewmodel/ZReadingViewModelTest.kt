/*
 * Builds one paid order and one order that is paid and then refunded. It then requests a Z-reading
 * through ZReadingViewModel for a window running from a day ago to a minute ahead, with the range
 * formatted under the Persian locale. The report must count one paid and one refunded order and
 * total only the first order's payment. The default locale is captured when the test instance is
 * created and restored in tearDown, because the test changes it.
 */
package com.dradalix.android.ui.viewmodel

import com.dradalix.android.BackendSession
import com.dradalix.android.model.UIState
import com.dradalix.android.model.enums.AppType
import com.dradalix.android.model.result.Report
import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.DatetimeHelper.toDatetime
import com.dradalix.android.utility.StaffRolePolicy
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 30: the Z-reading over the last 24 h, its range formatted as ZReadingFragment does, counts
 * and sums the order just paid, not the one paid and then refunded. The Persian locale must not
 * turn the range into Jalali dates.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [BackendSession.COUNTER_BUILD])
class ZReadingViewModelTest {

    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        Locale.setDefault(locale)
    }

    @Test
    fun reportCountsAndSumsThePaidOrderOnly() = BackendSession(AppType.Counter).use { session ->
        val login = session.signIn("9121234568")
        assertTrue(StaffRolePolicy.allows(login.user, AppHelper.type, "report.read"))
        session.syncBranch()
        val paid = session.payAndComplete(session.openOrder())
        // Opened with a different price, so a total that included this order would not equal the
        // paid order's payment.
        val refunded = session.payAndComplete(session.openOrder("242.00"))
        // The refund goes straight through orderService, and first suspends until a Success
        // arrives.
        runBlocking { session.orderService.refundOrderPayLog(refunded.id, refunded.payments.single().id!!, "wrong dish").first { it is UIState.Success } }

        // The range below is formatted while this locale is the default, which is the case the
        // test guards.
        Locale.setDefault(Locale("fa"))
        // The end lies a minute ahead, so orders stamped just now fall inside the range.
        val to = Calendar.getInstance().apply { add(Calendar.MINUTE, 1) }
        val from = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
        val viewModel = ZReadingViewModel(session.orderService)
        viewModel.getReport(null, null, from.toDatetime("yyyy-MM-dd'T'HH:mm:ss"), to.toDatetime("yyyy-MM-dd'T'HH:mm:ss"))
        val report: Report = BackendSession.await {
            when (val state = viewModel.report.value) {
                is UIState.Success -> state.data
                is UIState.Error -> throw AssertionError(state.message)
                else -> null
            }
        }
        assertEquals(1, report.count_paid_orders)
        assertEquals(1, report.count_refund_orders)
        // An equal total shows that the refunded order's payment was left out of the sum.
        assertEquals(paid.payments.single().amount.toBigDecimal(), report.total_paid_amount.toBigDecimal())
    }
}
