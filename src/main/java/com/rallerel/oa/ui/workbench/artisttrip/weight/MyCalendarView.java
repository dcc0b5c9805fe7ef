/*
 * Builds twelve months of day cells once in the constructor, starting at the current month, and
 * keeps the real day cells in dayViews. A tap updates first and second and then calls paint().
 * paint() recolours every cell by comparing its date tag as a string with the selection bounds,
 * and then the listener is told. Each colour setter repaints right away. getSelectedDates expands
 * first and second into a list of days.
 */
package com.rallerel.oa.ui.workbench.artisttrip.weight;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Months from the current one on, each a grid of days. Selection type 2 picks a range: the first
 * tap sets one end, the second the other (in either order), a third starts again; any other type
 * picks a single day. Each day cell carries its date "yyyy-MM-dd" as its tag.
 */
public class MyCalendarView extends LinearLayout {

    /**
     * The callback carries no arguments; a listener reads getSelectedDates to learn what was
     * picked.
     */
    public interface onDaySelectedListener {
        void onDaySelected();
    }

    /**
     * The number of months built, counting the current month as the first.
     */
    private static final int MONTHS = 12;
    /**
     * The headers start on Sunday to match Calendar.DAY_OF_WEEK, where SUNDAY is 1; the blank
     * cells before the first of a month depend on this order.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Month and day are zero-padded to two digits, so comparing two tags as strings gives the same
     * order as comparing the days; paint() depends on this.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Holds only the real day cells, never the headers or blank padding; paint() walks just these.
     */
    private final List<TextView> dayViews = new ArrayList<>();
    private onDaySelectedListener listener;
    /**
     * The default of 0 means single-day selection.
     */
    private int selectionType;
    /**
     * Null when nothing is chosen. After a range is completed it holds the earlier end.
     */
    private Calendar first;
    /**
     * Null while only one day is chosen, in which case the selection is that day alone.
     */
    private Calendar second;
    private int weekendDayTextColor = Color.parseColor("#AAAAAA");
    private int selectedDayBackgroundColor = Color.parseColor("#DDE8FF");
    /**
     * The start and end colours are kept apart so each can be set on its own, even though their
     * defaults match.
     */
    private int selectedDayBackgroundStartColor = Color.parseColor("#1E6FFF");
    private int selectedDayBackgroundEndColor = Color.parseColor("#1E6FFF");

    public MyCalendarView(Context context) {
        this(context, null);
    }

    public MyCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        build();
    }

    private void build() {
        Calendar month = Calendar.getInstance();
        // Starting at day 1 makes DAY_OF_WEEK give the weekday of the month's first day, which
        // sets the leading blanks.
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (int m = 0; m < MONTHS; m++) {
            TextView title = cell(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
            title.setGravity(Gravity.START);
            addView(title);
            LinearLayout week = row();
            for (String w : WEEK) {
                week.addView(cell(w), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(week);
            // A clone is used so the day loop can move forward without changing month.
            Calendar day = (Calendar) month.clone();
            LinearLayout row = row();
            // Adds DAY_OF_WEEK minus 1 blanks. For example, a month that starts on a Wednesday
            // (DAY_OF_WEEK 4) gets 3 blanks under 日, 一 and 二.
            for (int i = 1; i < day.get(Calendar.DAY_OF_WEEK); i++) {
                row.addView(cell(""), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            // The loop stops as soon as adding a day rolls into the next month.
            while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                // A full row is flushed before the next cell is added, so a row completed by the
                // last day is added after the loop instead.
                if (row.getChildCount() == 7) {
                    addView(row);
                    row = row();
                }
                // Each cell gets its own copy, because day keeps advancing; sharing it would make
                // every click see the last date.
                final Calendar date = (Calendar) day.clone();
                TextView cell = cell(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                // The tag is the only link between a cell and its date; paint() parses it and
                // compares it with the selection.
                cell.setTag(format.format(date.getTime()));
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClicked(date);
                    }
                });
                dayViews.add(cell);
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            // Trailing blanks give every row seven equal weights, so the columns line up across
            // rows.
            while (row.getChildCount() < 7) {
                row.addView(cell(""), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row);
            // Calendar rolls the year over after December.
            month.add(Calendar.MONTH, 1);
        }
        // The first paint sets weekend colours while no day is selected.
        paint();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // The 10 dp padding is converted to pixels with the screen density.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(Color.parseColor("#333333"));
        return view;
    }

    private void onDayClicked(Calendar date) {
        // A new selection starts unless this is range mode with only first set. For example, with
        // type 2, tapping 15 sets first to 15; tapping 10 next swaps them, giving 10 to 15; a
        // third tap on 20 sets first to 20 and clears second.
        if (selectionType != 2 || first == null || second != null) {
            first = date;
            second = null;
        } else if (date.before(first)) {
            second = first;
            first = date;
        } else {
            // Tapping first again makes second the same day, so the range is one day.
            second = date;
        }
        // The repaint happens before the listener runs, so a listener sees the new colours and
        // dates.
        paint();
        if (listener != null) {
            listener.onDaySelected();
        }
    }

    private void paint() {
        // A null start means no selection, so every cell is cleared to transparent.
        String start = first == null ? null : format.format(first.getTime());
        // When second is null, end falls back to start, so a single day is handled as a range of
        // one.
        String end = second == null ? start : format.format(second.getTime());
        for (TextView view : dayViews) {
            String tag = (String) view.getTag();
            // The text colour is reset on every pass, so a day that was white as an endpoint
            // returns to its normal or weekend colour.
            try {
                Calendar c = Calendar.getInstance();
                c.setTime(format.parse(tag));
                int dow = c.get(Calendar.DAY_OF_WEEK);
                boolean weekend = dow == Calendar.SATURDAY || dow == Calendar.SUNDAY;
                view.setTextColor(weekend ? weekendDayTextColor : Color.parseColor("#333333"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Days before start or after end are cleared.
            if (start == null || tag.compareTo(start) < 0 || tag.compareTo(end) > 0) {
                view.setBackgroundColor(Color.TRANSPARENT);
            } else if (tag.equals(start) || tag.equals(end)) {
                // When start equals end, the single day takes the start colour.
                view.setBackgroundColor(tag.equals(start) ? selectedDayBackgroundStartColor : selectedDayBackgroundEndColor);
                view.setTextColor(Color.WHITE);
            } else {
                // Days strictly between the ends get the lighter range colour and keep their
                // normal text colour.
                view.setBackgroundColor(selectedDayBackgroundColor);
            }
        }
    }

    /** Every day of the selection, in order. */
    public List<Calendar> getSelectedDates() {
        List<Calendar> dates = new ArrayList<>();
        // Returns an empty list when nothing is selected.
        if (first == null) {
            return dates;
        }
        // The list holds clones, so changing a returned day does not move the selection.
        Calendar day = (Calendar) first.clone();
        Calendar last = second == null ? first : second;
        // The last day is included. For example, first 10 and second 12 give 10, 11 and 12, and a
        // single day gives a list of one.
        while (!day.after(last)) {
            dates.add((Calendar) day.clone());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    public void setOnDaySelectedListener(onDaySelectedListener listener) {
        this.listener = listener;
    }

    /** Takes a colour resource, as its caller hands it. */
    public void setWeekendDayTextColor(int colorRes) {
        // Turns a colour resource id into a colour. The three background setters below take a
        // colour value directly, not a resource id.
        weekendDayTextColor = ContextCompat.getColor(getContext(), colorRes);
        paint();
    }

    /**
     * Each colour setter repaints at once, so it can be called after the view is built.
     */
    public void setSelectedDayBackgroundColor(int color) {
        selectedDayBackgroundColor = color;
        paint();
    }

    public void setSelectedDayBackgroundStartColor(int color) {
        selectedDayBackgroundStartColor = color;
        paint();
    }

    public void setSelectedDayBackgroundEndColor(int color) {
        selectedDayBackgroundEndColor = color;
        paint();
    }

    /** The months always stack from top to bottom; a vertical orientation is all callers ask for. */
    public void setCalendarOrientation(int orientation) {
        setOrientation(VERTICAL);
    }

    public void setSelectionType(int selectionType) {
        // Changing the type neither clears nor repaints the current selection; it only takes
        // effect at the next tap.
        this.selectionType = selectionType;
    }
}
