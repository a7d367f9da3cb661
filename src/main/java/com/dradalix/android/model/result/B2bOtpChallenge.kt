/*
 * Holds a nullable challenge_id and message, plus expires_in, which defaults to zero.
 */
package com.dradalix.android.model.result

data class B2bOtpChallenge(
    val challenge_id: String? = null,
    val expires_in: Int = 0,
    val message: String? = null
)
