/*
 * Enterprise information screen that binds views for a profile image, a name and the company name,
 * short name and code, and closes when the left toolbar title is tapped. onCreate binds the views,
 * then runs getLocalData, initControl and getNetData in that order; no method in this class writes
 * to the bound views.
 */
package com.rallerel.oa.youfragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.oa.R;
import com.rallerel.oa.other.CusProgress;

public class YouBusinessActivity extends AppCompatActivity {
    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.draweeview_profile)
    SimpleDraweeView mDraweeviewProfile;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_company_abbrname)
    TextView mTvCompanyAbbrname;
    @BindView(R.id.tv_company_code)
    TextView mTvCompanyCode;

    private CusProgress mProgress;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.you_business_layout);
        // Binding precedes the three setup calls so any of them can use the bound views.
        ButterKnife.bind(this);
        getLocalData();//获取承载页面的数据
        initControl();//初始化页面控件
        getNetData();//获取网络数据
    }

    private void initControl() {
        // Created on the thread running onCreate, so work posted to it runs on the main thread.
        mHandler = new Handler();
        mProgress = new CusProgress(this);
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
     * Takes no View because only one id is bound to it.
     */
    @OnClick(R.id.toolbar_lefttitle)
    public void onViewClicked() {
        finish();
    }

    private void getLocalData() {

    }

    private void getNetData() {

    }

    private void toNextPage() {

    }

    private void showDialog() {

    }
}
