/*
 * Adapts a Kotlin function to LiveData's Observer so that each emitted value goes straight to that
 * function.
 */
package com.dradalix.android.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer wrapping a function; equality and hash follow the wrapped function.
internal class LiveDataObserver(private val function: (value: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any?) = function.invoke(value)

    /**
     * Matches any Observer that is also a FunctionAdapter holding the same delegate, not only this
     * class.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
