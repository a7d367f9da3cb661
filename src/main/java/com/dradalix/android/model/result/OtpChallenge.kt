/*
 * Server reply carrying an OTP challenge's message, identifier and expiry.
 */
package com.dradalix.android.model.result

data class OtpChallenge(
    val message: String,
    val challenge_id: String,
    val expires_in: Int
)
