/*
 * Pins down how OrderRowWritePolicy writes one order row. prepare turns a draft into a request
 * that carries the count difference against the cart and a request_id. It reuses a stored intent
 * only when the draft is unchanged. recoveryRequired names the pending write that blocks a new
 * one, and definitelyRejected is checked against OrderCreateFailurePolicy's status rules. Every
 * draft is a clone, so the cart row stays untouched.
 */
package com.dradalix.android.utility

import com.dradalix.android.model.result.OrderRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The row-write rules behind jobs 15 and 16: what is sent, when it is resent, when it blocks. */
@RunWith(RobolectricTestRunner::class)
class OrderRowWritePolicyTest {

    /**
     * Builds a row at one fixed price with no ingredients and sets count after construction, so
     * the tests vary only the name and the count.
     */
    private fun row(name: String, count: Int) = OrderRow("50000.00", name, null, null, null, mutableListOf()).apply { this.count = count }

    @Test
    fun aNewDraftSendsTheCountDifferenceAndAPendingOneIsReusedOnlyUnchanged() {
        val inCart = row("چای", 2)
        val draft = inCart.clone().apply { count = 5 }
        // The cart holds 2 and the draft 5, so the request asks for 5 - 2 = 3, while the intent
        // keeps the draft's full count of 5.
        val intent = OrderRowWritePolicy.prepare(null, draft, listOf(inCart))!!
        assertEquals(3, intent.request.count)
        assertNotNull(intent.request.request_id)
        assertEquals(5, intent.draft.count)
        // Removing a row (count 0) asks the server for minus the cart's count.
        assertEquals(-2, OrderRowWritePolicy.prepare(null, inCart.clone().apply { count = 0 }, listOf(inCart))!!.request.count)

        // The same draft resends the stored request with its request_id; a changed one gets nothing.
        assertSame(intent, OrderRowWritePolicy.prepare(intent, draft.clone(), listOf(inCart)))
        // Only the comment differs from the pending draft, and that alone is enough for it to
        // count as changed.
        assertNull(OrderRowWritePolicy.prepare(intent, draft.clone().apply { comment = "داغ" }, listOf(inCart)))
    }

    @Test
    fun aPendingWriteBlocksOtherRowsAndOtherDraftsOfTheSameRow() {
        val tea = row("چای", 1)
        // The single pending intent is prepared against an empty cart, so it asks for the row's
        // whole count.
        val pending = listOf(OrderRowWritePolicy.prepare(null, tea, emptyList())!!)
        // A row with another name is blocked, and the blocking intent itself comes back so the
        // caller can recover it.
        assertSame(pending[0], OrderRowWritePolicy.recoveryRequired(pending, row("آب", 1)))
        assertSame(pending[0], OrderRowWritePolicy.recoveryRequired(pending, tea.clone().apply { count = 3 }))
        // An unchanged clone of the pending row is not blocked, since it can reuse the intent;
        // with nothing pending, nothing blocks.
        assertNull(OrderRowWritePolicy.recoveryRequired(pending, tea.clone()))
        assertNull(OrderRowWritePolicy.recoveryRequired(emptyList(), tea))
    }

    @Test
    fun onlyDefiniteRejectionsCountAsRejected() {
        listOf(400, 403, 422).forEach {
            assertTrue(OrderRowWritePolicy.definitelyRejected(it))
            assertTrue(OrderCreateFailurePolicy.definitelyRejected(it))
        }
        // A missing order rejects a row write, but a create answered 404 may still have been made.
        assertTrue(OrderRowWritePolicy.definitelyRejected(404))
        assertFalse(OrderCreateFailurePolicy.definitelyRejected(404))
        // A null status, meaning no answer, and 401, 409, 500 and 503 are uncertain for both
        // policies, so none of them counts as rejected.
        listOf(null, 401, 409, 500, 503).forEach {
            assertFalse(OrderRowWritePolicy.definitelyRejected(it))
            assertFalse(OrderCreateFailurePolicy.definitelyRejected(it))
        }
    }
}
