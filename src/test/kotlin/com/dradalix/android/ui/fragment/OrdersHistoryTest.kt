/*
 * Runs the orders-history screen in the counter build, signed in through counterSession and
 * reached from home by openHistory. labels() builds the expected text for each order with
 * OrderContextLabel.order. rows() reads the list by binding every adapter position into a fresh
 * holder with bound(), so rows off screen are checked without scrolling. Job 29 covers paging, the
 * status filter, a failed page and opening details. Job 26 pays an order that only the history
 * still shows.
 */
package com.dradalix.android.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.BackendSession
import com.dradalix.android.BackendSession.Companion.await
import com.dradalix.android.BackendSession.Companion.click
import com.dradalix.android.BackendSession.Companion.current
import com.dradalix.android.BackendSession.Companion.inWindow
import com.dradalix.android.R
import com.dradalix.android.model.enums.AppType
import com.dradalix.android.model.enums.OrderStatus
import com.dradalix.android.model.result.Order
import com.dradalix.android.ui.MainActivity
import com.dradalix.android.ui.dialog.OrderDetailsDialog
import com.dradalix.android.utility.OrderContextLabel
import com.jaredrummler.materialspinner.MaterialSpinner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Job 29 as home opens it in the counter build (it can take the payment a second status needs):
 * today's orders created on the backend stand-in, filtered by status, paged 20 at a time by the
 * stand-in, a failed page kept as a retry footer, and an order's details opened from the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [BackendSession.COUNTER_BUILD])
class OrdersHistoryTest {

    private var controller: ActivityController<MainActivity>? = null
    private var session: BackendSession? = null

    @After
    fun tearDown() {
        // Destroys the activity before clearing the property and closing the session.
        controller?.pause()?.stop()?.destroy()
        System.clearProperty("dradalix.baseUrl")
        session?.close()
    }

    @Test
    fun job29_todaysOrdersFilterByStatusPageInAndOpenTheirDetails() {
        val session = counterSession()
        // 21 open orders plus 1 paid make 22, two more than a page of 20, so the second page holds
        // 2.
        val open = List(21) { session.openOrder() }
        val paid = session.payAndComplete(session.openOrder())
        val activity = openHistory(session)
        val view = current(activity)!!.requireView()
        val list = view.findViewById<RecyclerView>(R.id.eatin_list)
        val more = view.findViewById<View>(R.id.orders_history_page_btn)

        // Today, all statuses, newest first: page 1 holds 20 of the 22, and "more" brings the rest.
        val all = labels(listOf(paid) + open.reversed())
        // rows() returns the labels of every bound position; the wait ends at exactly 20.
        assertEquals(all.take(20), await { rows(list).takeIf { it.size == 20 } })
        // The list ends within the window, so its last order can be scrolled to and tapped.
        assertTrue(inWindow(list).bottom <= activity.window.decorView.height)
        click(more)
        // After "more" all 22 are listed, and the button hides with no further page.
        assertEquals(all, await { rows(list).takeIf { it.size == 22 } })
        assertEquals(View.GONE, more.visibility)

        // "Created" leaves the paid order out and starts again from page 1.
        val statuses = view.findViewById<MaterialSpinner>(R.id.statuses)
        // Picks the spinner's first entry directly through its list view.
        statuses.listView.performItemClick(null, 0, 0)
        assertEquals(activity.getString(R.string.created_orders), statuses.text.toString())
        // The filter restarts at page 1: 20 of the 21 created orders.
        assertEquals(labels(open.reversed()).take(20), await { rows(list).takeIf { it.size == 20 } })
        // One created order is still unloaded, so "more" shows again.
        assertEquals(View.VISIBLE, more.visibility)

        // A failed next page keeps the loaded orders and ends the list with a retry footer.
        session.server.stop()
        click(more)
        // The footer is the adapter's last position. The wait ends once its failed_holder is
        // visible.
        val footer = await { bound(list, list.adapter!!.itemCount - 1).takeIf { it.findViewById<View>(R.id.failed_holder)?.visibility == View.VISIBLE } }
        assertTrue(footer.findViewById<TextView>(R.id.failed_message).text.isNotBlank())
        // rows() skips positions without daily_count, so the footer is not counted and the 20
        // loaded orders remain.
        assertEquals(20, rows(list).size)
        assertEquals(View.GONE, more.visibility)

        // A tap on an order shows its details.
        click(list.getChildAt(1))
        // The details dialog is a child of the current fragment, and exactly one is expected.
        val details = await { (current(activity)?.childFragmentManager?.fragments?.filterIsInstance<OrderDetailsDialog>()?.singleOrNull())?.view }
        // The reference field shows the order id as text.
        assertEquals(open.last().id.toString(), details.findViewById<TextView>(R.id.order_reference).text.toString())
    }

    /** An order freed from its table by another device is paid from the history's long press. */
    @Test
    @Config(qualifiers = "ldrtl")
    fun job26_anOrderOnlyTheHistoryHoldsIsPaidFromItsLongPress() {
        val session = counterSession()
        val order = session.openOrder()
        // Moved to history through the REST API before the app starts, as another device would do
        // it.
        runBlocking { session.restAPI.moveToHistory(order.id) }
        val activity = openHistory(session)
        val view = current(activity)!!.requireView()
        assertEquals(activity.getString(R.string.title_orders_history), activity.supportActionBar?.title)
        // Right to left, the day and the list's title stand at the start, the right edge.
        assertEquals(listOf(view.width, view.width), listOf(R.id.date, R.id.eatin_title).map { inWindow(view.findViewById(it)).right })
        val list = view.findViewById<RecyclerView>(R.id.eatin_list)
        // The row is matched by the order's own label.
        val row = await { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.daily_count)?.text == labels(listOf(order)).single() } }
        // The long press must be consumed and open the payment screen.
        assertTrue(row.performLongClick())

        val pay = await { current(activity) as? PayFragment }.requireView()
        // Saving the payment is confirmed on the server before done is tapped.
        click(pay.findViewById(R.id.save_btn))
        await { session.serverOrder(order.id).payments.ifEmpty { null } }
        // Done is awaited until it is shown, which happens after the payment is saved.
        click(await { pay.findViewById<View>(R.id.done_btn).takeIf { it.isShown } })
        // The server status must end as paid.
        assertEquals(OrderStatus.paid, await { session.serverOrder(order.id).status.takeIf { it == OrderStatus.paid } })
    }

    /** Signed in on the stand-in as Maryam, who holds the counter role, with the branch synced. */
    private fun counterSession(): BackendSession = BackendSession(AppType.Counter).also {
        // Stored in the field so tearDown closes it.
        session = it
        it.signIn("9121234568")
        it.syncBranch()
    }

    /** The app started as the launcher starts it, then Home's orders history button tapped. */
    private fun openHistory(session: BackendSession): MainActivity {
        // Set before the activity is built.
        System.setProperty("dradalix.baseUrl", session.server.baseUrl())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
        // Allows 30 seconds for splash to sync before home.
        val home = await(30_000) { current(activity) as? HomeFragment }
        click(home.requireView().findViewById(R.id.orders_history_btn))
        await { current(activity) as? OrdersHistoryFragment }
        return activity
    }

    private fun labels(orders: List<Order>) = orders.map { OrderContextLabel.order(it.daily_count, it.id.toString(), null) }

    /** The order labels of the list, top to bottom. */
    private fun rows(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).mapNotNull { position ->
        bound(list, position).findViewById<TextView>(R.id.daily_count)?.text?.toString()
    }

    /** The row at [position] bound into a fresh holder, as the list would show it when scrolled there. */
    private fun bound(list: RecyclerView, position: Int): View {
        val adapter = list.adapter!!
        // Uses the position's own view type, so footer and order rows get their own layouts. The
        // returned view is not attached to the list.
        return adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }
}
