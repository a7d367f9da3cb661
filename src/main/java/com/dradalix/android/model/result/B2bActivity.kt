/*
 * Branch membership activity whose fields all default to null, so any subset can be constructed.
 */
package com.dradalix.android.model.result

data class B2bActivity(
    val id: String? = null,
    val branch_id: String? = null,
    val branch_name: String? = null,
    val membership_id: String? = null,
    val expires_at: String? = null,
    val active_here: Boolean? = null
)
