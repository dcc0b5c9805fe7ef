/*
 * Robolectric tests of the handwritten-signature flow: the SDK call starts the pad activity for a
 * result, the test rebuilds it from the captured intent, draws a stroke with synthetic touches,
 * then presses clear and/or complete. A drawn signature must come back as PNG bytes scaled to the
 * requested height; a cleared pad must stay open without a result.
 */
package com.fenmevo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.signature.WritePenSignature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AZTPDFControlSDKTest {

    /**
     * Down, a move at the midpoint and up, 20 ms apart in event time, make one straight stroke.
     */
    private static void stroke(View pad, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /**
     * Checks request code and target class, then builds the pad from the very intent sent, so its
     * extras reach the pad.
     */
    private static WritePenSignature openPad(int requestCodeSig, int limitHeight) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AZTPDFControlSDK.getHandwrittenImage(caller, requestCodeSig, limitHeight);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(requestCodeSig, started.requestCode);
        assertEquals(WritePenSignature.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(WritePenSignature.class, started.intent).setup().get();
    }

    /**
     * Polls up to 200 times, about two seconds, draining the main looper between 10 ms sleeps; on
     * timeout it just returns and the next assertion fails.
     */
    private static void waitUntilFinishing(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void drawnSignatureComesBackAsPngLimitedToTheGivenHeight() throws Exception {
        WritePenSignature pad = openPad(7, 40);
        View drawView = pad.findViewById(R.id.signature_pad);
        assertTrue(drawView.getHeight() > 100);
        stroke(drawView, 20, 20, 200, 150);

        pad.findViewById(R.id.signature_completeButton).performClick();
        waitUntilFinishing(pad);

        assertTrue(pad.isFinishing());
        // The result code is the request code, 7, not RESULT_OK.
        assertEquals(7, shadowOf(pad).getResultCode());
        Intent result = shadowOf(pad).getResultIntent();
        byte[] png = result.getByteArrayExtra("handWrittenData");
        assertNotNull(png);
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(40, image.getHeight());
        // The stroke spans 180 by 130 px, so the image is expected wider than tall.
        assertTrue(image.getWidth() > image.getHeight());
    }

    @Test
    public void emptyOrClearedPadReturnsNothing() throws Exception {
        WritePenSignature pad = openPad(7, 150);
        View drawView = pad.findViewById(R.id.signature_pad);
        stroke(drawView, 20, 20, 200, 150);
        pad.findViewById(R.id.signature_clear_button).performClick();

        pad.findViewById(R.id.signature_completeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // RESULT_CANCELED is the activity's default code, so this shows no result was set.
        assertFalse(pad.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pad).getResultCode());
    }
}
