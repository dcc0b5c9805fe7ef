package com.rallerel.oa.ui.module.clock.datepicker.bizs.decors;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws the marker behind a decorated day of the month calendar; rect is the day's cell. Each
 * kind of day has its own method, and one left empty draws nothing.
 */
public class DPDecor {

    public void drawBlueBG(Canvas canvas, Rect rect, Paint paint) {
    }

    public void drawOrangeBG(Canvas canvas, Rect rect, Paint paint) {
    }

    public void drawLeftBlueRightOrangeBG(Canvas canvas, Rect rect, Paint paint) {
    }

    public void drawLeftOrangeRightBlueBG(Canvas canvas, Rect rect, Paint paint) {
    }
}
