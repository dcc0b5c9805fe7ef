/*
 * Robolectric test that puts two seals in the shared static list, sets up and recreates the list
 * activity, then checks the recreated instance shows both and, on a click, stores the picked seal
 * as the chosen one and sets result code 8001.
 */
package com.fenmevo.activity;

import android.widget.ListView;

import com.fenmevo.bean.MobileSealSignBean;
import com.fenmevo.data.SDKMobileSSLData;
import com.fenmevo.pdfsignsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MobileSealListActivityTest {

    // The list is handed over once, yet a page recreated (as on rotation) still lists and picks its seals.
    @Test
    public void aRecreatedPageKeepsItsSeals() {
        // A fresh list replaces whatever earlier tests left, so the count is exactly the two added
        // here.
        SDKMobileSSLData.mobileSealSignBeans = new ArrayList<>();
        for (String name : new String[]{"公章", "合同章"}) {
            MobileSealSignBean seal = new MobileSealSignBean();
            seal.setSealName(name);
            SDKMobileSSLData.mobileSealSignBeans.add(seal);
        }
        ActivityController<MobileSealListActivity> page = Robolectric.buildActivity(MobileSealListActivity.class).setup();
        page.recreate();

        ListView seals = page.get().findViewById(R.id.lv_seseal_list);
        assertEquals(2, seals.getAdapter().getCount());
        // Position 1 is the second seal added.
        seals.performItemClick(null, 1, 1);
        assertEquals("合同章", SDKMobileSSLData.chooseMobileSealSignBean.getSealName());
        assertEquals(8001, shadowOf(page.get()).getResultCode());
    }
}
