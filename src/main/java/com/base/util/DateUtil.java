package com.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /**
     * Rewrites a time from one pattern to another, e.g. "2020-01-02 10:00:00" from
     * "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd" gives "2020-01-02". A time that does not parse is
     * returned as it came, null as "".
     */
    public static String changeTime(String time, String fromPattern, String toPattern) {
        if (time == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(toPattern, Locale.CHINA)
                    .format(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
