/*
 * Decides whether a row write may proceed and builds the intent for it. A draft's identity is the
 * JSON of the OrderRowRequest made from it, so two drafts count as the same when that JSON
 * matches. prepare either reuses a pending intent or creates a fresh one with a new random
 * request_id.
 */
package com.dradalix.android.utility

import com.dradalix.android.model.request.OrderRowRequest
import com.dradalix.android.model.result.OrderRow
import com.dradalix.android.ui.viewmodel.OrderRowUpdate
import com.google.gson.Gson
import java.util.UUID

internal object OrderRowWritePolicy {
    private val gson = Gson()

    fun draftKey(row: OrderRow) = gson.toJson(OrderRowRequest(row))

    fun sameDraft(first: OrderRow, second: OrderRow) =
        draftKey(first) == draftKey(second)

    // A pending write for another row, or one made from a different draft, must be resolved first.
    fun recoveryRequired(
        pending: List<OrderRowWriteIntent>,
        draft: OrderRow
    ) = pending.firstOrNull { it.request.id != draft.id }
        ?: pending.firstOrNull { it.draftKey != draftKey(draft) }

    fun prepare(
        pending: OrderRowWriteIntent?,
        draft: OrderRow,
        currentRows: List<OrderRow>
    ): OrderRowWriteIntent? {
        val key = draftKey(draft)
        // A pending intent made from a different draft yields null rather than a new intent, so
        // the old write is never silently replaced.
        if (pending != null) return pending.takeIf { it.draftKey == key }
        val row = OrderRowUpdate.requestRow(draft, currentRows)
        return OrderRowWriteIntent(
            draftKey = key,
            request = OrderRowRequest(row).copy(request_id = UUID.randomUUID()),
            draft = draft.clone()
        )
    }

    /**
     * Only these four statuses count as a definite rejection; null or any other status, such as
     * 500, does not.
     */
    fun definitelyRejected(httpStatus: Int?) = httpStatus in setOf(400, 403, 404, 422)
}
