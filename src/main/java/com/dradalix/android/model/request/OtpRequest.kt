/*
 * Holds the phone number, country code and purpose for requesting a one-time code.
 */
package com.dradalix.android.model.request

data class OtpRequest(
    val mobile_number: String,
    val country_code: String,
    val purpose: String,
)
