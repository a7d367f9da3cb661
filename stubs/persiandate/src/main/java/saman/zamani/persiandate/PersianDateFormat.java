// Stand-in for the PersianDate library's formatter: PHP date()-style letters (j F Y H i l) over a PersianDate.
package saman.zamani.persiandate;

import java.util.Calendar;

public class PersianDateFormat {
    public enum PersianDateNumberCharacter {
        /** Extended Arabic-Indic digits U+06F0..U+06F9 */
        FARSI
    }

    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    /** Indexed by Calendar.DAY_OF_WEEK - 1 (Sunday first). */
    private static final String[] DAY_NAMES = {"یک\u200Cشنبه", "دوشنبه", "سه\u200Cشنبه", "چهارشنبه", "پنج\u200Cشنبه",
            "جمعه", "شنبه"};

    private final String pattern;
    private final PersianDateNumberCharacter numberCharacter;

    public PersianDateFormat(String pattern, PersianDateNumberCharacter numberCharacter) {
        this.pattern = pattern;
        this.numberCharacter = numberCharacter;
    }

    /**
     * j = day of month, F = month name, Y = year, H = hour 00..23, i = minute 00..59, l = day
     * name; any other character is copied.
     */
    public String format(PersianDate date) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < this.pattern.length(); i++) {
            char letter = this.pattern.charAt(i);
            switch (letter) {
                case 'j':
                    out.append(date.getShDay());
                    break;
                case 'F':
                    out.append(MONTH_NAMES[date.getShMonth() - 1]);
                    break;
                case 'Y':
                    out.append(date.getShYear());
                    break;
                case 'H':
                    appendTwoDigits(out, date.getHour());
                    break;
                case 'i':
                    appendTwoDigits(out, date.getMinute());
                    break;
                case 'l':
                    out.append(DAY_NAMES[date.getDayOfWeek() - Calendar.SUNDAY]);
                    break;
                // Letters other than j, F, Y, H, i and l fall through here and are copied
                // unchanged, whereas the PersianDate library's formatter also replaces others,
                // such as d, m and s.
                default:
                    out.append(letter);
            }
        }
        return this.numberCharacter == PersianDateNumberCharacter.FARSI ? toFarsiDigits(out) : out.toString();
    }

    private static void appendTwoDigits(StringBuilder out, int value) {
        if (value < 10) {
            out.append('0');
        }
        out.append(value);
    }

    private static String toFarsiDigits(CharSequence text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            out.append(c >= '0' && c <= '9' ? (char) ('\u06F0' + (c - '0')) : c);
        }
        return out.toString();
    }
}
