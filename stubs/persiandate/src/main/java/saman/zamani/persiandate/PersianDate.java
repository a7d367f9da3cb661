// Stand-in for the PersianDate library's date: a moment in the default time zone with its Jalali (Solar Hijri) calendar fields.
package saman.zamani.persiandate;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;

/**
 * Immutable here: the library's class also has setters and date arithmetic such as adding days or
 * months, none of which this stub provides.
 */
public class PersianDate {
    /**
     * Jalali years at which the 33-year leap cycle is re-anchored (astronomical calendar); valid
     * for years -61 to 3177.
     */
    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    private final int shYear;
    private final int shMonth;
    private final int shDay;
    private final int hour;
    private final int minute;
    /** Calendar.SUNDAY .. Calendar.SATURDAY */
    private final int dayOfWeek;

    /** Now. */
    public PersianDate() {
        this(new Date());
    }

    public PersianDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int[] jalali = this.gregorian_to_jalali(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        this.shYear = jalali[0];
        this.shMonth = jalali[1];
        this.shDay = jalali[2];
        this.hour = calendar.get(Calendar.HOUR_OF_DAY);
        this.minute = calendar.get(Calendar.MINUTE);
        this.dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
    }

    /** @return {year, month 1..12, day} of the Jalali calendar */
    public int[] gregorian_to_jalali(int year, int month, int day) {
        long epochDay = LocalDate.of(year, month, day).toEpochDay();
        int jy = year - 621;
        int[] cal = jalCal(jy);
        long k = epochDay - LocalDate.of(year, 3, cal[2]).toEpochDay();
        int jm;
        int jd;
        if (k >= 0) {
            if (k <= 185) {
                // Farvardin..Shahrivar: 31 days each
                return new int[]{jy, 1 + (int) (k / 31), (int) (k % 31) + 1};
            }
            k -= 186;
        } else {
            // Dey..Esfand of the previous Jalali year
            jy -= 1;
            k += 179;
            if (cal[0] == 1) {
                k += 1;
            }
        }
        jm = 7 + (int) (k / 30);
        jd = (int) (k % 30) + 1;
        return new int[]{jy, jm, jd};
    }

    /** @return {year, month 1..12, day} of the Gregorian calendar */
    public int[] jalali_to_gregorian(int year, int month, int day) {
        int[] cal = jalCal(year);
        long epochDay = LocalDate.of(cal[1], 3, cal[2]).toEpochDay()
                + (month - 1) * 31L - (month / 7) * (month - 7) + day - 1;
        LocalDate date = LocalDate.ofEpochDay(epochDay);
        return new int[]{date.getYear(), date.getMonthValue(), date.getDayOfMonth()};
    }

    /**
     * @return {years since the last leap year (0 = jy is a leap year), Gregorian year of
     * Farvardin 1st, day in March of Farvardin 1st}
     */
    private static int[] jalCal(int jy) {
        int gy = jy + 621;
        if (jy < BREAKS[0] || jy >= BREAKS[BREAKS.length - 1]) {
            throw new IllegalArgumentException("Invalid Jalali year " + jy);
        }
        int leapJ = -14;
        int jp = BREAKS[0];
        int jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) {
                break;
            }
            leapJ += jump / 33 * 8 + (jump % 33) / 4;
            jp = jm;
        }
        int n = jy - jp;
        leapJ += n / 33 * 8 + ((n % 33) + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) {
            leapJ += 1;
        }
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) {
            n = n - jump + (jump + 4) / 33 * 33;
        }
        int leap = (((n + 1) % 33) - 1) % 4;
        if (leap == -1) {
            leap = 4;
        }
        return new int[]{leap, gy, march};
    }

    /**
     * These getters are package-private in this stub, where the library's are public, so code
     * outside saman.zamani.persiandate cannot call them.
     */
    int getShYear() {
        return this.shYear;
    }

    int getShMonth() {
        return this.shMonth;
    }

    int getShDay() {
        return this.shDay;
    }

    int getHour() {
        return this.hour;
    }

    int getMinute() {
        return this.minute;
    }

    int getDayOfWeek() {
        return this.dayOfWeek;
    }
}
