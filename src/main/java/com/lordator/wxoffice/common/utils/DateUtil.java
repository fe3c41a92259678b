/*
 * Formats the current time as text in a few fixed patterns and decides whether a meeting starts
 * within a given number of hours from now. Each call builds its own formatter or parser, so no
 * date state is shared between calls.
 */
package com.lordator.wxoffice.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 当前日期/时间文本
 */
public class DateUtil {

    /**
     * A new SimpleDateFormat is made per call because that class keeps mutable state and cannot be
     * shared across threads.
     */
    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** yyyy/MM/dd */
    public static String today() {
        return now("yyyy/MM/dd");
    }

    /** yyyy/MM/dd HH:mm */
    public static String todayHour() {
        return now("yyyy/MM/dd HH:mm");
    }

    /** yyyy/MM */
    public static String todayMonth() {
        return now("yyyy/MM");
    }

    /** HH:mm:ss */
    public static String todayTimeSS() {
        return now("HH:mm:ss");
    }

    /**
     * 会议是否即将开始
     *
     * @param meetingDate 会议时间 yyyy-MM-dd HH:mm
     * @param meetingHour 提前的小时数
     * @return 1 表示会议在现在到 meetingHour 小时之内开始，否则 0
     */
    public static int getMeeting(String meetingDate, String meetingHour) {
        try {
            // Replacing '/' with '-' lets both "2/1" and "-" style dates go through the one dash
            // pattern.
            long start = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    .parse(meetingDate.replace('/', '-')).getTime();
            long now = System.currentTimeMillis();
            long range = (long) (Double.parseDouble(meetingHour.trim()) * 3600 * 1000);
            // With meetingHour "1" the range is 3,600,000 ms, so a meeting 30 minutes ahead (gap
            // 1,800,000 ms) gives 1. A meeting that has already started gives 0.
            return (start >= now && start - now <= range) ? 1 : 0;
        } catch (Exception e) {
            // Any failure, such as a null or unparsable date or hour text, gives 0.
            return 0;
        }
    }
}
