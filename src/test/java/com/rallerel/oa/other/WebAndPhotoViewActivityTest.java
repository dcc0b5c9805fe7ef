/*
 * Drives three viewer activities from the intents they start with and checks what each shows and
 * how it closes. WebViewActivity loads the url extra under the title extra and finishes from the
 * toolbar's left title. ThirdWebViewActivity hides its toolbar when isShowTitleBar is false and
 * exposes a JavaScript object named android whose sendData turns a JSON bill array into a
 * JSDATAEvent on the default EventBus, then finishes. PhotoViewActivity decodes the filepath extra
 * into its image view, keeping a small image at its own size and capping a large photo at the
 * screen's longer side with its 4:3 ratio kept, and finishes on a tap.
 */
package com.rallerel.oa.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.synergy.bean.JSDATAEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebAndPhotoViewActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void enableDebouncedClicks() throws Exception {
        // ButterKnife re-enables clicks with a runnable posted to the main looper; a test that ends
        // before it runs leaves clicks disabled for the next test in the same sandbox.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void webViewOpensTheGivenUrlUnderTheGivenTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("url", "file:///android_asset/flow.html");
        intent.putExtra("title", "审批流程");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("file:///android_asset/flow.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("审批流程", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        activity.findViewById(R.id.toolbar_lefttitle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Subscriber for the bus: keeps the last JSDATAEvent delivered so the test can read its fields
     * after the call.
     */
    public static class FormPage {
        JSDATAEvent received;

        @Subscribe
        public void onEvent(JSDATAEvent event) {
            received = event;
        }
    }

    @Test
    public void thirdWebViewHidesTheTitleBarAndHandsThePickedBillsToTheForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdWebViewActivity.class);
        intent.putExtra("url", "file:///android_asset/bills.html");
        // False here is what the GONE check on toolbar_me below relies on.
        intent.putExtra("isShowTitleBar", false);
        // itemName and mF_type are expected back unchanged on the event, tying the picked bills to
        // this form field.
        intent.putExtra("itemName", "关联单据");
        intent.putExtra("mF_type", "webview_data");
        ThirdWebViewActivity activity = Robolectric.buildActivity(ThirdWebViewActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.webview);
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar_me).getVisibility());
        assertEquals("file:///android_asset/bills.html", shadowOf(webView).getLastLoadedUrl());

        FormPage form = new FormPage();
        EventBus.getDefault().register(form);
        // The default bus is process-wide, so the finally block unregisters even if sendData
        // throws. Unregistering before the looper is idled means received is set only if sendData
        // posts the event during the call itself.
        try {
            ((ThirdWebViewActivity.JsBridge) shadowOf(webView).getJavascriptInterface("android"))
                    .sendData("[{\"id\":\"12\",\"name\":\"报销单\"},{\"id\":\"15\",\"name\":\"请假单\"}]");
        } finally {
            EventBus.getDefault().unregister(form);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("关联单据", form.received.getItemName());
        assertEquals("webview_data", form.received.getmF_type());
        // Index 1 is the second JSON element, so the bills keep their array order: 12 first, 15
        // second.
        assertEquals("15", form.received.getBillBeans().get(1).getId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photoViewShowsTheGivenImageFileAndClosesOnTap() throws Exception {
        // A 40×30 bitmap is tiny next to the screen, so it should come back at its own size.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = tmp.newFile("sign.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class);
        intent.putExtra("filepath", file.getAbsolutePath());
        PhotoViewActivity activity = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();

        ImageView imageView = activity.findViewById(R.id.iv_photo);
        Bitmap shown = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());

        imageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photoViewShowsACameraPhotoNoLargerThanTheScreen() throws Exception {
        File file = tmp.newFile("camera.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4:3 photo of 2400×1800 pixels; the checks below cap its shown width at the
            // screen's longer side.
            Bitmap.createBitmap(2400, 1800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class);
        intent.putExtra("filepath", file.getAbsolutePath());
        PhotoViewActivity activity = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();

        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_photo)).getDrawable()).getBitmap();
        // The limit is the longer display side, so either orientation passes.
        int screen = Math.max(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels);
        assertTrue(shown.getWidth() + " wide", shown.getWidth() <= screen);
        // Integer cross-multiplication checks the 4:3 ratio exactly: 2400×1800 scaled to 1200×900
        // gives 3600 on both sides, while a rounding slip such as 1200×899 fails.
        assertEquals(shown.getWidth() * 3, shown.getHeight() * 4);
    }
}
