/*
 * Activity that shows organizational_structure_layout and binds its toolbar views, a file path
 * text and a recycler view to fields. After binding, onCreate runs local loading, control setup
 * and network loading in that order. Clicks on the toolbar left title are routed to onViewClicked.
 */
package com.rallerel.oa.ui.module.addressbook;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.oa.base.BaseLifeActivity;

import java.util.ArrayList;
import java.util.List;

public class OrganizationalStructureActivity extends BaseLifeActivity {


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
        // The content must be set before ButterKnife.bind, because binding looks up the annotated
        // views in this layout and fails if any is absent.
        setContentView(R.layout.organizational_structure_layout);
        ButterKnife.bind(this);
        getLocalData();
        initControl();
        getNetData();
    }

    private void getLocalData() {

    }

    private void initControl() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(i + "");
        }
    }

    private void getNetData() {

    }

    private void showDialog() {
    }

    private void toNextPage() {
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
     * Called by the ButterKnife binding when toolbar_lefttitle is clicked.
     */
    @OnClick(R.id.toolbar_lefttitle)
    public void onViewClicked() {
    }

}
