/*
 * Shows a screen built from you_business_layout with a toolbar, a profile image and text views for
 * a name and for the company name, abbreviation and code. onCreate sets the layout, binds the
 * views through ButterKnife, then runs getLocalData, initControl and getNetData in that order.
 * Tapping the toolbar's left title closes the screen.
 */
package com.rallerel.oa.ui.mine.youfragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.oa.base.BaseLifeActivity;

/**
 * 商家信息
 */
public class YouBusinessActivity extends BaseLifeActivity {

    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.draweeview_profile)
    ImageView mDraweeviewProfile;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_company_abbrname)
    TextView mTvCompanyAbbrname;
    @BindView(R.id.tv_company_code)
    TextView mTvCompanyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.you_business_layout);
        // Binding must follow setContentView, because the generated binding searches the window's
        // decor view for the layout's ids.
        ButterKnife.bind(this);

        getLocalData();
        initControl();
        getNetData();
    }

    private void getLocalData() {}

    private void initControl() {}

    @Override
    protected void onResume() {
        super.onResume();


    }

    private void getNetData() {}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.toolbar_lefttitle)
    public void onViewClicked() {
        finish();
    }

    private void showDialog() {}

    private void toNextPage() {}
}
