/*
 * Runs two background polling loops on an IO coroutine scope. One loop syncs recent orders often,
 * and the other syncs background data less often and reports the outcome of manual refreshes
 * through a LiveData event. Both loops idle while paused, logged out or offline, and a signal on
 * their conflated channel wakes them early. start launches the loops, pause and resume flip a
 * volatile flag, and the refresh calls only send signals. On failure each loop waits for its own
 * backoff delay instead of the fixed interval.
 */
package com.dradalix.android.worker

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dradalix.android.R
import com.dradalix.android.service.SyncService
import com.dradalix.android.utility.AppPreferences
import com.dradalix.android.utility.LiveDataHelper
import com.dradalix.android.utility.NetworkHelper
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class SyncWorker(
    private val context: Context,
    private val preferences: AppPreferences,
    private val syncService: SyncService
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var metadataJob: Job? = null
    private var syncJob: Job? = null
    /**
     * With a conflated channel, any number of sends before a receive collapse into one, so
     * repeated nudges wake the loop only once.
     */
    private val refreshSignals = Channel<Unit>(Channel.CONFLATED)
    private val metadataSignals = Channel<Unit>(Channel.CONFLATED)
    /**
     * refreshAllNow sets this flag and the metadata loop clears it. Only the run that clears it
     * posts a refresh result.
     */
    private val manualRefreshPending = AtomicBoolean(false)

    private val _refreshResult = MutableLiveData<LiveDataHelper.Event<String>>()
    val refreshResult: LiveData<LiveDataHelper.Event<String>> = _refreshResult

    private val orderRefreshIntervalMillis = 5000L
    private val fullSyncIntervalMillis = 30000L
    private val checkIntervalMillis = 5000L
    private val orderRetryBackoff = SyncRetryBackoff()
    private val metadataRetryBackoff = SyncRetryBackoff(30000L)

    /**
     * Starts as true, so the loops launched by start stay idle until resume is called.
     */
    @Volatile
    private var pause = true

    @Synchronized
    fun start() {
        // Only syncJob is checked, so a second start while the loops run does nothing.
        if (syncJob?.isActive == true) return
        syncJob = scope.launch { doSync() }
        metadataJob = scope.launch { doMetadataSync() }
    }

    @Synchronized
    fun stop() {
        // Unlike stopAndJoin, this leaves the pause flag, the backoffs and the pending-refresh
        // flag as they are, and it does not wait for the loops to end.
        syncJob?.cancel()
        syncJob = null
        metadataJob?.cancel()
        metadataJob = null
        refreshSignals.trySend(Unit)
        metadataSignals.trySend(Unit)
    }

    suspend fun stopAndJoin() {
        // The jobs are taken and cleared under the lock but joined outside it, so other
        // synchronized calls are not blocked while the loops finish.
        val (currentSyncJob, currentMetadataJob) = synchronized(this) {
            val syncJob = syncJob
            val metadataJob = metadataJob
            this.syncJob = null
            this.metadataJob = null
            pause = true
            syncJob to metadataJob
        }
        currentSyncJob?.cancelAndJoin()
        currentMetadataJob?.cancelAndJoin()
        // The backoffs are reset only after both jobs have ended, so the next start begins from
        // the base delays.
        orderRetryBackoff.onSuccess()
        metadataRetryBackoff.onSuccess()
        manualRefreshPending.set(false)
        refreshSignals.trySend(Unit)
        metadataSignals.trySend(Unit)
    }

    fun pause() {
        pause = true
        refreshSignals.trySend(Unit)
        metadataSignals.trySend(Unit)
    }

    fun resume() {
        pause = false
        refreshSignals.trySend(Unit)
        metadataSignals.trySend(Unit)
    }

    /**
     * Wakes only the order loop, and no result is posted.
     */
    fun refreshOrdersNow() {
        refreshSignals.trySend(Unit)
    }

    fun refreshAllNow() {
        manualRefreshPending.set(true)
        refreshSignals.trySend(Unit)
        metadataSignals.trySend(Unit)
    }

    private suspend fun doSync() {
        while (currentCoroutineContext().isActive) {
            if (pause || !preferences.isLogin()) {
                waitForSignal(checkIntervalMillis)
                continue
            }
            if (!NetworkHelper.isInternetAvailable(context)) {
                waitForSignal(checkIntervalMillis)
                continue
            }
            val startedAt = SystemClock.elapsedRealtime()
            // Only the Boolean in the returned pair counts. Any other exception counts as a
            // failure, while cancellation is rethrown so the loop can end.
            val success = try {
                syncService.syncRecentOrders().first
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                false
            }

            val retryDelay = if (success) {
                orderRetryBackoff.onSuccess()
                orderRefreshIntervalMillis
            } else {
                orderRetryBackoff.nextDelayMs()
            }
            val elapsed = SystemClock.elapsedRealtime() - startedAt
            // After a successful run that took 1200 ms, the loop waits 3800 ms, so runs start
            // about every 5 s. A run that took 6000 ms gives 0, and the next run starts at once.
            // After a failure, the loop waits the full backoff delay.
            val remainingDelay = if (success) (retryDelay - elapsed).coerceAtLeast(0L) else retryDelay
            waitForSignal(remainingDelay)
        }
    }

    private suspend fun doMetadataSync() {
        while (currentCoroutineContext().isActive) {
            if (pause || !preferences.isLogin() || !NetworkHelper.isInternetAvailable(context)) {
                withTimeoutOrNull(checkIntervalMillis) { metadataSignals.receive() }
                continue
            }
            // Drop signals that arrived before this sync started.
            while (metadataSignals.tryReceive().isSuccess) Unit
            // The flag is read after the drain. A refreshAllNow that arrives during the sync sets
            // the flag again, and its signal triggers another run.
            val manualRefresh = manualRefreshPending.getAndSet(false)
            var success = false
            try {
                val result = syncService.syncBackgroundData()
                success = result.first
                if (manualRefresh) {
                    _refreshResult.postValue(
                        LiveDataHelper.Event(
                            if (result.first) {
                                context.getString(R.string.refresh_complete)
                            } else {
                                result.second
                            }
                        )
                    )
                }
            } catch (e: CancellationException) {
                if (manualRefresh) {
                    // Restores the request so that a later run still reports it.
                    manualRefreshPending.set(true)
                }
                throw e
            } catch (e: Exception) {
                if (manualRefresh) {
                    _refreshResult.postValue(LiveDataHelper.Event(e.message ?: e.toString()))
                }
            }

            val retryDelay = if (success) {
                metadataRetryBackoff.onSuccess()
                fullSyncIntervalMillis
            } else {
                metadataRetryBackoff.nextDelayMs()
            }
            // A signal cuts the wait short, for example from refreshAllNow or resume.
            withTimeoutOrNull(retryDelay) { metadataSignals.receive() }
        }
    }

    private suspend fun waitForSignal(timeoutMillis: Long) {
        // Returns at once when no time remains. Otherwise the wait ends on either a signal or the
        // timeout.
        if (timeoutMillis <= 0L) return
        withTimeoutOrNull(timeoutMillis) { refreshSignals.receive() }
    }
}
