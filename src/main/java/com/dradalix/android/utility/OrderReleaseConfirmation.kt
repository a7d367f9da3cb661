package com.dradalix.android.utility

/**
 * One-shot release gate: [release] runs at most once, on the first [confirm], and never after
 * [cancel].
 */
internal class OrderReleaseConfirmation(private val release: () -> Unit) {
    private var resolved = false

    fun cancel() {
        resolved = true
    }

    fun confirm() {
        if (resolved) return
        // Set before release() so a confirm made from inside release, or after release throws,
        // does nothing.
        resolved = true
        release()
    }
}
