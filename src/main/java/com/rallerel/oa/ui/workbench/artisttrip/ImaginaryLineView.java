/*
 * Draws one dashed line through the middle of the view, along its longer side. The paint is
 * configured once in the constructor and scaled by screen density. onDraw rebuilds a shared Path
 * on every draw, so the line follows the view's current size.
 */
package com.rallerel.oa.ui.workbench.artisttrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 虚线：沿着较长的一边画一条灰色虚线（竖着放就是竖线），用来连接流程的各个节点
 */
public class ImaginaryLineView extends View {

    /**
     * Created once and reused on every draw, so onDraw allocates nothing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ImaginaryLineView(Context context) {
        this(context, null);
    }

    public ImaginaryLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Scaling by density keeps the dash the same physical size on every screen. For example,
        // at density 2 the stroke is 2 px wide, with 8 px dashes and 6 px gaps.
        float density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#CCCCCC"));
        paint.setStrokeWidth(density);
        // The array alternates dash length and gap length, here 4 dp on and 3 dp off, starting at
        // phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is a field, so it has to be cleared first; otherwise each draw would add
        // another line to the old ones.
        path.reset();
        // A square view counts as tall, so it draws a vertical line.
        if (getHeight() >= getWidth()) {
            // Both ends sit at half the width, so the line runs through the centre.
            path.moveTo(getWidth() / 2f, 0);
            path.lineTo(getWidth() / 2f, getHeight());
        } else {
            path.moveTo(0, getHeight() / 2f);
            path.lineTo(getWidth(), getHeight() / 2f);
        }
        canvas.drawPath(path, paint);
    }
}
