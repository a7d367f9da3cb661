/*
 * Takes one waiter through restaurant entry on a B2bStack. The branch comes from the session's
 * memberships through B2bAccessState labels, and a wrong daily code is refused. The right code
 * gives a waiter login whose stored token reaches the profile call. A reloaded session shows the
 * entry as active and blocks a second entry, and an exit clears it so entry without a branch id
 * succeeds.
 */
package com.dradalix.android.service

import com.dradalix.android.model.DataState
import com.dradalix.android.service.B2bStack.Companion.failure
import com.dradalix.android.service.B2bStack.Companion.success
import com.dradalix.android.utility.B2bAccessState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 5: choose the branch, enter with the daily code, leave the active restaurant, retry. */
@RunWith(RobolectricTestRunner::class)
class B2bEnterRestaurantTest {

    @Test
    fun branchAndDailyCodeEnterTheRestaurantAndLeavingFreesEntryAgain() = runBlocking<Unit> {
        B2bStack().use { stack ->
            val b2b = stack.b2b
            stack.signInPersonal()
            val snapshot = success(b2b.session())
            assertNull(snapshot.active_activity)
            val labels = B2bAccessState.branchLabels(snapshot.memberships)
            // The lookup must find a membership for the first label; !! fails the test if it finds
            // none.
            val branchId = B2bAccessState.membershipForLabel(snapshot.memberships, labels, labels.first())!!.branch_id

            val daily = stack.server.dailyCode()
            // Picks whichever of two fixed codes differs from today's code, so the refusal is
            // certain.
            val wrongCode = if (daily == "000000") "111111" else "000000"
            assertEquals("invalid_daily_code", failure(b2b.enter(wrongCode, branchId)).code)

            val entered = stack.enterRestaurant(branchId)
            assertEquals("waiter", entered.user!!.role)
            // The business token now stored carries the business API (job 2's profile call).
            val profile = stack.session.authService.getProfile()
            assertEquals(entered.user!!.id, (profile as DataState.Success).data.id)

            // Retry (session reload) shows the activity as active here, which blocks a second entry.
            val active = success(b2b.session()).active_activity
            // The activity id in the reloaded session must match the one enterRestaurant stored.
            assertEquals(stack.preferences.activeActivityId, B2bAccessState.authoritativeActivityId(active))
            assertTrue(B2bAccessState.canExplicitlyExit(active))
            assertEquals("activity_already_active", failure(b2b.enter(daily, branchId)).code)

            // Leave the active restaurant, then code-only entry works again.
            success(b2b.exit(stack.preferences.activeActivityId))
            assertNull(success(b2b.session()).active_activity)
            // A null branch id means entry by code alone, which succeeds now that no activity is
            // active.
            stack.enterRestaurant(null)
        }
    }
}
