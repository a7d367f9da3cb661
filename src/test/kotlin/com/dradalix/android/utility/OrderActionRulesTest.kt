/*
 * Tests three rules with no server. TableSelectionPolicy.accepts matches a table answer against
 * its request and the cart's current order. StaffRolePolicy.canDeleteOrder decides by role, app
 * type, capabilities and order status. OrderReleaseConfirmation runs its callback at most once.
 */
package com.dradalix.android.utility

import com.dradalix.android.model.enums.AppType
import com.dradalix.android.model.enums.OrderStatus
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.result.Order
import com.dradalix.android.model.result.Table
import com.dradalix.android.model.result.User
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The gates of jobs 13, 21 and 22: table answers, who may delete, and the free-table confirmation. */
@RunWith(RobolectricTestRunner::class)
class OrderActionRulesTest {

    /**
     * Shared by user() and the table request, so the owner checks compare equal ids.
     */
    private val userId = UUID.randomUUID()
    private val branchId = UUID.randomUUID()

    /**
     * With capabilities left null, the role alone decides. A list holding only order.read takes
     * deletion away from a waiter.
     */
    private fun user(role: String, capabilities: List<String>? = null) =
        User(userId, null, null, null, null, null, null, role, capabilities)

    @Test
    fun aTableAnswerIsAcceptedOnlyForTheRequestedTableOrderAndOwner() {
        val order = Order(OrderType.EatIn).apply { table_number = 6 }
        // Built for table 6 and this order. Each refused case below changes one thing: the table
        // number, the order id, the order type, the user, or the cart's current order.
        val request = TableSelectionContext(UUID.randomUUID(), userId, branchId, order.id, order.id, Table(UUID.randomUUID(), 6, "6", 0))
        assertTrue(TableSelectionPolicy.accepts(request, userId, branchId, order.id, order))
        assertFalse(TableSelectionPolicy.accepts(request, userId, branchId, order.id, order.copy(table_number = 5)))
        assertFalse(TableSelectionPolicy.accepts(request, userId, branchId, order.id, order.copy(id = UUID.randomUUID())))
        assertFalse(TableSelectionPolicy.accepts(request, userId, branchId, order.id, order.copy(order_type = OrderType.TakeOut)))
        assertFalse(TableSelectionPolicy.accepts(request, UUID.randomUUID(), branchId, order.id, order))
        // The cart moved on to another order while the answer was on its way.
        assertFalse(TableSelectionPolicy.accepts(request, userId, branchId, UUID.randomUUID(), order))
    }

    @Test
    fun onlyUnpaidOrdersAreDeletableAndOnlyWithOrderWrite() {
        val open = Order(OrderType.EatIn).apply { status = OrderStatus.created }
        // A created order on the waiter app, deleted by a waiter, is the only case allowed; a paid
        // or refunded status refuses it.
        assertTrue(StaffRolePolicy.canDeleteOrder(user("waiter"), AppType.Waiter, open))
        assertFalse(StaffRolePolicy.canDeleteOrder(user("waiter"), AppType.Waiter, open.copy(status = OrderStatus.paid)))
        assertFalse(StaffRolePolicy.canDeleteOrder(user("waiter"), AppType.Waiter, open.copy(status = OrderStatus.refund)))
        assertFalse(StaffRolePolicy.canDeleteOrder(user("waiter", listOf("order.read")), AppType.Waiter, open))
        // Deletion needs the waiter role on the waiter app. A kitchen user, a counter role on the
        // waiter app, and a null user are all refused.
        assertFalse(StaffRolePolicy.canDeleteOrder(user("kitchen"), AppType.Kitchen, open))
        assertFalse(StaffRolePolicy.canDeleteOrder(user("counter"), AppType.Waiter, open))
        assertFalse(StaffRolePolicy.canDeleteOrder(null, AppType.Waiter, open))
    }

    @Test
    fun freeingTheTableIsReleasedAtMostOnceAndNeverAfterCancel() {
        var released = 0
        val confirmation = OrderReleaseConfirmation { released++ }
        confirmation.confirm()
        confirmation.confirm()
        // A second confirm does nothing.
        assertEquals(1, released)

        val cancelled = OrderReleaseConfirmation { released++ }
        // Once cancelled, a later confirm does nothing, so released stays at 1 from the first
        // object.
        cancelled.cancel()
        cancelled.confirm()
        assertEquals(1, released)
    }
}
