/*
 * Shows announcements by putting WorkbenchAnnouncementListFragment into the ll_content container.
 * It also opens a SearchDialog when the toolbar's right title is tapped, and closes the screen
 * when the left title is tapped.
 */
package com.rallerel.oa.ui.workbench;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.other.SearchDialog;
import com.oa.base.BaseLifeActivity;

public class WorkbenchAnnouncementListActivity extends BaseLifeActivity {
    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right_title)
    TextView mSearch;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workbench_announcement_list_layout);
        ButterKnife.bind(this);

        // The fragment is added only on a fresh start. On recreation the fragment manager restores
        // the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            WorkbenchAnnouncementListFragment indexFragment = WorkbenchAnnouncementListFragment.newInstance(true);
            getSupportFragmentManager().beginTransaction().add(R.id.ll_content,indexFragment).commit();
        }

        initControl();
    }
    private void initControl(){
        // The search title is wired here by hand because the generated binding attaches no
        // listener to mSearch.
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchDialog  searchDialog = new SearchDialog(WorkbenchAnnouncementListActivity.this,2);
                searchDialog.show();
            }
        });
    }

    @OnClick(R.id.toolbar_lefttitle)
    public void onViewClicked() {
        finish();
    }
}
