/*
 * Pairs a challenge id with the entered code for checking.
 */
package com.dradalix.android.model.request

data class OtpVerifyRequest(
    val challenge_id: String,
    val code: String,
)
