package com.dradalix.android.utility

import com.dradalix.android.model.UIState
import com.dradalix.android.model.request.CreatePayLogRequest
import java.math.BigDecimal
import java.util.UUID

/**
 * Returns [pending] when it is the same canonical payment as [proposed] (amounts compared
 * decimally via [BigDecimal] after stripping trailing zeros, so `"5"` equals `"5.0"`, and the
 * phone trimmed with blank treated as absent), null when the two differ, and a copy of
 * [proposed] under a fresh random id when nothing is pending.
 */
fun retainedPaymentCreate(
    pending: CreatePayLogRequest?,
    proposed: CreatePayLogRequest
): CreatePayLogRequest? {
    // A pending intent for a different payment is never reused; null signals the conflict to the
    // caller.
    if (pending != null && canonicalPaymentCreate(pending) != canonicalPaymentCreate(proposed)) {
        return null
    }
    // The pending request keeps its original id, so repeating the same payment reuses that id
    // instead of minting a new one.
    return pending ?: proposed.copy(id = UUID.randomUUID())
}

/**
 * Whether an error state should drop the pending create intent. Only HTTP 403 and 422 do;
 * every other outcome keeps the intent.
 */
fun discardRejectedPaymentIntent(state: UIState<*>): Boolean =
    state is UIState.Error && state.httpStatus in listOf(403, 422)

/**
 * The id is cleared so two intents compare by content only; an amount that does not parse is
 * compared as its raw text.
 */
private fun canonicalPaymentCreate(value: CreatePayLogRequest): CreatePayLogRequest {
    fun BigDecimal.canonical(): String = stripTrailingZeros().toPlainString()
    return value.copy(
        amount = value.amount.toBigDecimalOrNull()?.canonical() ?: value.amount,
        received_amount = value.received_amount.toBigDecimalOrNull()?.canonical()
            ?: value.received_amount,
        user_phone = value.user_phone?.trim()?.takeIf(String::isNotEmpty),
        id = null
    )
}
