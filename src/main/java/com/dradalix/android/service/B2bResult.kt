/*
 * Either a Success holding a value or a Failure; Nothing lets Failure fit any result type.
 */
package com.dradalix.android.service

sealed class B2bResult<out T> {
    data class Success<T>(val value: T) : B2bResult<T>()
    data class Failure(val error: B2bFailure) : B2bResult<Nothing>()
}
