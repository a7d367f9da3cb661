package com.dradalix.android.utility

import java.util.concurrent.CancellationException

object B2bLocalSessionCleanup {
    /**
     * Clears the local session. Returns false if a step fails; the pending
     * flag then stays set. The branch is reset in every case.
     */
    suspend fun clear(
        markPending: (Boolean) -> Unit,
        invalidateCredentials: () -> Unit,
        clearCache: suspend () -> Unit,
        resetBranch: () -> Unit,
    ): Boolean {
        return try {
            try {
                markPending(true)
                invalidateCredentials()
                clearCache()
            } finally {
                resetBranch()
            }
            // Skipped on failure, so the pending flag stays true.
            markPending(false)
            true
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (_: Exception) {
            false
        }
    }
}
