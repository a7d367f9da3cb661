/*
 * Same message-plus-payload shape, except the data payload may be null.
 */
package com.dradalix.android.model

data class NullableGenericResponse<T>(
    val message: String,
    val data: T?,
)
