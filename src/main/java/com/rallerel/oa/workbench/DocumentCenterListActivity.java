/*
 * Lists placeholder document rows in a vertical RecyclerView, below a toolbar with a path label
 * and a search box. onCreate sets the layout, binds the views, then runs getLocalData, initControl
 * and getNetData in that order. initControl fills a list with the strings "0" to "9", so the
 * adapter reports ten rows. It then adds a vertical divider and attaches the adapter. Clicking the
 * left toolbar title finishes the activity, and clicking the search box takes no action.
 */
package com.rallerel.oa.workbench;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.other.CusProgress;

import java.util.ArrayList;
import java.util.List;

/**
 * @descritpion  文件中心列表
 */
public class DocumentCenterListActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.tv_filepath)
    TextView mTvFilepath;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    private CusProgress mProgress;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.document_centerlist_layout);
        // Must come before initControl, which uses the bound mRecyclerview.
        ButterKnife.bind(this);
        getLocalData();
        initControl();
        getNetData();
    }

    private void initControl() {
        mHandler = new Handler();
        mProgress = new CusProgress(this);


        List<String> list = new ArrayList<>();
        // i runs from 0 to 9, giving ten entries "0" to "9"; the adapter reads only the list's
        // size.
        for (int i = 0; i < 10; i++) {
            list.add(i + "");
        }
        // Vertical and not reversed, so the first row sits at the top.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(manager);
        DocumentCenterListAdapter docAdapter = new DocumentCenterListAdapter(this, list);
        // Draws a divider line between rows along the vertical orientation.
        mRecyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerview.setAdapter(docAdapter);
    }


    private void getLocalData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getNetData() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showDialog() {
    }

    private void toNextPage() {
    }

    @OnClick({R.id.et_search, R.id.toolbar_lefttitle})
    public void onViewClicked(View view) {
        // The matching click arrives through the binding class's debouncing listener, and the
        // switch chooses by view id.
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                this.finish();
                break;
            case R.id.et_search:
                break;
        }
    }

}
