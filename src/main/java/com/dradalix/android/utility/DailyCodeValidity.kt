/*
 * Turns a server-reported expiry into a deadline on the caller's elapsed-time clock, using the
 * server's own now so the device wall clock plays no part.
 */
package com.dradalix.android.utility

import java.time.Duration
import java.time.Instant

object DailyCodeValidity {
    fun deadlineElapsedRealtime(
        serverNow: String?,
        expiresAt: String?,
        elapsedRealtime: Long,
    ): Long? {
        return try {
            val remainingMillis = Duration.between(
                Instant.parse(serverNow),
                Instant.parse(expiresAt),
            ).toMillis()
            // Expiry five minutes after server now, with elapsed 1000, gives 301000; null or
            // unparsable times give null.
            if (remainingMillis <= 0) null else elapsedRealtime + remainingMillis
        } catch (_: Exception) {
            null
        }
    }

    fun isValid(deadlineElapsedRealtime: Long?, elapsedRealtime: Long): Boolean =
        deadlineElapsedRealtime != null && elapsedRealtime < deadlineElapsedRealtime
}
