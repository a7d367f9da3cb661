/*
 * Sealed result wrapper holding either a success with data or an error message.
 */
package com.dradalix.android.model

sealed class DataState<out R> {
    data class Success<T>(val data: T): DataState<T>()
    data class Error(val message: String): DataState<Nothing>()
}
