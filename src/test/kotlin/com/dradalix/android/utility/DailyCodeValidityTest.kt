/*
 * Checks DailyCodeValidity, which turns two server ISO-8601 instants, the server's now and the
 * expiry, into a deadline on the elapsed-realtime clock, and then tests clock values against that
 * deadline.
 */
package com.dradalix.android.utility

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 6's expiry rule: the panel's deadline comes from the server's two timestamps only. */
class DailyCodeValidityTest {

    @Test
    fun deadlineIsTheServerRemainderAddedToElapsedRealtime() {
        val deadline = DailyCodeValidity.deadlineElapsedRealtime("2026-12-15T20:00:00Z", "2026-12-16T00:30:00Z", 5_000)
        // The two instants are four and a half hours apart, which is 16,200,000 ms, added to the
        // 5,000 passed as the current elapsed time.
        assertEquals(5_000 + 16_200_000L, deadline)
        assertTrue(DailyCodeValidity.isValid(deadline, deadline!! - 1))
        // Validity is strictly before the deadline, so the deadline itself is already expired.
        assertFalse(DailyCodeValidity.isValid(deadline, deadline))
    }

    @Test
    fun expiredUnzonedOrMissingTimesGiveNoDeadline() {
        val now = "2026-12-15T20:00:00Z"
        // There is no deadline when the expiry equals or precedes now, when the expiry lacks a
        // zone suffix, or when now is missing. A null deadline is never valid.
        assertNull(DailyCodeValidity.deadlineElapsedRealtime(now, now, 5_000))
        assertNull(DailyCodeValidity.deadlineElapsedRealtime(now, "2026-12-15T19:59:59Z", 5_000))
        assertNull(DailyCodeValidity.deadlineElapsedRealtime(now, "2026-12-16T00:30:00", 5_000))
        assertNull(DailyCodeValidity.deadlineElapsedRealtime(null, "2026-12-16T00:30:00Z", 5_000))
        assertFalse(DailyCodeValidity.isValid(null, 0))
    }
}
