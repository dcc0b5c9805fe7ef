/*
 * Shows a screen with a toolbar, a file-path label, a search field and a vertical RecyclerView of
 * document rows. onCreate inflates the layout, binds the fields through ButterKnife and then runs
 * getLocalData, initControl and getNetData in that order. initControl fills the list through
 * DocumentCenterListAdapter. A click on the toolbar's left title closes the activity.
 */
package com.rallerel.oa.ui.workbench;

import android.os.Bundle;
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
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.oa.base.BaseLifeActivity;

import java.util.ArrayList;

public class DocumentCenterListActivity extends BaseLifeActivity {



    /**
     * These fields are filled by DocumentCenterListActivity_ViewBinding when ButterKnife.bind
     * runs.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks up these ids
        // in the inflated layout.
        setContentView(R.layout.document_centerlist_layout);
        ButterKnife.bind(this);
        getLocalData();
        initControl();
        getNetData();
    }


    private void initControl() {
        // Builds the strings "0" to "9". The adapter uses only the list's size, so the result is
        // ten rows.
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data.add(i + "");
        }
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(layoutManager);
        DocumentCenterListAdapter adapter = new DocumentCenterListAdapter(this, data);
        // Adds a divider line between vertical rows.
        mRecyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        mRecyclerview.setAdapter(adapter);


    }


    /**
     * 获取本地数据
     */
    private void getLocalData() {


    }

    /**
     * 获取网络数据
     */
    private void getNetData() {

    }

    /**
     * 显示对话框
     */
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
     * 跳转到下一个页面
     */
    private void toNextPage() {

    }

    @OnClick({R.id.toolbar_lefttitle, R.id.et_search})
    public void onViewClicked(View v) {
        // Clicks on the search field reach this method too, but they fall to the default branch
        // and do nothing.
        switch (v.getId()) {
            case R.id.toolbar_lefttitle:
                finish();
                break;
            default:
                break;
        }
    }
}
