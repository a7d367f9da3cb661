/*
 * Walks a personal sign-in on a B2bStack. An unknown number is refused, and a wrong OTP returns
 * its own code and a message that is not the generic one. The right OTP returns a cp_personal_
 * token with waiter memberships, and once stored, that token opens the B2B session.
 */
package com.dradalix.android.service

import com.dradalix.android.service.B2bStack.Companion.COUNTRY_CODE
import com.dradalix.android.service.B2bStack.Companion.IDENTITY_MOBILE
import com.dradalix.android.service.B2bStack.Companion.failure
import com.dradalix.android.service.B2bStack.Companion.success
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 4: B2B staff sign-in with a personal account, phone then OTP. */
@RunWith(RobolectricTestRunner::class)
class B2bSignInTest {

    @Test
    fun phoneAndOtpGiveAPersonalSessionThatOpensTheB2bSession() = runBlocking<Unit> {
        B2bStack().use { stack ->
            val b2b = stack.b2b
            // This is not the stack's identity number, so the server has no identity for it.
            assertEquals("identity_not_found", failure(b2b.requestOtp(COUNTRY_CODE, "9350000000")).code)

            val challenge = success(b2b.requestOtp(COUNTRY_CODE, IDENTITY_MOBILE))
            val code = stack.server.otpCode(IDENTITY_MOBILE)
            // Chooses whichever of two fixed codes differs from the real OTP.
            val wrong = failure(b2b.verifyOtp(challenge.challenge_id!!, if (code == "000000") "111111" else "000000"))
            assertEquals("invalid_code", wrong.code)
            // The message must be the server's own text, not the generic fallback.
            assertNotEquals("مشکلی پیش آمد. دوباره تلاش کنید.", wrong.message)

            val personal = success(b2b.verifyOtp(challenge.challenge_id!!, code))
            assertTrue(personal.personal_token!!.startsWith("cp_personal_"))
            assertEquals(listOf("waiter"), personal.memberships.map { it.role })

            // The personal token stored as the OTP screen stores it opens GET v2/b2b/session.
            stack.preferences.setPersonalToken(personal.personal_token)
            // The session returns the identity that verify returned, which shows the stored token
            // is the one sent.
            assertEquals(personal.identity!!.id, success(b2b.session()).identity!!.id)
        }
    }
}
