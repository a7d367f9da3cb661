package com.dradalix.android.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Clears all preferences and the database on the IO dispatcher */
suspend fun MainActivity.logoutCleanup() {
    // Both clears do disk work, so they run off the main thread.
    withContext(Dispatchers.IO) {
        preferences.clearAllData()
        database.clearAllTables()
    }
}
