/*
 * Holds one optional activity_id, which is null when the caller omits it.
 */
package com.dradalix.android.model.request

data class B2bExitRequest(
    val activity_id: String? = null
)
