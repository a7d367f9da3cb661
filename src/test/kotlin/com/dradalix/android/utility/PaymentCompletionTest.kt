/*
 * Checks two payment helpers with plain flows and counters inside runBlocking. PaymentCompletion
 * remembers that pay succeeded, so a retry runs only move. FinancialMutation accepts a new request
 * only when none is in flight.
 */
package com.dradalix.android.utility

import com.dradalix.android.model.UIState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job 27's retry of the archive step: once the order is paid a retry only archives; and one
 * financial request at a time.
 */
class PaymentCompletionTest {

    @Test
    fun retryAfterPaymentOnlyRepeatsTheArchive() = runBlocking {
        val completion = PaymentCompletion<String>()
        var pays = 0
        var moves = 0
        val states = mutableListOf<Pair<UIState<String>, Boolean>>()
        // Every state is reported together with the archive flag; move fails only on its first
        // call, so the second attempt archives.
        suspend fun attempt() = completion.complete(
            archive = true,
            pay = { pays++; flowOf(UIState.Success("paid")) },
            move = { moves++; flowOf(if (moves == 1) UIState.Error("offline") else UIState.Success("archived")) },
            onState = { state, archive -> states += state to archive }
        )
        attempt()
        assertTrue(completion.paid)
        // After the first attempt pay has succeeded but move returned an error, so paid is set and
        // finished is not.
        assertFalse(completion.finished)
        attempt()
        // This attempt comes after finished is set and neither pays nor moves again, which is why
        // pays stays 1 and moves 2.
        attempt()
        assertEquals(1, pays)
        assertEquals(2, moves)
        assertTrue(completion.finished)
        // Only move's two states reach onState; pay's Success is not in the list.
        assertEquals(listOf(UIState.Error("offline") to true, UIState.Success("archived") to true), states)
    }

    @Test
    fun secondFinancialRequestIsRefusedWhileOneRuns() = runBlocking {
        val mutation = FinancialMutation<String>(CoroutineScope(Dispatchers.Default))
        val release = CompletableDeferred<Unit>()
        val done = CompletableDeferred<UIState<String>>()
        // The first flow suspends on release, which keeps the mutation in flight while the second
        // start is tried.
        assertTrue(mutation.start({ flow { release.await(); emit(UIState.Success("one")) } }) { done.complete(it) })
        assertFalse(mutation.start({ flowOf(UIState.Success("two")) }) { done.complete(it) })
        release.complete(Unit)
        assertEquals(UIState.Success("one"), done.await())
        // Completing done does not prove that inFlight is already cleared, so the loop yields
        // until it is before a third start must be accepted.
        while (mutation.inFlight) yield()
        assertTrue(mutation.start({ flowOf(UIState.Success("three")) }) { })
    }
}
