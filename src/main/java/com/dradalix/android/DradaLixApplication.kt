/*
 * Runs Hilt injection through the base class's onCreate, then calls CrashReporter.install, so the
 * reporter starts after injected fields are set.
 */
package com.dradalix.android

import com.dradalix.android.utility.CrashReporter
import dagger.hilt.android.HiltAndroidApp

/**
 * The Application the manifest names. Hilt_DradaLixApplication builds the singleton component
 * and injects it; crash capture is installed once per process.
 */
@HiltAndroidApp
class DradaLixApplication : Hilt_DradaLixApplication() {

    override fun onCreate() {
        super.onCreate()
        CrashReporter.install(this)
    }
}
