/*
 * Supplies day labels for a wheel picker in one of two modes: days minValue to maxValue of one
 * month, built on a working Calendar, or, when showOnlyOneMonth is false, dates that
 * CalendarTimeUtil gives per index for the current year. getItem formats each item as "<weekday>
 * <month> <day>" from the lookup maps, or returns the fixed label when the date equals the
 * construction-time day, and indexOf parses such text back to an index. getItem mutates the shared
 * working calendar, so the weekday and month must be read while it still holds the item's day.
 */
package com.rallerel.oa.widget.wheel.adapter;

import com.rallerel.oa.widget.wheel.CalendarTimeUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class DayHourMinWheelAdapter implements WheelAdapter {

    /**
     * Returned instead of the weekday, month and day text when the item date equals the day held
     * by current.
     */
    public static final String CURRENT_DAY_LABEL = "Today";

    public static final int DEFAULT_MAX_VALUE = 9;

    private static final int DEFAULT_MIN_VALUE = 0;

    /**
     * Defaults to true and is only changed by the five-argument constructor; it selects which
     * branch getItem and indexOf take.
     */
    private boolean showOnlyOneMonth=true;

    // min value
    private int minValue;
    // max value
    private int maxValue;

    /**
     * Set at construction and never changed in this class, so "today" means the day the adapter
     * was created.
     */
    private Calendar current = Calendar.getInstance();

    /**
     * Working calendar that getItem moves to each item's day; the multi-month branch replaces it
     * with the object that CalendarTimeUtil returns.
     */
    private Calendar calendar = Calendar.getInstance();

    private Map<Integer, String> monthLabelMap;

    /**
     * Reverse of monthLabelMap, filled only by the five-argument constructor, so that indexOf can
     * turn a month name back into a Calendar.MONTH value.
     */
    private Map<String, Integer> monthLetterLabelMap;

    private Map<Integer, String> weekLabelMap;


    /**
     * Year is applied only when positive and month only when not negative, otherwise the calendar
     * keeps the current ones. Month is the 0-based Calendar.MONTH value. monthLetterLabelMap stays
     * null with this constructor.
     */
    public DayHourMinWheelAdapter(int minValue, int maxValue, int year, int month) {
        this.monthLabelMap = null;
        this.monthLetterLabelMap = null;
        this.weekLabelMap = null;

        this.minValue = minValue;
        this.maxValue = maxValue;
        if (year > 0) {
            calendar.set(Calendar.YEAR, year);
        }
        if (month >= 0) {
            calendar.set(Calendar.MONTH, month);
        }
        initMonthLabels();
        initWeekLabels();
    }

    /**
     * Same as the four-argument constructor, but it also sets the mode flag and builds the reverse
     * month map that multi-month indexOf needs.
     */
    public DayHourMinWheelAdapter(int minValue, int maxValue, int year, int month,boolean showOnlyOneMonth) {

        this.monthLabelMap = null;
        this.monthLetterLabelMap = null;
        this.weekLabelMap = null;

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.showOnlyOneMonth=showOnlyOneMonth;
        if (year > 0) {
            calendar.set(Calendar.YEAR, year);
        }
        if (month >= 0) {
            calendar.set(Calendar.MONTH, month);
        }
        initMonthLabels();
        initWeekLabels();
        initMonthLetterLabelMap();
    }

    public DayHourMinWheelAdapter() {
        // Days 0 to 9 in the current year and month.
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE, -1, -1);
    }

    @Override
    public Object getItem(int index) {

        if(showOnlyOneMonth){
            if(index>=0 && index < getItemsCount()){
                int day = minValue+index;
                // Calendar.getInstance is lenient, so a day past the month's end rolls into the
                // next month.
                calendar.set(Calendar.DAY_OF_MONTH, day);


                int itemYear = calendar.get(Calendar.YEAR);
                int itemMonth = calendar.get(Calendar.MONTH);
                int itemDay = calendar.get(Calendar.DAY_OF_MONTH);
                // Read before the reset below, since getPrefix takes the weekday and month from
                // the shared calendar.
                String prefix = getPrefix();
                // Moves back day-1 days to day 1 of the month the calendar held before set; e.g.
                // day 31 in a 28-day February reads as 3 March, and adding -30 gives 1 February
                // again.
                calendar.add(Calendar.DAY_OF_MONTH, 1 - day);

                int todayYear = current.get(Calendar.YEAR);
                int todayMonth = current.get(Calendar.MONTH);
                int todayDay = current.get(Calendar.DAY_OF_MONTH);

                if(itemYear == todayYear && itemMonth==todayMonth && itemDay==todayDay) {
                    return CURRENT_DAY_LABEL;
                } else {
                    return prefix + " " + day;
                }
            }
        }else {
            if (index >= 0 && index < getItemsCount()) {
                // The item date comes from CalendarTimeUtil for this index and the current year,
                // and it becomes the calendar that getPrefix reads.
                calendar = CalendarTimeUtil.getYearMonthDayByCalendar(index, current.get(Calendar.YEAR));
                int itemYear = calendar.get(Calendar.YEAR);
                int itemMonth = calendar.get(Calendar.MONTH);
                int itemDay = calendar.get(Calendar.DAY_OF_MONTH);

                int todayYear = current.get(Calendar.YEAR);
                int todayMonth = current.get(Calendar.MONTH);
                int todayDay = current.get(Calendar.DAY_OF_MONTH);

                if(itemYear == todayYear && itemMonth==todayMonth && itemDay==todayDay) {
                    return CURRENT_DAY_LABEL;
                } else {
                    return getPrefix() + " " + calendar.get(Calendar.DAY_OF_MONTH);
                }
            }
        }

        // Returned for any index outside 0 to getItemsCount()-1.
        return "0";
    }

    private String getPrefix() {
        return getWeekLabel() + " "+getMonthLabel();
    }

    private void initMonthLabels() {
        monthLabelMap = new HashMap<Integer, String>();
        // Keys 0 to 11 match the 0-based Calendar.MONTH values.
        monthLabelMap.put(0, "Jan");
        monthLabelMap.put(1, "Feb");
        monthLabelMap.put(2, "Mar");
        monthLabelMap.put(3, "Apr");
        monthLabelMap.put(4, "May");
        monthLabelMap.put(5, "June");
        monthLabelMap.put(6, "July");
        monthLabelMap.put(7, "Aug");
        monthLabelMap.put(8, "Sept");
        monthLabelMap.put(9, "Oct");
        monthLabelMap.put(10, "Nov");
        monthLabelMap.put(11, "Dec");
    }

    private void initMonthLetterLabelMap() {
        monthLetterLabelMap = new HashMap<>();
        monthLetterLabelMap.put("Jan",0);
        monthLetterLabelMap.put("Feb",1);
        monthLetterLabelMap.put("Mar",2);
        monthLetterLabelMap.put("Apr",3);
        monthLetterLabelMap.put("May",4);
        monthLetterLabelMap.put("June",5);
        monthLetterLabelMap.put("July",6);
        monthLetterLabelMap.put("Aug",7);
        monthLetterLabelMap.put("Sept",8);
        monthLetterLabelMap.put("Oct",9);
        monthLetterLabelMap.put("Nov",10);
        monthLetterLabelMap.put("Dec",11);
    }

    private void initWeekLabels() {
        weekLabelMap = new HashMap<Integer, String>();
        // Keys 1 to 7 match Calendar.DAY_OF_WEEK, where SUNDAY is 1.
        weekLabelMap.put(1, "Sun");
        weekLabelMap.put(2, "Mon");
        weekLabelMap.put(3, "Tues");
        weekLabelMap.put(4, "Wed");
        weekLabelMap.put(5, "Thur");
        weekLabelMap.put(6, "Fri");
        weekLabelMap.put(7, "Sat");
    }

    private String getMonthLabel() {
        int month = calendar.get(Calendar.MONTH);
        return monthLabelMap.get(month);
    }

    private String getWeekLabel() {
        int code = calendar.get(Calendar.DAY_OF_WEEK);
        return weekLabelMap.get(code);
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive: minValue 1 and maxValue 31 give 31 items.
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object o) {
        // One month: index = day - minValue. Several months: index = day of the current year - 1,
        // as getItem counts. Text with fewer than three space-separated parts, or a non-numeric
        // third part, throws.
        String oStr = o.toString();
        if (oStr.equals(CURRENT_DAY_LABEL)) {
            return showOnlyOneMonth ? current.get(Calendar.DAY_OF_MONTH) - minValue : current.get(Calendar.DAY_OF_YEAR) - 1;
        } else {
            // item text is "<week> <month> <day>"
            String[] ss = oStr.split(" ");
            if (showOnlyOneMonth) {
                // Only the day number is used here; the weekday and month text are ignored.
                return Integer.valueOf(ss[2]) - minValue;
            }
            Calendar day = Calendar.getInstance();
            // An unknown month name unboxes null and throws; with the four-argument constructor
            // the map itself is null.
            day.set(current.get(Calendar.YEAR), monthLetterLabelMap.get(ss[1]), Integer.valueOf(ss[2]));
            int index = day.get(Calendar.DAY_OF_YEAR) - 1;
            // The same date next year falls on another weekday; its items follow this year's.
            if (!weekLabelMap.get(day.get(Calendar.DAY_OF_WEEK)).equals(ss[0])) {
                // Example: 5 January in a 365-day year gives 4, or 369 when the weekday text
                // differs.
                index += day.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
            return index;
        }
    }


}
