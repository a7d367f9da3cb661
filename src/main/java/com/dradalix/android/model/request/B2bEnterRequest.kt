/*
 * Holds a required code and an optional branch_id, defaulting to null.
 */
package com.dradalix.android.model.request

data class B2bEnterRequest (
    val code: String,
    val branch_id: String? = null
)
