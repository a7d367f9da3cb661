/*
 * Adapts a Kotlin function to a LiveData Observer so the same lambda can be used to add and remove
 * the observer.
 */
package com.dradalix.android.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer wrapper around a function; equality follows the wrapped function.
class PayFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Two wrappers are equal when they wrap equal functions. This lets removeObserver match a
        // new wrapper around the same lambda.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Kept consistent with equals by hashing the wrapped function.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
