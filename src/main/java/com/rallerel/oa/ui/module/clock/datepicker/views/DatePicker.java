package com.rallerel.oa.ui.module.clock.datepicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallerel.oa.ui.module.clock.datepicker.bizs.decors.DPDecor;
import com.rallerel.oa.ui.module.clock.datepicker.cons.DPMode;
import com.rallerel.oa.ui.module.clock.datepicker.entities.DateEntry;
import com.rallerel.oa.ui.module.clock.datepicker.utils.MeasureUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Month calendar: a title with arrows, the week days and one cell per day. setDate shows a month,
 * picks a day and names the days to mark; the arrows and a tapped day are reported to the
 * listeners, and the caller decides what to show next.
 */
public class DatePicker extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int NO_DECOR = 0, BLUE = 1, ORANGE = 2, LEFT_BLUE_RIGHT_ORANGE = 3, LEFT_ORANGE_RIGHT_BLUE = 4;

    private final TextView mTitle;
    private final List<DayView> mCells = new ArrayList<>();
    private int mYear, mMonth, mDay;
    private DPDecor mDecor;
    private DPMode mMode = DPMode.SINGLE;
    private boolean mTodayDisplay = true, mHolidayDisplay = true, mFestivalDisplay = true, mDeferredDisplay = true;
    private OnArrowClickListener mOnArrowClickListener;
    private OnDaySelectedListener mOnDaySelectedListener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int rowHeight = MeasureUtil.dp2px(context, 40);
        LinearLayout header = new LinearLayout(context);
        TextView left = headerText("<");
        mTitle = headerText("");
        TextView right = headerText(">");
        header.addView(left, new LayoutParams(rowHeight, rowHeight));
        header.addView(mTitle, new LayoutParams(0, rowHeight, 1));
        header.addView(right, new LayoutParams(rowHeight, rowHeight));
        addView(header);
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnArrowClickListener != null) {
                    mOnArrowClickListener.onLeftArrawClick(mYear, mMonth);
                }
            }
        });
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnArrowClickListener != null) {
                    mOnArrowClickListener.onRightArrawClick(mYear, mMonth);
                }
            }
        });
        LinearLayout week = new LinearLayout(context);
        for (String w : WEEK) {
            TextView t = headerText(w);
            t.setTextColor(Color.GRAY);
            week.addView(t, new LayoutParams(0, rowHeight * 3 / 4, 1));
        }
        addView(week);
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                DayView cell = new DayView(context);
                row.addView(cell, new LayoutParams(0, rowHeight, 1));
                mCells.add(cell);
            }
            addView(row);
        }
        Calendar today = Calendar.getInstance();
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH), null, null, null, null);
    }

    private TextView headerText(String text) {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER);
        t.setTextColor(Color.parseColor("#333333"));
        t.setText(text);
        return t;
    }

    /**
     * Shows the month of year/month with day picked. The lists hold day numbers: normal days
     * (blue), whole-day faults (orange), second-half faults (left blue, right orange) and
     * first-half faults (left orange, right blue); null marks none.
     */
    public void setDate(int year, int month, int day, List<Integer> blueDays, List<Integer> orangeDays,
                        List<Integer> leftBlueRightOrangeDays, List<Integer> leftOrangeRightBlueDays) {
        mYear = year;
        mMonth = month;
        mDay = day;
        mTitle.setText(year + "年" + month + "月");
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < mCells.size(); i++) {
            int d = i - offset + 1;
            DayView cell = mCells.get(i);
            if (d < 1 || d > days) {
                cell.bind(0, NO_DECOR, i % 7);
                continue;
            }
            int decor = NO_DECOR;
            if (blueDays != null && blueDays.contains(d)) {
                decor = BLUE;
            } else if (orangeDays != null && orangeDays.contains(d)) {
                decor = ORANGE;
            } else if (leftBlueRightOrangeDays != null && leftBlueRightOrangeDays.contains(d)) {
                decor = LEFT_BLUE_RIGHT_ORANGE;
            } else if (leftOrangeRightBlueDays != null && leftOrangeRightBlueDays.contains(d)) {
                decor = LEFT_ORANGE_RIGHT_BLUE;
            }
            cell.bind(d, decor, i % 7);
        }
    }

    public void setDPDecor(DPDecor decor) {
        mDecor = decor;
        invalidateCells();
    }

    public void setMode(DPMode mode) {
        mMode = mode;
        invalidateCells();
    }

    public void setTodayDisplay(boolean display) {
        mTodayDisplay = display;
        invalidateCells();
    }

    public void setHolidayDisplay(boolean display) {
        mHolidayDisplay = display;
        invalidateCells();
    }

    /** Festival names need a lunar calendar the app doesn't carry; the flag is only kept. */
    public void setFestivalDisplay(boolean display) {
        mFestivalDisplay = display;
    }

    /** Deferred (made-up) working days come with festivals; the flag is only kept. */
    public void setDeferredDisplay(boolean display) {
        mDeferredDisplay = display;
    }

    public void setOnArrowClickListener(OnArrowClickListener listener) {
        mOnArrowClickListener = listener;
    }

    public void setOnDaySelectedListener(OnDaySelectedListener listener) {
        mOnDaySelectedListener = listener;
    }

    private void invalidateCells() {
        for (DayView cell : mCells) {
            cell.refresh();
        }
    }

    /** One day cell: its number, and behind it the marker the decor draws. */
    private class DayView extends TextView {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect mRect = new Rect();
        private int mDayOfMonth;
        private int mDecorType;
        private int mWeekDay;

        DayView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDayOfMonth == 0) {
                        return;
                    }
                    mDay = mDayOfMonth;
                    invalidateCells();
                    if (mOnDaySelectedListener != null) {
                        mOnDaySelectedListener.onDaySelected(new DateEntry(mYear, mMonth, mDayOfMonth));
                    }
                }
            });
        }

        void bind(int day, int decorType, int weekDay) {
            mDayOfMonth = day;
            mDecorType = decorType;
            mWeekDay = weekDay;
            setText(day == 0 ? "" : String.valueOf(day));
            refresh();
        }

        void refresh() {
            Calendar now = Calendar.getInstance();
            boolean today = mYear == now.get(Calendar.YEAR) && mMonth == now.get(Calendar.MONTH) + 1
                    && mDayOfMonth == now.get(Calendar.DAY_OF_MONTH);
            boolean picked = mDayOfMonth != 0 && mDayOfMonth == mDay;
            int color = Color.parseColor("#333333");
            if (mHolidayDisplay && (mWeekDay == 0 || mWeekDay == 6)) {
                color = Color.parseColor("#999999");
            }
            if (mTodayDisplay && today) {
                color = Color.parseColor("#4D77F1");
            }
            if (picked && mMode == DPMode.SINGLE) {
                color = Color.WHITE;
            }
            setTextColor(color);
            setTypeface(null, picked ? Typeface.BOLD : Typeface.NORMAL);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int size = Math.min(getWidth(), getHeight());
            mRect.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
            if (mDayOfMonth != 0 && mDayOfMonth == mDay && mMode == DPMode.SINGLE) {
                mPaint.setColor(Color.parseColor("#4D77F1"));
                canvas.drawCircle(mRect.centerX(), mRect.centerY(), size / 3f, mPaint);
            }
            if (mDecor != null) {
                if (mDecorType == BLUE) {
                    mDecor.drawBlueBG(canvas, mRect, mPaint);
                } else if (mDecorType == ORANGE) {
                    mDecor.drawOrangeBG(canvas, mRect, mPaint);
                } else if (mDecorType == LEFT_BLUE_RIGHT_ORANGE) {
                    mDecor.drawLeftBlueRightOrangeBG(canvas, mRect, mPaint);
                } else if (mDecorType == LEFT_ORANGE_RIGHT_BLUE) {
                    mDecor.drawLeftOrangeRightBlueBG(canvas, mRect, mPaint);
                }
            }
            super.onDraw(canvas);
        }
    }

    public interface OnArrowClickListener {
        void onLeftArrawClick(int year, int month);

        void onRightArrawClick(int year, int month);
    }

    public interface OnDaySelectedListener {
        void onDaySelected(DateEntry selectedDate);
    }
}
