/*
 * Checks the attachment list screen in the two modes set by its "type" extra. With 1 it lists
 * local files and adds one picked through the LFilePicker activity from a sub-folder of external
 * storage; with 0 it lists the attachments passed in as an extra and downloads one. The passed-in
 * list is fetched directly from the stub server's approval detail endpoint, so the screen gets
 * exactly what a detail reply carries. The download test runs the main looper until a success
 * toast shows, then compares the saved file with the stub's copy byte by byte.
 */
package com.rallerel.oa.ui.module.announcement;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;
import com.rallerel.oa.R;
import com.rallerel.oa.testsupport.StubServerSession;
import com.rallerel.oa.other.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import stubserver.OaStubServer;
import stubserver.StubState;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** An approval's attachments, as its detail hands them on, listed and downloaded. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentListActiviyTest {

    private StubServerSession stub;
    private OaStubServer server;
    /**
     * The stub's login session; its tokens go into the headers of the direct request in
     * attachmentsOf.
     */
    private StubState.Session session;

    @Before
    public void setUp() throws Exception {
        stub = StubServerSession.start();
        server = stub.server;
        session = stub.session;
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /** The attachment_list of the approval's detail reply. */
    private ArrayList<AttachmentListBean> attachmentsOf(String id) throws Exception {
        // Calls the stub over HTTP with the session's token and oatoken headers, outside the app's
        // own code.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/approval/info").openConnection();
        // setDoOutput makes HttpURLConnection send a POST carrying the form body written below.
        c.setDoOutput(true);
        c.setRequestProperty("token", session.token);
        c.setRequestProperty("oatoken", session.oatoken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(("id=" + id + "&a_type=0&ptype=0&nid=").getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // Copies the reply in 4096-byte chunks until read reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        JsonObject reply = new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
        // attachment_list sits under data.info; the TypeToken keeps the list's element type for
        // Gson.
        return new Gson().fromJson(reply.getAsJsonObject("data").getAsJsonObject("info").get("attachment_list"),
                new TypeToken<ArrayList<AttachmentListBean>>() { }.getType());
    }

    // The local list's 选择 opens the picker; a file in a sub-folder is picked and listed. Drawn
    // natively, so that a row with no image path is not taken for an image.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickALocalFileFromASubFolder() throws Exception {
        // A docs folder holding a three-byte plan.pdf gives the picker a sub-folder to enter.
        File folder = new File(Environment.getExternalStorageDirectory(), "docs");
        folder.mkdirs();
        Files.write(new File(folder, "plan.pdf").toPath(), new byte[]{1, 2, 3});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttachmentListActiviy.class).putExtra("type", 1);
        AttachmentListActiviy list = Robolectric.buildActivity(AttachmentListActiviy.class, intent).setup().get();
        list.findViewById(R.id.tv_choose).performClick();
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        LFilePickerActivity picker = Robolectric.buildActivity(LFilePickerActivity.class, open.intent).setup().get();
        // The picker's file list is the third child of its root layout; this path depends on the
        // picker library's layout.
        ListView files = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        // The row view is passed as null; only the position found by entry is used.
        files.performItemClick(null, entry(files, "docs/"), 0);
        // Runs the queued refresh, so the list shows the folder's contents before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A go-up row at the top shows the picker is now inside docs.
        assertEquals("../ 上一级", ((TextView) files.getChildAt(0)).getText().toString());
        files.performItemClick(null, entry(files, "plan.pdf"), 0);

        // The picker's result goes back to the screen under the original request, which adds the
        // picked file to the list.
        shadowOf(list).receiveResult(open.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // The picked file is expected as the last row, after any the list already had.
        View last = rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView;
        assertEquals("plan.pdf", ((TextView) last.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Searches only the children currently laid out, and fails with the missing text instead of
     * returning a bad index.
     */
    private static int entry(ListView files, String text) {
        for (int i = 0; i < files.getChildCount(); i++) {
            if (text.equals(((TextView) files.getChildAt(i)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void listAndDownloadAnApprovalsAttachment() throws Exception {
        // Setting attachment "1" makes 107's detail reply list the stub's file "1", which the last
        // line compares against.
        server.state().find("approvals", "id", "107").addProperty("attachment", "1");
        ArrayList<AttachmentListBean> files = attachmentsOf("107");
        assertEquals(1, files.size());
        File local = new File(Constants.FILEPATH, "boot.png");
        // Removes any copy from an earlier run, so the comparison reads only this download.
        local.delete();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttachmentListActiviy.class);
        intent.putExtra("type", 0);
        // The list goes in as an extra, in the same form as the detail reply returns it.
        intent.putExtra("attachmentlist", files);
        AttachmentListActiviy list = Robolectric.buildActivity(AttachmentListActiviy.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_download).performClick();

        // Polls for up to ten seconds: each pass runs the main looper so the download's posted
        // callbacks can raise the toast, then sleeps 10 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!"下载成功".equals(ShadowToast.getTextOfLatestToast())) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The saved file's bytes must equal the stub's stored bytes exactly.
        assertArrayEquals(server.state().file("1").bytes, Files.readAllBytes(local.toPath()));
    }
}
