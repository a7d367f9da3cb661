package com.dradalix.android.model.request

/**
 * The PIN is held as a String, so leading zeros survive.
 */
data class CheckPinCodeRequest (
    val pin_code: String
)
