/*
 * Uploads queued crash events for the signed-in user in small batches on the IO dispatcher. A
 * non-blocking lock lets only one flush run at a time, and the lock also guards the timestamp that
 * throttles attempts. Each event's response decides whether it is acknowledged or left pending.
 */
package com.dradalix.android.service

import android.os.SystemClock
import com.dradalix.android.network.RestAPI
import com.dradalix.android.utility.AppPreferences
import com.dradalix.android.utility.CrashReporter
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.cancellation.CancellationException

@Singleton
class CrashUploadService @Inject constructor(
    private val api: RestAPI,
    private val preferences: AppPreferences,
) {

    /**
     * The instance is a singleton, so this lock and lastAttempt are shared by every caller.
     */
    private val mutex = Mutex()
    private var lastAttempt = 0L

    suspend fun flush() = withContext(Dispatchers.IO) {
        // tryLock returns at once while another flush runs, so overlapping calls are dropped. This
        // return sits outside try, so finally never unlocks a lock it did not take.
        if (!mutex.tryLock()) return@withContext
        try {
            val now = SystemClock.elapsedRealtime()
            // Throttle: at most one upload attempt every 30 seconds
            if (lastAttempt != 0L && now - lastAttempt < 30_000L) return@withContext
            // This is stamped before the user check, so a flush with no user still starts the
            // window. For example, last 100000 ms and now 120000 ms give 20000 < 30000, so the
            // flush returns.
            lastAttempt = now

            val user = preferences.userData
            val userId = user?.id?.toString() ?: return@withContext

            for (event in CrashReporter.pending(userId).take(5)) {
                // Stop if the signed-in user changed while uploading
                if (preferences.userData?.id?.toString() != userId) break
                val response = api.sendCrashEvent(event)
                when {
                    response.isSuccessful -> CrashReporter.acknowledge(event.id)
                    // These codes are acknowledged with false. Any other status breaks the loop
                    // and leaves this event and the later ones pending.
                    response.code() in listOf(422, 413, 409) -> CrashReporter.acknowledge(event.id, false)
                    else -> break
                }
            }
        } catch (error: CancellationException) {
            // Cancellation is rethrown. Other exceptions are swallowed.
            throw error
        } catch (_: Exception) {
        } finally {
            mutex.unlock()
        }
    }
}
