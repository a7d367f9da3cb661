/*
 * Holds an identity's id, mobile and full_name, each nullable and defaulting to null.
 */
package com.dradalix.android.model.result

data class B2bIdentity(
    val id: String? = null,
    val mobile: String? = null,
    val full_name: String? = null
)
