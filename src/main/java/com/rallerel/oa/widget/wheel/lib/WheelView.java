/*
 * Draws the adapter's items as text rows on a canvas, with totalScrollY as the only scroll state.
 * Drags change it on the UI thread; after a fling scrollBy steps it every 10 ms on a shared
 * scheduler thread and posts redraws to the main-looper handler, and when that motion ends
 * smoothScroll schedules SmoothScrollTimerTask to move the rest of the way to the nearest item.
 * getCurrentItem derives the index from initPosition plus the offset in whole items. future holds
 * the one running task, and each new motion cancels it first.
 */
package com.rallerel.oa.widget.wheel.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.rallerel.oa.widget.wheel.adapter.WheelAdapter;
import com.rallerel.oa.widget.wheel.listener.OnItemSelectedListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 滚轮: shows the adapter's items in a vertical wheel with the selected one between two lines.
 * Dragging moves it, a fling keeps it turning and slows down, and at rest it settles on the
 * nearest item and reports that index to the OnItemSelectedListener.
 * totalScrollY is the offset in px from initPosition; one item is maxTextHeight * 1.5 high.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 7;
    static final int MSG_INVALIDATE = 1000;
    static final int MSG_SMOOTH_SCROLL = 2000;
    static final int MSG_ITEM_SELECTED = 3000;

    /**
     * Scheduler threads reach the view only through this main-looper handler, since invalidate and
     * the listener must run on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INVALIDATE:
                    invalidate();
                    break;
                case MSG_SMOOTH_SCROLL:
                    smoothScroll();
                    break;
                case MSG_ITEM_SELECTED:
                    invalidate();
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(getCurrentItem());
                    }
                    break;
            }
        }
    };

    /**
     * One daemon thread serves every wheel, so tasks of different wheels run one after another and
     * the thread does not keep the process alive.
     */
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "WheelView");
            thread.setDaemon(true);
            return thread;
        }
    });
    private ScheduledFuture<?> future;
    private final GestureDetector gestureDetector;
    private final Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint();

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    boolean isLoop = true;
    float maxTextHeight;
    /**
     * volatile because the scheduler thread writes it while the UI thread reads it for drawing.
     */
    volatile int totalScrollY;
    int initPosition;
    private int gravity = Gravity.CENTER;
    private int paddingRight;
    private boolean touchFlag = true;
    private float downY;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        paintLine.setColor(0xFFD5D5D5);
        paintLine.setStrokeWidth(1f);
        setTextSize(18f);
    }

    /**
     * The selected index stays, cut to the new item count.
     */
    public void setAdapter(WheelAdapter adapter) {
        cancelFuture();
        // Keeps the selection across adapters: e.g. at item 8, a new adapter with 5 items starts
        // at 4; with no items before, the stored initPosition is used.
        int current = getItemsCount() > 0 ? getCurrentItem() : initPosition;
        this.adapter = adapter;
        initPosition = Math.max(0, Math.min(current, getItemsCount() - 1));
        // The offset is folded into initPosition, so zeroing it snaps the wheel exactly onto that
        // item.
        totalScrollY = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setCurrentItem(int currentItem) {
        cancelFuture();
        // Stored as given; getCurrentItem wraps or clamps it when read, and onDraw skips rows
        // outside the list on a non-cyclic wheel.
        initPosition = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    /**
     * The index that sits between the lines, wrapped when cyclic, kept in range otherwise.
     */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count <= 0) return 0;
        // Rounding picks the item nearest the centre: with an item height of 36 px, an offset of
        // 50 px is 1.39 items and selects initPosition + 1, while 60 px selects + 2.
        int index = initPosition + Math.round(totalScrollY / itemHeight());
        if (isLoop) {
            // The double modulo keeps negative indexes in range: -1 in a 12-item list gives 11.
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    public int getSelectedItemindex() {
        return getCurrentItem();
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
        invalidate();
    }

    /**
     * Whether touch moves the wheel.
     */
    public void setTouchFlag(boolean touchFlag) {
        this.touchFlag = touchFlag;
    }

    /**
     * @param size text size in sp
     */
    public void setTextSize(float size) {
        if (size <= 0) return;
        paintText.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        Paint.FontMetrics fm = paintText.getFontMetrics();
        // at least the text size, for font engines that report no metrics
        maxTextHeight = Math.max(fm.descent - fm.ascent, paintText.getTextSize());
        requestLayout();
        invalidate();
    }

    int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    private float itemHeight() {
        return maxTextHeight * 1.5f;
    }

    void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // cancel(false) lets a running step finish but stops later runs; clearing the field
            // lets the next task start fresh.
            future.cancel(false);
            future = null;
        }
    }

    /**
     * Turns the wheel on after a fling; the speed falls each step, then it settles on an item.
     */
    void scrollBy(float velocityY) {
        cancelFuture();
        // A one-element array lets the task change the velocity it captured, which a plain local
        // could not.
        final float[] velocity = {velocityY};
        future = executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // Stops once the speed is under 100 or a non-cyclic wheel hits an end, then hands
                // over to smoothScroll on the main thread to settle on an item.
                if (Math.abs(velocity[0]) < 100f || !clampScroll()) {
                    cancelFuture();
                    handler.sendEmptyMessage(MSG_SMOOTH_SCROLL);
                    return;
                }
                // Each 10 ms step moves by a hundredth of the velocity and keeps 92% of it; e.g.
                // 2000 moves 20 px, then 18 px at 1840, and after 36 moves the speed drops under
                // 100.
                totalScrollY = totalScrollY - (int) (velocity[0] / 100f);
                velocity[0] = velocity[0] * 0.92f;
                handler.sendEmptyMessage(MSG_INVALIDATE);
            }
        }, 10, 10, TimeUnit.MILLISECONDS);
    }

    /**
     * Settles on the nearest item.
     */
    void smoothScroll() {
        cancelFuture();
        float h = itemHeight();
        if (h <= 0) return;
        // Distance past the last item boundary, made non-negative for negative offsets; e.g. h =
        // 36 and totalScrollY = -10 give 26.
        int offset = (int) (((totalScrollY % h) + h) % h);
        // Goes to the nearer boundary: past half an item it moves on by the rest (26 becomes +10),
        // otherwise back by the offset (10 becomes -10).
        offset = offset > h / 2 ? (int) (h - offset) : -offset;
        future = executor.scheduleWithFixedDelay(new SmoothScrollTimerTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    /**
     * Keeps a non-cyclic wheel between its first and last item; false when it had to stop there.
     */
    private boolean clampScroll() {
        if (isLoop) return true;
        float h = itemHeight();
        // The bounds put item 0 or the last item in the middle; e.g. initPosition 3, 10 items and
        // h = 36 give -108 and 216.
        int min = (int) (-initPosition * h);
        int max = (int) ((getItemsCount() - 1 - initPosition) * h);
        if (totalScrollY < min) {
            totalScrollY = min;
            return false;
        } else if (totalScrollY > max) {
            totalScrollY = max;
            return false;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchFlag || getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        // flung is what the detector returned for this event; only its value on UP and CANCEL is
        // used, where true skips the settling below.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                downY = lastY = event.getY();
                // Stops a parent scroll view from taking over the drag once the finger is down on
                // the wheel.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises the offset: dragging 20 px up adds 20 and brings
                // later items toward the middle.
                totalScrollY = totalScrollY + (int) (lastY - event.getY());
                lastY = event.getY();
                clampScroll();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!flung) {
                    // A move under a quarter item counts as a tap; e.g. with h = 36, a tap 80 px
                    // below the centre rounds to 2 steps and adds 72 px.
                    if (Math.abs(event.getY() - downY) < itemHeight() / 4) {
                        // a tap moves the tapped item to the middle
                        int steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                        totalScrollY = totalScrollY + (int) (steps * itemHeight());
                        clampScroll();
                    }
                    smoothScroll();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            maxWidth = Math.max(maxWidth, paintText.measureText(itemText(i)));
        }
        int width = (int) maxWidth + getPaddingLeft() + getPaddingRight() + paddingRight;
        // Seven items high plus padding, e.g. 252 px with h = 36 and no padding; as wide as the
        // widest item text.
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private String itemText(int index) {
        Object item = adapter != null ? adapter.getItem(index) : null;
        return item != null ? item.toString() : "";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float h = itemHeight();
        if (count == 0 || h <= 0) return;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paintLine);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paintLine);
        // base counts whole items scrolled, floored so that negative offsets also leave partial in
        // [0, h); e.g. -10 with h = 36 gives base -1 and partial 26.
        int base = (int) Math.floor(totalScrollY / h);
        float partial = totalScrollY - base * h;
        Paint.FontMetrics fm = paintText.getFontMetrics();
        // Draws one row more than half of the seven on each side, nine in all, so rows sliding in
        // at the edges are already there.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = initPosition + base + i;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Each row sits i items from the centre, lifted by partial; the row within half an
            // item of the centre is dark and the rest fade, e.g. 2 items away gives alpha 110,
            // never under 40.
            float y = centerY + i * h - partial;
            float distance = Math.abs(y - centerY) / h;
            if (distance < 0.5f) {
                paintText.setColor(0xFF333333);
            } else {
                int alpha = (int) Math.max(40, 200 - distance * 45);
                paintText.setColor(Color.argb(alpha, 0x99, 0x99, 0x99));
            }
            String text = itemText(index);
            float textWidth = paintText.measureText(text);
            float x;
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
                x = getPaddingLeft();
            } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
                x = getWidth() - getPaddingRight() - paddingRight - textWidth;
            } else {
                x = (getWidth() - textWidth) / 2f;
            }
            // Subtracting the mean of ascent and descent puts the text's vertical middle on y.
            canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2f, paintText);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the scheduled task so the shared thread does not keep stepping a detached view.
        cancelFuture();
    }
}
