/*
 * Generic wrapper holding one optional payload of type T, null by default.
 */
package com.dradalix.android.model.result

data class B2bEnvelope<T>(
    val data: T? = null
)
