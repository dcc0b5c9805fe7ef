/*
 * Drives the approval detail for approval 104 against the stub server, picks a seal row from its
 * "more" menu, and checks what the signing screen that row starts does with the attached PDF.
 * setUp seeds the server with a small PDF and links it to approval 104. It also clears the signing
 * SDK's static licence and any sticky EventBus events, so each case starts alike. open walks
 * detail, menu and signing list in that order and returns the signing screen's controller. One
 * case checks that the watermark row makes the server replace the attachment with a stamped copy;
 * the other checks that an official seal without a licence changes nothing on the server or the
 * bus.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenmevo.AZTPDFSignSDK;
import com.fenmevo.data.ReceiverTag;
import com.google.gson.JsonObject;
import com.rallerel.oa.R;
import com.rallerel.oa.entity.SynergPermissionBean;
import com.rallerel.oa.eventbean.SignPdfEvent;
import com.rallerel.oa.ui.module.synergy.SynergPermissionPopWindow;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergDetailActivity;
import com.rallerel.oa.testsupport.StubServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ebookdroid.ui.viewer.ViewerActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;

import de.greenrobot.event.EventBus;
import stubserver.StubState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** An approval's attachments signed from its detail's "more" menu. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicSignatureActivityTest {

    /**
     * Started fresh for each case in setUp and stopped in tearDown; its server's state is what the
     * assertions read back.
     */
    private StubServerSession stub;
    /**
     * Id the server gave the seeded PDF; the watermark case expects the attachment to move away
     * from it, and the seal case expects it unchanged.
     */
    private String fileId;

    @Before
    public void setUp() throws Exception {
        stub = StubServerSession.start();
        // the SDK keeps its backup copies on external storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The content is only a PDF header and end marker; ISO-8859-1 turns each char into one
        // byte, so the server stores exactly these bytes.
        StubState.StoredFile file = stub.server.state().addFile("合同.pdf", "application/pdf",
                "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.ISO_8859_1));
        fileId = file.id;
        // 李四's seal request 104, at 张三's turn, carries the contract; 104 lets 张三 stamp every seal
        stub.server.state().find("approvals", "id", "104").addProperty("attachment", fileId);
        // the SDK keeps its licence for the whole process; each case starts without one
        Field license = AZTPDFSignSDK.class.getDeclaredField("servicLicense");
        // The field is private and static, so reflection is needed to reset it, and set takes null
        // as its instance because no object owns a static field.
        license.setAccessible(true);
        license.set(null, null);
        // Sticky events outlive a case, so they are cleared to let the final assertNull on
        // SignPdfEvent see only what the current case posted.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        // Stopping the server here gives the next case freshly seeded state.
        stub.stop();
    }

    /** The signing screen as the seal's row of the detail's "more" menu opens it. */
    private ActivityController<ElectronicSignatureActivity> open(String seal) throws Exception {
        Intent show = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SynergDetailActivity.class);
        // The extras the detail screen is opened with: the approval id, a_type "0" and an empty
        // nid.
        show.putExtra("id", "104");
        show.putExtra("a_type", "0");
        show.putExtra("nid", "");
        SynergDetailActivity detail = Robolectric.buildActivity(SynergDetailActivity.class, show).setup().get();
        // The id label showing 104 marks the detail as loaded, so the menu click below acts on a
        // filled screen.
        StubServerSession.waitFor(() -> "审批id：104".equals(((TextView) detail.findViewById(R.id.tv_id)).getText().toString()));
        detail.findViewById(R.id.tv_func_more).performClick();
        // Runs the work the click posted on the main looper, so the popup and its rows exist
        // before reflection reads them.
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is kept in a private field of the detail activity, so it is reached by
        // reflection.
        Field f = SynergDetailActivity.class.getDeclaredField("synergPermissionPopWindow");
        f.setAccessible(true);
        RecyclerView rows = ((SynergPermissionPopWindow) f.get(detail)).getContentView().findViewById(R.id.recycler_view);
        // A RecyclerView has no child views until it is measured and laid out; the phone-sized box
        // gives the menu rows view holders to click.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        List<?> entries = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        for (int i = 0; i < entries.size(); i++) {
            // Rows are matched on the bean's name, so the seal argument must be the exact row
            // label, such as "水印" or "公章签章".
            if (seal.equals(((SynergPermissionBean) entries.get(i)).name)) {
                rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        // Robolectric records the intent the row's click starts instead of launching it, so the
        // test builds the signing screen itself from that same intent.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ElectronicSignatureActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ElectronicSignatureActivity> controller =
                Robolectric.buildActivity(ElectronicSignatureActivity.class, intent).setup();
        final RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        // The signing screen fetches its attachments from the server, so each poll measures and
        // lays out the list again until the one seeded PDF is bound as a row.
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
        final ElectronicSignatureActivity activity = open("水印").get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Tapping the attachment with the watermark seal chosen sends the stamp request; the
        // screen finishing is the sign that the reply was handled.
        list.getChildAt(0).performClick();
        StubServerSession.waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("水印签章成功", ShadowToast.getTextOfLatestToast());
        JsonObject approval = stub.server.state().find("approvals", "id", "104");
        String now = approval.get("attachment").getAsString();
        // The approval now points at a different file id, the stamped copy, while its name stays
        // that of the original.
        assertNotEquals(fileId, now);
        assertEquals("合同.pdf", stub.server.state().file(now).name);
        // The server records each stamped copy in file_stamps under the new id, with the source
        // file in "from", sign_type "5" and the seal name.
        JsonObject stamp = stub.server.state().find("file_stamps", "id", now);
        assertEquals(fileId, stamp.get("from").getAsString());
        assertEquals("5", stamp.get("sign_type").getAsString());
        assertEquals("水印", stamp.get("stamp").getAsString());
    }

    @Test
    public void officialSealIsRefusedByTheSdkWithoutALicence() throws Exception {
        ElectronicSignatureActivity activity = open("公章签章").get();
        // the server's licence fields don't pass ParameterCheck: the SDK keeps none
        assertNull(AZTPDFSignSDK.getServicLicense());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.getChildAt(0).performClick();
        // A one-slot array lets the lambda below store the intent it finds, since a lambda can
        // capture only effectively final locals.
        final Intent[] viewer = new Intent[1];
        // peekNextStartedActivity leaves the intent queued, unlike getNextStartedActivity, so
        // polling does not use it up.
        StubServerSession.waitFor(() -> (viewer[0] = shadowOf(activity).peekNextStartedActivity()) != null);
        assertEquals(ViewerActivity.class.getName(), viewer[0].getComponent().getClassName());

        ViewerActivity reader = Robolectric.buildActivity(ViewerActivity.class, viewer[0]).setup().get();
        // The reader's first content child holds the toolbar one level further down; that
        // toolbar's first child is the button labelled with the chosen seal.
        ViewGroup toolbar = (ViewGroup) ((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0);
        toolbar = (ViewGroup) toolbar.getChildAt(0);
        assertEquals("公章签章", ((TextView) toolbar.getChildAt(0)).getText().toString());
        // Earlier broadcasts are cleared so the loop below sees only what the seal tap sends.
        shadowOf(reader.getApplication()).clearBroadcastIntents();
        toolbar.getChildAt(0).performClick();
        StubServerSession.waitFor(() -> "签章参数有误".equals(ShadowToast.getTextOfLatestToast()));

        // No broadcast after the tap may carry the SDK's send-function action, so the refused seal
        // hands nothing back to the app.
        for (Intent sent : shadowOf(reader.getApplication()).getBroadcastIntents()) {
            assertFalse(ReceiverTag.getReceiverSendFunctionAction(reader).equals(sent.getAction()));
        }
        // No sticky SignPdfEvent, an unchanged attachment and an empty file_stamps list together
        // show the refusal reached neither the bus nor the server.
        assertNull(EventBus.getDefault().getStickyEvent(SignPdfEvent.class));
        assertEquals(fileId, stub.server.state().find("approvals", "id", "104").get("attachment").getAsString());
        assertEquals(0, stub.server.state().list("file_stamps").size());
    }
}
