/*
 * Finds cached active order ids that are absent from the recent set and looks each up within a
 * time budget. For example, missingIds turns ids a, a, b with recent {b} into [a]. reconcile then
 * hands those ids to lookup, and shouldDelete is true only for status 404.
 */
package com.dradalix.android.service

import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withTimeoutOrNull

object RecentOrderReconciliation {
    const val MAX_DETAILS_PER_SYNC = 10

    fun missingIds(cachedActiveIds: List<String>, recentIds: Set<String>): List<String> =
        cachedActiveIds
            .asSequence()
            .distinct()
            .filterNot(recentIds::contains)
            .take(MAX_DETAILS_PER_SYNC)
            .toList()

    // Runs at most three lookups at a time; whatever is unfinished when the budget runs out is dropped.
    suspend fun reconcile(
        ids: List<String>,
        budgetMs: Long = 4_000L,
        lookup: suspend (String) -> Unit,
    ) {
        // When the budget expires, the pending lookups are cancelled and the null result is
        // discarded. A failing lookup cancels its siblings and rethrows from here.
        withTimeoutOrNull(budgetMs) {
            coroutineScope {
                val gate = Semaphore(3)
                ids.take(MAX_DETAILS_PER_SYNC).map { id ->
                    async {
                        gate.withPermit { lookup(id) }
                    }
                }.awaitAll()
            }
        }
    }

    fun shouldDelete(statusCode: Int): Boolean = statusCode == 404
}
