/*
 * Describes a failure with an optional code and a required message.
 */
package com.dradalix.android.service

data class B2bFailure(
    val code: String? = null,
    val message: String,
)
