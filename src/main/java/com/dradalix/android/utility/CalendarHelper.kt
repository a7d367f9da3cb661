/*
 * Lists the seven weekdays rotated so that the default locale's first day of the week comes first.
 */
package com.dradalix.android.utility

import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Locale

object CalendarHelper {
    fun daysOfWeek(): Array<DayOfWeek> {
        val firstDay = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        val daysOfTheWeek = DayOfWeek.values()

        return if (firstDay != DayOfWeek.MONDAY) {
            // DayOfWeek ordinals start at 0 for Monday; a Sunday-first locale (ordinal 6) gives
            // Sunday, then Monday through Saturday.
            val firstPart = daysOfTheWeek.sliceArray(firstDay.ordinal..daysOfTheWeek.indices.last)
            val secondPart = daysOfTheWeek.sliceArray(0 until firstDay.ordinal)
            firstPart + secondPart
        } else {
            daysOfTheWeek
        }
    }
}
