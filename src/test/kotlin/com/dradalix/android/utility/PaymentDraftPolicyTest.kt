/*
 * Tabulates paymentDraftDecision over the draft, baseline and latest values plus the present and
 * new flags; decide reduces each result to a pair of preserve and conflict.
 */
package com.dradalix.android.utility

import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 27: an unsaved payment draft meeting a newer server copy (keep it, and flag a conflict?). */
class PaymentDraftPolicyTest {

    private fun decide(draft: String?, baseline: String?, latest: String?, present: Boolean = true, new: Boolean = false) =
        paymentDraftDecision(present, new, draft, baseline, latest).let { it.preserve to it.conflict }

    @Test
    fun draftIsKeptAndConflictsOnlyWhenBothSidesMoved() {
        // A draft that is not present is never kept, whatever the values are.
        assertEquals(false to false, decide("5", "5", "7", present = false))
        assertEquals(true to false, decide("5", null, "7", new = true))
        assertEquals(true to true, decide("5", "5", null))
        // With no baseline, a draft equal to latest needs no keeping, while an unequal one is kept
        // and conflicts.
        assertEquals(false to false, decide("5", null, "5"))
        assertEquals(true to true, decide("6", null, "5"))
        assertEquals(false to false, decide("5", "5", "7"))
        assertEquals(true to false, decide("6", "5", "5"))
        assertEquals(true to true, decide("6", "5", "7"))
    }
}
