/*
 * Drives HomeViewModel against a BackendSession whose server is changed directly through
 * session.restAPI, so that remote edits, deletions and stored order creates race the open cart.
 * Each test gets a fresh session in setUp, which is signed in and synced, and the session is
 * closed in tearDown. homeViewModel prepares a view model the way a screen would before the test
 * acts on it. Remote changes reach the cart only after syncRecentOrders pulls them, so every
 * remote change is followed by a sync and then an await on the cart. scan reads the
 * OrderCreateIntentStore for this user and branch, which is how pending and malformed creates
 * become visible.
 */
package com.dradalix.android.ui.viewmodel

import com.dradalix.android.BackendSession
import com.dradalix.android.BackendSession.Companion.await
import com.dradalix.android.R
import com.dradalix.android.di.BranchModule
import com.dradalix.android.model.UIState
import com.dradalix.android.model.enums.OrderStatus
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.request.CreateOrderRequest
import com.dradalix.android.model.request.OrderRowRequest
import com.dradalix.android.model.result.OrderRow
import com.dradalix.android.service.OrderService
import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.OrderCreateIntentStore
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 37 and 38 through HomeViewModel as HomeFragment drives it, the waiter signed in through the
 * backend stand-in and the branch synced; other devices act on the stand-in directly.
 */
@RunWith(RobolectricTestRunner::class)
class HomeRemoteCartAndRecoveryTest {

    /**
     * Recreated for each test. The restart in the take-out test is modelled by a second view model
     * on this same session, so the server data and stored intents carry over to it.
     */
    private lateinit var session: BackendSession

    @Before
    fun setUp() {
        session = BackendSession()
        // Sign-in must come first, because scan and the blocking test read preferences.userData!!,
        // which would throw if it were unset.
        session.signIn("9121234567")
        // After this sync, homeViewModel and scan take the branch from BranchModule.branch.
        session.syncBranch()
    }

    @After
    fun tearDown() = session.close()

    /**
     * Defaults to the online service, and the take-out test passes offlineService() to make writes
     * fail. The empty observeForever keeps cartObserver active as a screen's observer would.
     * updateBranch hands over the synced branch before any cart call is made.
     */
    private fun homeViewModel(service: OrderService = session.orderService) = session.homeViewModel(service).apply {
        cartObserver.observeForever {}
        updateBranch(BranchModule.branch)
    }


    /**
     * fetchRecentOrders(false) returns a pair whose first value must be true. A failed sync
     * therefore fails the test here, instead of leaving a later await to time out.
     */
    private fun syncRecentOrders() = assertTrue(runBlocking { session.orderService.fetchRecentOrders(false) }.first)

    /**
     * Pending and malformed creates are keyed by user and branch, so the scan uses the same two
     * ids the view model stores under.
     */
    private fun scan() = OrderCreateIntentStore(session.context)
        .scan(session.preferences.userData!!.id, BranchModule.branch.id)

    @Test
    fun job37_theOpenCartFollowsAnotherDevicesRowKeepsItsUnsentCommentAndClosesWhenDeleted() {
        // The order already holds one Kebab row, as the sorted assertion below shows.
        val order = session.openOrder()
        val vm = homeViewModel()
        vm.editOrder(order)
        // editOrder loads asynchronously, so the message is set only once the cart carries this
        // order's id.
        await { vm.getCart().takeIf { it.id == order.id } }
        // The description stays local and unsent, and the assertions below check that merging the
        // server copy keeps it.
        vm.setMessage("بدون پیاز", OrderType.EatIn)

        runBlocking {
            // A row added through the API bypasses the view model, so only the following sync can
            // bring it into the cart.
            session.restAPI.upsertOrderRow(
                order.id,
                OrderRowRequest(UUID.randomUUID(), 1, null, "50000.00", "Tea", null, null, null, emptyList(), null, null, null, null)
            )
        }
        syncRecentOrders()
        // Two rows mean the synced server copy has been merged: Kebab from openOrder plus Tea.
        await { vm.getCart().takeIf { it.orderRows.size == 2 } }
        assertEquals(listOf("Kebab", "Tea"), vm.getCart().orderRows.map { it.item_name }.sorted())
        assertEquals("بدون پیاز", vm.getCart().description)

        // Deleting the order on the server makes the next sync replace the cart with a new,
        // unstarted one that has a different id, and the state is set to Success carrying the
        // order_closed_remotely text.
        runBlocking { session.restAPI.deleteOrder(order.id) }
        syncRecentOrders()
        await { vm.getCart().takeIf { it.id != order.id } }
        assertFalse(vm.getCart().isStarted())
        assertEquals(session.context.getString(R.string.order_closed_remotely), (vm.state.value as UIState.Success).data)
    }

    @Test
    fun job38_anUnansweredTakeOutCreateIsRestoredAfterARestartAndSentWithTheSameId() {
        // With the offline service, writes end in UIState.Error and the take-out create stays
        // stored as pending.
        val offline = homeViewModel(session.offlineService())
        offline.startOrderWithoutCustomer(OrderType.TakeOut)
        val takeOut = await { offline.getCart().takeIf { it.order_type == OrderType.TakeOut } }
        offline.addOrUpdateOrderRow(OrderRow("50000.00", "Tea", null, null, null, mutableListOf()))
        await { offline.state.value as? UIState.Error }
        // Exactly one pending create exists, keyed by the take-out cart's id, and it is the one
        // the restarted view model restores.
        assertEquals(listOf(takeOut.id), scan().pending.map { it.orderId })

        // The app starts again online: home restores the cart but sends nothing by itself.
        val vm = homeViewModel()
        assertTrue(vm.state.value is UIState.Success)
        // The restored take-out cart keeps the original id and counts as started, even though the
        // server answers 404 for that id, which shows the restore sent nothing.
        val cart = vm.getCart(OrderType.TakeOut)
        assertEquals(takeOut.id, cart.id)
        assertTrue(cart.isStarted())
        assertEquals(404, runBlocking { session.restAPI.getOrder(takeOut.id).code() })

        // The next write meets the offline row write first; recovering it sends the stored create.
        vm.setOrderType(OrderType.TakeOut)
        // setOrderType switches carts asynchronously, so the Water row is added only after the
        // take-out cart is current.
        await { vm.getCart().takeIf { it.order_type == OrderType.TakeOut } }
        vm.addOrUpdateOrderRow(OrderRow("30000.00", "Water", null, null, null, mutableListOf()))
        // The Water write is held back by the unsent Tea row. rowRecoveryNeeded carries the
        // blocking request, which peek returns.
        val blocker = await { vm.rowRecoveryNeeded.value }.peek()
        // Recovery is addressed by the blocked row's request_id. It sends the stored create under
        // the original id, and the last history on the server then holds only Tea.
        vm.recoverPendingRow(blocker.request.request_id!!)
        await { vm.orderRowAdded.value }
        val created = session.serverOrder(takeOut.id)
        assertEquals(OrderType.TakeOut, created.order_type)
        assertEquals(listOf("Tea"), created.order_histories.last().order_rows.map { it.item_name })
        // Once the create is sent, its intent is removed from the store.
        assertTrue(scan().pending.isEmpty())
    }

    @Test
    fun severalOrMalformedStoredTakeOutCreatesBlockNewTakeOutOrders() {
        val user = session.preferences.userData!!.id
        val branch = BranchModule.branch.id
        val store = OrderCreateIntentStore(session.context)
        // Returns true only when starting a take-out order was refused. The take-out cart must
        // stay unstarted, and the state must end as UIState.Error.
        val blocked = { vm: HomeViewModel ->
            vm.startOrderWithoutCustomer(OrderType.TakeOut)
            assertFalse(vm.getCart(OrderType.TakeOut).isStarted())
            vm.state.value is UIState.Error
        }
        // Two pending creates for one user and branch are enough to block. Each request carries
        // the same id it is retained under, and the order type is passed as its enum ordinal.
        repeat(2) {
            val id = UUID.randomUUID()
            store.retain(user, branch, id, CreateOrderRequest(null, null, null, OrderType.TakeOut.ordinal, AppHelper.source, 0, null, null, null, null, id))
        }
        assertTrue(blocked(homeViewModel()))

        // Replaces the store's entries with a single entry under a user/branch/uuid key whose
        // value cannot be parsed. commit writes synchronously, so the scan that follows sees it.
        session.context.getSharedPreferences("PendingOrderCreates", 0).edit().clear()
            .putString("$user/$branch/${UUID.randomUUID()}", "{").commit()
        // The broken entry is counted as malformed rather than pending, and that alone blocks new
        // take-out orders.
        assertEquals(1, scan().malformedCount)
        assertTrue(blocked(homeViewModel()))
    }

    @Test
    fun remoteClosureRules() {
        assertFalse(RemoteOrderCartPolicy.isClosed(OrderStatus.created, 1, null))
        // A blank deletedAt counts as no deletion, so the created, active order stays open.
        assertFalse(RemoteOrderCartPolicy.isClosed(OrderStatus.created, 1, " "))
        // Each of paid, refund or canceled, an active flag of 0, or a non-blank deletedAt closes
        // the cart. The status is used as the assertion message, so a failing case names itself.
        listOf(
            Triple(OrderStatus.paid, 1, null), Triple(OrderStatus.refund, 1, null), Triple(OrderStatus.canceled, 1, null),
            Triple(OrderStatus.created, 0, null), Triple(OrderStatus.created, 1, "2025-01-01T10:00:00"),
        ).forEach { (status, active, deletedAt) -> assertTrue("$status", RemoteOrderCartPolicy.isClosed(status, active, deletedAt)) }
        // A missing row closes the cart only after a server copy was seen and the 404 confirmed.
        assertTrue(RemoteOrderCartPolicy.clearMissingRow(hasSeenServerRow = true, confirmedNotFound = true))
        // Neither condition alone clears the cart: an unconfirmed 404, or a row never seen on the
        // server, leaves it open.
        assertFalse(RemoteOrderCartPolicy.clearMissingRow(hasSeenServerRow = true, confirmedNotFound = false))
        assertFalse(RemoteOrderCartPolicy.clearMissingRow(hasSeenServerRow = false, confirmedNotFound = true))
    }
}
