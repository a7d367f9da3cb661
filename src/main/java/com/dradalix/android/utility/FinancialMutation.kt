package com.dradalix.android.utility

import com.dradalix.android.model.UIState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Runs at most one financial operation at a time; start returns false while one is in flight.
 */
class FinancialMutation<T>(private val scope: CoroutineScope) {
    var inFlight = false
        private set

    fun start(
        operation: () -> Flow<UIState<T>>,
        onState: (UIState<T>) -> Unit
    ): Boolean {
        if (inFlight) return false
        inFlight = true
        scope.launch {
            try {
                operation().collect { onState(it) }
            } finally {
                // Cleared on completion, failure or cancellation, so a later start is accepted.
                inFlight = false
            }
        }
        // True only means the operation was launched; results arrive through onState.
        return true
    }
}
