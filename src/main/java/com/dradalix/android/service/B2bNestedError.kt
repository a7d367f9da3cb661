/*
 * Holds an optional code and message, both null unless given.
 */
package com.dradalix.android.service

internal data class B2bNestedError(
    val code: String? = null,
    val message: String? = null,
)
