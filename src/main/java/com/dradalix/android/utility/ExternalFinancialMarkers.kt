package com.dradalix.android.utility

/**
 * Durable one-shot protection for a financial action whose outcome is not locally known.
 */
interface ExternalFinancialMarkers {
    /**
     * True means the caller may run the action once.
     */
    fun claim(key: String): Boolean
    fun pending(key: String): Boolean
    fun complete(key: String): Boolean
}
