/*
 * Runs the branch, menu and recent-order syncs at the same time and reduces their success/message
 * pairs to one result. syncAll and syncRecentOrders share one mutex, so order fetches never
 * overlap, while syncBackgroundData leaves orders out.
 */
package com.dradalix.android.service

import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SyncService @Inject constructor(
    private val branchService: BranchService,
    private val menuService: MenuService,
    private val orderService: OrderService,
) {
    // Keeps recent-order fetches from running at the same time
    private val recentOrdersMutex = Mutex()

    /**
     * If any child throws, coroutineScope cancels the other jobs and rethrows, so no pair is
     * returned.
     */
    suspend fun syncAll(deleteAllOrders: Boolean = false): Pair<Boolean, String> = coroutineScope {
        var branchResponse = false to ""
        var menuResponse = false to ""
        var recentOrdersResponse = false to ""

        val jobs = listOf(
            async { branchResponse = branchService.syncBranch() },
            async { menuResponse = menuService.syncMenu() },
            async {
                recentOrdersMutex.withLock {
                    recentOrdersResponse = orderService.fetchRecentOrders(deleteAllOrders)
                }
            },
        )

        // All three jobs finish before the pairs are read, so the checks below see final values.
        jobs.awaitAll()

        // The first failure wins, in branch, menu, orders order
        when {
            !branchResponse.first -> branchResponse
            !menuResponse.first -> menuResponse
            else -> recentOrdersResponse
        }
    }

    /**
     * Waits while a syncAll order fetch holds the lock, and always passes false.
     */
    suspend fun syncRecentOrders(): Pair<Boolean, String> = recentOrdersMutex.withLock {
        orderService.fetchRecentOrders(false)
    }

    suspend fun syncBackgroundData(): Pair<Boolean, String> = coroutineScope {
        var branchResponse = false to ""
        var menuResponse = false to ""

        val jobs = listOf(
            async { branchResponse = branchService.syncBranch() },
            async { menuResponse = menuService.syncMenu() },
        )

        jobs.awaitAll()

        // If both succeed, the result is true to "", even when menu returned a message.
        when {
            !branchResponse.first -> branchResponse
            !menuResponse.first -> menuResponse
            else -> true to ""
        }
    }
}
