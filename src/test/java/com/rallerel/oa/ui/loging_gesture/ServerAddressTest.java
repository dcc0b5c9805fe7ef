/*
 * Tests the server-address screens. ChooseServeraddressActivity lists addresses kept as JSON in SP
 * "serveraddress" and writes the chosen one to "hosturl", and it opens SetServeraddressActivity
 * for a result to add or edit an entry. fillForm drives that form and hands the result back by
 * hand, row forces a layout so list rows exist, and saved parses the stored JSON. Each test checks
 * both the screens and SP.
 */
package com.rallerel.oa.ui.loging_gesture;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.utils.lib_mgson.MGson;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.rallerel.oa.ui.mine.MeTestHelp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The saved server addresses (SP serveraddress) and the chosen one (SP hosturl). */
@RunWith(RobolectricTestRunner.class)
public class ServerAddressTest {

    @Before
    public void setUp() throws Exception {
        // SPUtils keeps its values across tests, so both keys are reset before each one.
        SPUtils.getInstance().put("serveraddress", "");
        SPUtils.getInstance().put("hosturl", "");
        // Sets ButterKnife's static click switch back on; without this, a re-enable post dropped
        // at the end of an earlier test would swallow the first click here.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates view holders only during layout, so without this measure and
        // layout the lookup below finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ServerEntity saved() {
        return MGson.newGson().fromJson(SPUtils.getInstance().getString("serveraddress"), ServerEntity.class);
    }

    /** Fills and saves the form that the list screen opened, then hands the result back to it. */
    private static SetServeraddressActivity fillForm(ChooseServeraddressActivity list, String address, String port, String note) {
        // The intent is taken off the queue, so each fillForm call must follow exactly one click
        // that opened the form.
        Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(SetServeraddressActivity.class.getName(), opened.getComponent().getClassName());
        SetServeraddressActivity form = Robolectric.buildActivity(SetServeraddressActivity.class, opened).setup().get();
        if (address != null) {
            ((EditText) form.findViewById(R.id.et_serveraddress)).setText(address);
        }
        ((EditText) form.findViewById(R.id.et_port)).setText(port);
        ((EditText) form.findViewById(R.id.et_note)).setText(note);
        click(form.findViewById(R.id.bt_save));
        // A result is passed back only when the save finished the form; a refused form leaves the
        // list untouched. The test passes code 0 and no data.
        if (form.isFinishing()) {
            shadowOf(list).receiveResult(opened, 0, null);
        }
        return form;
    }

    // Add two servers, choose the second, delete the first, edit the chosen one's note, confirm.
    @Test
    public void addChooseDeleteEditAndConfirm() {
        ActivityController<ChooseServeraddressActivity> c = Robolectric.buildActivity(ChooseServeraddressActivity.class).setup();
        ChooseServeraddressActivity list = c.get();
        // A fresh list with nothing saved shows the no-data view.
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_nodata).getVisibility());

        click(list.findViewById(R.id.toolbar_right_title));
        fillForm(list, "oa-a.test", "8443", "总部");
        click(list.findViewById(R.id.toolbar_right_title));
        fillForm(list, "http://127.0.0.1", "8080", "本机");
        RecyclerView rv = list.findViewById(R.id.rv_choose_serveraddress);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("https://oa-a.test:8443", ((TextView) row(rv, 0).findViewById(R.id.tv_title)).getText().toString());

        click(row(rv, 1).findViewById(R.id.checkBox));
        // Ticking the second row stores choosedPosition 1.
        assertEquals(1, saved().getChoosedPosition());

        click(row(rv, 0).findViewById(R.id.tv_delete));
        assertEquals(1, rv.getAdapter().getItemCount());
        // Deleting row 0 moves the chosen entry from index 1 to index 0, and its checkbox stays
        // ticked.
        assertEquals(0, saved().getChoosedPosition());
        assertTrue(((android.widget.CheckBox) row(rv, 0).findViewById(R.id.checkBox)).isChecked());

        click(row(rv, 0).findViewById(R.id.ll_server_content));
        // peek leaves the intent on the queue for fillForm to take.
        Intent edit = shadowOf(list).peekNextStartedActivityForResult().intent;
        assertTrue(edit.getBooleanExtra("isedit", false));
        // A null address leaves the field as the edit form filled it from the saved entry.
        SetServeraddressActivity form = fillForm(list, null, "8080", "本机测试");
        assertEquals("http://127.0.0.1", ((EditText) form.findViewById(R.id.et_serveraddress)).getText().toString());
        assertEquals("本机测试", saved().getServerbeans().get(0).getNote());
        assertEquals("本机测试", ((TextView) row(rv, 0).findViewById(R.id.tv_note)).getText().toString());

        click(list.findViewById(R.id.bt_ensure));
        assertEquals("http://127.0.0.1:8080", SPUtils.getInstance().getString("hosturl"));
        assertTrue(list.isFinishing());
    }

    // An address without a port is refused and nothing is saved.
    @Test
    public void addressWithoutPortIsRefused() {
        ChooseServeraddressActivity list = Robolectric.buildActivity(ChooseServeraddressActivity.class).setup().get();
        click(list.findViewById(R.id.toolbar_right_title));
        // An empty port should make the save fail with a toast.
        SetServeraddressActivity form = fillForm(list, "oa-a.test", "", "总部");
        assertEquals("端口地址必填", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // Still the empty string set in setUp, so nothing was written.
        assertEquals("", SPUtils.getInstance().getString("serveraddress"));
    }
}
