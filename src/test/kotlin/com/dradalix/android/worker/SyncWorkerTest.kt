/*
 * Runs SyncWorker over a BackendSession, wired the way AppModule and ServiceModule assemble it and
 * signed in with one mobile number. The first test starts the worker paused and resumes it offline
 * through Robolectric's ConnectivityManager shadow. It checks that an order deleted locally comes
 * back only once the network returns and refreshAllNow runs. The second test checks
 * SyncRetryBackoff's delay sequence. tearDown stops and joins the worker before closing the
 * session, because the loops use the session's database.
 */
package com.dradalix.android.worker

import android.net.ConnectivityManager
import com.dradalix.android.BackendSession
import com.dradalix.android.BackendSession.Companion.await
import com.dradalix.android.R
import com.dradalix.android.di.AppModule
import com.dradalix.android.di.ServiceModule
import com.dradalix.android.repository.BranchRepository
import com.dradalix.android.repository.MenuRepository
import com.dradalix.android.repository.SettingRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rules job 36 rests on: SyncWorker as AppModule builds it over ServiceModule's SyncService, the
 * waiter signed in through the backend stand-in; its loops run on IO threads in real time.
 */
@RunWith(RobolectricTestRunner::class)
class SyncWorkerTest {

    private lateinit var session: BackendSession
    private lateinit var worker: SyncWorker

    @Before
    fun setUp() {
        session = BackendSession()
        session.signIn("9121234567")
        val api = session.restAPI
        val settings = SettingRepository(session.database.settingDao())
        // The sync service combines branch and menu services, built over the session's API and
        // database DAOs, with the session's own order service.
        val syncService = ServiceModule.provideSyncService(
            ServiceModule.provideBranchService(api, BranchRepository(session.database.branchDao())),
            ServiceModule.provideMenuService(api, settings, MenuRepository(session.database.menuDao())),
            session.orderService,
        )
        worker = AppModule.provideSyncWorker(session.context, session.preferences, syncService)
    }

    @After
    fun tearDown() {
        runBlocking { worker.stopAndJoin() }
        session.close()
    }

    @Test
    fun loopsIdleWhilePausedOrOfflineAndARefreshWakesBoth() {
        // The branch is synced and an order opened on the server; deleting all local orders then
        // leaves one order that the loops should fetch back.
        session.syncBranch()
        val order = session.openOrder()
        runBlocking { session.orderRepository.deleteAll() }
        // Reads the local copy of that order; null means the loops have not synced it yet.
        val stored = { runBlocking { session.database.orderDao().getById(order.id) } }
        val connectivity = shadowOf(session.context.getSystemService(ConnectivityManager::class.java))
        // The current network is saved so the same one can be restored after going offline.
        val online = session.context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo

        // Started paused, as MainActivity.onResume does before home resumes it.
        worker.start()
        // The loops run on real IO threads, so the test waits in real time and then checks that
        // the paused worker fetched nothing.
        Thread.sleep(1_000)
        assertNull(stored())
        // With no active network, resuming must still fetch nothing.
        connectivity.setActiveNetworkInfo(null)
        worker.resume()
        Thread.sleep(1_000)
        assertNull(stored())

        // Back online, the snackbar's retry (refreshAllNow) wakes both loops at once.
        connectivity.setActiveNetworkInfo(online)
        worker.refreshAllNow()
        await(10_000) { stored() }
        val message = await(10_000) { worker.refreshResult.value?.peek() }
        // The result message must be refresh_complete and the menu must be filled, which shows
        // that both loops ran.
        assertEquals(session.context.getString(R.string.refresh_complete), message)
        assertTrue(runBlocking { session.database.menuDao().isNotEmpty() })
    }

    @Test
    fun retryDelaysDoubleUpToAMinuteAndASuccessStartsOver() {
        val orders = SyncRetryBackoff()
        // The default starts at 5 s and doubles after each failure: 5, 10, 20 and 40 s, then 80 s
        // is capped at 60 s.
        assertEquals(listOf(5_000L, 10_000L, 20_000L, 40_000L, 60_000L, 60_000L), List(6) { orders.nextDelayMs() })
        orders.onSuccess()
        // onSuccess restarts the sequence from its first delay.
        assertEquals(5_000L, orders.nextDelayMs())
        val metadata = SyncRetryBackoff(30_000L)
        // A 30 s start doubles once to 60 s and then stays there.
        assertEquals(listOf(30_000L, 60_000L, 60_000L), List(3) { metadata.nextDelayMs() })
    }
}
