/*
 * Velocity-sensitive signature view. Each touch move or lift appends a straight segment from the
 * previous point, with its color kept in a parallel list, and onDraw replays the segments with one
 * shared Paint. The line narrows as the finger speeds up but never goes below minWidth.
 * OnSignedListener hears when a stroke starts, when it ends and when the pad is cleared.
 * getSignatureBitmap repaints the segments on a white background.
 */
package com.fenmevo.signature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 签名板：笔宽随书写速度在minWidth与maxWidth之间变化，getSignatureBitmap输出白底签名，未签名时为null
 */
public class SignaturePad extends View {

    /**
     * Each entry is {startX, startY, endX, endY, strokePx}, and colors holds the matching color at
     * the same index.
     */
    private final List<float[]> segments = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();
    /**
     * Widths are in dp and are multiplied by the display density when a segment is recorded.
     */
    private float minWidth = 2;
    private float maxWidth = 8;
    private int penColor = Color.BLACK;
    /**
     * The previous point, time and width carry over between events, so each segment continues from
     * the last one.
     */
    private float lastX, lastY;
    private long lastTime;
    private float lastWidth;
    private OnSignedListener onSignedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SignaturePad(Context context) {
        this(context, null);
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMinWidth(float minWidth) {
        this.minWidth = minWidth;
    }

    public void setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setPenColor(int penColor) {
        this.penColor = penColor;
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.onSignedListener = listener;
    }

    /**
     * Clears every segment and notifies onClear. Pen settings are kept.
     */
    public void clear() {
        segments.clear();
        colors.clear();
        invalidate();
        if (onSignedListener != null) {
            onSignedListener.onClear();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        long time = event.getEventTime();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                lastTime = time;
                // Each stroke starts at the middle width, which is 5 with the defaults 2 and 8.
                lastWidth = (minWidth + maxWidth) / 2;
                if (onSignedListener != null) {
                    onSignedListener.onStartSigning();
                }
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float distance = (float) Math.hypot(x - lastX, y - lastY);
                // Velocity is in pixels per millisecond. The 1 ms floor avoids dividing by zero
                // when two events share a timestamp.
                float velocity = distance / Math.max(1, time - lastTime);
                // Faster motion narrows the line. With maxWidth 8, velocity 0 gives 8 and velocity
                // 3 gives 8/4 = 2, and the result never drops below minWidth.
                float width = Math.max(minWidth, maxWidth / (velocity + 1));
                // Averaging with the previous width smooths sudden jumps. For example, a previous
                // 5 and a new 2 give 3.5 dp, which is 7 px at density 2.
                float stroke = (lastWidth + width) / 2 * getResources().getDisplayMetrics().density;
                // The width is at least 1 px, so a segment is always drawn.
                segments.add(new float[]{lastX, lastY, x, y, Math.max(1, stroke)});
                colors.add(penColor);
                lastX = x;
                lastY = y;
                lastTime = time;
                lastWidth = width;
                // onSigned fires at the end of every stroke, not once per signature.
                if (event.getAction() == MotionEvent.ACTION_UP && onSignedListener != null) {
                    onSignedListener.onSigned();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSegments(canvas);
    }

    private void drawSegments(Canvas canvas) {
        for (int i = 0; i < segments.size(); i++) {
            float[] s = segments.get(i);
            // The Paint is shared, so its color and width are reset for every segment.
            paint.setColor(colors.get(i));
            paint.setStrokeWidth(s[4]);
            canvas.drawLine(s[0], s[1], s[2], s[3], paint);
        }
    }

    public Bitmap getSignatureBitmap() {
        // Returns null when there are no segments or before the view has a size.
        if (segments.isEmpty() || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill keeps the exported image from being transparent, whereas onDraw paints on
        // whatever background the view has.
        canvas.drawColor(Color.WHITE);
        drawSegments(canvas);
        return bitmap;
    }

    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }
}
