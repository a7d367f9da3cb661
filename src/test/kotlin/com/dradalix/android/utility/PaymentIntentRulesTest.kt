/*
 * Covers the guards around a payment that is not yet confirmed. retainedPaymentCreate decides
 * whether a new request may take a stored request's id, and discardRejectedPaymentIntent picks the
 * error statuses that drop it. PaymentIntentStore writes and reads the stored request in
 * SharedPreferences per branch and order. The store test edits the saved text directly to check
 * that a damaged entry throws on read instead of looking absent.
 */
package com.dradalix.android.utility

import androidx.test.core.app.ApplicationProvider
import com.dradalix.android.model.UIState
import com.dradalix.android.model.request.CreatePayLogRequest
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 27's guards for an unconfirmed payment: which new payment may reuse a stored intent, which
 * answers drop it, and a damaged stored intent is never read as absent.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentIntentRulesTest {

    /**
     * One cash id is shared by every request, so only the amount, the phone and the id differ
     * between them.
     */
    private val cash = UUID.randomUUID()
    private fun request(amount: String, phone: String? = null, id: UUID? = null) =
        CreatePayLogRequest(cash, amount, amount, "", phone, id)

    @Test
    fun onlyTheSamePaymentReusesThePendingIntent() {
        val pending = request("5.00", id = UUID.randomUUID())
        // "5.00" and "5" count as the same amount and a blank phone counts as none, so the pending
        // id is kept.
        assertEquals(pending.id, retainedPaymentCreate(pending, request("5", phone = " "))?.id)
        assertNull(retainedPaymentCreate(pending, request("6")))
        assertNull(retainedPaymentCreate(pending, request("5", phone = "9120000000")))
        // With nothing pending, a fresh request still comes back with an id set.
        assertNotNull(retainedPaymentCreate(null, request("5"))?.id)

        assertTrue(discardRejectedPaymentIntent(UIState.Error("", 422)))
        assertTrue(discardRejectedPaymentIntent(UIState.Error("", 403)))
        // A missing status and 401, 409 and 500 keep the stored intent.
        listOf(null, 401, 409, 500).forEach { assertFalse(discardRejectedPaymentIntent(UIState.Error("", it))) }
    }

    @Test
    fun damagedStoredIntentThrowsInsteadOfReadingAsAbsent() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val store = PaymentIntentStore(context)
        val branch = UUID.randomUUID()
        val order = UUID.randomUUID()
        val stored = request("5.00", id = UUID.randomUUID())
        assertTrue(store.write(branch, order, stored))
        assertEquals(stored, store.read(branch, order))

        val preferences = context.getSharedPreferences("PendingPaymentIntents", 0)
        // The entry's key is the branch and order ids joined by a slash, read back raw so the test
        // can alter it.
        val raw = preferences.getString("$branch/$order", null)!!
        // Altering the amount inside the saved text must make read throw rather than hand back a
        // payment of another amount.
        preferences.edit().putString("$branch/$order", raw.replace("5.00", "0.05")).commit()
        assertThrows(IllegalArgumentException::class.java) { store.read(branch, order) }
        // A correctly encoded envelope whose body lacks the request's other fields must throw as
        // well.
        preferences.edit().putString("$branch/$order", PaymentIntentEnvelope.encode("{\"amount\":\"5\"}")).commit()
        assertThrows(IllegalArgumentException::class.java) { store.read(branch, order) }

        // Read returns null only after clear, the one case treated as no intent.
        assertTrue(store.clear(branch, order))
        assertNull(store.read(branch, order))
    }
}
