/*
 * Builds an order on the counter build, pays part of it in cash, and shows MainSecondaryDisplay on
 * a display added through ShadowDisplayManager. It drives the display with EventBus events. A
 * DisplayPayEvent must leave only the pay container visible, with total, paid and balance texts
 * and the unpaid holder shown. An empty DisplayCartEvent must bring back the welcome container.
 * The session uses AppType.Counter, matching the counter package instrumented through @Config, and
 * tearDown closes it.
 */
package com.dradalix.android.ui.display

import android.app.Activity
import android.hardware.display.DisplayManager
import android.view.View
import android.widget.TextView
import com.dradalix.android.BackendSession
import com.dradalix.android.R
import com.dradalix.android.bus.DisplayCartEvent
import com.dradalix.android.bus.DisplayPayEvent
import com.dradalix.android.di.BranchModule
import com.dradalix.android.model.UIState
import com.dradalix.android.model.enums.AppType
import com.dradalix.android.model.request.CreatePayLogRequest
import com.dradalix.android.utility.PriceHelper
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDisplayManager

/**
 * Job 35: the customer display MainActivity shows on a second screen mirrors what the pay screen
 * posts (an order of the counter, part-paid in cash through the backend stand-in) and falls back to
 * the welcome screen without a cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [BackendSession.COUNTER_BUILD])
class MainSecondaryDisplayTest {

    private val session = BackendSession(AppType.Counter)

    @After
    fun tearDown() = session.close()

    @Test
    fun job35_theSecondScreenShowsTheOrdersPaymentThenTheWelcome() {
        session.signIn("9121234568")
        session.syncBranch()
        val order = session.openOrder("120000.00")
        val cash = BranchModule.branch.pay_methods.first { it.name == "cash" }
        // Takes the first state that is not Loading; an Error there fails the cast to Success.
        val paid = runBlocking {
            session.orderService.createOrderPayLog(order.id, CreatePayLogRequest(cash.id, "50000.00", "50000.00", "", null, UUID.randomUUID()))
                .first { it !is UIState.Loading }.let { (it as UIState.Success).data }
        }

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val second = activity.getSystemService(DisplayManager::class.java)
            .getDisplay(ShadowDisplayManager.addDisplay("w800dp-h480dp"))
        val display = MainSecondaryDisplay(activity, second, R.style.Theme_DradaLix)
        display.show()
        try {
            val shown = { id: Int -> display.findViewById<View>(id).visibility == View.VISIBLE }
            val text = { id: Int -> display.findViewById<TextView>(id).text.toString() }

            // The assertions come straight after the post with no looper idle, so the display must
            // already be updated when post returns.
            EventBus.getDefault().post(DisplayPayEvent(paid, null))
            assertEquals(listOf(false, false, true), listOf(R.id.welcome_container, R.id.cart_container, R.id.pay_container).map(shown))
            val price = { amount: String -> PriceHelper.formatPrice(amount, true, false) }
            assertEquals(activity.getString(R.string.payment_total_price, PriceHelper.formatPrice(paid.totalPrice, true)), text(R.id.pay_total_price))
            assertEquals(activity.getString(R.string.payment_paid_price, price("50000.00")), text(R.id.pay_paid_price))
            // Balance is total minus 50000 in BigDecimal; a total of 132000.0 gives "82000.0", and
            // toPlainString keeps it out of exponent form.
            assertEquals(activity.getString(R.string.payment_balance_price, price(BigDecimal.valueOf(paid.totalPrice).subtract(BigDecimal(50000)).toPlainString())), text(R.id.pay_balance_price))
            // Money is still owed, so the unpaid holder shows and the done holder stays hidden.
            assertEquals(listOf(true, false), listOf(R.id.payment_unpaid_holder, R.id.payment_done_holder).map(shown))

            EventBus.getDefault().post(DisplayCartEvent())
            assertEquals(listOf(true, false, false), listOf(R.id.welcome_container, R.id.cart_container, R.id.pay_container).map(shown))
        } finally {
            // Dismissed in finally so the display window does not outlive a failed assertion.
            display.dismiss()
        }
    }
}
