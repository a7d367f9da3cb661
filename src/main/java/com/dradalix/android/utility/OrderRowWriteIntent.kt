/*
 * Holds one pending row write: the request to send, the draft it came from, and that draft's key.
 */
package com.dradalix.android.utility

import com.dradalix.android.model.request.OrderRowRequest
import com.dradalix.android.model.result.OrderRow

data class OrderRowWriteIntent(
    val draftKey: String,
    val request: OrderRowRequest,
    val draft: OrderRow
)
