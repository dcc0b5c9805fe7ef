/*
 * Draws a tiled text watermark as a Drawable: the constructor fixes the labels, angle, colour and
 * text size, and draw repeats the labels over a grid rotated about the centre of the bounds.
 * setAlpha and setColorFilter act on the single paint used for all the text.
 */
package com.rallerel.oa.ui.module.salary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.util.List;

/**
 * A background that repeats the given lines of text across the whole page, turned by degress
 * degrees, in a faint grey of fontSize sp.
 */
public class WaterMarkBg extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> labels;
    private final int degress;

    public WaterMarkBg(Context context, List<String> labels, int degress, int fontSize) {
        this.labels = labels;
        this.degress = degress;
        // ARGB with alpha 0x33, so the grey is drawn mostly transparent; a later setAlpha replaces
        // this alpha.
        paint.setColor(0x33999999);
        // fontSize is taken as sp and converted to pixels for this display, so the text follows
        // the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getBounds().width();
        int height = getBounds().height();
        // Nothing is drawn with no labels or with zero-size bounds.
        if (labels == null || labels.isEmpty() || width == 0 || height == 0) return;
        float lineHeight = paint.getTextSize() * 1.5f;
        float textWidth = 0;
        for (String label : labels) {
            textWidth = Math.max(textWidth, paint.measureText(label));
        }
        // One grid cell is the widest label plus three text sizes across, and all lines plus four
        // text sizes down: with text size 30 px and two labels, lineHeight is 45 and stepY is 90 +
        // 120 = 210.
        float stepX = textWidth + paint.getTextSize() * 3;
        float stepY = lineHeight * labels.size() + paint.getTextSize() * 4;
        // Tiling a square as wide as the diagonal, centred on the bounds, keeps the page covered
        // at any angle: for 300×400 bounds the diagonal is 500, so y runs from -50 to 450 and x
        // from -100 to 400.
        int diagonal = (int) Math.hypot(width, height);
        canvas.save();
        canvas.rotate(degress, width / 2f, height / 2f);
        // y is the baseline of each block's first line; the later lines sit one lineHeight apart
        // below it.
        for (float y = (height - diagonal) / 2f; y < (height + diagonal) / 2f; y += stepY) {
            for (float x = (width - diagonal) / 2f; x < (width + diagonal) / 2f; x += stepX) {
                for (int i = 0; i < labels.size(); i++) {
                    canvas.drawText(labels.get(i), x, y + i * lineHeight, paint);
                }
            }
        }
        // Restores the unrotated canvas so that later drawing on it is not turned.
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
