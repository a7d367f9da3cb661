/*
 * Wraps a financial operation's flow so that it runs at most once per key. The key is claimed in
 * the markers store before the operation starts. Only a Success state completes it, so an Error,
 * an exception or a process death leaves it pending. Later attempts with that key then get only
 * the uncertain message.
 */
package com.dradalix.android.utility

import com.dradalix.android.model.UIState
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Message emitted whenever a claim is refused, an attempt fails or an exception interrupts the
 * operation; Error messages are appended to it after a newline.
 */
const val EXTERNAL_FINANCIAL_UNCERTAIN =
    "\u0646\u062a\u06cc\u062c\u0647\u0654 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0645\u0627\u0644\u06cc \u0642\u0628\u0644\u06cc \u0647\u0646\u0648\u0632 \u0642\u0637\u0639\u06cc \u0646\u06cc\u0633\u062a\u061b \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u062a\u0627\u0632\u0647 \u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f. " +
        "\u0628\u0647 \u0635\u0641\u062d\u0647\u0654 \u0642\u0628\u0644 \u0628\u0631\u06af\u0631\u062f\u06cc\u062f \u0648 \u0648\u0636\u0639\u06cc\u062a \u0635\u0648\u0631\u062a\u062d\u0633\u0627\u0628 \u06cc\u0627 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0631\u0627 \u0641\u0642\u0637 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f. " +
        "\u062a\u0627 \u062a\u0623\u06cc\u06cc\u062f \u0645\u0633\u0626\u0648\u0644 \u0635\u0646\u062f\u0648\u0642\u060c \u062f\u0648\u0628\u0627\u0631\u0647 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0645\u0627\u0644\u06cc \u062b\u0628\u062a \u0646\u06a9\u0646\u06cc\u062f."

/**
 * Joins the parts with slashes, e.g. branch b, action "pay", target 7 gives "b/pay/7"; each
 * distinct string is a separate marker.
 */
fun externalFinancialKey(branch: UUID, action: String, target: Int): String =
    "$branch/$action/$target"

/**
 * Runs a financial operation at most once per key. While the key's marker is still
 * pending, further attempts only report that the earlier outcome is uncertain.
 */
fun <T> durableExternalFinancialAction(
    markers: ExternalFinancialMarkers,
    key: String,
    operation: () -> Flow<UIState<T>>
) = flow {
    // A claim that throws counts as refused, so the operation is never started unless the claim is
    // confirmed.
    if (!runCatching { markers.claim(key) }.getOrDefault(false)) {
        emit(UIState.Error(EXTERNAL_FINANCIAL_UNCERTAIN))
        return@flow
    }
    // An unexpected exception after the claim is reported as an uncertain result;
    // cancellation is rethrown so structured cancellation is preserved.
    try {
        operation().collect { state ->
            when (state) {
                is UIState.Success -> {
                    // The marker is cleared before Success is emitted; a failed clear is ignored
                    // and the key stays pending.
                    runCatching { markers.complete(key) }
                    emit(state)
                }
                is UIState.Error -> emit(
                    UIState.Error(
                        message = "$EXTERNAL_FINANCIAL_UNCERTAIN\n${state.message}",
                        httpStatus = state.httpStatus
                    )
                )
                is UIState.Loading -> emit(state)
            }
        }
    } catch (cause: CancellationException) {
        throw cause
    } catch (cause: Exception) {
        // The marker stays claimed, so any retry with the same key is refused.
        emit(UIState.Error(EXTERNAL_FINANCIAL_UNCERTAIN))
    }
}
