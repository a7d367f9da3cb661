/*
 * Tests HomeViewModel with no UI. setUp signs in, syncs the branch, opens one eat-in order on the
 * server and builds a view model on the session's OrderService with the synced branch applied.
 * Most tests load that order into the cart with editCart, call one view-model action, and wait for
 * its LiveData or for the cart to change. They then compare the cart with the Room copy from
 * stored() and, where it matters, with the server's record. offlineService() gives a view model
 * whose writes end in an error, which leaves a row or order in an uncertain state that the code
 * must recover from.
 */
package com.dradalix.android.ui.viewmodel

import com.dradalix.android.BackendSession
import com.dradalix.android.BackendSession.Companion.await
import com.dradalix.android.R
import com.dradalix.android.di.BranchModule
import com.dradalix.android.model.UIState
import com.dradalix.android.model.enums.OrderStatus
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.request.OrderDealDetailsRequest
import com.dradalix.android.model.request.OrderDealItemRequest
import com.dradalix.android.model.request.OrderDealRequest
import com.dradalix.android.model.result.Order
import com.dradalix.android.model.result.OrderRow
import com.dradalix.android.repository.MenuRepository
import com.dradalix.android.repository.SettingRepository
import com.dradalix.android.service.MenuService
import com.dradalix.android.service.OrderService
import com.dradalix.android.utility.OrderCreateIntentStore
import com.dradalix.android.utility.OrderRowWriteStore
import com.dradalix.android.utility.TableSelectionContext
import com.dradalix.android.utility.TableSelectionPolicy
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 13, 16-23 and 25 through HomeViewModel as HomeFragment drives it: the waiter signed in through
 * the backend stand-in, the branch synced, and an eat-in order (table 5, one 120000 row) opened.
 */
@RunWith(RobolectricTestRunner::class)
class HomeCartJobsTest {

    /**
     * Set fresh in setUp for every test.
     */
    private lateinit var session: BackendSession
    private lateinit var order: Order
    private lateinit var vm: HomeViewModel

    @Before
    fun setUp() {
        session = BackendSession()
        session.signIn("9121234567")
        session.syncBranch()
        // Opened before the view model is built, so editCart has an order to load.
        order = session.openOrder()
        vm = homeViewModel()
    }

    @After
    fun tearDown() = session.close()

    /**
     * Uses the session's OrderService unless a test passes offlineService(). updateBranch hands
     * the model the synced branch, whose VAT and service charge job20 expects after a clear.
     */
    private fun homeViewModel(service: OrderService = session.orderService) = session.homeViewModel(service).apply { updateBranch(BranchModule.branch) }


    private fun editCart(model: HomeViewModel = vm) {
        // editOrder must load the order at once; the assert checks the cart id right away.
        model.editOrder(order)
        assertEquals(order.id, model.getCart().id)
    }

    /**
     * Reads Room directly; null once the order is deleted there.
     */
    private fun stored(id: UUID = order.id) = runBlocking { session.database.orderDao().getById(id) }

    /**
     * Row writes whose outcome is unknown, kept per user, branch and order.
     */
    private fun pendingRows() = OrderRowWriteStore(session.context)
        .pendingForOrder(session.preferences.userData!!.id, BranchModule.branch.id, order.id)

    /**
     * OrderRow takes the price before the name.
     */
    private fun row(name: String, price: String) = OrderRow(price, name, null, null, null, mutableListOf())

    @Test
    fun job13_changingTheTableMovesTheSavedOrderAndTheCartFollows() {
        editCart()
        val selection = TableSelectionViewModel(session.orderService, OrderCreateIntentStore(session.context), session.preferences)
        val userId = session.preferences.userData!!.id
        val table6 = BranchModule.branch.tables.first { it.table_number == 6 }
        // The request carries a fresh request id, the user, the branch, the order id twice and the
        // target table.
        val request = TableSelectionContext(UUID.randomUUID(), userId, BranchModule.branch.id, order.id, order.id, table6)
        // select returns true when it takes the request.
        assertTrue(selection.select(request))
        // A second tap while the first selection runs is dropped.
        assertFalse(selection.select(request.copy(requestId = UUID.randomUUID())))
        // result holds a wrapper; peek reads its state, which must be Success.
        val moved = await { selection.result.value?.peek()?.state as? UIState.Success }.data
        // The policy checks that the result still belongs to this request, user, branch and
        // current cart before it is applied.
        assertTrue(TableSelectionPolicy.accepts(request, userId, BranchModule.branch.id, vm.getCart().id, moved))
        vm.setOrderData(moved)
        assertEquals(6, vm.getCart().table_number)
        // The Room copy moved to table 6 too.
        assertEquals(6, stored()!!.table_number)
    }

    @Test
    fun job16_anUncertainRowWriteBlocksNewChangesAndIsResentOnceWithItsRequestId() {
        // Writes through this model end in an error, leaving the row pending.
        val offline = homeViewModel(session.offlineService())
        editCart(offline)
        offline.addOrUpdateOrderRow(row("چای", "50000.00"))
        await { offline.state.value as? UIState.Error }
        // Exactly one write is left pending.
        val pending = pendingRows().single()
        // The request had reached the server before the connection dropped.
        runBlocking { session.orderService.upsertOrderRow(order.id, pending.request).first { it is UIState.Success } }

        // The online model now loads the same order.
        editCart()
        vm.addOrUpdateOrderRow(row("آب", "30000.00"))
        // The new row is held back, and rowRecoveryNeeded carries the pending request, matched by
        // request_id.
        val blocker = await { vm.rowRecoveryNeeded.value }.peek()
        assertEquals(pending.request.request_id, blocker.request.request_id)
        assertTrue(vm.getCart().orderRows.none { it.item_name == "آب" })

        // Resent with the same request_id, which the server already has, so the row must appear
        // once with count 1, not twice.
        vm.recoverPendingRow(pending.request.request_id!!)
        await { vm.orderRowAdded.value }
        assertEquals(listOf("Kebab" to 1, "چای" to 1), vm.getCart().orderRows.map { it.item_name to it.count })
        // The pending store is empty once recovery succeeds.
        assertTrue(pendingRows().isEmpty())
    }

    @Test
    fun job17_aDealIsAddedAsOneGroupPricedOnceAndRemovedWhole() {
        runBlocking {
            val menu = MenuService(session.restAPI, SettingRepository(session.database.settingDao()), MenuRepository(session.database.menuDao()))
            // The first value of the result must be true for the sync to count.
            assertTrue(menu.syncMenu().first)
        }
        val model = homeViewModel()
        // The empty observer keeps deals active so its value gets filled.
        model.deals.observeForever {}
        val deal = await { model.deals.value?.firstOrNull() }
        editCart(model)
        val groupId = UUID.randomUUID()
        val request = OrderDealRequest(
            deal.id, OrderDealDetailsRequest(deal), deal.getPrice(OrderType.EatIn).toDouble().toString(), 1,
            deal.items.map { OrderDealItemRequest(it.item_sizes.first().size.id, it.group_id) }, "بدون یخ", groupId, deal.name
        )
        model.addOrUpdateOrderDealRow(request)
        // The deal adds two rows that share groupId.
        await { model.getCart().orderRows.filter { it.group_id == groupId }.takeIf { it.size == 2 } }
        // Kebab 120000 plus the deal's table price 3000000, counted once for its two rows.
        assertEquals(3120000.0, model.getCart().subtotalPrice, 0.001)
        // The Room copy holds both grouped rows.
        assertEquals(2, stored()!!.orderRows.count { it.group_id == groupId })

        // A count of -1 removes the whole group.
        model.addOrUpdateOrderDealRow(request.copy(count = -1))
        await { model.getCart().takeIf { cart -> cart.orderRows.none { it.group_id == groupId } } }
        // Only the Kebab row's 120000 is left.
        assertEquals(120000.0, model.getCart().subtotalPrice, 0.001)
    }

    @Test
    fun job18_aPercentDiscountIsAppliedAndThenRemoved() {
        editCart()
        // 10 percent, with a reason.
        vm.setDiscount("10", "percent", "مشتری دائمی")
        val discounted = await { vm.getCart().takeIf { it.hasDiscount() } }
        // 120000 - 10% + 10% service charge on the subtotal before discount.
        assertEquals(12000.0, discounted.discountPrice, 0.001)
        // 120000 - 12000 + 12000 service charge = 120000.
        assertEquals(120000.0, discounted.totalPrice, 0.001)
        assertEquals("percent", stored()!!.discount_type)

        // A zero amount with no type removes the discount.
        vm.setDiscount("0.00", null, null)
        val plain = await { vm.getCart().takeIf { !it.hasDiscount() } }
        // With no discount: 120000 + 12000 service charge = 132000.
        assertEquals(132000.0, plain.totalPrice, 0.001)
        // The reason is cleared in Room as well.
        assertNull(stored()!!.discount_reason)
    }

    @Test
    fun job19_theOrderCommentIsSavedToTheServer() {
        editCart()
        vm.setMessage("بدون پیاز", OrderType.EatIn)
        // saveOrder sends what setMessage set. Room is awaited first, then the server record is
        // read.
        vm.saveOrder()
        await { stored()?.description?.takeIf { it == "بدون پیاز" } }
        val server = session.serverOrder(order.id)
        assertEquals("بدون پیاز", server.description)
    }

    @Test
    fun job20_clearingEmptiesTheCartButKeepsAnUnconfirmedTakeOutCreate() {
        editCart()
        vm.clearOrder()
        val cart = vm.getCart()
        assertFalse(cart.isStarted())
        // A cleared cart takes its VAT and service charge from the branch.
        assertEquals(BranchModule.branch.vat, cart.vat_percent)
        assertEquals(BranchModule.branch.service_charge, cart.service_charge)

        // A take-out cart whose create request got no answer is kept for recovery.
        val offline = homeViewModel(session.offlineService())
        // A take-out cart started on the failing service.
        offline.startOrderWithoutCustomer(OrderType.TakeOut)
        val takeOut = await { offline.getCart().takeIf { it.order_type == OrderType.TakeOut } }
        offline.addOrUpdateOrderRow(row("چای", "50000.00"))
        // The write fails, so the create's outcome is unknown.
        await { offline.state.value as? UIState.Error }
        offline.clearOrder()
        // clearOrder refuses here: the error names recovery and the cart stays as it was.
        assertTrue((offline.state.value as UIState.Error).message.contains("بازیابی امن"))
        assertEquals(takeOut.id, offline.getCart().id)
        // The cart is still started, under the same id.
        assertTrue(offline.getCart().isStarted())
    }

    @Test
    fun job21_deletingTheOrderRemovesItEverywhereAndClearsTheCart() {
        editCart()
        vm.deleteOrder(vm.getCart())
        // Waits until the cart no longer holds the deleted order.
        await { vm.getCart().takeIf { it.id != order.id } }
        // Gone from Room.
        assertNull(stored())
        // The server answers 404 for the deleted order.
        assertEquals(404, runBlocking { session.restAPI.getOrder(order.id).code() })
    }

    @Test
    fun job22_movingToHistoryArchivesTheOrderAndFreesTheCart() {
        editCart()
        vm.moveOrderToHistory(order.id)
        // archivedOrder carries the archived copy, with is_order_active 0.
        val archived = await { vm.archivedOrder.value }.peek()
        assertEquals(0, archived.is_order_active)
        assertFalse(vm.getCart().isStarted())
        assertEquals(0, stored()!!.is_order_active)
        // The repository's active ids are strings, hence the id's toString.
        assertFalse(runBlocking { session.orderRepository.getActiveOrderIds() }.contains(order.id.toString()))
    }

    @Test
    fun job23_aRecentOrderFromSyncIsListedAndReopenedButNotOverAnotherCart() {
        runBlocking {
            // With Room emptied, the listed order can only come from fetchRecentOrders.
            session.orderRepository.deleteAll()
            assertTrue(session.orderService.fetchRecentOrders(false).first)
        }
        vm.orders.observeForever {}
        val listed = await { vm.orders.value?.firstOrNull { it.id == order.id } }
        vm.editOrder(listed)
        assertEquals(listOf("Kebab"), vm.getCart().orderRows.map { it.item_name })
        // The eat-in cart counts as started once the order is loaded.
        assertTrue(vm.isCartStarted(OrderType.EatIn))

        val other = homeViewModel()
        // This model already has another order in its cart, so loading the listed one must fail.
        other.editOrder(session.openOrder())
        other.editOrder(listed)
        assertEquals(session.context.getString(R.string.error_edit_cart_started), (other.state.value as UIState.Error).message)
        val paid = homeViewModel()
        // A paid copy is refused as not editable.
        paid.editOrder(listed.copy(status = OrderStatus.paid))
        assertEquals(session.context.getString(R.string.error_order_is_not_editable), (paid.state.value as UIState.Error).message)
    }

    @Test
    fun job25_aDeliveryCartTakesTheOnlyAreaIsCreatedWithItsChargeAndMarkedSeen() {
        vm.startOrderWithoutCustomer(OrderType.Delivery)
        // The cart picks up the branch's only area and its postal code without a choice being
        // made.
        assertEquals("1931", await { vm.getCart().takeIf { it.order_type == OrderType.Delivery } }.delivery_postal_code)
        vm.addOrUpdateOrderRow(row("چای", "50000.00"))
        await { vm.orderRowAdded.value }
        val cart = vm.getCart()
        assertTrue(cart.isSaved())
        // No service charge outside eat-in; the area's delivery charge is added.
        assertEquals(450000.0, cart.totalPrice, 0.001)
        assertEquals(OrderType.Delivery, stored(cart.id)!!.order_type)

        vm.seenOrder(cart)
        // seenOrder must set is_seen to 1 in Room.
        await { stored(cart.id)?.takeIf { it.is_seen == 1 } }

        // Without a chosen area a delivery row is refused before anything is sent.
        vm.clearOrder()
        vm.startOrderWithoutCustomer(OrderType.Delivery)
        // Clears the area, so the cart has none chosen.
        vm.setDeliveryPostalCode(null, null)
        vm.addOrUpdateOrderRow(row("آب", "30000.00"))
        // The row is refused locally, with an error about the area.
        assertTrue((vm.state.value as UIState.Error).message.contains("محدوده"))
    }
}
