/*
 * Holds an optional code, message and nested error, all null by default.
 */
package com.dradalix.android.service

internal data class B2bErrorBody(
    val code: String? = null,
    val message: String? = null,
    val error: B2bNestedError? = null,
)
