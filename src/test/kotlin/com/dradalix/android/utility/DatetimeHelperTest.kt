/*
 * Formats the same moment under the UK and Persian default locales, through formatDatetime and
 * through Calendar.toDatetime. Under UK the text is Gregorian; under fa it is Jalali, with Persian
 * digits and month names. The default locale is captured when the test instance is created and
 * restored after the test.
 */
package com.dradalix.android.utility

import com.dradalix.android.utility.DatetimeHelper.toDatetime
import java.util.Calendar
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jalali dates as the Persian locale shows them: receipts through formatDatetime, the Z-report
 * through Calendar.toDatetime; other locales keep Gregorian dates.
 */
@RunWith(RobolectricTestRunner::class)
class DatetimeHelperTest {

    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        Locale.setDefault(locale)
    }

    @Test
    fun gregorianToJalali() {
        Locale.setDefault(Locale.UK)
        // Under UK, DATE_PATTERN gives the day, the short month name and the year.
        assertEquals("20 Mar 2024", DatetimeHelper.formatDatetime("2024-03-20T12:05:00", outputPattern = DatetimeHelper.DATE_PATTERN))

        Locale.setDefault(Locale("fa"))
        // 2024-03-20 is 1 Farvardin 1403.
        assertEquals("۱ فروردین ۱۴۰۳", DatetimeHelper.formatDatetime("2024-03-20T12:05:00", outputPattern = DatetimeHelper.DATE_PATTERN))
        // The calendar is built in DatetimeHelper.timezone, so the fields set here are the ones
        // toDatetime formats.
        val calendar = Calendar.getInstance(DatetimeHelper.timezone).apply { set(2024, Calendar.MARCH, 20, 12, 5, 0) }
        // With no pattern, toDatetime gives the date, a Persian comma and the time.
        assertEquals("۱ فروردین ۱۴۰۳، ۱۲:۰۵", calendar.toDatetime())
    }
}
