/*
 * Signs in, enters a restaurant, then signs out through B2bService. It checks that both the
 * business token and the personal session have ended.
 */
package com.dradalix.android.service

import com.dradalix.android.model.DataState
import com.dradalix.android.service.B2bStack.Companion.failure
import com.dradalix.android.service.B2bStack.Companion.success
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 8: B2B account sign-out from the drawer while inside a restaurant. */
@RunWith(RobolectricTestRunner::class)
class B2bSignOutTest {

    @Test
    fun signOutEndsThePersonalAndRestaurantSessions() = runBlocking<Unit> {
        B2bStack().use { stack ->
            stack.signInPersonal()
            stack.enterRestaurant()

            success(stack.b2b.logout())
            // The profile call uses the business token from entry, so this failure shows sign-out
            // ended the restaurant session too.
            assertTrue(stack.session.authService.getProfile() is DataState.Error)
            // Both the reload and a repeated sign-out report the code treated as already signed out.
            assertEquals("personal_session_expired", failure(stack.b2b.session()).code)
            assertEquals("personal_session_expired", failure(stack.b2b.logout()).code)
        }
    }
}
