package dateformat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text in a given pattern, e.g. "MM月dd日".
 */
public class DateFormatter {

    private DateFormatter() {
    }

    /** time in milliseconds */
    public static String format(long time, String pattern) {
        return formatDate(new Date(time), pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
