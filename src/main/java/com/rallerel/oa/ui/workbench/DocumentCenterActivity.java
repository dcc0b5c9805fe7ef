/*
 * Shows the document center screen: a toolbar and six document category tiles bound with
 * ButterKnife, with all clicks routed to one handler. onCreate inflates the layout, binds the
 * views, then runs the local data, control setup and network hooks in that order. Tapping the back
 * title closes the screen, while tapping any tile shows the same notice and keeps the user on this
 * page.
 */
package com.rallerel.oa.ui.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;

/**
 * @ description: 文档中心
 */
public class DocumentCenterActivity extends BaseLifeActivity {
    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.ll_document_history)
    LinearLayout mLlDocumentHistory;
    @BindView(R.id.ll_company_document)
    LinearLayout mLlCompanyDocument;
    @BindView(R.id.ll_mydocument)
    LinearLayout mLlMydocument;
    @BindView(R.id.ll_common_file_library)
    LinearLayout mLlCommonFileLibrary;
    @BindView(R.id.ll_rule)
    LinearLayout mLlRule;
    @BindView(R.id.ll_intellectualpreperty_information)
    LinearLayout mLlIntellectualprepertyInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.document_center_layout);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // inflated, and calling it earlier finds none.
        ButterKnife.bind(this);
        // The three hooks run after binding so they can use the bound views.
        getLocalData();
        initControl();
        getNetData();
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
     * Describe: 获取本地数据
     */
    private void getLocalData() {

    }

    /**
     * Describe: 初始化数据，控件
     */
    private void initControl() {

    }

    /**
     * Describe: 获取网络数据,或者其他操作
     */
    private void getNetData() {

    }

    private void toNextPage() {
    }

    private void showDialog() {
    }

    /**
     * The id list must match the switch cases: an id registered here with no case does nothing,
     * and a case whose id is missing here is never reached.
     */
    @OnClick({R.id.toolbar_lefttitle, R.id.ll_document_history, R.id.ll_company_document, R.id.ll_mydocument, R.id.ll_common_file_library, R.id.ll_rule, R.id.ll_intellectualpreperty_information})
    public void onViewClicked(View view) {
        // A new Intent and an empty Bundle are created on every click and are not kept after the
        // handler returns.
        Intent inte = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                // finish() closes only this activity, returning to whichever screen started it.
                finish();
                break;
            case R.id.ll_document_history:
                inte.putExtras(bundle);
                inte.setClass(this, DocumentCenterListActivity.class);
                MgToastUtil.showText("敬请期待");
                break;
            case R.id.ll_company_document:
                inte.putExtras(bundle);
                inte.setClass(this, DocumentCenterListActivity.class);
                MgToastUtil.showText("敬请期待");
                break;
            case R.id.ll_mydocument:
                inte.putExtras(bundle);
                inte.setClass(this, DocumentCenterListActivity.class);
                MgToastUtil.showText("敬请期待");
                break;
            case R.id.ll_common_file_library:
                inte.putExtras(bundle);
                inte.setClass(this, DocumentCenterListActivity.class);
                MgToastUtil.showText("敬请期待");
                break;
            case R.id.ll_rule:
                inte.putExtras(bundle);
                inte.setClass(this, DocumentCenterListActivity.class);
                MgToastUtil.showText("敬请期待");
                break;
            case R.id.ll_intellectualpreperty_information:
                inte.putExtras(bundle);
                inte.setClass(this, DocumentCenterListActivity.class);
                MgToastUtil.showText("敬请期待");
                break;
        }
    }
}
