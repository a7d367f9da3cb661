/*
 * Two B2bStack tests, each followed by a profile call that must fail because the business token no
 * longer works: AuthService logout after a legacy sign-in, and an exit after entering a
 * restaurant.
 */
package com.dradalix.android.service

import com.dradalix.android.model.DataState
import com.dradalix.android.service.B2bStack.Companion.failure
import com.dradalix.android.service.B2bStack.Companion.success
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 7: drawer logout (legacy login) and "exit restaurant" (B2B session). */
@RunWith(RobolectricTestRunner::class)
class B2bLogoutTest {

    @Test
    fun legacyLogoutEndsTheBusinessToken() = runBlocking<Unit> {
        B2bStack().use { stack ->
            val auth = stack.session.authService
            stack.session.signIn("9121234567")

            // logout returns a flow; only its first emission is checked.
            assertTrue(auth.logout().first() is DataState.Success)
            assertTrue(auth.getProfile() is DataState.Error)
        }
    }

    @Test
    fun exitRestaurantEndsTheActivityAndItsBusinessToken() = runBlocking<Unit> {
        B2bStack().use { stack ->
            stack.signInPersonal()
            stack.enterRestaurant()
            val activityId = stack.preferences.activeActivityId

            success(stack.b2b.exit(activityId))
            // Exit also ends the business token that entry stored, so the profile call now fails.
            assertTrue(stack.session.authService.getProfile() is DataState.Error)
            // A repeated exit reports the code on which MainActivity still clears the restaurant session.
            assertEquals("restaurant_activity_expired", failure(stack.b2b.exit(activityId)).code)
            // The personal session survives, so the daily-code screen can load again.
            assertTrue(success(stack.b2b.session()).memberships.isNotEmpty())
        }
    }
}
