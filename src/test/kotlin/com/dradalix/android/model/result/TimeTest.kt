/*
 * Feeds start and finish strings into Time and checks the display text that getStartTime and
 * getEndTime produce.
 */
package com.dradalix.android.model.result

import org.junit.Assert.assertEquals
import org.junit.Test

/** The opening-hours rows of job 31: hours past midnight wrap, and a close before 07:00 is the next day. */
class TimeTest {

    private fun end(finish: String) = Time("Friday", "12:00", finish, 1).getEndTime()

    @Test
    fun closingHoursWrapPastMidnightAndBefore7AreTheNextDay() {
        assertEquals("23:30", end("23:30"))
        assertEquals("00:00 - Next Day", end("24:00"))
        // A single-digit minute is padded: 25:5 becomes 01:05.
        assertEquals("01:05 - Next Day", end("25:5"))
        assertEquals("06:59 - Next Day", end("06:59"))
        assertEquals("07:00", end("07:00"))
        // 31:00 wraps to 07:00, which is not before 07:00, so it gets no next-day suffix.
        assertEquals("07:00", end("31:00"))
        assertEquals("00:30", Time("Friday", "24:30", "26:00", 1).getStartTime())
    }
}
