package com.dradalix.android.model

/**
 * The envelope of the endpoints that answer with a message only (logout,
 * PIN check, B2B exit and logout). Other keys in the body are ignored.
 */
data class GeneralResponse(
    val message: String,
)
