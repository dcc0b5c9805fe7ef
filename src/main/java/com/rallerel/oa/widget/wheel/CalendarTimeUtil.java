/*
 * Maps a zero-based day count within a year to a Calendar, with a leap-year test and sample calls
 * run from main.
 */
package com.rallerel.oa.widget.wheel;

import java.util.Calendar;

public class CalendarTimeUtil {

    public static void main(String[] args) {
        System.out.println("invoke()");
        invoke();
    }

    public static void invoke() {
        getYearMonthDayByCalendar(99, 2018);
        getYearMonthDayByCalendar(151, 2018);

        getYearMonthDayByCalendar(60, 2018);
        getYearMonthDayByCalendar(60, 2016);
        getYearMonthDayByCalendar(59, 2016);
        getYearMonthDayByCalendar(32, 2016);
        getYearMonthDayByCalendar(89, 2016);

        getYearMonthDayByCalendar(464, 2017);
        getYearMonthDayByCalendar(464, 2016);
        getYearMonthDayByCalendar(464, 2015);
    }


    /**
     * 由  传递进来的 当前是第几天 ,计算当前是几月几号
     * @param pastday 第几天
     * @param year 哪年
     */
    public static Calendar getYearMonthDayByCalendar(int pastday, int year) {
        // pastday counts from zero, and reaching the year's length rolls once into the next year.
        // For example, 464 in 2016 (366 days) becomes 98 in 2017, which is set as day of year 99.
        // Fields other than year and day of year keep the current time.
        Calendar cal = Calendar.getInstance();
        int changeDaysAll = isLeapYear(year) ? 366 : 365;
        if (pastday >= changeDaysAll) {
            pastday -= changeDaysAll;
            year = year + 1;
        }

        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.DAY_OF_YEAR, pastday + 1);
        return cal;
    }

    /**
     * 判断是否是闰年
     *
     * @param year 年份
     * @return true:闰年；false:平年。
     */
    public static boolean isLeapYear(int year) {
        // Gregorian rule: 2000 is a leap year, 1900 is not.
        return (year % 400 == 0) || (year % 4 == 0 && year % 100 != 0);
    }

}
