/*
 * Flushes crash uploads each minute until its coroutine is cancelled.
 */
package com.dradalix.android.ui

import kotlinx.coroutines.delay

suspend fun MainActivity.afterResumeCollect() {
    while (true) {
        crashUploadService.flush()
        delay(60_000L)
    }
}
