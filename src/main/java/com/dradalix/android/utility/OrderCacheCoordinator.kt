/*
 * Callers pair each beginRead with applyRead and closeRead, and each beginMutation with
 * applyMutation and closeMutation. Leases are plain objects held in sets under the state monitor.
 * applyRead, applyMutation and reset also take applyLock, so their blocks run one at a time. The
 * checks run under the monitor and the block outside it, so no suspension happens while the
 * monitor is held.
 */
package com.dradalix.android.utility

import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The order cache coordinator that OrderRepository and
 * SessionTransitionCoordinator share. It decides which fetched orders may be written to the local
 * cache:
 * - a read lease remembers the cache generation and the mutation count when it began; reset
 *   starts a new generation, after which older leases accept nothing;
 * - an order changed locally (applyMutation) after a read began, or with a mutation still open,
 *   is not accepted from that read, so an older server copy never overwrites newer local state;
 * - a replacing read only replaces when nothing was mutated or is open since it began.
 * Apply and reset blocks run one at a time; the bookkeeping itself never suspends, so the close
 * calls in finally blocks also work in a cancelled coroutine.
 */
@Singleton
class OrderCacheCoordinator @Inject constructor() {

    /**
     * No equals override, so set membership is by identity: two leases with the same numbers are
     * distinct.
     */
    class ReadLease internal constructor(internal val generation: Long, internal val startVersion: Long)

    /**
     * A null orderId never matches an order in applyRead, but the open lease still blocks a
     * replacing read.
     */
    class MutationLease internal constructor(internal val generation: Long, internal val orderId: String?)

    private val applyLock = Mutex()
    /**
     * Monitor for every field below; it is only held for short non-suspending bookkeeping.
     */
    private val state = Any()
    private var generation = 0L
    // Counts applied mutations; a read compares it with the value it began with.
    private var version = 0L
    private val openReads = HashSet<ReadLease>()
    private val openMutations = HashSet<MutationLease>()
    // Version of the last applied mutation per order id, kept only while an older read is open.
    private val changedAt = HashMap<String, Long>()

    /**
     * Marked suspend without ever suspending; the lease must be closed later or it keeps changedAt
     * entries alive.
     */
    suspend fun beginRead(): ReadLease = synchronized(state) {
        ReadLease(generation, version).also { openReads += it }
    }

    suspend fun isCurrent(lease: ReadLease): Boolean = synchronized(state) { isOpen(lease) }

    suspend fun closeRead(lease: ReadLease) {
        synchronized(state) {
            // Dropping the oldest read can let prune discard entries it was holding.
            openReads -= lease
            prune()
        }
    }

    suspend fun beginMutation(orderId: String?): MutationLease = synchronized(state) {
        MutationLease(generation, orderId).also { openMutations += it }
    }

    suspend fun closeMutation(lease: MutationLease) {
        synchronized(state) { openMutations -= lease }
    }

    /**
     * Runs block with the ids of orderIds this lease may still write, and whether it may replace
     * the whole cache. A lease that is closed or from an older generation gets no ids, so block
     * can fall back to the stored rows.
     */
    suspend fun <T> applyRead(
        lease: ReadLease,
        orderIds: Set<String>,
        replace: Boolean = false,
        block: suspend (acceptedIds: Set<String>, replaceSnapshot: Boolean) -> T
    ): T = locked {
        val acceptedIds: Set<String>
        val replaceSnapshot: Boolean
        synchronized(state) {
            val current = isOpen(lease)
            acceptedIds = if (!current) emptySet() else orderIds.filterTo(HashSet()) { id ->
                (changedAt[id] ?: Long.MIN_VALUE) <= lease.startVersion && openMutations.none { it.orderId == id }
            }
            // Example: begun at 5, one mutation applied since puts version at 6, so no replace
            // even if replace is true.
            replaceSnapshot = replace && current && version == lease.startVersion && openMutations.isEmpty()
        }
        // block runs outside the monitor but still under applyLock, so no mutation lands between
        // the check and the write.
        block(acceptedIds, replaceSnapshot)
    }

    /**
     * Runs block and records the order as changed, unless the lease was closed or belongs to an
     * older generation; then nothing runs and false is returned.
     */
    suspend fun applyMutation(lease: MutationLease, orderId: String, block: suspend () -> Unit): Boolean = locked {
        // A lease ends either by closeMutation or by invalidate; both make it not current.
        val current = synchronized(state) { lease.generation == generation && lease in openMutations }
        if (current) {
            block()
            synchronized(state) {
                // Recorded only after block returns; if block throws, the exception leaves and
                // nothing is recorded.
                version++
                changedAt[orderId] = version
                prune()
            }
        }
        current
    }

    /**
     * Every lease taken before or during block stops counting, so no read or mutation begun
     * under the old session writes into the cleared cache.
     */
    suspend fun reset(block: suspend () -> Unit) {
        locked {
            // The first invalidate drops leases from before the reset.
            invalidate()
            try {
                block()
            } finally {
                // The second drops leases begun while block ran, since beginRead and beginMutation
                // never wait for applyLock.
                invalidate()
            }
        }
    }

    private fun isOpen(lease: ReadLease) = lease.generation == generation && lease in openReads

    private fun invalidate() {
        synchronized(state) {
            generation++
            openReads.clear()
            openMutations.clear()
            changedAt.clear()
        }
    }

    // An entry no older than the oldest open read can no longer reject anything.
    private fun prune() {
        val oldest = openReads.minOfOrNull { it.startVersion }
        // Example: open reads at 3 and 6 remove entries 2 and 3 and keep 5 and 7; an entry at or
        // below every start version passes every check.
        if (oldest == null) changedAt.clear() else changedAt.values.removeAll { it <= oldest }
    }

    // Reentrant for the coroutine holding the lock, e.g. a reset block that clears through the
    // repository.
    private suspend fun <T> locked(block: suspend () -> T): T {
        // Mutex is not reentrant; a nested call from the coroutine already holding it runs
        // directly instead of waiting on itself.
        if (currentCoroutineContext()[LockOwner]?.coordinator === this) return block()
        // The context element marks every call made inside block as running under this
        // coordinator's lock.
        return applyLock.withLock { withContext(LockOwner(this)) { block() } }
    }

    private class LockOwner(val coordinator: OrderCacheCoordinator) : AbstractCoroutineContextElement(LockOwner) {
        companion object Key : CoroutineContext.Key<LockOwner>
    }
}
