/*
 * Pairs a message string with a non-null data payload of any type.
 */
package com.dradalix.android.model

data class GenericResponse<T>(
    val message: String,
    val data: T,
)
