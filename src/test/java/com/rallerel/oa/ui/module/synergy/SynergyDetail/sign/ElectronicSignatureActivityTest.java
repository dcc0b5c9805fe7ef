package com.rallerel.oa.ui.module.synergy.SynergyDetail.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmevo.AZTPDFSignSDK;
import com.fenmevo.data.ReceiverTag;
import com.google.gson.JsonObject;
import com.rallerel.oa.R;
import com.rallerel.oa.eventbean.SignPdfEvent;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.testsupport.StubServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodex.ui.viewer.ViewerActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import de.greenrobot.event.EventBus;
import stubserver.StubState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J33: an approval's attachments signed from its detail's "more" menu. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicSignatureActivityTest {

    private StubServerSession stub;
    private String fileId;

    @Before
    public void setUp() throws Exception {
        stub = StubServerSession.start();
        // the SDK keeps its backup copies on external storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StubState.StoredFile file = stub.server.state().addFile("合同.pdf", "application/pdf",
                "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.ISO_8859_1));
        fileId = file.id;
        // 张三's own approval 101 carries the contract
        stub.server.state().find("approvals", "id", "101").addProperty("attachment", fileId);
        // the SDK keeps its licence for the whole process; each case starts without one
        Field license = AZTPDFSignSDK.class.getDeclaredField("servicLicense");
        license.setAccessible(true);
        license.set(null, null);
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    private ActivityController<ElectronicSignatureActivity> open(int opType) throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ElectronicSignatureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Constants.UID, "101");
        bundle.putInt(Constants.CONTENTTYPE, opType);
        intent.putExtras(bundle);
        ActivityController<ElectronicSignatureActivity> controller =
                Robolectric.buildActivity(ElectronicSignatureActivity.class, intent).setup();
        final RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        StubServerSession.waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 1;
        });
        assertEquals("合同.pdf", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        return controller;
    }

    @Test
    public void watermarkIsStampedByTheServerOnANewVersionOfTheAttachment() throws Exception {
        final ElectronicSignatureActivity activity = open(13).get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.getChildAt(0).performClick();
        StubServerSession.waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("水印签章成功", ShadowToast.getTextOfLatestToast());
        JsonObject approval = stub.server.state().find("approvals", "id", "101");
        String now = approval.get("attachment").getAsString();
        assertNotEquals(fileId, now);
        assertEquals("合同.pdf", stub.server.state().file(now).name);
        JsonObject stamp = stub.server.state().find("file_stamps", "id", now);
        assertEquals(fileId, stamp.get("from").getAsString());
        assertEquals("5", stamp.get("sign_type").getAsString());
        assertEquals("水印", stamp.get("stamp").getAsString());
    }

    @Test
    public void officialSealIsRefusedByTheSdkWithoutALicence() throws Exception {
        ElectronicSignatureActivity activity = open(8).get();
        // the server's licence fields don't pass ParameterCheck: the SDK keeps none
        assertNull(AZTPDFSignSDK.getServicLicense());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.getChildAt(0).performClick();
        final Intent[] viewer = new Intent[1];
        StubServerSession.waitFor(() -> (viewer[0] = shadowOf(activity).peekNextStartedActivity()) != null);
        assertEquals(ViewerActivity.class.getName(), viewer[0].getComponent().getClassName());

        ViewerActivity reader = Robolectric.buildActivity(ViewerActivity.class, viewer[0]).setup().get();
        ViewGroup toolbar = (ViewGroup) ((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0);
        toolbar = (ViewGroup) toolbar.getChildAt(0);
        assertEquals("公章签章", ((TextView) toolbar.getChildAt(0)).getText().toString());
        shadowOf(reader.getApplication()).clearBroadcastIntents();
        toolbar.getChildAt(0).performClick();
        StubServerSession.waitFor(() -> "签章参数有误".equals(ShadowToast.getTextOfLatestToast()));

        for (Intent sent : shadowOf(reader.getApplication()).getBroadcastIntents()) {
            assertFalse(ReceiverTag.getReceiverSendFunctionAction(reader).equals(sent.getAction()));
        }
        assertNull(EventBus.getDefault().getStickyEvent(SignPdfEvent.class));
        assertEquals(fileId, stub.server.state().find("approvals", "id", "101").get("attachment").getAsString());
        assertEquals(0, stub.server.state().list("file_stamps").size());
    }
}
