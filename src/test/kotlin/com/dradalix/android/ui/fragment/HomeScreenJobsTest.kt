/*
 * Runs home's waiter flows through the real fragment on a 360x740dp phone with native graphics, so
 * view positions and heights in the asserts come from measured layouts. @Before signs in and syncs
 * the branch. Most tests then open an order on the server, start MainActivity with startHome and
 * load that order into the cart with openRecent. Dialogs are found by tag on home's child fragment
 * manager and used only once resumed. RecyclerView children are read after the main looper is
 * idled, so pending layout has run. tearDown closes the activity and the session.
 */
package com.dradalix.android.ui.fragment

import android.hardware.display.DisplayManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.BackendSession
import com.dradalix.android.BackendSession.Companion.await
import com.dradalix.android.BackendSession.Companion.click
import com.dradalix.android.BackendSession.Companion.current
import com.dradalix.android.BackendSession.Companion.inWindow
import com.dradalix.android.R
import com.dradalix.android.di.BranchModule
import com.dradalix.android.model.UIState
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.request.OrderDealDetailsRequest
import com.dradalix.android.model.request.OrderDealItemRequest
import com.dradalix.android.model.request.OrderDealRequest
import com.dradalix.android.model.result.Order
import com.dradalix.android.repository.MenuRepository
import com.dradalix.android.repository.SettingRepository
import com.dradalix.android.service.MenuService
import com.dradalix.android.ui.MainActivity
import com.dradalix.android.ui.dialog.AddDealRowDialog
import com.dradalix.android.ui.display.MainSecondaryDisplay
import com.dradalix.android.utility.OrderContextLabel
import com.dradalix.android.utility.PriceHelper
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDisplayManager

/**
 * Home's menu and cart jobs (11, 12, 14, 15, 17, 18, 23, 35) as a waiter does them on a phone:
 * signed in through the backend stand-in, MainActivity started as the launcher starts it, and
 * Home's real views and dialogs tapped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenJobsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own session.
     */
    private val session = BackendSession()
    private var controller: ActivityController<MainActivity>? = null

    /**
     * Runs before startHome, so the app starts already signed in with the branch synced.
     */
    @Before
    fun signIn() {
        session.signIn("9121234567")
        session.syncBranch()
    }

    @After
    fun tearDown() {
        // Destroys the activity before clearing the property and closing the session it talks to.
        controller?.pause()?.stop()?.destroy()
        System.clearProperty("dradalix.baseUrl")
        session.close()
    }

    @Test
    fun job12_eachNewEatInOrderTakesItsTableFromTheChooser() {
        val home = startHome()
        // Two tables in turn: after clearOrder, a fresh eat-in order must ask for a table again.
        for (number in listOf(5, 6)) {
            // The chooser is shown again after the first order is cleared.
            click(home.binding.cartLayout.newEatinOrder)
            val chooser = dialog(home, "ChooseTableDialog")
            val table = BranchModule.branch.tables.first { it.table_number == number }
            // Rows are matched by the content description OrderContextLabel.table builds from the
            // number and alias.
            click(rows(chooser.requireView() as RecyclerView).first { it.contentDescription == OrderContextLabel.table(number, table.alias) })
            // Waits until the cart is saved with the chosen table, then checks the server's own
            // record.
            val cart = await { home.viewModel.getCart().takeIf { it.isSaved() && it.table_number == number } }
            assertEquals(number, session.serverOrder(cart.id).table_number)
            // Empties the cart so the next pass starts a new order.
            home.viewModel.clearOrder()
        }
    }

    @Test
    fun job23_recentOrdersOpenFirstThingAndLoadTheBusyTableIntoTheCart() {
        // The order exists on the server before the app starts, so splash's recent-orders sync
        // brings it in.
        val order = session.openOrder()
        val home = startHome()
        openRecent(home, order)
        assertEquals(listOf("Kebab"), cartRows(home).map { it.findViewById<TextView>(R.id.name).text.toString() })
    }

    @Test
    fun job15_aLongPressOnACartRowRemovesItOnTheServer() {
        val order = session.openOrder()
        val home = startHome()
        openRecent(home, order)
        // performLongClick returns true only when a long-click listener consumed the press.
        assertTrue(cartRows(home).single().performLongClick())
        await { home.viewModel.getCart().takeIf { it.orderRows.isEmpty() } }
        // The server's copy must be empty too, not just the cart.
        assertTrue(session.serverOrder(order.id).orderRows.isEmpty())
    }

    @Test
    fun job17_tappingADealInTheCartOpensItForEditing() {
        // Syncs the menu directly, so deals are in the database before the deal row is built.
        runBlocking {
            MenuService(session.restAPI, SettingRepository(session.database.settingDao()), MenuRepository(session.database.menuDao())).syncMenu()
        }
        // The empty observer keeps the LiveData active so its value gets filled.
        val deals = session.database.menuDao().getAllDeal().apply { observeForever {} }
        val deal = await { deals.value?.firstOrNull() }
        val order = session.openOrder()
        // groupId ties the deal's rows together on the order.
        val groupId = UUID.randomUUID()
        runBlocking {
            // first skips Loading and returns the first settled state, so the block waits for the
            // write to finish.
            session.orderService.upsertOrderDealRow(order.id, OrderDealRequest(
                deal.id, OrderDealDetailsRequest(deal), deal.getPrice(OrderType.EatIn).toDouble().toString(), 1,
                deal.items.map { OrderDealItemRequest(it.item_sizes.first().size.id, it.group_id) }, "", groupId, deal.name
            )).first { it !is UIState.Loading }
        }
        val home = startHome()
        openRecent(home, order)
        // A deal row is told apart from item rows by its deal_items view.
        click(cartRows(home).first { it.findViewById<View>(R.id.deal_items) != null })
        // The deal editor opens under the "AddItemDialog" tag, and the cast checks that it is the
        // deal editor.
        val editor = dialog(home, "AddItemDialog") as AddDealRowDialog
        // A visible delete button marks the editor as editing an existing row.
        assertEquals(View.VISIBLE, await { editor.view }.findViewById<View>(R.id.delete_btn).visibility)
        // The single-item form must not open alongside it.
        assertEquals(null, home.childFragmentManager.findFragmentByTag("AddOrderRowDialog"))
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun job14_theGeneralItemTileAddsARowTypedByHand() {
        val order = session.openOrder()
        val home = startHome()
        openRecent(home, order)
        // On a phone, the menu and cart are separate tabs.
        tab(home, R.id.mobile_menu_tab)
        // Rows without category_name are not categories, so the first real category is tapped.
        click(await { rows(home.binding.menuLayout.categoryList).firstOrNull { it.findViewById<View>(R.id.category_name) != null } })
        val general = home.getString(R.string.general_item)
        // The general item tile is found by its localized name.
        click(await { rows(home.binding.menuLayout.itemList).firstOrNull { it.findViewById<TextView>(R.id.item_name)?.text == general } })
        val form = await { dialog(home, "AddOrderRowDialog").view }
        // The free-typed name and price group must show for the general item.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.general_item_group).visibility)
        form.findViewById<EditText>(R.id.item_name).setText("چای")
        form.findViewById<EditText>(R.id.unit_price).setText("5")
        // On a small phone the form scrolls to its button.
        (form as? NestedScrollView)?.fullScroll(View.FOCUS_DOWN)
        // Lets the scroll and layout run before the button is measured.
        shadowOf(Looper.getMainLooper()).idle()
        val add = form.findViewById<View>(R.id.add_order_row_btn)
        // The button must end within the window once scrolled.
        assertTrue(inWindow(add).bottom <= form.rootView.height)
        click(add)
        val row = await { session.serverOrder(order.id).orderRows.firstOrNull { it.item_name == "چای" } }
        // A hand-typed row is saved with count 1 and no size.
        assertEquals(listOf(1, null), listOf(row.count, row.size_id))
    }

    @Test
    fun job11_aSearchWithoutMatchesShowsNoResultsUnderTheCategoriesUntilCleared() {
        val order = session.openOrder()
        val home = startHome()
        openRecent(home, order)
        tab(home, R.id.mobile_menu_tab)
        val menu = home.binding.menuLayout
        // A query with matches runs first, to record where results start.
        menu.menuSearch.setQuery("پیتزا", true)
        val resultsTop = inWindow(await { menu.filteredList.takeIf { it.isShown } }).top
        menu.menuSearch.setQuery("سوشی", true)
        val empty = await { menu.emptySearchLayout.takeIf { it.isShown } }
        // The empty state must take the results' top position, under the categories.
        assertEquals(resultsTop, inWindow(empty).top)
        click(menu.emptySearchBtn)
        // Clearing hides the empty state and brings the categories back.
        assertEquals(listOf(false, true), listOf(empty, menu.categoryList).map { it.isShown })
    }

    @Test
    fun job18_aReopenedDiscountPreviewsFromTheTotalBeforeTheDiscount() {
        val order = session.openOrder()
        val home = startHome()
        openRecent(home, order)
        // Captured once, before any discount. The second pass expects the dialog to show this same
        // figure even though the cart is now discounted.
        val before = home.viewModel.getCart().totalPrice
        // Pass 0 applies the discount; pass 1 reopens the form to check its preview.
        repeat(2) { time ->
            click(home.binding.recentOrdersLayout.continueBtn)
            click(await { dialog(home, "OrderActionDialog").view?.findViewById(R.id.discount_btn) })
            val form = await { dialog(home, "AddDiscountDialog").view }
            // On both passes the form's base total is the pre-discount total.
            assertEquals(PriceHelper.formatPrice(before, true), form.findViewById<TextView>(R.id.total_price).text.toString())
            if (time == 0) {
                // Above the subtotal, yet the 10 % service charge keeps the total positive.
                form.findViewById<EditText>(R.id.discount).setText("105")
                click(form.findViewById(R.id.add_discount_btn))
                // Typed explicitly because the takeIf block alone leaves await's type open.
                await<Order> { home.viewModel.getCart().takeIf { it.hasDiscount() } }
            } else {
                // 105 % of the subtotal off the total before the discount.
                val after = before - home.viewModel.getCart().discountPrice
                // The previewed total is before minus the cart's discountPrice.
                assertEquals(PriceHelper.formatPrice(after, true), form.findViewById<TextView>(R.id.total_price_after_discount).text.toString())
            }
        }
    }

    @Test
    fun job35_theCustomerDisplayFollowsTheCart() {
        // Four rows, so the display's adapter count can be checked.
        val order = session.openOrder(rows = 4)
        val home = startHome()
        val activity = home.requireActivity()
        // addDisplay registers a second 640x400dp display and returns its id.
        val second = activity.getSystemService(DisplayManager::class.java).getDisplay(ShadowDisplayManager.addDisplay("w640dp-h400dp"))
        // Shown for this test and dismissed in finally, so its window is not left open.
        val display = MainSecondaryDisplay(activity, second, R.style.Theme_DradaLix).apply { show() }
        try {
            // Welcome, cart and pay containers: exactly one should be shown at a time.
            val shown = { listOf(R.id.welcome_container, R.id.cart_container, R.id.pay_container).map { display.findViewById<View>(it).isShown } }
            assertEquals(listOf(true, false, false), shown())
            openRecent(home, order)
            assertEquals(listOf(false, true, false), shown())
            // All four rows are in the adapter, however many fit on screen.
            assertEquals(4, display.findViewById<RecyclerView>(R.id.order_row_list).adapter!!.itemCount)
            // The same formatted total the display must show.
            val total = home.getString(R.string.total_price, PriceHelper.formatPrice(home.viewModel.getCart().totalPrice, true))
            val totalView = display.findViewById<TextView>(R.id.cart_total_price)
            assertEquals(total, totalView.text.toString())
            // The rows scroll above the totals, which stay on the display.
            assertTrue(inWindow(totalView).bottom <= display.window!!.decorView.height)
            // Clearing the cart must return the display to the welcome container once the looper
            // runs.
            home.viewModel.clearOrder()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(true, false, false), shown())
        } finally {
            display.dismiss()
        }
    }

    /** Signed in as the waiter; splash syncs the branch, menu and recent orders, then shows Home. */
    private fun startHome(): HomeFragment {
        // Set before the activity is built.
        System.setProperty("dradalix.baseUrl", session.server.baseUrl())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
        // Allows 30 seconds for splash to finish syncing.
        return await(30_000) { current(activity) as? HomeFragment }
    }

    /** Recent orders, tapped as Home's first action, and the order's busy table in it. */
    private fun openRecent(home: HomeFragment, order: Order): Order {
        click(home.binding.recentOrdersLayout.recentOrdersBtn)
        val recent = dialog(home, "RecentOrdersDialog")
        // Takes the first busy table. firstOrNull gives null while the list is empty, so await
        // waits for it to fill.
        click(await { rows(recent.requireView().findViewById(R.id.busy_table_list)).firstOrNull() })
        // Waits until the cart holds the requested order.
        return await { home.viewModel.getCart().takeIf { it.id == order.id } }
    }

    private fun dialog(home: HomeFragment, tag: String): DialogFragment =
        await { (home.childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.takeIf { it.isResumed } }

    /** The cart's rows, on the phone's cart tab. */
    private fun cartRows(home: HomeFragment): List<View> {
        // Switches to the cart tab first, since the rows are laid out only there.
        tab(home, R.id.mobile_cart_tab)
        // ifEmpty turns "no named rows yet" into null, so await waits for at least one real row.
        return await { rows(home.binding.cartLayout.orderRowList).filter { it.findViewById<View>(R.id.name) != null }.ifEmpty { null } }
    }

    /** The phone layout's toggle buttons have no click listener of their own: performClick is false. */
    private fun tab(home: HomeFragment, id: Int) {
        // The click result is ignored, as the doc comment explains; idling applies the switch.
        home.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Idles first, so the children reflect the latest adapter data.
     */
    private fun rows(list: RecyclerView): List<View> {
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
