/*
 * Runs both address-book adapters through the same recycled-row case. A row is first bound to a
 * contact with two positions, then rebound to a contact with none, and its department text must
 * clear.
 */
package com.rallerel.oa.ui.module.addressbook;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rallerel.oa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AdressbookRVAdapterTest {

    /**
     * Builds one ExtraBean per position; no positions give an empty list, not null.
     */
    private static ContractBean contact(String name, String... positions) {
        List<ExtraBean> extras = new ArrayList<>();
        for (String position : positions) {
            ExtraBean extra = new ExtraBean();
            extra.setPosition(position);
            extras.add(extra);
        }
        ContractBean contact = new ContractBean();
        contact.setName(name);
        contact.setExtra(extras);
        return contact;
    }

    // A row recycled for a contact without positions shows none of the earlier contact's.
    @Test
    public void aRecycledRowShowsOnlyItsOwnContactsPositions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ContractBean> contacts = Arrays.asList(contact("张三", "行政专员", "主管"), contact("李四"));
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[]{
                new AdressbookRVAdapter(activity, contacts), new AdressbookSearchRVAdapter(activity, contacts)}) {
            // View type 0 and a plain FrameLayout parent are enough to inflate the row without a
            // RecyclerView.
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            TextView department = row.itemView.findViewById(R.id.tv_department);
            adapter.onBindViewHolder(row, 0);
            // Positions are joined with ";" in list order.
            assertEquals("行政专员;主管", department.getText().toString());
            adapter.onBindViewHolder(row, 1);
            // Rebinding the same holder must overwrite the earlier text; an empty position list
            // leaves an empty string.
            assertEquals("", department.getText().toString());
        }
    }
}
