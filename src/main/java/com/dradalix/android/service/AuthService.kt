/*
 * Wraps the authentication endpoints of RestAPI and turns each HTTP response into a state for the
 * UI. The OTP, PIN-code and logout calls return cold flows, and each network request runs on
 * Dispatchers.IO only when the flow is collected. The OTP and PIN flows emit Loading first, then
 * one Success or Error. getProfile instead suspends and returns a single DataState. A call
 * succeeds only when the response is 2xx and has a body; any other response, or any exception
 * other than cancellation, becomes an Error built by ResponseHelper.
 */
package com.dradalix.android.service

import com.dradalix.android.R
import com.dradalix.android.model.DataState
import com.dradalix.android.model.UIState
import com.dradalix.android.model.request.CheckPinCodeRequest
import com.dradalix.android.model.request.OtpRequest
import com.dradalix.android.model.request.OtpVerifyRequest
import com.dradalix.android.model.result.Login
import com.dradalix.android.model.result.OtpChallenge
import com.dradalix.android.model.result.User
import com.dradalix.android.network.RestAPI
import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.ResponseHelper
import com.dradalix.android.utility.StaffRolePolicy

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Holds only the injected RestAPI and keeps no state between calls.
 */
class AuthService @Inject constructor(private val restAPI: RestAPI) {

    suspend fun requestOtp(request: OtpRequest): Flow<UIState<OtpChallenge>> = flow {
        emit(UIState.Loading())

        try {
            val response = restAPI.requestOtp(request)

            // Both checks are needed because a successful status can still carry a null body, and
            // the !! below relies on this check.
            if (response.isSuccessful && response.body() != null) {
                emit(UIState.Success(response.body()!!))
            } else {
                emit(UIState.Error(ResponseHelper.toErrorMessage(response)))
            }
        } catch (exception: Exception) {
            // Cancellation is rethrown so it stops the coroutine instead of being turned into an
            // Error state.
            if (exception is kotlinx.coroutines.CancellationException) {
                throw exception
            }

            emit(UIState.Error(ResponseHelper.toErrorMessage(exception)))
        }
    }.flowOn(Dispatchers.IO)

    suspend fun verifyOtp(request: OtpVerifyRequest): Flow<UIState<Login>> = flow {
        emit(UIState.Loading())

        try {
            val response = restAPI.verifyOtp(request)

            if (response.isSuccessful && response.body() != null) {
                val login = response.body()!!.data
                // A null result means the user's role is allowed for the current AppHelper.type;
                // any other value is the message to show. So a correct OTP can still end in Error.
                val roleError = StaffRolePolicy.errorMessage(login.user, AppHelper.type)

                if (roleError == null) {
                    emit(UIState.Success(login))
                } else {
                    emit(UIState.Error(roleError))
                }
            } else {
                emit(UIState.Error(ResponseHelper.toErrorMessage(response)))
            }
        } catch (exception: Exception) {
            if (exception is kotlinx.coroutines.CancellationException) {
                throw exception
            }

            emit(UIState.Error(ResponseHelper.toErrorMessage(exception)))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike the other flows, this one emits no Loading state, so collectors see only the server's
     * message or an Error.
     */
    suspend fun logout(): Flow<DataState<String>> = flow {
        try {
            val response = restAPI.logout()

            if (response.isSuccessful && response.body() != null) {
                emit(DataState.Success(response.body()!!.message))
            } else {
                emit(DataState.Error(ResponseHelper.toErrorMessage(response)))
            }
        } catch (exception: Exception) {
            if (exception is kotlinx.coroutines.CancellationException) {
                throw exception
            }

            emit(DataState.Error(ResponseHelper.toErrorMessage(exception)))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Returns one result directly instead of a flow, with no Loading state and no flowOn.
     */
    suspend fun getProfile(): DataState<User> {
        return try {
            val response = restAPI.profile()

            if (response.isSuccessful && response.body() != null) {
                DataState.Success(response.body()!!.data)
            } else {
                DataState.Error(ResponseHelper.toErrorMessage(response))
            }
        } catch (exception: Exception) {
            if (exception is kotlinx.coroutines.CancellationException) {
                throw exception
            }

            DataState.Error(ResponseHelper.toErrorMessage(exception))
        }
    }

    /**
     * Not marked suspend, unlike the others. The Loading state carries a string resource id so the
     * UI can show a specific progress message.
     */
    fun checkPinCode(pincode: String): Flow<UIState<String>> = flow {
        emit(UIState.Loading(R.string.checking_pincode))

        try {
            // The pincode is passed into the request body as given, with no local validation.
            val response = restAPI.checkPinCode(CheckPinCodeRequest(pincode))
            if (response.isSuccessful && response.body() != null) {
                emit(UIState.Success(response.body()!!.message))
            } else {
                emit(UIState.Error(ResponseHelper.toErrorMessage(response)))
            }
        } catch (exception: Exception) {
            if (exception is kotlinx.coroutines.CancellationException) {
                throw exception
            }

            emit(UIState.Error(ResponseHelper.toErrorMessage(exception)))
        }
    }.flowOn(Dispatchers.IO)

}
