package com.dradalix.android.utility

import com.dradalix.android.model.UIState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Runs [lookup] with a bounded retry:
 *
 *  * At most 3 lookup attempts (the first try plus 2 re-tries).
 *  * An attempt that produces no UIState.Error stops immediately; its states are
 *    delivered as-is.
 *  * ONLY UIState.Error outcomes are retried, with exponential backoff of 1s then
 *    2s between attempts. If every attempt fails, the last Error is delivered.
 *
 * The pause is injectable (`pause: suspend (Long) -> Unit`).
 */
internal fun <T> boundedInvoiceLookup(
    pause: suspend (Long) -> Unit = { delay(it) },
    lookup: () -> Flow<UIState<T>>
): Flow<UIState<T>> = flow {
    // Attempts are 0..2; non-Error states from every attempt are emitted, so collectors may see
    // them repeated.
    repeat(3) { attempt ->
        var transportError = false
        lookup().collect { state ->
            if (state is UIState.Error) {
                transportError = true
                // Only surface the failure once the attempts are spent.
                if (attempt == 2) emit(state)
            } else {
                emit(state)
            }
        }
        // Ends the whole flow, not just this iteration; one Error anywhere in an attempt forces a
        // retry.
        if (!transportError) return@flow // a terminal outcome -> done
        if (attempt < 2) {
            pause(1000L shl attempt) // 1s then 2s
        }
    }
}
