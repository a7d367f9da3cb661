/*
 * Carries a single enabled flag, which is false unless set.
 */
package com.dradalix.android.model.result

data class B2bStatus(
    val enabled: Boolean = false
)
