// Stand-in for Lock9View (com.takwolf.android.lock9, not served by any registry): a 3x3 pattern lock.
// A finger drag connects the nodes it passes (a node skipped over on a straight line is connected
// too); each new node is reported through onNodeConnected, and on finger up the whole sequence of
// node numbers (1..9, row by row) goes to onGestureFinished.
package com.takwolf.android.lock9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Lock9View extends View {

    public interface GestureCallback {
        void onNodeConnected(@NonNull int[] numbers);

        void onGestureFinished(@NonNull int[] numbers);
    }

    private final List<Integer> nodes = new ArrayList<>();
    private final Paint nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GestureCallback gestureCallback;
    private float touchX;
    private float touchY;
    private boolean touching;

    public Lock9View(Context context) {
        this(context, null);
    }

    /**
     * The attribute set goes on to View but is never read; node looks, line colour and widths are
     * fixed here, whereas the library takes them from its XML attributes.
     */
    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        nodePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.parseColor("#3F8EF7"));
        linePaint.setStrokeWidth(4 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setGestureCallback(GestureCallback callback) {
        gestureCallback = callback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : height);
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int number) {
        return (getWidth() - 3 * cell()) / 2 + ((number - 1) % 3 + 0.5f) * cell();
    }

    private float centerY(int number) {
        return (getHeight() - 3 * cell()) / 2 + ((number - 1) / 3 + 0.5f) * cell();
    }

    /** The node under (x, y), or 0 when the point is on none. */
    private int nodeAt(float x, float y) {
        float radius = cell() * 0.3f;
        for (int n = 1; n <= 9; n++) {
            float dx = x - centerX(n);
            float dy = y - centerY(n);
            if (dx * dx + dy * dy <= radius * radius) {
                return n;
            }
        }
        return 0;
    }

    private void connect(int number) {
        if (!nodes.isEmpty()) {
            int last = nodes.get(nodes.size() - 1);
            // A straight line from last to number passes the middle node when both row and
            // column sums are even.
            int r1 = (last - 1) / 3, c1 = (last - 1) % 3, r2 = (number - 1) / 3, c2 = (number - 1) % 3;
            if ((r1 + r2) % 2 == 0 && (c1 + c2) % 2 == 0) {
                int middle = (r1 + r2) / 2 * 3 + (c1 + c2) / 2 + 1;
                if (!nodes.contains(middle)) {
                    add(middle);
                }
            }
        }
        add(number);
    }

    private void add(int number) {
        nodes.add(number);
        if (gestureCallback != null) {
            gestureCallback.onNodeConnected(numbers());
        }
    }

    private int[] numbers() {
        int[] result = new int[nodes.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = nodes.get(i);
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                nodes.clear();
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                touching = true;
                touchX = event.getX();
                touchY = event.getY();
                int n = nodeAt(touchX, touchY);
                if (n != 0 && !nodes.contains(n)) {
                    connect(n);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                touching = false;
                if (!nodes.isEmpty() && gestureCallback != null) {
                    gestureCallback.onGestureFinished(numbers());
                }
                nodes.clear();
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                nodes.clear();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Nodes are drawn as plain circles in two fixed colours, where the library draws its node
     * drawables.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float radius = cell() * 0.3f;
        for (int i = 1; i < nodes.size(); i++) {
            canvas.drawLine(centerX(nodes.get(i - 1)), centerY(nodes.get(i - 1)),
                    centerX(nodes.get(i)), centerY(nodes.get(i)), linePaint);
        }
        if (touching && !nodes.isEmpty()) {
            int last = nodes.get(nodes.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
        for (int n = 1; n <= 9; n++) {
            boolean on = nodes.contains(n);
            nodePaint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            nodePaint.setColor(on ? Color.parseColor("#3F8EF7") : Color.parseColor("#999999"));
            canvas.drawCircle(centerX(n), centerY(n), on ? radius / 2 : radius, nodePaint);
        }
    }
}
