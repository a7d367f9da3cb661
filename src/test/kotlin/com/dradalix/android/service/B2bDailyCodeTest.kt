/*
 * Signs in a counter on a Counter-build B2bStack and fetches the daily code through B2bService. It
 * checks the code against the server's own and checks the deadline that DailyCodeValidity derives
 * from the reply.
 */
package com.dradalix.android.service

import android.os.SystemClock
import com.dradalix.android.BackendSession
import com.dradalix.android.model.enums.AppType
import com.dradalix.android.service.B2bStack.Companion.success
import com.dradalix.android.utility.DailyCodeValidity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 6: the drawer's daily-code panel, shown on the Counter build to a signed-in counter. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [BackendSession.COUNTER_BUILD])
class B2bDailyCodeTest {

    @Test
    fun counterSeesTodaysDailyCodeUntilItsServerDeadline() = runBlocking<Unit> {
        // The Counter app type builds the stack for the counter variant; use closes the session
        // when the block ends.
        B2bStack(AppType.Counter).use { stack ->
            stack.session.signIn("9121234568")

            val daily = success(stack.b2b.dailyCode())
            assertEquals(stack.server.dailyCode(), daily.code)
            // The deadline is worked out from the reply's server_now and expires_at against this
            // one elapsed-realtime reading. isValid is then asked at that same instant, so it must
            // accept the fresh code.
            val now = SystemClock.elapsedRealtime()
            val deadline = DailyCodeValidity.deadlineElapsedRealtime(daily.server_now, daily.expires_at, now)
            assertTrue(DailyCodeValidity.isValid(deadline, now))
        }
    }
}
