package com.dradalix.android.utility

import java.time.LocalDate
import java.util.Calendar
import saman.zamani.persiandate.PersianDate

/**
 * A Jalali (Shamsi) calendar date, converted to and from Gregorian with [PersianDate].
 * Years are limited to 1200..1600.
 */
internal data class JalaliDate(val year: Int, val month: Int, val day: Int) {

    init {
        // Years outside 1200..1600 throw, including dates produced by the converter.
        require(year in 1200..1600)
        require(month in 1..12)
        // For month 12 the limit comes from two converter calls.
        require(day in 1..monthLength(year, month))
    }

    fun toGregorian(): LocalDate = gregorian(year, month, day)

    /** Copies [template] -- keeping its H/M/S -- onto this date's calendar day. */
    fun toCalendar(template: Calendar): Calendar = (template.clone() as Calendar).apply {
        // The clone leaves the template untouched; Calendar months are zero-based, hence
        // monthValue - 1.
        val gregorian = toGregorian()
        set(Calendar.YEAR, gregorian.year)
        set(Calendar.MONTH, gregorian.monthValue - 1)
        set(Calendar.DAY_OF_MONTH, gregorian.dayOfMonth)
    }

    /**
     * Moves by [amount] months, clamped to the supported year range, keeping the
     * day within the length of the target month.
     */
    fun moveMonths(amount: Int): JalaliDate {
        // Counts months from year 0, e.g. 1402/12 plus 1 gives 1403*12, which is 1403/1; clamping
        // keeps results within 1200/1..1600/12.
        val total = (year * 12 + (month - 1) + amount).coerceIn(1200 * 12, 1600 * 12 + 11)
        val movedYear = total / 12
        val movedMonth = total % 12 + 1
        // Day 31 moved into a 30-day month becomes 30.
        return JalaliDate(movedYear, movedMonth, day.coerceAtMost(monthLength(movedYear, movedMonth)))
    }

    /**
     * A nextYear outside 1200..1600 throws; a late Esfand day moved into a shorter Esfand becomes
     * its last day.
     */
    fun inYear(nextYear: Int): JalaliDate = JalaliDate(nextYear, month, day.coerceAtMost(monthLength(nextYear, month)))

    companion object {
        val months: List<String> = listOf(
            "فروردین",
            "اردیبهشت",
            "خرداد",
            "تیر",
            "مرداد",
            "شهریور",
            "مهر",
            "آبان",
            "آذر",
            "دی",
            "بهمن",
            "اسفند"
        )

        /** Length of the given Jalali month, leap-corrected for the 12th month. */
        fun monthLength(year: Int, month: Int): Int {
            require(month in 1..12)
            return when {
                month <= 6 -> 31
                month < 12 -> 30
                else -> {
                    // Esfand lasts until the next Farvardin 1st, so the converter's
                    // leap rule decides its length.
                    val first = gregorian(year, 12, 1)
                    val differenceInDays = gregorian(year + 1, 1, 1).toEpochDay() - first.toEpochDay()
                    differenceInDays.toInt()
                }
            }
        }

        /** Converts the calendar's Gregorian day to a Jalali date. */
        fun fromCalendar(calendar: Calendar): JalaliDate = fromGregorian(
            LocalDate.of(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
            )
        )

        fun fromGregorian(date: LocalDate): JalaliDate {
            // Parts are year, month, day; a date outside the supported years makes the constructor
            // throw.
            val parts = PersianDate().gregorian_to_jalali(date.year, date.monthValue, date.dayOfMonth)
            return JalaliDate(parts[0], parts[1], parts[2])
        }

        private fun gregorian(year: Int, month: Int, day: Int): LocalDate = PersianDate().jalali_to_gregorian(year, month, day).let { parts ->
            LocalDate.of(parts[0], parts[1], parts[2])
        }

        // Shifts ASCII digits to Persian digits by a fixed offset; a minus sign passes through
        // unchanged.
        fun digits(value: Int): String = value.toString().map { if (it in '0'..'9') it + ('۰' - '0') else it }.joinToString("")
    }

    /** Day, month name and year, with Persian digits. */
    fun label(): String = "${digits(day)} ${months[month - 1]} ${digits(year)}"
}
