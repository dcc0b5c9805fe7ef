/*
 * Shows a menu of six document entries and a back control in the toolbar, with ButterKnife binding
 * the views and sending every click to onViewClicked. onCreate runs in a fixed order: set the
 * layout, bind the views, then call getLocalData, initControl and getNetData, so the fields are
 * bound before any of those run. For each of the six entries, the click handler builds an Intent
 * aimed at DocumentCenterListActivity with an empty Bundle, shows a long toast and leaves this
 * screen open. The left toolbar title closes the activity.
 */
package com.rallerel.oa.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.other.CusProgress;

/**
 * @descritpion  文件中心
 */
public class DocumentCenterActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.ll_mydocument)
    LinearLayout mLlMydocument;
    @BindView(R.id.ll_company_document)
    LinearLayout mLlCompanyDocument;
    @BindView(R.id.ll_document_history)
    LinearLayout mLlDocumentHistory;
    @BindView(R.id.ll_common_file_library)
    LinearLayout mLlCommonFileLibrary;
    @BindView(R.id.ll_rule)
    LinearLayout mLlRule;
    @BindView(R.id.ll_intellectualpreperty_information)
    LinearLayout mLlIntellectualprepertyInformation;
    /**
     * Progress widget created in initControl with this activity as its context.
     */
    private CusProgress mProgress;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.document_center_layout);
        // Must follow setContentView, because binding looks up the annotated ids in the inflated
        // layout and throws if any of them is missing.
        ButterKnife.bind(this);
        getLocalData();
        initControl();
        getNetData();
    }

    private void initControl() {
        mHandler = new Handler();
        mProgress = new CusProgress(this);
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

    /**
     * One handler serves all seven ids, and the switch picks the branch by the id of the clicked
     * view.
     */
    @OnClick({R.id.ll_mydocument, R.id.ll_company_document, R.id.ll_document_history
            , R.id.ll_common_file_library, R.id.ll_rule, R.id.ll_intellectualpreperty_information
            , R.id.toolbar_lefttitle})
    public void onViewClicked(View view) {
        // Built fresh on each click and shared by the six entry branches below.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_mydocument:
                intent.putExtras(bundle);
                intent.setClass(this, DocumentCenterListActivity.class);

                // The toast with its fixed message is the only visible result of tapping this
                // entry.
                ToastUtils.showLong("敬请期待");
                break;
            case R.id.ll_company_document:
                intent.putExtras(bundle);
                intent.setClass(this, DocumentCenterListActivity.class);

                ToastUtils.showLong("敬请期待");
                break;
            case R.id.ll_document_history:
                intent.putExtras(bundle);
                intent.setClass(this, DocumentCenterListActivity.class);

                ToastUtils.showLong("敬请期待");
                break;
            case R.id.ll_common_file_library:
                intent.putExtras(bundle);
                intent.setClass(this, DocumentCenterListActivity.class);

                ToastUtils.showLong("敬请期待");
                break;
            case R.id.ll_rule:
                intent.putExtras(bundle);
                intent.setClass(this, DocumentCenterListActivity.class);

                ToastUtils.showLong("敬请期待");
                break;
            case R.id.ll_intellectualpreperty_information:
                intent.putExtras(bundle);
                intent.setClass(this, DocumentCenterListActivity.class);

                ToastUtils.showLong("敬请期待");
                break;
            // Back control: finishing removes this screen and returns to the one below it.
            case R.id.toolbar_lefttitle:
                finish();
                break;
        }
    }
}
