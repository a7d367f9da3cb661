package com.dradalix.android.ui

import com.dradalix.android.utility.CrashEvent
import com.dradalix.android.utility.CrashReporter

/**
 * The latest crash event stored for [ownerKey], with the ids of that owner's events still
 * waiting for upload. Reads files, so it is called off the main thread.
 */
fun MainActivity.buildDiagnosticSnapshot(ownerKey: String): Pair<CrashEvent?, Set<String>> =
    CrashReporter.latest(ownerKey) to CrashReporter.pending(ownerKey).map { it.id }.toSet()
