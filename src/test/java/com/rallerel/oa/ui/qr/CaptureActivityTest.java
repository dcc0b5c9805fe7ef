/*
 * Feeds the scan screen decoded QR text straight through onBarcodeResult, with camera permission
 * granted, and checks where each kind of code leads once the stub server has answered. A link code
 * opens the in-app web page at the server's third-party path and closes the scanner. An approval
 * code opens that approval's detail, and a file code saves the server's file under the app's file
 * path and starts a viewer. An unknown code shows a toast and leaves the scanner open.
 */
package com.rallerel.oa.ui.qr;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.ThirdWebViewActivity;
import com.rallerel.oa.testsupport.StubServerSession;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static com.rallerel.oa.testsupport.StubServerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A decoded code goes to the server, which says what it names; no camera exists here. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    private StubServerSession stub;
    private CaptureActivity activity;

    @Before
    public void setUp() throws Exception {
        stub = StubServerSession.start();
        // The permission is granted before the activity is built, so it starts without asking for
        // the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // the scanner starts 200 ms after the screen shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    private void scan(String text) {
        // The camera path is skipped: the result carries only the text and the QR format, with no
        // raw bytes, result points or source image.
        activity.onBarcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
    }

    @Test
    public void aLinkCodeOpensThePageAndClosesTheScanner() throws Exception {
        scan("OA:LINK:expense");
        // Finishing marks that the server's reply was handled, so the started intent can be read
        // after it.
        waitFor(() -> activity.isFinishing());
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThirdWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The link key from the code, "expense", becomes the server's /third/expense page under
        // its base URL.
        assertEquals(stub.server.baseUrl() + "/third/expense", web.getStringExtra("url"));
    }

    @Test
    public void anApprovalCodeOpensTheApproval() throws Exception {
        scan("OA:APPROVAL:103");
        waitFor(() -> activity.isFinishing());
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SynergDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The approval id from the code reaches the detail screen as its id extra.
        assertEquals("103", detail.getStringExtra("id"));
    }

    @Test
    public void aFileCodeDownloadsTheServersFileAndOpensIt() throws Exception {
        scan("OA:FILE:handbook");
        waitFor(() -> activity.isFinishing());
        // The file is saved under its name on the server, not under the key from the code.
        File saved = new File(Constants.FILEPATH, "员工手册.txt");
        assertEquals("第一章 总则", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        // and hands it to a viewer
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aCodeTheServerDoesNotKnowOpensNothing() throws Exception {
        // Any decoded text is sent, a plain URL included; the toast below shows the code was not
        // recognised.
        scan("https://example.invalid/unknown");
        waitFor(() -> "无法识别的二维码".equals(ShadowToast.getTextOfLatestToast()));
        // An unrecognised code neither finishes the scanner nor starts a screen.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
