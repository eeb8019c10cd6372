/*
 * Converts a date-time or date string to epoch seconds; null gives an empty string.
 */
package com.zendeza.fanli.sxx.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {
    /** "yyyy-MM-dd HH:mm:ss" 转为秒级时间戳；无法解析时原样返回 */
    public static String toTimestampSeconds(String time) {
        if (time == null) {
            return "";
        }
        // Patterns are tried in order. The date-only pattern would also accept a full date-time by
        // parsing its prefix and dropping the time, so the full pattern must come first.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return String.valueOf(new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime() / 1000);
            } catch (Exception ignored) {
            }
        }
        return time;
    }
}
