/*
 * Shows an organizational-structure screen. onCreate sets its layout, binds the toolbar, path text
 * and list views, and then runs the local-data, setup and network steps in that order. Only the
 * left toolbar title has a click handler.
 */
package com.rallerel.oa.addressbook;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.other.CusProgress;

import java.util.ArrayList;
import java.util.List;

public class OrganizationalStructureActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.tv_filepath)
    TextView mTvFilepath;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.organizational_structure_layout);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set; a missing id throws here.
        ButterKnife.bind(this);
        getLocalData();
        initControl();
        getNetData();
    }

    private void getNetData() {
    }

    private void getLocalData() {
    }

    private CusProgress mProgress;
    private Handler mHandler;

    private void initControl() {
        // Created in onCreate on the main thread, so it posts to that thread's looper.
        mHandler = new Handler();
        mProgress = new CusProgress(this);
        List<String> mList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            mList.add(i + "");
        }
    }

    private void showDialog() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reached through the debounced listener that binding puts on the left toolbar title.
     */
    @OnClick(R.id.toolbar_lefttitle)
    public void onViewClicked() {
    }

    private void toNextPage() {

    }
}
