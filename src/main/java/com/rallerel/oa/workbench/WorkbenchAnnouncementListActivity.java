/*
 * Hosts an announcement list under a toolbar. onCreate binds the toolbar views and, on a fresh
 * start, adds a WorkbenchAnnouncementListFragment created with newInstance(true) into ll_content.
 * It then wires the search control. Tapping the right toolbar title opens a new SearchDialog, and
 * the left title finishes the activity.
 */
package com.rallerel.oa.workbench;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.other.SearchDialog;

public class WorkbenchAnnouncementListActivity extends AppCompatActivity {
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

        // The fragment fills R.id.ll_content below the toolbar.
        // Added only on a fresh start: a restored activity gets its fragment back from the manager.
        if (savedInstanceState == null) {
            WorkbenchAnnouncementListFragment announcementListFragment = WorkbenchAnnouncementListFragment.newInstance(true);
            getSupportFragmentManager().beginTransaction().add(R.id.ll_content, announcementListFragment).commit();
        }
        // Runs after ButterKnife.bind because it uses the bound mSearch.
        initControl();
    }

    private void initControl() {
        //  添加事件监听
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, with this activity as its context and the
                // argument 2.
                SearchDialog dialog = new SearchDialog(WorkbenchAnnouncementListActivity.this, 2);
                dialog.show();
            }
        });
    }

    /**
     * Takes no View, so the binding class drops the clicked view when it calls this.
     */
    @OnClick(R.id.toolbar_lefttitle)
    public void onViewClicked() {
        finish();
    }
}
