/*
 * Holds the filters for one order history request, and equality compares all four fields.
 */
package com.dradalix.android.model.local

data class OrderHistoryQuery(
    val date: String,
    val status: String?,
    val mobile: String?,
    val orderType: Int? = null
)
