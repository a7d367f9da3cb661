/*
 * Runs a payment and then, when archive is set, a move, remembering across calls which steps
 * succeeded so that a repeated call resumes after the last success. Non-success payment states are
 * reported with false, and every move state is reported with true.
 */
package com.dradalix.android.utility

import com.dradalix.android.model.UIState
import kotlinx.coroutines.flow.Flow

class PaymentCompletion<T> {
    var paid = false
        private set
    var finished = false
        private set
    var paidResult: T? = null
        private set

    suspend fun complete(
        archive: Boolean,
        pay: () -> Flow<UIState<T>>,
        move: suspend () -> Flow<UIState<T>>,
        onState: (UIState<T>, Boolean) -> Unit
    ) {
        if (finished) return
        if (!paid) pay().collect { state ->
            if (state is UIState.Success) { paid = true; paidResult = state.data } else onState(state, false)
        }
        // A payment flow that ends without Success leaves paid false, so the next call retries the
        // payment.
        if (!paid) return
        if (!archive) { finished = true; return }
        move().collect { state ->
            if (state is UIState.Success) finished = true
            onState(state, true)
        }
    }
}
