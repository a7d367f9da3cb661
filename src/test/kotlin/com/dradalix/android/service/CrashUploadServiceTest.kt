/*
 * Checks that crashes caught by CrashReporter are stored per user and that
 * CrashUploadService.flush uploads, limits and drops them. setUp signs in through BackendSession
 * and syncs the branch. It then replaces the default uncaught-exception handler with one that
 * records into handled, and only after that installs CrashReporter, so a crash on a worker thread
 * ends up in the list. CrashReporter.context sets the user, screen and branch that each stored
 * event carries. tearDown restores the previous handler and clears the context, and the second
 * test uses ShadowSystemClock to step past the 30-second gap between flushes.
 */
package com.dradalix.android.service

import com.dradalix.android.BackendSession
import com.dradalix.android.di.BranchModule
import com.dradalix.android.utility.CrashReporter
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

/**
 * Job 39: a crash captured by CrashReporter's handler (installed by DradaLixApplication) is written
 * under filesDir and uploaded by CrashUploadService to the backend stand-in (POST v2/app-events)
 * for the signed-in waiter.
 */
@RunWith(RobolectricTestRunner::class)
class CrashUploadServiceTest {

    private lateinit var session: BackendSession
    private lateinit var actor: String
    private lateinit var service: CrashUploadService
    /**
     * Captured when the test instance is built, before setUp replaces it, so tearDown can restore
     * it.
     */
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
    private val handled = mutableListOf<Throwable>()

    @Before
    fun setUp() {
        session = BackendSession()
        // The user id string is the key that pending, wasUploaded and latest use to find events.
        actor = session.signIn("9121234567").user.id.toString()
        session.syncBranch()
        service = CrashUploadService(session.restAPI, session.preferences)
        // The handler CrashReporter wraps, so a crash here ends in this list instead of the process.
        Thread.setDefaultUncaughtExceptionHandler { _, error -> handled += error }
        // Installed after the recording handler is set, so that handler is the one CrashReporter
        // forwards to.
        CrashReporter.install(session.context)
        CrashReporter.context(actor, "nav_home", BranchModule.branch.id.toString())
    }

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        CrashReporter.context(null, "")
        session.close()
    }

    private fun crash(error: Throwable = IllegalStateException("boom")) {
        // Throws on a new thread and joins it, so the handler has run and the event is written
        // before the caller continues.
        Thread { throw error }.apply { start(); join() }
    }

    @Test
    fun job39_anUncaughtCrashIsStoredThenUploadedAndMarkedSent() {
        val error = IllegalStateException("boom")
        crash(error)
        assertSame(error, handled.single())
        val event = CrashReporter.pending(actor).single()
        assertEquals(listOf("nav_home", "java.lang.IllegalStateException"), listOf(event.screen, event.exception_class))
        assertEquals(BranchModule.branch.id.toString(), event.branch_id)

        runBlocking { service.flush() }
        assertTrue(CrashReporter.pending(actor).isEmpty())
        assertTrue(CrashReporter.wasUploaded(actor, event.id))
        // latest still finds the event after upload, so sent events stay readable.
        assertEquals(event.id, CrashReporter.latest(actor)?.id)
    }

    @Test
    fun flushSendsUpToFiveOfTheUsersEventsOncePer30SecondsAndDropsOnesTheServerRefuses() {
        val other = UUID.randomUUID().toString()
        CrashReporter.context(other, "nav_home", BranchModule.branch.id.toString())
        crash()
        CrashReporter.context(actor, "nav_home", BranchModule.branch.id.toString())
        // One event belongs to the other user and six to the signed-in one.
        repeat(6) { crash() }
        // The first flush sends five of the six and leaves one; the other user's event stays
        // pending because only the signed-in user's events are sent.
        runBlocking { service.flush() }
        assertEquals(1, CrashReporter.pending(other).size)
        assertEquals(1, CrashReporter.pending(actor).size)
        // A second flush straight after sends nothing, since 30 seconds have not passed.
        runBlocking { service.flush() }
        assertEquals(1, CrashReporter.pending(actor).size)

        // The server already holds the last one (its answer was lost): the 409 drops it unsent.
        val left = CrashReporter.pending(actor).single()
        // Posting directly with 201 puts the event on the server while it is still pending
        // locally.
        assertEquals(201, runBlocking { session.restAPI.sendCrashEvent(left) }.code())
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31))
        runBlocking { service.flush() }
        assertTrue(CrashReporter.pending(actor).isEmpty())
        // Pending is empty yet wasUploaded is false, which tells a dropped event from an uploaded
        // one.
        assertFalse(CrashReporter.wasUploaded(actor, left.id))

        // Signed out, nothing is sent.
        crash()
        // With no session the new event survives a flush even after the interval has passed.
        session.preferences.setLoginData(null)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31))
        runBlocking { service.flush() }
        assertEquals(1, CrashReporter.pending(actor).size)
    }
}
