/*
 * Wraps a BackendSession in an AutoCloseable test fixture and adds B2bService over its RestAPI.
 * Its sign-in helpers write the same preferences that the app's OTP and daily-code screens write.
 * signInPersonal has to run before enterRestaurant, because entry sends the stored personal token.
 * The companion builds a RestAPI for any base URL and unwraps B2bResult values, throwing
 * AssertionError on the wrong branch so the test fails showing the actual result.
 */
package com.dradalix.android.service

import com.dradalix.android.BackendSession
import com.dradalix.android.di.NetworkModule
import com.dradalix.android.model.enums.AppType
import com.dradalix.android.model.result.B2bBranchSession
import com.dradalix.android.model.result.B2bPersonalSession
import com.dradalix.android.model.result.Login
import com.dradalix.android.network.RestAPI
import com.dradalix.android.utility.AppPreferences

/**
 * The B2B job tests' setup: the shared [BackendSession] (backend stand-in, AppPreferences and
 * NetworkModule's RestAPI as the app builds them) with B2bService over that API. The sign-in steps
 * store what the B2B OTP and daily-code screens store.
 */
class B2bStack(appType: AppType = AppType.Waiter) : AutoCloseable {
    val session = BackendSession(appType)
    /**
     * server, preferences and api read through to the session on every access, while b2b is built
     * once.
     */
    val server get() = session.server
    val preferences get() = session.preferences
    val api get() = session.restAPI
    val b2b = B2bService(session.restAPI)

    /** Phone + OTP (job 4); stores the personal token and active activity as B2bOtpFragment does. */
    suspend fun signInPersonal(mobile: String = IDENTITY_MOBILE): B2bPersonalSession {
        val challenge = success(b2b.requestOtp(COUNTRY_CODE, mobile))
        val personal = success(b2b.verifyOtp(challenge.challenge_id!!, server.otpCode(mobile)))
        // Clears any business login first, so a token from an earlier entry is not left beside the
        // new personal token.
        preferences.clearBusinessSession()
        preferences.setPersonalToken(personal.personal_token)
        preferences.setActiveActivityId(personal.active_activity?.id)
        return personal
    }

    /** Daily code (job 5); stores the activity and business login as B2bDailyCodeFragment does. */
    suspend fun enterRestaurant(branchId: String? = null): B2bBranchSession {
        // Uses the server's current daily code, so a failure here comes from session state, not
        // from the code.
        val entered = success(b2b.enter(server.dailyCode(), branchId))
        preferences.clearBusinessSession()
        preferences.setActiveActivityId(entered.activity!!.id)
        preferences.setLoginData(Login(entered.token!!, entered.user!!))
        return entered
    }

    override fun close() = session.close()

    companion object {
        const val COUNTRY_CODE = "+98"
        const val IDENTITY_MOBILE = "9351234567"

        fun restApi(baseUrl: String, preferences: AppPreferences): RestAPI {
            // The property is set only while provideRestAPI runs and is cleared in finally even if
            // building throws, so later builds do not see it.
            System.setProperty("dradalix.baseUrl", baseUrl)
            try {
                return NetworkModule.provideRestAPI(preferences, NetworkModule.provideHttpLoggingInterceptor())
            } finally {
                System.clearProperty("dradalix.baseUrl")
            }
        }

        // A Success holding null also throws, because the elvis operator treats it the same as a
        // non-success.
        fun <T> success(result: B2bResult<T>): T =
            (result as? B2bResult.Success)?.value ?: throw AssertionError("expected success, got $result")

        fun failure(result: B2bResult<*>): B2bFailure =
            (result as? B2bResult.Failure)?.error ?: throw AssertionError("expected failure, got $result")
    }
}
