/*
 * Opens the attachment viewer with an AttachmentListBean whose object is the file address and
 * checks what reaches the WebView. A non-empty address is URL-encoded into the query of the Office
 * online viewer and loaded, an empty one loads nothing, and the toolbar's left title finishes the
 * activity.
 */
package com.rallerel.oa.message;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.announcement.AttachmentListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AttachmentViewActivityTest {

    /**
     * The debouncing listener's static enabled flag is forced on so a click disabled earlier in
     * the same sandbox is not swallowed here.
     */
    @Before
    public void enableDebouncedClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private AttachmentViewActivity open(String object) {
        AttachmentListBean bean = new AttachmentListBean();
        bean.setObject(object);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttachmentViewActivity.class);
        intent.putExtra("attachmententity", bean);
        return Robolectric.buildActivity(AttachmentViewActivity.class, intent).setup().get();
    }

    @Test
    public void attachmentOpensInTheOnlineViewerAndBackCloses() {
        AttachmentViewActivity activity = open("http://127.0.0.1/files/plan.docx");

        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=http%3A%2F%2F127.0.0.1%2Ffiles%2Fplan.docx",
                shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.toolbar_lefttitle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void attachmentWithoutAddressLoadsNothing() {
        AttachmentViewActivity activity = open("");

        // No load is recorded for an empty object, so the last loaded URL stays null.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
