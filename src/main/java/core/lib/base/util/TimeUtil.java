/*
 * Formats and parses times in the fixed yyyy-MM-dd HH:mm:ss pattern, using the China locale and
 * the device time zone.
 */
package core.lib.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String now() {
        return format(getCurrentTime());
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转毫秒，无法解析时为 0
     */
    public static long toMillis(String time) {
        if (StringUtil.isBlank(time)) {
            return 0;
        }
        try {
            // A new formatter is made per call because SimpleDateFormat is not thread-safe.
            // Unparsable text gives 0, the same as blank input.
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String format(long millis) {
        return format(millis, PATTERN);
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
