/*
 * Uploads the queued crash reports through crashUploadService once the connection is back,
 * suspending until flush returns.
 */
package com.dradalix.android.ui

/**
 * Flushes pending crash uploads, the same way as afterHomeNavigation.
 */
suspend fun MainActivity.afterConnectionRestored() {
    crashUploadService.flush()
}
