/*
 * A branch code with expiry, reset time, timezone and server time, all nullable strings defaulting
 * to null.
 */
package com.dradalix.android.model.result

data class B2bDailyCode(
    val code: String? = null,
    val expires_at: String? = null,
    val reset_time: String? = null,
    val timezone: String? = null,
    val branch_id: String? = null,
    val server_now: String? = null,
)
