/*
 * Parses and formats date-time strings with SimpleDateFormat in the UK locale and one cached time
 * zone, switching output to the Jalali calendar when the default language is Persian. Parse
 * failures never throw; callers get an empty string, false, zero or the current time instead.
 */
package com.dradalix.android.utility

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

object DatetimeHelper {
    const val DATETIME_PATTERN = "dd MMM yyyy, HH:mm"
    const val DATE_PATTERN = "dd MMM yyyy"
    const val TIME_PATTERN = "HH:mm"
    const val WEEKDAY_PATTERN = "EE"
    const val FULL_WEEKDAY_PATTERN = "EEEE"
    const val DRADALIX_DATETIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
    const val DRADALIX_DATE_PATTERN = "yyyy-MM-dd"
    const val DRADALIX_TIME_PATTERN = "HH:mm:ss"
    const val CHICPAY_DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss"
    const val CHICPAY_DATE_PATTERN = "yyyy-MM-dd"
    const val CHICPAY_TIME_PATTERN = "HH:mm:ss"
    const val FA_DATETIME_PATTERN = "j F Y H:i"
    const val FA_DATE_PATTERN = "j F Y"
    const val FA_TIME_PATTERN = "H:i"

    /**
     * Read once when the object initializes, so the formatters here do not see later changes to
     * the default zone.
     */
    val timezone: TimeZone = TimeZone.getDefault()

    fun getDatetime(minuteOffset: Int = 0, outputPattern: String = DRADALIX_DATETIME_PATTERN): String {
        val calendar = Calendar.getInstance(timezone)
        calendar.add(Calendar.MINUTE, minuteOffset)

        return SimpleDateFormat(outputPattern, Locale.UK).apply { timeZone = timezone }
            .format(calendar.time)
    }

    /**
     * With inputPattern DRADALIX_TIME_PATTERN and outputPattern TIME_PATTERN, "14:05:00" gives
     * "14:05" outside Persian; any failure gives an empty string.
     */
    fun formatDatetime(
        value: String,
        inputPattern: String = DRADALIX_DATETIME_PATTERN,
        outputPattern: String = DATETIME_PATTERN,
    ): String =
        try {
            val date = SimpleDateFormat(inputPattern, Locale.UK).apply {
                timeZone = timezone
            }.parse(value)

            if (Locale.getDefault().language == "fa") {
                // Only the date, time and weekday patterns have Persian equivalents; any other
                // output pattern, custom ones included, falls back to the full Persian date-time.
                // Both weekday patterns give the same result.
                val formatPattern = when (outputPattern) {
                    DATE_PATTERN -> FA_DATE_PATTERN
                    TIME_PATTERN -> FA_TIME_PATTERN
                    WEEKDAY_PATTERN, FULL_WEEKDAY_PATTERN -> "l"
                    else -> FA_DATETIME_PATTERN
                }
                // The Arabic-Indic three and nine in the library output are swapped for their
                // Persian forms.
                PersianDateFormat(
                    formatPattern,
                    PersianDateFormat.PersianDateNumberCharacter.FARSI,
                )
                    .format(PersianDate(date))
                    .replace('\u0663', '\u06F3')
                    .replace('\u0669', '\u06F9')
            } else {
                SimpleDateFormat(outputPattern, Locale.UK).apply {
                    timeZone = timezone
                }.format(date!!)
            }
        } catch (_: Exception) {
            ""
        }

    fun String.formatDate(inputPattern: String = DRADALIX_DATETIME_PATTERN) =
        formatDatetime(this, inputPattern, DATE_PATTERN)

    fun formatTime(value: String, inputPattern: String = DRADALIX_DATETIME_PATTERN) =
        formatDatetime(value, inputPattern, TIME_PATTERN)

    fun formatWeekDay(value: String, inputPattern: String = DRADALIX_DATETIME_PATTERN) =
        formatDatetime(value, inputPattern, WEEKDAY_PATTERN)

    fun String.formatFullWeekDay(inputPattern: String = DRADALIX_DATETIME_PATTERN) =
        formatDatetime(this, inputPattern, FULL_WEEKDAY_PATTERN)

    fun isBefore(value: String, date: String, pattern: String = DRADALIX_DATETIME_PATTERN): Boolean =
        try {
            val format = SimpleDateFormat(pattern, Locale.UK).apply {
                timeZone = timezone
            }

            // Both strings use the same pattern; if either fails to parse the result is false, so
            // false from isBefore does not imply isAfter.
            format.parse(value)?.before(format.parse(date)) ?: false
        } catch (_: Exception) {
            false
        }

    fun isAfter(value: String, date: String, pattern: String = DRADALIX_DATETIME_PATTERN): Boolean =
        try {
            val format = SimpleDateFormat(pattern, Locale.UK).apply {
                timeZone = timezone
            }

            format.parse(value)?.after(format.parse(date)) ?: false
        } catch (_: Exception) {
            false
        }

    /**
     * Milliseconds of this minus date: "10:00:30" minus "10:00:00" with DRADALIX_TIME_PATTERN
     * gives 30000. A parse failure gives 0, the same as equal times.
     */
    fun String.subtract(date: String, pattern: String = DRADALIX_DATETIME_PATTERN): Long =
        try {
            val format = SimpleDateFormat(pattern, Locale.UK).apply {
                timeZone = timezone
            }

            format.parse(this)!!.time - format.parse(date)!!.time
        } catch (_: Exception) {
            0
        }

    /**
     * Now is formatted with the same pattern, so it is cut to that pattern's precision; a future
     * value gives a negative count, and integer division turns 1999 ms into 1.
     */
    fun pastSeconds(value: String?, pattern: String = DRADALIX_DATETIME_PATTERN): Long {
        if (value == null) return 0
        val currentDate = getDatetime(0, pattern)
        return currentDate.subtract(value, pattern) / 1000
    }

    fun String.toCalendar(inputPattern: String = DRADALIX_DATETIME_PATTERN): Calendar {
        return try {
            val inputFormat = SimpleDateFormat(inputPattern, Locale.UK).apply {
                timeZone = timezone
            }
            val calendar = Calendar.getInstance(timezone, Locale.UK)
            calendar.time = inputFormat.parse(this)!!

            calendar
        } catch (_: Exception) {
            // On failure this returns the current time in the default zone and locale, not the
            // cached zone.
            val calendar = Calendar.getInstance()

            calendar
        }
    }

    fun Calendar.toDatetime(pattern: String = DATETIME_PATTERN): String {
        // Only the date, date-time and time patterns take this branch; hours and minutes go
        // through JalaliDate.digits padded with the Persian zero, and date-time joins the Jalali
        // label and time with an Arabic comma.
        if (
            Locale.getDefault().language == "fa" &&
            pattern in listOf(DATE_PATTERN, DATETIME_PATTERN, TIME_PATTERN)
        ) {
            val time = listOf(get(Calendar.HOUR_OF_DAY), get(Calendar.MINUTE))
                .joinToString(":") { JalaliDate.digits(it).padStart(2, '\u06F0') }
            if (pattern == TIME_PATTERN) return time
            val jalali = JalaliDate.fromCalendar(this)
            return when (pattern) {
                DATE_PATTERN -> jalali.label()
                else -> "${jalali.label()}، $time"
            }
        }
        // Output uses the cached zone rather than the Calendar's own zone.
        val outputFormat = SimpleDateFormat(pattern, Locale.UK).apply {
            timeZone = timezone
        }

        return outputFormat.format(time)
    }

    fun Calendar.toDate() = toDatetime(DATE_PATTERN)

    fun Calendar.toTime() = toDatetime(TIME_PATTERN)

    /**
     * Weekday patterns skip the Persian branch, so weekday names stay in English even under
     * Persian.
     */
    fun Calendar.toWeekDay() = toDatetime(WEEKDAY_PATTERN)

    fun Calendar.toFullWeekDay() = toDatetime(FULL_WEEKDAY_PATTERN)
}
