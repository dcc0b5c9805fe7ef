/*
 * Checks in Robolectric that the hint dialog shows the text passed to setTvTitle in its tv_title
 * view, and that tapping tv_cancel dismisses it.
 */
package com.rallerel.oa.ui.module.synergy;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.rallerel.oa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswardHintDialogTest {

    @Test
    public void showsTheGivenHintAndCancelCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ForgetPasswardHintDialog dialog = new ForgetPasswardHintDialog(activity);
        // show() comes before setTvTitle and findViewById, so the title is read back from the view
        // of the dialog that is already on screen.
        dialog.show();
        dialog.setTvTitle("请联系管理员重置密码");

        TextView title = dialog.findViewById(R.id.tv_title);
        assertEquals("请联系管理员重置密码", title.getText().toString());
        assertTrue(dialog.isShowing());

        // The cancel tap is the only thing that closes the dialog here, since no dismiss call is
        // made.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Runs ButterKnife's re-enable of clicks, which Robolectric would drop at the test's end.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
