/*
 * Ties a membership id to a branch id and name; role is non-null and defaults to "waiter".
 */
package com.dradalix.android.model.result

data class B2bMembership(
    val id: String? = null,
    val branch_id: String? = null,
    val branch_name: String? = null,
    val role: String = "waiter"
)
