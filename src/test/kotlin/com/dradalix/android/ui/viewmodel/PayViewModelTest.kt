/*
 * Checks how PayViewModel handles a cash payment whose outcome is unknown, on a counter-build
 * session whose user holds payment.manage. The first upsertPayLog runs while the test holds the
 * server's monitor, so it ends in UIState.Error and leaves an intent in PaymentIntentStore. A
 * different amount is then refused, and retryOriginalCreate resends the stored intent. The
 * intent's id ties the steps together: it becomes the payment's id on the server and the selected
 * id, and the store is empty after success.
 */
package com.dradalix.android.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.dradalix.android.BackendSession
import com.dradalix.android.di.BranchModule
import com.dradalix.android.model.UIState
import com.dradalix.android.model.enums.AppType
import com.dradalix.android.model.result.Order
import com.dradalix.android.model.result.PayLog
import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.DatetimeHelper
import com.dradalix.android.utility.PaymentIntentStore
import com.dradalix.android.utility.PriceHelper
import com.dradalix.android.utility.StaffRolePolicy
import com.dradalix.android.utility.currentPaymentBalance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 27: a cash payment whose answer never arrives keeps its stored intent, a different payment
 * is refused meanwhile, and the retry resends the same id so the server records one payment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [BackendSession.COUNTER_BUILD])
class PayViewModelTest {

    @Test
    fun uncertainPaymentIsRetriedWithItsOriginalId() = BackendSession(AppType.Counter).use { session ->
        val login = session.signIn("9121234568")
        assertTrue(StaffRolePolicy.allows(login.user, AppHelper.type, "payment.manage"))
        session.syncBranch()
        val order = session.openOrder()
        val intents = PaymentIntentStore(session.context)
        val viewModel = PayViewModel(session.orderRepository, session.orderService, intents, SavedStateHandle())
        // Pays the whole remaining balance, computed from the total and the paid price and
        // normalised by PriceHelper.clearPrice into the string the draft carries.
        val amount = PriceHelper.clearPrice(currentPaymentBalance(order.totalPrice, order.getPaidPrice()))
        val cash = BranchModule.branch.pay_methods.first { it.name == "cash" }
        // The value fills both amount fields, so only the amount differs between the two drafts.
        fun draft(value: String) = PayLog(null, value, value, cash, DatetimeHelper.getDatetime(), null, null, null)
        // Loading is filtered out, so awaits return only a final Success or Error.
        fun outcome(): UIState<Order>? = viewModel.mutationState.value?.state?.takeIf { it !is UIState.Loading }

        // The stand-in answers nothing while its lock is held, so the request times out (10 s).
        synchronized(session.server) {
            viewModel.upsertPayLog(order, draft(amount))
            // The 15 s await leaves room for the request's timeout to expire.
            assertTrue(BackendSession.await(15_000) { outcome() } is UIState.Error)
        }
        val intent = intents.read(BranchModule.branch.id, order.id)
        assertNotNull(intent)

        viewModel.upsertPayLog(order, draft("1000.00"))
        // No await is needed here: the refusal is already in mutationState when upsertPayLog
        // returns, because a stored intent blocks a payment with a different amount.
        assertTrue((outcome() as UIState.Error).message.contains("قطعی نیست"))

        viewModel.retryOriginalCreate(order)
        val paid = BackendSession.await { (outcome() as? UIState.Success)?.data }
        // A single payment carrying the intent's id shows that the retry did not create a second
        // one.
        assertEquals(listOf(intent!!.id), paid.payments.map { it.id })
        assertEquals(intent.id, viewModel.mutationState.value?.selectedId)
        assertNull(intents.read(BranchModule.branch.id, order.id))
    }
}
