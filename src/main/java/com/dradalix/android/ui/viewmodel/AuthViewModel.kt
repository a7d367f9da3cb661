package com.dradalix.android.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dradalix.android.BuildConfig
import com.dradalix.android.model.UIState
import com.dradalix.android.model.request.OtpRequest
import com.dradalix.android.model.request.OtpVerifyRequest
import com.dradalix.android.model.result.Login
import com.dradalix.android.model.result.OtpChallenge
import com.dradalix.android.service.AuthService
import com.dradalix.android.utility.LiveDataHelper.Event
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AuthViewModel @Inject constructor(private val authService: AuthService): ViewModel() {
    // Events, so a new code screen acts on a new sign-in answer only, not on the last one.
    internal val _login = MutableLiveData<Event<UIState<Login>>>()
    val login: LiveData<Event<UIState<Login>>> = _login

    /**
     * Empty until setOtpPhone is called; the country code keeps this default unless replaced.
     */
    private var _otpMobileNumber: String = ""
    private var _otpCountryCode: String = "+98"
    internal var _challengeId: String = ""
    // Events, so the phone screen acts on a new answer only, not on the last one again when the
    // user comes back to it.
    internal val _otp = MutableLiveData<Event<UIState<OtpChallenge>>>()
    val otp:LiveData<Event<UIState<OtpChallenge>>> = _otp


    fun setOtpPhone(countryCode:String, mobileNumber:String){
        _otpCountryCode = countryCode
        _otpMobileNumber = mobileNumber
    }
    /**
     * Each call starts a separate collector in viewModelScope, and collectors run until the
     * ViewModel is cleared.
     */
    fun requestOtp(){
        viewModelScope.launch {
            authService.requestOtp(OtpRequest(_otpMobileNumber, _otpCountryCode, BuildConfig.Type.toSource())).onEach {
                if (it is UIState.Success){
                    // Stored before publishing the state, so observers reacting to Success see the
                    // new id. Before any successful request, verifyOtp sends an empty id.
                    _challengeId = it.data.challenge_id
                }
                // LiveData.setValue needs the main thread, which viewModelScope's default
                // dispatcher provides.
                _otp.value = Event(it)
            }.launchIn(viewModelScope)
        }
    }

    fun verifyOtp(code:String){
        viewModelScope.launch {
            authService
                .verifyOtp(OtpVerifyRequest(_challengeId, code))
                .onEach { _login.value = Event(it) }
                .launchIn(viewModelScope)
        }
    }
}
