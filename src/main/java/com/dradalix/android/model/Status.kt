/*
 * Maps each UIState case to a Status and exposes the case's payload: data for Success and message
 * for Error, with null for every other case.
 */
package com.dradalix.android.model

/**
 * The status HomeViewModel switches on. The extension properties give a UIState the status, data
 * and message that view model reads; they need an import where they are used.
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
}

/**
 * The when has no else branch, so it covers exactly Success, Error and Loading, and a new UIState
 * case will not compile here until it is mapped.
 */
val UIState<*>.status: Status
    get() = when (this) {
        is UIState.Success -> Status.SUCCESS
        is UIState.Error -> Status.ERROR
        is UIState.Loading -> Status.LOADING
    }

val <T> UIState<T>.data: T?
    get() = (this as? UIState.Success<T>)?.data

val UIState<*>.message: String?
    get() = (this as? UIState.Error)?.message
