/*
 * Stores pending markers as boolean entries in a private SharedPreferences file, so they survive
 * restarts. Every method is synchronized on this singleton, which makes the check and the write in
 * claim one step for all callers.
 */
package com.dradalix.android.utility

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExternalFinancialMarkerStore @Inject constructor(
    @param:ApplicationContext context: Context
) : ExternalFinancialMarkers {
    private val preferences: SharedPreferences = context
        .getSharedPreferences("UnresolvedExternalFinancialActions", Context.MODE_PRIVATE)

    fun key(branch: UUID, action: String, target: Int): String =
        externalFinancialKey(branch, action, target)

    @Synchronized
    override fun claim(key: String): Boolean {
        if (preferences.contains(key)) return false
        // New claims are refused once 64 entries of any kind exist.
        if (preferences.all.size >= 64) return false
        // Returns the commit result, so a failed disk write reports no claim.
        return preferences.edit().putBoolean(key, true).commit()
    }

    @Synchronized
    override fun pending(key: String): Boolean = preferences.contains(key)

    @Synchronized
    override fun complete(key: String): Boolean = preferences.edit().remove(key).commit()
}
