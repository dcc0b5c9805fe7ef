/*
 * Static helpers: a Date to epoch milliseconds, and a blank check that also counts the exact,
 * case-sensitive string null as empty.
 */
package org.ebookdroid.pdfdroid.analysis;

import java.util.Date;

public class UtilsInfo {

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    public static boolean isNUll(String s) {
        return s == null || s.trim().length() == 0 || s.equals("null");
    }
}
