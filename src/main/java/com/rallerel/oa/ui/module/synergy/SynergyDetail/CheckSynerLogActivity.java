/*
 * Shows a titled vertical list of UserInfoBean log entries. The list and the title are read from
 * the launching intent when the screen is created. Tapping the left toolbar title closes the
 * screen.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.oa.base.BaseLifeActivity;

import java.util.List;

public class CheckSynerLogActivity extends BaseLifeActivity {

    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    List<UserInfoBean> userInfoBeans;
    CheckSynerLogAdapter checkSynerLogAdapter;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_syner_log_activity);
        ButterKnife.bind(this);
        // The intent must carry extras, or getExtras() returns null and this line fails. The cast
        // to a list is unchecked, and the adapter keeps this same list object.
        userInfoBeans = (List<UserInfoBean>) getIntent().getExtras().getSerializable("listbean");
        title = getIntent().getStringExtra("title");
        mToolbarTitle.setText(title);
        initRv();

    }

    private void initRv() {
        // WrapContentLinearLayoutManager is a vertical, non-reversed list manager.
        WrapContentLinearLayoutManager layoutManagers = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManagers);
        checkSynerLogAdapter = new CheckSynerLogAdapter(this, userInfoBeans);
        recyclerView.setAdapter(checkSynerLogAdapter);
    }

    /**
     * Only the left toolbar title is wired to this handler, so the id check always leads to
     * finish().
     */
    @OnClick(R.id.toolbar_lefttitle)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_lefttitle) {
            finish();
        }
    }

}
