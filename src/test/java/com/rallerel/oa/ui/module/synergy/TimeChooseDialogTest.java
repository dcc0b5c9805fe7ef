/*
 * Shows the date dialog in year-month-day mode on a bare activity and drags its year wheel up by
 * most of one row with synthetic touch events. After waiting for the wheel to settle, it checks
 * that confirming hands the listener a date one year after today, in the same month, and closes
 * the dialog.
 */
package com.rallerel.oa.ui.module.synergy;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.rallerel.oa.R;
import com.rallerel.oa.widget.wheel.WheelTime;
import com.rallerel.oa.widget.wheel.lib.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimeChooseDialogTest {

    @Test
    public void draggingTheYearWheelUpOneRowPicksNextYear() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimeChooseDialog dialog = new TimeChooseDialog(activity, WheelTime.Type.YEAR_MONTH_DAY);
        // A one-slot array lets the anonymous listener hand the chosen date back to the test.
        final Date[] picked = new Date[1];
        dialog.setItemClikListener(new TimeChooseDialog.OnItemClik02Listener() {
            @Override
            public void onItemClik(Date date) {
                picked[0] = date;
            }
        });
        dialog.show();
        // Idling runs the layout that show posted, so the wheels have a height before it is
        // divided below.
        shadowOf(Looper.getMainLooper()).idle();

        WheelTime wheelTime = dialog.findViewById(R.id.timePicker);
        // The year wheel is the picker's first child.
        WheelView year = (WheelView) wheelTime.getChildAt(0);
        int startIndex = year.getCurrentItem();
        // The wheel's height is taken as seven rows, so row is one row's height in pixels.
        float row = year.getHeight() / 7f;
        float x = year.getWidth() / 2f;
        float y = year.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        year.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - row / 2, 0));
        // 0.9 of a row upward is past the halfway point, which the test expects to land on the
        // next item; events a second apart give the drag little speed to fling further.
        year.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, y - row * 0.9f, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, x, y - row * 0.9f, 0));
        // the wheel settles on the next row from its own thread
        for (int i = 0; i < 150; i++) {
            // 150 rounds of 10 ms, about 1.5 s, give the wheel's thread time to post its settling
            // steps, and each idle runs them on the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One row up means the next index, so the year is expected to be this year plus one.
        assertEquals(startIndex + 1, year.getCurrentItem());

        dialog.findViewById(R.id.tv_ensure).performClick();
        Calendar now = Calendar.getInstance();
        Calendar result = Calendar.getInstance();
        result.setTime(picked[0]);
        assertEquals(now.get(Calendar.YEAR) + 1, result.get(Calendar.YEAR));
        assertEquals(now.get(Calendar.MONTH), result.get(Calendar.MONTH));
        assertFalse(dialog.isShowing());
        // Runs ButterKnife's re-enable of clicks, which Robolectric would drop at the test's end.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
