/*
 * Formats the current or a given time as text in several fixed patterns, and parses "yyyy-MM-dd
 * HH:mm:ss" text back into a Date or a long.
 */
package com.fenmevo.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.ebookdroid.pdfdroid.analysis.UtilsInfo;

public class TimeUtils {
    /**
     * Cuts the given time text down to the length of "yyyy/MM/dd HH:mm:ss".
     */
    public static String getTime1(String date) {
        // Keeps at most the first 19 characters. For example, a 23-character input loses its last
        // 4, and a null argument throws NullPointerException.
        if (date.length() > "2017/07/21 15:41:34".length()) {
            return date.substring(0, "2017/07/21 15:41:34".length());
        } else {
            return date;
        }
    }

    public static String getESASendTime() {
        // Uses the device's default time zone and locale and gives 14 digits with no separators.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(new Date(System.currentTimeMillis()));
    }
    public static String getESASignSendTime(Date time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(time);
    }
    public static Date getESATimeToSignTime(String time) {
        Date date = null;
        // Parsing always uses GMT+8, whatever the device zone is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            // Text that cannot be parsed makes this method return null after printing the stack
            // trace.
            e.printStackTrace();
        }
        return date;
    }
    public static long seimeToSignTime(String time){
        // A parse failure passes null into UtilsInfo.dateToLong.
        return UtilsInfo.dateToLong(getESATimeToSignTime(time));
    }

    public static String getSystemTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        return sdf.format(new Date(System.currentTimeMillis()));
    }
}
