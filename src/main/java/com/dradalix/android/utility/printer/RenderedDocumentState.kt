package com.dradalix.android.utility.printer

/**
 * Holds the previewed receipt bytes, tagged with a generation.
 *
 * Each begin() starts a new generation and clears the bytes, so renders
 * published under an older ticket are ignored and stale tickets are rejected.
 */
internal class RenderedDocumentState {
    private var generation: Long = 0L
    private var bytes: ByteArray = ByteArray(0)

    @Synchronized
    fun begin(): Long {
        generation += 1
        bytes = ByteArray(0)
        return generation
    }

    @Synchronized
    fun current(): Long = generation

    @Synchronized
    fun publish(ticket: Long, rendered: ByteArray) {
        // A stale ticket's render is dropped silently; staleness is reported only by ready().
        if (ticket == generation) bytes = rendered
    }

    @Synchronized
    fun ready(ticket: Long): ByteArray {
        check(ticket == generation) { "انتخاب رسید تغییر کرده است. پیش‌نمایش را دوباره باز کنید." }
        // Empty bytes mean nothing has been published yet, since begin() clears them.
        return bytes.takeIf { it.isNotEmpty() }
            ?: error("رسید آماده نشد. پیش‌نمایش را ببندید و دوباره باز کنید.")
    }
}
