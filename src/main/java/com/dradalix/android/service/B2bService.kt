/*
 * Wraps each B2B endpoint of RestAPI in a suspend method that returns B2bResult: either Success
 * with the response's data payload, or Failure with an optional code and a user-facing message.
 * Every method runs inside call, which turns thrown exceptions into Failure but lets coroutine
 * cancellation propagate. A 2xx response whose payload is missing or fails its validity check
 * becomes a Failure with a fixed message. Non-2xx responses go through failure, which parses the
 * error body. The class keeps no state besides the injected api.
 */
package com.dradalix.android.service

import com.dradalix.android.model.request.B2bEnterRequest
import com.dradalix.android.model.request.B2bExitRequest
import com.dradalix.android.model.request.B2bOtpRequest
import com.dradalix.android.model.request.B2bOtpVerifyRequest
import com.dradalix.android.model.result.B2bBranchSession
import com.dradalix.android.model.result.B2bDailyCode
import com.dradalix.android.model.result.B2bOtpChallenge
import com.dradalix.android.model.result.B2bPersonalSession
import com.dradalix.android.model.result.B2bPersonalSessionSnapshot
import com.dradalix.android.model.result.B2bStatus
import com.dradalix.android.network.RestAPI
import com.dradalix.android.utility.ResponseHelper
import com.google.gson.Gson
import javax.inject.Inject
import retrofit2.Response
import java.util.concurrent.CancellationException

class B2bService @Inject constructor(
    private val api: RestAPI,
) {
    /**
     * On a 2xx response with a null body or null data, control falls through to failure. Since a
     * 2xx response has no error body, the result is the generic message with a null code.
     */
    suspend fun status(): B2bResult<B2bStatus> = call {
        val response = api.getB2bStatus()
        if (response.isSuccessful) response.body()?.data?.let { return@call B2bResult.Success(it) }
        failure(response)
    }

    /**
     * Success needs a non-blank challenge_id. That check also proves data is non-null, which is
     * why data!! holds. A 2xx response without an id gets its own fixed message instead of the
     * parsed error path.
     */
    suspend fun requestOtp(countryCode: String, mobile: String): B2bResult<B2bOtpChallenge> = call {
        val response = api.requestB2bOtp(B2bOtpRequest(countryCode, mobile))
        val data = response.body()?.data
        if (response.isSuccessful && !data?.challenge_id.isNullOrBlank()) {
            B2bResult.Success(data!!)
        } else if (response.isSuccessful) {
            B2bResult.Failure(B2bFailure(message = "کد ورود دریافت نشد. دوباره تلاش کنید."))
        } else {
            failure(response)
        }
    }

    /**
     * The payload must pass validPersonal; data!! relies on that check having ruled out null.
     */
    suspend fun verifyOtp(challengeId: String, code: String): B2bResult<B2bPersonalSession> = call {
        val response = api.verifyB2bOtp(B2bOtpVerifyRequest(challengeId, code))
        val data = response.body()?.data
        if (response.isSuccessful && data.validPersonal()) {
            B2bResult.Success(data!!)
        } else if (response.isSuccessful) {
            B2bResult.Failure(B2bFailure(message = "پاسخ ورود کامل نبود. دوباره تلاش کنید."))
        } else {
            failure(response)
        }
    }

    /**
     * The snapshot must pass validSnapshot before it is returned.
     */
    suspend fun session(): B2bResult<B2bPersonalSessionSnapshot> = call {
        val response = api.getB2bSession()
        val data = response.body()?.data
        if (response.isSuccessful && data.validSnapshot()) {
            B2bResult.Success(data!!)
        } else if (response.isSuccessful) {
            B2bResult.Failure(B2bFailure(message = "اطلاعات نشست کامل نبود. دوباره تلاش کنید."))
        } else {
            failure(response)
        }
    }

    /**
     * branchId may be null and is passed as is; the returned branch session must pass
     * validBranchSession.
     */
    suspend fun enter(code: String, branchId: String?): B2bResult<B2bBranchSession> = call {
        val response = api.enterB2bBranch(B2bEnterRequest(code, branchId))
        val data = response.body()?.data
        if (response.isSuccessful && data.validBranchSession()) {
            B2bResult.Success(data!!)
        } else if (response.isSuccessful) {
            B2bResult.Failure(B2bFailure(message = "پاسخ ورود به رستوران کامل نبود. دوباره تلاش کنید."))
        } else {
            failure(response)
        }
    }

    /**
     * The response body is ignored; any 2xx status counts as Success.
     */
    suspend fun exit(activityId: String?): B2bResult<Unit> = call {
        val response = api.exitB2bBranch(B2bExitRequest(activityId))
        if (response.isSuccessful) B2bResult.Success(Unit) else failure(response)
    }

    suspend fun logout(): B2bResult<Unit> = call {
        val response = api.logoutB2b()
        if (response.isSuccessful) B2bResult.Success(Unit) else failure(response)
    }

    suspend fun dailyCode(): B2bResult<B2bDailyCode> = call {
        val response = api.getB2bDailyCode()
        if (response.isSuccessful) response.body()?.data?.let { return@call B2bResult.Success(it) }
        failure(response)
    }

    /**
     * CancellationException is rethrown before the general catch so that a cancelled coroutine
     * stays cancelled instead of being reported as a Failure.
     */
    private suspend fun <T> call(block: suspend () -> B2bResult<T>): B2bResult<T> = try {
        block()
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        B2bResult.Failure(B2bFailure(message = ResponseHelper.toErrorMessage(exception)))
    }

    /**
     * Reading and parsing the error body are each guarded, so an unreadable or non-JSON body
     * leaves body null and gives the generic message. Gson returns null for an empty string, which
     * covers 2xx responses that land here.
     */
    private fun <T> failure(response: Response<*>): B2bResult<T> {
        val raw = try {
            response.errorBody()?.string().orEmpty()
        } catch (exception: Exception) {
            ""
        }
        val body = try {
            Gson().fromJson(raw, B2bErrorBody::class.java)
        } catch (exception: Exception) {
            null
        }
        // Only show a server message written in Arabic script; otherwise fall back to a generic one.
        val message = listOf(body?.message.orEmpty(), body?.error?.message.orEmpty())
            .firstOrNull { value -> value.any { it.code in 0x0600..0x06FF } }
            ?: "مشکلی پیش آمد. دوباره تلاش کنید."
        // The top-level code wins over the nested error.code, and blank values are skipped. For
        // example, code "" with error.code "X" gives "X".
        return B2bResult.Failure(
            B2bFailure(
                code = body?.code?.takeIf { it.isNotBlank() }
                    ?: body?.error?.code?.takeIf { it.isNotBlank() },
                message = message
            )
        )
    }

    /**
     * The token must be cp_personal_ followed by at least one letter, digit or one of ._~-. Every
     * membership must be complete and have role waiter, ignoring case; an empty memberships list
     * passes because all is true on empty.
     */
    private fun B2bPersonalSession?.validPersonal(): Boolean {
        return this != null &&
            personal_token?.matches(Regex("^cp_personal_[A-Za-z0-9._~-]+$")) == true &&
            identity?.id?.isNotBlank() == true &&
            memberships.all { !it.id.isNullOrBlank() && !it.branch_id.isNullOrBlank() && !it.branch_name.isNullOrBlank() && it.role.equals("waiter", true) }
    }

    /**
     * active_activity is optional and null passes. If it is present, it must have id, branch_id
     * and branch_name, plus a non-null active_here.
     */
    private fun B2bPersonalSessionSnapshot?.validSnapshot(): Boolean {
        if (this == null || identity?.id.isNullOrBlank()) return false
        if (!memberships.all { !it.id.isNullOrBlank() && !it.branch_id.isNullOrBlank() && !it.branch_name.isNullOrBlank() && it.role.equals("waiter", true) }) return false
        val activity = active_activity ?: return true
        return !activity.id.isNullOrBlank() && !activity.branch_id.isNullOrBlank() && !activity.branch_name.isNullOrBlank() && activity.active_here != null
    }

    /**
     * A null activity fails, because each safe call yields null and isNullOrBlank treats null as
     * blank.
     */
    private fun B2bBranchSession?.validBranchSession(): Boolean {
        if (this == null || token.isNullOrBlank()) return false
        if (user?.id == null || !user.role.equals("waiter", true)) return false
        return !activity?.id.isNullOrBlank() && !activity?.branch_id.isNullOrBlank() && !activity?.branch_name.isNullOrBlank()
    }
}
