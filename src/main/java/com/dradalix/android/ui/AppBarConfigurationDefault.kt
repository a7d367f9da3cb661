package com.dradalix.android.ui

/** Default navigate-up fallback for the app bar configuration; never handles navigation. */
object AppBarConfigurationDefault : () -> Boolean {

    override fun invoke(): Boolean {
        // Returning false reports that navigate-up was not handled here.
        return false
    }

}
