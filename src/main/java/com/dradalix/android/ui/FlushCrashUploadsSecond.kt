package com.dradalix.android.ui

/**
 * Flushes pending crash uploads, the same way as flushCrashUploadsFirst.
 */
suspend fun MainActivity.flushCrashUploadsSecond() {
    crashUploadService.flush()
}
