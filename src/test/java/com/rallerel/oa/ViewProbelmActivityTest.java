/*
 * Starts the problem page through its create, start and resume steps and checks what that set-up
 * leaves behind: both layout check boxes ticked, one more ticked box added as the container's last
 * child with a drawable on its left side, and the edit box disabled.
 */
package com.rallerel.oa;

import android.widget.CheckBox;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ViewProbelmActivityTest {

    @Test
    public void problemPageTicksItsBoxesAddsAThirdAndLocksTheEditBox() {
        ViewProbelmActivity activity = Robolectric.buildActivity(ViewProbelmActivity.class).setup().get();

        assertTrue(((CheckBox) activity.findViewById(R.id.checkBox01)).isChecked());
        assertTrue(((CheckBox) activity.findViewById(R.id.checkBox02)).isChecked());
        LinearLayout box = activity.findViewById(R.id.linearlayout);
        // The added box is read as the last child, so any view appended after it would break this
        // cast.
        CheckBox added = (CheckBox) box.getChildAt(box.getChildCount() - 1);
        assertTrue(added.isChecked());
        assertTrue(added.getCompoundDrawables()[0] != null);
        assertFalse(activity.findViewById(R.id.editText).isEnabled());
    }
}
