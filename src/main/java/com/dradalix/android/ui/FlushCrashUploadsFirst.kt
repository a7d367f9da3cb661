package com.dradalix.android.ui

/** Flushes pending crash uploads. */
suspend fun MainActivity.flushCrashUploadsFirst() {
    // Any exception from flush propagates to the caller.
    crashUploadService.flush()
}
