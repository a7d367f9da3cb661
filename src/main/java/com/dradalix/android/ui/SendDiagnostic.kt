/*
 * Runs an immediate flush of the crash uploads and suspends until the flush returns.
 */
package com.dradalix.android.ui

/** Tries to upload the pending crash events now. */
suspend fun MainActivity.sendDiagnostic() {
    crashUploadService.flush()
}
