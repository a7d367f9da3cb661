/*
 * Runs block on the receiver only if it is a T; null does nothing.
 */
package com.dradalix.android.utility

object TypeHelper {
    inline fun <reified T: Any> Any?.tryCast(block: T.() -> Unit) {
        if (this is T) block()
    }
}
