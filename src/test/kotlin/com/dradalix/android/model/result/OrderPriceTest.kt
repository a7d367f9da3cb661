/*
 * Builds orders from OrderRow fixtures and checks Order's subtotal, discount, service and total
 * getters for two cases: an eat-in order with a value discount and a delivery order with a percent
 * discount.
 */
package com.dradalix.android.model.result

import com.dradalix.android.model.enums.OrderType
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cart totals of jobs 17, 18 and 25 (the stand-in server computes them the same way). */
@RunWith(RobolectricTestRunner::class)
class OrderPriceTest {

    /**
     * Only price, count and the deal group vary; the other OrderRow arguments are left null or
     * empty.
     */
    private fun row(price: String, count: Int, group: UUID? = null) =
        OrderRow(UUID.randomUUID(), count, null, price, "x", null, null, null, mutableListOf(), group, null, null, null, null)

    @Test
    fun totalTakesAValueDiscountAndServiceOnTheSubtotalBeforeDiscount() {
        val deal = UUID.randomUUID()
        val order = Order(OrderType.EatIn).apply {
            // Two plain rows of 100000, and a deal whose two rows carry the deal price once.
            orderRows = mutableListOf(row("100000.00", 2), row("300000.00", 1, deal), row("300000.00", 1, deal))
            service_charge = 10
            discount = "25000.00"
            discount_type = "value"
        }
        // 2 × 100000, plus 300000 counted once for the two rows sharing the deal id, gives 500000.
        assertEquals(500000.0, order.subtotalPrice, 0.001)
        assertEquals(25000.0, order.discountPrice, 0.001)
        assertEquals(50000.0, order.servicePrice, 0.001)
        // 500000 − 25000 + 50000 (10% of 500000, not of 475000) = 525000.
        assertEquals(525000.0, order.totalPrice, 0.001)

        val delivery = Order(OrderType.Delivery).apply {
            orderRows = mutableListOf(row("50000.00", 3))
            discount = "10"
            discount_type = "percent"
            delivery_charge = 400000.0
        }
        // 150000 - 10% + the area's delivery charge; no service charge outside eat-in.
        assertEquals(535000.0, delivery.totalPrice, 0.001)
    }
}
