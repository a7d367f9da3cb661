/*
 * Turns throwables and identifiers into restricted strings for crash events: symbols keep only
 * letters, digits, underscore, dot and dollar, and actor accepts only UUID text.
 */
package com.dradalix.android.utility

import java.util.UUID

object CrashSanitizer {
    private val symbol = Regex("[^a-zA-Z0-9_.$]")

    fun symbol(value: String, limit: Int = 180): String =
        value.replace(symbol, "_").take(limit).ifBlank { "unknown" }

    /**
     * Walks at most 8 causes and stops at one already seen, so cyclic chains end.
     */
    fun rootCause(error: Throwable): Throwable {
        val seen = HashSet<Throwable>()
        var current = error
        repeat(8) {
            seen += current
            val next = current.cause ?: return current
            if (next in seen) return current
            current = next
        }
        return current
    }

    /**
     * Top 24 root-cause frames, each as class#method:line.
     */
    fun frames(error: Throwable): List<String> = rootCause(error).stackTrace.take(24).map {
        "${symbol(it.className, 160)}#${symbol(it.methodName, 50)}:${it.lineNumber}"
    }

    fun actor(value: String?): String? =
        value?.let { runCatching { UUID.fromString(it).toString() }.getOrNull() }
}
