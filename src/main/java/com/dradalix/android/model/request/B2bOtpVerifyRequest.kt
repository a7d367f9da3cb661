/*
 * Pairs a required challenge_id with a required code; neither may be null.
 */
package com.dradalix.android.model.request

data class B2bOtpVerifyRequest (
    val challenge_id: String,
    val code: String,
)
