// Stand-in for NCalendar's EmuiCalendar (com.necer, 3.x API, not served by any registry): a calendar
// that shows a month, or folded a single week, with Sunday first. A tap picks a day; a sideways swipe
// turns to the next or previous month (week when folded) and picks the same day there; a swipe down
// opens the month, a swipe up folds to the week. Each picked day goes to onCalendarDateChanged.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.necer.entity.NDate;
import com.necer.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

public class EmuiCalendar extends View {

    private LocalDate selected = new LocalDate();
    private boolean monthState = true;
    private OnCalendarChangedListener listener;
    private final int rowHeight;
    private final int touchSlop;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;

    public EmuiCalendar(Context context) {
        this(context, null);
    }

    public EmuiCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = (int) (48 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        circlePaint.setColor(Color.parseColor("#3F8EF7"));
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
    }

    public void toWeek() {
        setState(false);
    }

    public void toMonth() {
        setState(true);
    }

    /**
     * Folding and opening switch at once here, with no animation, unlike NCalendar, which animates
     * the change between month and week.
     */
    private void setState(boolean month) {
        if (monthState != month) {
            monthState = month;
            requestLayout();
            invalidate();
            if (listener != null) {
                listener.onCalendarStateChanged(month);
            }
        }
    }

    /** The first day shown: the Sunday on or before the 1st of the month, or of the selected week. */
    private LocalDate firstShown() {
        LocalDate start = monthState ? selected.withDayOfMonth(1) : selected;
        return start.minusDays(start.getDayOfWeek() % 7);
    }

    private int rows() {
        if (!monthState) {
            return 1;
        }
        LocalDate first = selected.withDayOfMonth(1);
        int cells = first.getDayOfWeek() % 7 + first.dayOfMonth().getMaximumValue();
        return (cells + 6) / 7;
    }

    private void select(LocalDate date) {
        selected = date;
        requestLayout();
        invalidate();
        if (listener != null) {
            listener.onCalendarDateChanged(new NDate(date));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * rows(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop) {
                    int column = (int) (event.getX() * 7 / Math.max(1, getWidth()));
                    int row = (int) (event.getY() / rowHeight);
                    if (column >= 0 && column < 7 && row >= 0 && row < rows()) {
                        select(firstShown().plusDays(row * 7 + column));
                    }
                } else if (Math.abs(dx) > Math.abs(dy)) {
                    int step = dx < 0 ? 1 : -1;
                    select(monthState ? selected.plusMonths(step) : selected.plusWeeks(step));
                } else {
                    setState(dy > 0);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        LocalDate today = new LocalDate();
        LocalDate first = firstShown();
        int rows = rows();
        float radius = Math.min(cellWidth, rowHeight) * 0.4f;
        for (int i = 0; i < rows * 7; i++) {
            LocalDate day = first.plusDays(i);
            float cx = (i % 7 + 0.5f) * cellWidth;
            float cy = (i / 7 + 0.5f) * rowHeight;
            boolean isSelected = day.equals(selected);
            if (isSelected) {
                canvas.drawCircle(cx, cy, radius, circlePaint);
            }
            int color;
            if (isSelected) {
                color = Color.WHITE;
            } else if (day.equals(today)) {
                color = Color.parseColor("#3F8EF7");
            } else if (monthState && day.getMonthOfYear() != selected.getMonthOfYear()) {
                color = Color.parseColor("#BBBBBB");
            } else {
                color = Color.parseColor("#333333");
            }
            textPaint.setColor(color);
            canvas.drawText(String.valueOf(day.getDayOfMonth()), cx,
                    cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
