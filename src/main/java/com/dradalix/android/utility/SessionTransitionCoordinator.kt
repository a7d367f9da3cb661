/*
 * Serializes session initialization and clearing so that only the most recent call completes. Each
 * call increments a shared generation counter before waiting on the mutex. An older initialize
 * that resumes after a newer call then aborts at its next check. Cache resets go through the order
 * cache coordinator under NonCancellable, so they always run to the end once started.
 */
package com.dradalix.android.utility

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@Singleton
class SessionTransitionCoordinator @Inject constructor(
    private val orderCache: OrderCacheCoordinator
) {
    private val mutex = Mutex()
    private val generation = AtomicLong()

    suspend fun initialize(
        invalidateSession: suspend () -> Unit,
        clearCache: suspend () -> Unit,
        publishSession: suspend () -> Unit,
        onReady: () -> Unit
    ) {
        // This is incremented before the lock is taken, so a queued call already marks earlier
        // ones stale. For example, attempt 3 sees generation 4 at its check and aborts.
        val attempt = generation.incrementAndGet()
        mutex.withLock {
            // Cleanup only runs once the cache reset has been started.
            var resetStarted = false
            try {
                ensureCurrent(attempt)
                resetStarted = true
                withContext(NonCancellable) {
                    orderCache.reset {
                        invalidateSession()
                        clearCache()
                    }
                }
                ensureCurrent(attempt)
                publishSession()
                ensureCurrent(attempt)
                onReady()
            } catch (failure: Throwable) {
                // A failure after the reset, such as publishSession throwing or a newer call
                // superseding this one, invalidates the session again. Any cleanup error is
                // attached to the original failure.
                if (resetStarted) {
                    withContext(NonCancellable) {
                        try {
                            invalidateSession()
                        } catch (cleanupFailure: Throwable) {
                            failure.addSuppressed(cleanupFailure)
                        }
                    }
                }
                throw failure
            }
        }
    }

    suspend fun clear(clearSessionAndCache: suspend () -> Unit) {
        // This makes any pending initialize stale. Clearing itself has no generation check, so its
        // reset always runs.
        generation.incrementAndGet()
        mutex.withLock {
            withContext(NonCancellable) {
                orderCache.reset(clearSessionAndCache)
            }
        }
    }

    // Aborts when the coroutine is cancelled or a newer transition has started.
    private suspend fun ensureCurrent(attempt: Long) {
        currentCoroutineContext().ensureActive()
        if (generation.get() != attempt) {
            throw CancellationException("Session transition superseded")
        }
    }
}
