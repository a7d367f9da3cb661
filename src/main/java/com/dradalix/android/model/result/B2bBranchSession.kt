/*
 * Groups a token, User and B2bActivity; each defaults to null.
 */
package com.dradalix.android.model.result

data class B2bBranchSession(
    val token: String? = null,
    val user: User? = null,
    val activity: B2bActivity? = null
)
