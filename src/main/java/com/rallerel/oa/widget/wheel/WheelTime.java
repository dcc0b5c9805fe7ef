/*
 * Builds a horizontal row of scroll wheels (year, month, day, hour, minute, AM/PM) that edits one
 * shared Calendar and reports each edit as a Date. init reads the calendar's current fields,
 * removes every child and calls setPicker, which creates fresh wheels, sizes the day wheel for the
 * month and year, attaches listeners and hides the wheels the chosen Type does not use. A
 * selection on any wheel runs change, which reads all wheels back through set into the calendar
 * and then passes getTime to the OnTimeChangeListener. setType, setTime and ampmEnabled rebuild
 * the whole row, so settings made directly on the old wheels are lost.
 */
package com.rallerel.oa.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rallerel.oa.widget.wheel.adapter.DayHourMinWheelAdapter;
import com.rallerel.oa.widget.wheel.adapter.NumericWheelAdapter;
import com.rallerel.oa.widget.wheel.adapter.WheelAdapter;
import com.rallerel.oa.widget.wheel.lib.WheelView;
import com.rallerel.oa.widget.wheel.listener.OnItemSelectedListener;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WheelTime extends LinearLayout {

    // 滚轮添加/移除的项目（用于保存对应类型的滚轮子项）
    private WheelView wv_year;

    private WheelView wv_month;

    private WheelView wv_day;

    private WheelView wv_hours;

    private WheelView wv_mins;

    /**
     * Its index (0 or 1) is passed to set as Calendar.AM_PM, where AM is 0 and PM is 1.
     */
    private WheelView wv_ampm;

    /**
     * Null until setType is called; init turns null into DAY_HOUR_MIN, so the constructor always
     * builds the day-hour-minute layout.
     */
    private Type type;

    /**
     * Holds the picked time: set writes into it and getTime reads it, and change replaces it with
     * a new instance when the day wheel spans two years.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Static, so every WheelTime shares these bounds. The year wheel lists START_YEAR..END_YEAR
     * and its index is year - START_YEAR, e.g. 2024 with 1980 gives index 44; new bounds reach
     * only wheels built afterwards.
     */
    private static int START_YEAR = 1980, END_YEAR = 2100;

    /**
     * Kept so that each rebuild in setPicker applies it to the new day wheel again.
     */
    private boolean scrollDay = true;

    private boolean visibleDay = true;

    /**
     * When true, hours run 0..11 and are read through Calendar.HOUR, and the AM/PM wheel can be
     * shown; when false, hours run 0..23 through HOUR_OF_DAY.
     */
    private boolean enabledAmPm = false;

    /**
     * Read only in DAY_HOUR_MIN. When false, the day wheel lists every day of this year and the
     * next instead of one month.
     */
    private boolean showOnlyOneMonth = true;

    public OnTimeChangeListener getOnTimeChangeListener() {
        return onTimeChangeListener;
    }

    public void setOnTimeChangeListener(OnTimeChangeListener onTimeChangeListener) {
        this.onTimeChangeListener = onTimeChangeListener;
    }

    private OnTimeChangeListener onTimeChangeListener;

    public enum Type {
        ALL, YEAR_MONTH_DAY, DAY_HOUR_MIN, YEAR
    }

    /**
     * Applies the flag to the current day wheel now, and setPicker applies it again after each
     * rebuild.
     */
    public void setScrollDay(boolean scrollDay) {
        this.scrollDay = scrollDay;
        if (wv_day != null) {
            wv_day.setTouchFlag(scrollDay);
        }
    }

    /**
     * A direct call overrides the hiding done for the YEAR type until the next rebuild, which
     * applies the field first and then hides the wheel again.
     */
    public void setVisibleOfDay(boolean visibleDay) {
        this.visibleDay = visibleDay;
        if (visibleDay) {
            wv_day.setVisibility(View.VISIBLE);
        } else {
            wv_day.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds at once, so init reads the hour with the new mode: 15:00 becomes hour 3 with AM_PM
     * 1 when enabled.
     */
    public void ampmEnabled(boolean enabledAmPm) {
        this.enabledAmPm = enabledAmPm;
        init();
    }

    /**
     * Only stores the flag; nothing is rebuilt, so it takes effect at the next init or setPicker.
     */
    public void setShowOnlyOneMonth(boolean showOnlyOneMonth) {
        this.showOnlyOneMonth = showOnlyOneMonth ;
    }

    public static int getSTART_YEAR() {
        return START_YEAR;
    }

    /**
     * Affects the year wheel of every instance at its next rebuild; the year listener and change
     * also add this value to wheel indexes.
     */
    public static void setSTART_YEAR(int sTART_YEAR) {
        START_YEAR = sTART_YEAR;
    }

    public static int getEND_YEAR() {
        return END_YEAR;
    }

    public static void setEND_YEAR(int eND_YEAR) {
        END_YEAR = eND_YEAR;
    }

    public WheelTime(Context context) {
        this(context, null);
    }

    /**
     * init runs before any setter can be called, so a new view shows the DAY_HOUR_MIN layout
     * around the current time.
     */
    public WheelTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The rebuild keeps the calendar's time but recreates every wheel, which resets cyclic
     * settings made earlier.
     */
    public void setType(Type type) {
        this.type = type;
        //重新刷新视图
        init();
    }

    private void init() {
        if (type == null) {
            type = Type.DAY_HOUR_MIN;
        }
        this.setOrientation(LinearLayout.HORIZONTAL);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        // In 12-hour mode HOUR gives 0..11, matching the 0..11 hour wheel; for example, 12:30 PM
        // gives hour 0 with AM_PM 1.
        if (enabledAmPm) {
            hours = calendar.get(Calendar.HOUR);
        }
        int minute = calendar.get(Calendar.MINUTE);
        int ampm = calendar.get(Calendar.AM_PM);
        // Old wheels must be removed first, because setPicker always adds six new children.
        removeAllViews();
        setPicker(year, month, day, hours, minute, ampm);
    }

    /**
     * 设置日期时间选择器
     */
    public void setPicker(int year, int month, int day) {
        // Hours, minutes and AM/PM are all 0, which means midnight in 24-hour mode and 12 AM in
        // 12-hour mode.
        this.setPicker(year, month, day, 0, 0, 0);
    }

    /**
     * cal for year, month, day, hour, minute
     */
    private void set(int year, int month, int day, int hours, int minute, int ampm) {
        // Writes only the fields the current Type shows; the others keep their old values or are
        // reset.
        if (calendar != null) {
            switch (type) {
                case ALL:
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    calendar.set(Calendar.MINUTE, minute);
                    if (enabledAmPm) {
                        calendar.set(Calendar.HOUR, hours);
                        calendar.set(Calendar.AM_PM, ampm);
                    } else {
                        calendar.set(Calendar.HOUR_OF_DAY, hours);
                    }
                    break;
                case YEAR_MONTH_DAY:
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    break;
                // Year and month are left as they already are in the calendar; only the day and
                // the time change.
                case DAY_HOUR_MIN:
                    //当月
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    calendar.set(Calendar.MINUTE, minute);
                    if (enabledAmPm) {
                        calendar.set(Calendar.HOUR, hours);
                        calendar.set(Calendar.AM_PM, ampm);
                    } else {
                        calendar.set(Calendar.HOUR_OF_DAY, hours);
                    }
                    break;
                // Always resets to 1 January 00:00 of the chosen year, so only the year carries
                // information.
                case YEAR:
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, 0);
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    break;
                default:
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    calendar.set(Calendar.MINUTE, minute);
                    if (enabledAmPm) {
                        calendar.set(Calendar.HOUR, hours);
                        calendar.set(Calendar.AM_PM, ampm);
                    } else {
                        calendar.set(Calendar.HOUR_OF_DAY, hours);
                    }
                    break;
            }
        }
    }

    /**
     * 更新日期时间并重建视图
     */
    public void setTime(Date date) {
        // A null date keeps the current calendar but still rebuilds the wheels.
        if (date != null) {
            calendar.setTime(date);
        }
        init();
    }

    /**
     * 设置日期时间选择器
     *
     * @param year 年
     * @param month 月
     * @param day 日
     * @param hours 时
     * @param minute 分
     */
    public void setPicker(final int year, final int month, final int day, int hours, int minute, int ampm) {
        // 设置日历数值
        set(year, month, day, hours, minute, ampm);
        // 添加大小月月份并将其转换为list,方便之后的判断
        String[] months_big = {
                "1", "3", "5", "7", "8", "10", "12"
        };
        String[] months_little = {
                "4", "6", "9", "11"
        };
        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);
        // 年
        wv_year = new WheelView(getContext());
        wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));// 设置"年"的显示数据
        wv_year.setCurrentItem(year - START_YEAR);// 初始化时显示的数据
        // 月
        wv_month = new WheelView(getContext());
        wv_month.setAdapter(new NumericWheelAdapter(1, 12));
        // The month is 0-based, which matches the wheel index because the adapter starts at 1:
        // index 0 shows 1.
        wv_month.setCurrentItem(month);
        // 日
        wv_day = new WheelView(getContext());
        // 用于记忆日数据
        WheelAdapter dayAdapter = null;
        // The touch flag set here is overwritten by scrollDay a few steps later.
        if (type == Type.DAY_HOUR_MIN) {
            wv_day.setGravity(Gravity.RIGHT);
            wv_day.setPaddingRight(30);
            wv_day.setTouchFlag(true);
        }

        // The calendar was already updated by set above, so the adapter starts from the picked
        // year and month.
        if (dayWheelSpansTwoYears()) {
            //当前时间的的年份
            int currentTimeYear = calendar.get(Calendar.YEAR);
            //计算今年和明年的总天数
            int daysOfTow = (CalendarTimeUtil.isLeapYear(currentTimeYear) ? 366 : 365)
                    + (CalendarTimeUtil.isLeapYear(currentTimeYear + 1) ? 366 : 365);
            int currentMonth = calendar.get(Calendar.MONTH);
            // For 2024 the wheel gets 366 + 365 = 731 entries, built with the calendar's year and
            // month.
            wv_day.setAdapter(new DayHourMinWheelAdapter(1, daysOfTow, currentTimeYear, currentMonth, showOnlyOneMonth));
        } else
            // 判断大小月及是否闰年,用来确定"日"的数据
            if (list_big.contains(String.valueOf(month + 1))) {// 加一是因为java操作月份是从0开始
                if (type == Type.DAY_HOUR_MIN) {
                    wv_day.setAdapter(new DayHourMinWheelAdapter(1, 31, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)));
                } else {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                }
            } else if (list_little.contains(String.valueOf(month + 1))) {
                if (type == Type.DAY_HOUR_MIN) {
                    dayAdapter = new DayHourMinWheelAdapter(1, 30, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
                } else {
                    dayAdapter = new NumericWheelAdapter(1, 30);
                }
                wv_day.setAdapter(dayAdapter);
            } else {
                // 闰年
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    // Leap rule: 2024 and 2000 give 29 days, 1900 gives 28.
                    if (type == Type.DAY_HOUR_MIN) {
                        dayAdapter = new DayHourMinWheelAdapter(1, 29, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
                    } else {
                        dayAdapter = new NumericWheelAdapter(1, 29);
                    }

                } else {
                    if (type == Type.DAY_HOUR_MIN) {
                        dayAdapter = new DayHourMinWheelAdapter(1, 28, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
                    } else {
                        dayAdapter = new NumericWheelAdapter(1, 28);
                    }

                }
                wv_day.setAdapter(dayAdapter);
            }
        // The two-year day wheel starts at today's day-of-year index; for example, 1 February
        // gives 31.
        if (!dayWheelSpansTwoYears()) {
            // Day 1 is index 0, so 15 selects index 14.
            wv_day.setCurrentItem(day - 1); //设置当前天数
        } else {
            //实现列表，从今天开始
            wv_day.setCurrentItem(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1);
        }
        // The day, hour, minute and AM/PM wheels share this listener, which only runs change and
        // notifies; the year and month wheels get their own listeners below, which also resize the
        // day wheel.
        wv_day.setOnItemSelectedListener(onItemSelectedListener);
        wv_day.setTouchFlag(scrollDay);
        wv_day.setVisibility(visibleDay ? View.VISIBLE : View.GONE);
        // 时
        wv_hours = new WheelView(getContext());
        if (enabledAmPm) {
            wv_hours.setAdapter(new NumericWheelAdapter(0, 11));
        } else {
            wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
        }
        // The adapter starts at 0, so the index equals the hour value in either mode.
        wv_hours.setCurrentItem(hours);
        wv_hours.setOnItemSelectedListener(onItemSelectedListener);
        // 分
        wv_mins = new WheelView(getContext());
        wv_mins.setAdapter(new NumericWheelAdapter(0, 59));
        wv_mins.setCurrentItem(minute);
        wv_mins.setOnItemSelectedListener(onItemSelectedListener);
        //ap
        wv_ampm = new WheelView(getContext());
        // Stays non-cyclic; setCyclic does not touch this wheel.
        wv_ampm.setCyclic(false);

        // Two fixed labels whose indexes match Calendar.AM and Calendar.PM.
        wv_ampm.setAdapter(new WheelAdapter() {
            private String[] arr = {"AM", "PM",};

            @Override
            public int getItemsCount() {
                return arr.length;
            }

            @Override
            public Object getItem(int index) {
                return arr[index];
            }

            @Override
            public int indexOf(Object o) {
                // A null argument throws inside the loop; the exception is caught and the method
                // falls through to -1.
                try {
                    for (int i = 0; i < arr.length; i++) {
                        if (o.toString().equals(arr[i])) {
                            return i;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return -1;
            }
        });

        wv_ampm.setCurrentItem(ampm);
        wv_ampm.setOnItemSelectedListener(onItemSelectedListener);

        // 添加"年"监听
        OnItemSelectedListener wheelListener_year = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Turns the wheel index back into a year, e.g. index 44 with START_YEAR 1980 gives
                // 2024.
                int year_num = index + START_YEAR;
                // The default stays 28 only in the non-leap February branch, where maxDays is not
                // assigned.
                int maxDays = 28;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                    if (type == Type.DAY_HOUR_MIN) {
                        // The day-hour-minute adapter is given the calendar's year and month, not
                        // the year just picked on the wheel.
                        wv_day.setAdapter(new DayHourMinWheelAdapter(1, 31, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)));
                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                    }
                    maxDays = 31;
                } else if (list_little.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                    if (type == Type.DAY_HOUR_MIN) {
                        wv_day.setAdapter(new DayHourMinWheelAdapter(1, 30, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)));
                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                    }
                    maxDays = 30;
                } else {
                    if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0) {
                        if (type == Type.DAY_HOUR_MIN) {
                            wv_day.setAdapter(new DayHourMinWheelAdapter(1, 29, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)));
                        } else {
                            wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                        }
                        maxDays = 29;
                    } else {
                        if (type == Type.DAY_HOUR_MIN) {
                            wv_day.setAdapter(new DayHourMinWheelAdapter(1, 28, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)));
                        } else {
                            wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                        }
                    }
                }
                // 选中的日超出本月天数时退回到最后一天
                if (wv_day.getCurrentItem() > maxDays - 1) {
                    wv_day.setCurrentItem(maxDays - 1);
                }
                // Runs after the clamp, so the calendar receives a valid day.
                change();
                if (getOnTimeChangeListener() != null) {
                    getOnTimeChangeListener().onTimeChange(getTime());
                }
            }
        };
        // 添加"月"监听
        OnItemSelectedListener wheelListener_month = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Wheel index 0 is January, so 1 is added to compare with the month lists.
                int month_num = index + 1;
                int maxDays = 28;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(month_num))) {
                    if (type == Type.DAY_HOUR_MIN) {
                        wv_day.setAdapter(new DayHourMinWheelAdapter(1, 31, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)));
                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                    }
                    maxDays = 31;
                } else if (list_little.contains(String.valueOf(month_num))) {
                    if (type == Type.DAY_HOUR_MIN) {
                        wv_day.setAdapter(new DayHourMinWheelAdapter(1, 30, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)));
                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                    }
                    maxDays = 30;
                } else {
                    // February is judged by the year currently on the year wheel, with the same
                    // leap rule as above.
                    if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_year.getCurrentItem() + START_YEAR) % 100 != 0)
                            || (wv_year.getCurrentItem() + START_YEAR) % 400 == 0) {
                        if (type == Type.DAY_HOUR_MIN) {
                            wv_day.setAdapter(new DayHourMinWheelAdapter(1, 29, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)));
                        } else {
                            wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                        }
                        maxDays = 29;
                    } else {
                        if (type == Type.DAY_HOUR_MIN) {
                            wv_day.setAdapter(new DayHourMinWheelAdapter(1, 28, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)));
                        } else {
                            wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                        }
                    }
                }
                // 选中的日超出本月天数时退回到最后一天
                if (wv_day.getCurrentItem() > maxDays - 1) {
                    wv_day.setCurrentItem(maxDays - 1);
                }
                change();
                if (getOnTimeChangeListener() != null) {
                    getOnTimeChangeListener().onTimeChange(getTime());
                }
            }
        };
        wv_year.setOnItemSelectedListener(wheelListener_year);
        wv_month.setOnItemSelectedListener(wheelListener_month);
        // 指定选择器字体的大小
        float textSize = 6.0f;
        // Every wheel shares these params with weight 1.5; hidden wheels are GONE, so LinearLayout
        // gives their space to the others.
        LinearLayout.LayoutParams params_right = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.5f);

        addView(wv_year, params_right);
        addView(wv_month, params_right);
        if (type == Type.DAY_HOUR_MIN) {
            // A weight of 1 against 1.5 for the others gives the day column less width in this
            // layout.
            LinearLayout.LayoutParams params_day = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            addView(wv_day, params_day);
        } else {
            addView(wv_day, params_right);
        }
        addView(wv_hours, params_right);
        addView(wv_mins, params_right);
        addView(wv_ampm, params_right);
        //设置中间日
        if (type == Type.DAY_HOUR_MIN) {
            wv_hours.setGravity(Gravity.CENTER);
            wv_mins.setGravity(Gravity.LEFT);
            wv_day.setRight(20);
        }


        // Runs after all wheels are added, so visibility set here overrides the earlier day
        // visibility for the types that hide it.
        switch (type) {
            case ALL:
                textSize = 18.0f;
                if (enabledAmPm) {
                    wv_ampm.setVisibility(View.VISIBLE);
                } else {
                    wv_ampm.setVisibility(View.GONE);
                }
                break;
            // No break here: YEAR falls into YEAR_MONTH_DAY, which multiplies its size by 3.3 and
            // hides the time wheels again.
            case YEAR:
                textSize = 6.6000004f;
                wv_month.setVisibility(View.GONE);
                wv_day.setVisibility(View.GONE);
                wv_hours.setVisibility(View.GONE);
                wv_mins.setVisibility(View.GONE);
                wv_ampm.setVisibility(View.GONE);
            case YEAR_MONTH_DAY:
                // YEAR_MONTH_DAY alone gives 6.0 × 3.3 = 19.8.
                textSize *= 3.3f;
                wv_hours.setVisibility(View.GONE);
                wv_mins.setVisibility(View.GONE);
                wv_ampm.setVisibility(View.GONE);
                break;
            case DAY_HOUR_MIN:
                wv_year.setVisibility(View.GONE);
                wv_month.setVisibility(View.GONE);
                textSize = 19.2f;
                if (enabledAmPm) {
                    wv_ampm.setVisibility(View.VISIBLE);
                } else {
                    wv_ampm.setVisibility(View.GONE);
                }
                break;
        }

        // Every wheel gets the same size, including hidden ones, so showing one later keeps the
        // sizes consistent.
        wv_day.setTextSize(textSize);
        wv_month.setTextSize(textSize);
        wv_year.setTextSize(textSize);
        wv_hours.setTextSize(textSize);
        wv_mins.setTextSize(textSize);
        wv_ampm.setTextSize(textSize);

    }

    /**
     * True when the day wheel lists the days of this year and the next (DAY_HOUR_MIN outside
     * single-month mode); its index is then a day of the year, else day - 1.
     */
    private boolean dayWheelSpansTwoYears() {
        // The day index is a day of the year only in this mode, so setPicker and change both
        // decide their steps through this one check.
        return type == Type.DAY_HOUR_MIN && !showOnlyOneMonth;
    }

    /**
     * Applies only to the wheels that exist now; any later rebuild creates new wheels and loses
     * the setting.
     */
    public void setCyclic(boolean cyclic) {
        wv_year.setCyclic(cyclic);
        wv_month.setCyclic(cyclic);
        wv_day.setCyclic(cyclic);
        wv_hours.setCyclic(cyclic);
        wv_mins.setCyclic(cyclic);
    }

    /**
     * Reflects the wheels only after change has run, which every wheel listener does before
     * notifying.
     */
    public Date getTime() {
        return calendar.getTime();
    }

    public void change() {
        // Normally each wheel index maps straight to a field (day index + 1, year index +
        // START_YEAR). In two-year mode the day index is turned into a calendar by
        // CalendarTimeUtil using the current year, and that calendar replaces the field before set
        // writes its date and the time into it.
        if (!dayWheelSpansTwoYears()) {
            set(wv_year.getCurrentItem() + START_YEAR, wv_month.getCurrentItem(), wv_day.getCurrentItem() + 1, wv_hours.getCurrentItem(), wv_mins.getCurrentItem(), wv_ampm.getCurrentItem());
        } else {
            //获取选择项对应的日历
            calendar = CalendarTimeUtil.getYearMonthDayByCalendar(wv_day.getSelectedItemindex(), Calendar.getInstance().get(Calendar.YEAR));
            set(wv_year.getCurrentItem() + START_YEAR, wv_month.getCurrentItem(), calendar.get(Calendar.DATE), wv_hours.getCurrentItem(), wv_mins.getCurrentItem(), wv_ampm.getCurrentItem());
        }
    }

    /**
     * Built with the instance, so it is ready when the constructor's init attaches it to the new
     * wheels.
     */
    private OnItemSelectedListener onItemSelectedListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            change();

            if (getOnTimeChangeListener() != null) {
                getOnTimeChangeListener().onTimeChange(getTime());
            }
        }
    };


    /**
     * Called with the calendar's time after every wheel selection, never when setters such as
     * setTime or setType run.
     */
    public static interface OnTimeChangeListener {
        void onTimeChange(Date date);
    }
}
