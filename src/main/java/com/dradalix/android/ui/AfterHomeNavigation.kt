package com.dradalix.android.ui

/** Flushes pending crash uploads. */
suspend fun MainActivity.afterHomeNavigation() {
    // Any exception from flush propagates to the caller.
    crashUploadService.flush()
}
