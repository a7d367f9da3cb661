package com.dradalix.android.worker

/**
 * Exponential retry delay: doubles from the initial delay per consecutive
 * failure, capped at the maximum; a success resets the count.
 */
internal class SyncRetryBackoff(
    private val initialDelayMs: Long = 5_000L,
    private val maximumDelayMs: Long = 60_000L,
) {
    private var failures = 0

    fun onSuccess() {
        failures = 0
    }

    fun nextDelayMs(): Long {
        // The exponent cap only bounds the loop; with the defaults delays run 5s, 10s, 20s, 40s,
        // then 60s.
        val attempt = failures.coerceAtMost(30)
        failures += 1
        var delay = initialDelayMs
        repeat(attempt) { delay = (delay * 2).coerceAtMost(maximumDelayMs) }
        return delay.coerceAtMost(maximumDelayMs)
    }
}
