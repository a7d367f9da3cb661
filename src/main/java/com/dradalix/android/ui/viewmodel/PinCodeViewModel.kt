/*
 * Gives the UI a PIN check by turning AuthService's checkPinCode flow into LiveData of
 * UIState<String>; each call returns a new LiveData.
 */
package com.dradalix.android.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.dradalix.android.model.UIState
import com.dradalix.android.service.AuthService

import javax.inject.Inject

class PinCodeViewModel @Inject constructor(
    private val authService: AuthService
) : ViewModel() {

    fun checkPinCode(pincode: String): LiveData<UIState<String>> =
        authService.checkPinCode(pincode).asLiveData()

}
