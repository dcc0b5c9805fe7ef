/*
 * Freehand signing view that records each stroke as a Path with its own Paint, so a change of pen
 * size or color affects only later strokes. onTouchEvent builds the paths, onDraw replays them in
 * order, and setCanvasCode(0) wipes them. clearBlank draws every stroke offscreen and crops the
 * image to the ink bounds. hasDraw turns true on the first move or lift after a touch-down.
 */
package com.fenmevo.signature.pen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手写板：按笔宽与颜色记录笔画，clearBlank裁去笔迹外的空白后输出签名图片
 */
public class NewDrawPenView extends View {

    /**
     * paths and paints are parallel lists of equal length, and index i in one pairs with index i
     * in the other.
     */
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private Path currentPath;
    /**
     * Width in dp, converted to pixels with the display density when a stroke starts.
     */
    private int penSize = 5;
    private int penColor = Color.BLACK;
    private boolean hasDraw;

    public NewDrawPenView(Context context) {
        this(context, null);
    }

    public NewDrawPenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPenSize(int penSize) {
        this.penSize = penSize;
    }

    public void setPenColor(int penColor) {
        this.penColor = penColor;
    }

    /**
     * 0：清空画布
     */
    public void setCanvasCode(int code) {
        // Any code other than 0 is ignored.
        if (code == 0) {
            paths.clear();
            paints.clear();
            currentPath = null;
            hasDraw = false;
            invalidate();
        }
    }

    public boolean getHasDraw() {
        return hasDraw;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                // A fresh Paint for each stroke freezes the pen size and color that are current at
                // touch-down.
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                // For example, penSize 5 at density 2 gives a 10 px line.
                paint.setStrokeWidth(penSize * getResources().getDisplayMetrics().density);
                paint.setColor(penColor);
                paths.add(currentPath);
                paints.add(paint);
                break;
            case MotionEvent.ACTION_MOVE:
            // UP also adds a point, so a tap with no movement still sets hasDraw.
            case MotionEvent.ACTION_UP:
                // Skips a MOVE that arrives with no current path, for example after setCanvasCode
                // cleared it in the middle of a stroke.
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                    hasDraw = true;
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
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    /**
     * 输出签名图片，裁到笔迹所占的区域并保留blank像素的边距；没有笔迹时返回null
     */
    public Bitmap clearBlank(int blank) {
        // There is nothing to crop when there is no ink, and no bitmap can be made while the view
        // has no size.
        if (!hasDraw || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF inked = null;
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
            // computeBounds covers only the path's centre line, so half the stroke width is added
            // on each side to take in the visible ink.
            RectF bounds = new RectF();
            paths.get(i).computeBounds(bounds, true);
            float half = paints.get(i).getStrokeWidth() / 2;
            bounds.inset(-half, -half);
            if (inked == null) {
                inked = bounds;
            } else {
                inked.union(bounds);
            }
        }
        // For example, ink from x 40.3 to 120.7 with blank 10 gives left 30 and right 131, each
        // clamped to the bitmap edges.
        int left = Math.max(0, (int) Math.floor(inked.left) - blank);
        int top = Math.max(0, (int) Math.floor(inked.top) - blank);
        int right = Math.min(bitmap.getWidth(), (int) Math.ceil(inked.right) + blank);
        int bottom = Math.min(bitmap.getHeight(), (int) Math.ceil(inked.bottom) + blank);
        // Guards against an empty crop after clamping.
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
