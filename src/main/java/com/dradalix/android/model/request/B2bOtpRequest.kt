/*
 * Pairs a required country_code string with a required mobile string.
 */
package com.dradalix.android.model.request

data class B2bOtpRequest (
    val country_code: String,
    val mobile: String,

)
