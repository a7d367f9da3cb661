/*
 * Refunds the single payment of an order paid on a counter-build session whose user holds
 * payment.manage. The result is checked in two places, RefundViewModel's state and the local
 * database, and the order must be refundable before the refund and not after it.
 */
package com.dradalix.android.ui.viewmodel

import com.dradalix.android.BackendSession
import com.dradalix.android.model.UIState
import com.dradalix.android.model.enums.AppType
import com.dradalix.android.model.enums.OrderStatus
import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.StaffRolePolicy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 28: a completed cash payment is refunded, and the stored order becomes refunded. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [BackendSession.COUNTER_BUILD])
class RefundViewModelTest {

    @Test
    fun paidOrderIsRefunded() = BackendSession(AppType.Counter).use { session ->
        val login = session.signIn("9121234568")
        assertTrue(StaffRolePolicy.allows(login.user, AppHelper.type, "payment.manage"))
        session.syncBranch()
        val paid = session.payAndComplete(session.openOrder())
        assertTrue(paid.isRefundable())

        val viewModel = RefundViewModel(session.orderService)
        viewModel.refundOrderPayLog(paid, paid.payments.single(), "wrong dish")
        // An Error state fails the test at once with its message, instead of waiting out the
        // await.
        val refunded = BackendSession.await {
            when (val state = viewModel.state.value) {
                is UIState.Success -> state.data
                is UIState.Error -> throw AssertionError(state.message)
                else -> null
            }
        }
        assertEquals(OrderStatus.refund, refunded.status)
        assertEquals("wrong dish", refunded.refunds.single().description)
        assertFalse(refunded.isRefundable())
        // Reading through orderDao shows the refunded status was written to the local database,
        // not only returned by the view model.
        val stored = runBlocking { session.database.orderDao().getById(paid.id) }
        assertEquals(OrderStatus.refund, stored?.status)
    }
}
