/*
 * Holds the result of scanning stored create intents: the readable entries plus a count of skipped
 * ones.
 */
package com.dradalix.android.utility

data class OrderCreateIntentScan(
    val pending: List<PendingOrderCreateIntent>,
    val malformedCount: Int,
)
