/*
 * Screen state: success with data, error with a message and an optional HTTP status, or loading
 * with a string resource.
 */
package com.dradalix.android.model

import androidx.annotation.StringRes
import com.dradalix.android.R

sealed class UIState<out R> {
    data class Success<T>(val data: T) : UIState<T>()
    data class Error(val message: String, val httpStatus: Int? = null) : UIState<Nothing>()
    data class Loading(@StringRes val messageId: Int = R.string.empty) : UIState<Nothing>()
}
