package com.dradalix.android.ui

import com.dradalix.android.di.BranchModule

/**
 * Clears the local business session and, when [clearPersonal] is true, the personal session
 * as well. The cleanup-pending flag is set first and only reset once the database has been
 * cleared, so a failed database cleanup leaves it set.
 */
fun MainActivity.clearLocalSessionData(clearPersonal: Boolean) {
    // Set before anything is cleared, so a crash or failure midway leaves the cleanup marked as
    // pending.
    preferences.setB2bCacheCleanupPending(true)
    preferences.clearBusinessSession()
    preferences.setActiveActivityId(null)
    if (clearPersonal)
        preferences.clearPersonalSession()

    try {
        database.clearAllTables()
        preferences.setB2bCacheCleanupPending(false)
    } finally {
        // Runs even when clearing the database throws.
        BranchModule.reset()
    }
}
