/*
 * Shows the details of the meeting room passed in the intent under "meetingroomlistbean". onCreate
 * reads the bean, then copies its title, capacity, address, description, equipment and manager
 * into text views, and leaves them unchanged after that. getNetData has no body, so the screen
 * shows only what came with the intent. The toolbar back label closes the screen.
 */
package com.rallerel.oa.ui.meetingroom;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oa.base.BaseLifeActivity;
import com.rallerel.oa.R;

/**
 * 会议室详情
 */
public class MeetingroomDetailActivity extends BaseLifeActivity {

    private RecyclerView mRecyclerView;
    /**
     * Set once in getLocalData and read only by initControl. The views are not updated if the bean
     * changes later.
     */
    private MeetingroomlistEntity.MeetingroomlistBean mMeetingroomlistbean;

    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    /**
     * Each tv_ view gets one bean getter's value in initControl.
     */
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_name)
    LinearLayout mLlName;
    @BindView(R.id.tv_people)
    TextView mTvPeople;
    @BindView(R.id.ll_people)
    LinearLayout mLlPeople;
    @BindView(R.id.tv_place)
    TextView mTvPlace;
    @BindView(R.id.ll_place)
    LinearLayout mLlPlace;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.ll_desc)
    LinearLayout mLlDesc;
    @BindView(R.id.tv_device)
    TextView mTvDevice;
    @BindView(R.id.ll_device)
    LinearLayout mLlDevice;
    @BindView(R.id.tv_admin)
    TextView mTvAdmin;
    @BindView(R.id.ll_admin)
    LinearLayout mLlAdmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meetingroom_detail_layout);
        // Must run before initControl, which writes into the bound TextViews.
        ButterKnife.bind(this);
        // The order matters: the bean must be read before initControl copies its fields into the
        // views.
        getLocalData();
        initControl();
        // With an empty body, this call changes nothing on screen.
        getNetData();
    }


    private void getLocalData(){
        // getExtras() must not be null. The bean itself may be null, and initControl handles that
        // case.
        mMeetingroomlistbean = (MeetingroomlistEntity.MeetingroomlistBean) getIntent().getExtras().getSerializable("meetingroomlistbean");

    }

    private void getNetData() {

    }

    private void initControl() {
        // With no bean, every field keeps the text from the layout.
        if(mMeetingroomlistbean != null) {
            mTvName.setText(mMeetingroomlistbean.getTitle());
            mTvPeople.setText(mMeetingroomlistbean.getGalleryful());
            mTvPlace.setText(mMeetingroomlistbean.getAddress());
            mTvDesc.setText(mMeetingroomlistbean.getDescr());
            mTvDevice.setText(mMeetingroomlistbean.getDevice_descr());
            mTvAdmin.setText(mMeetingroomlistbean.getManager());
        }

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
     * Toolbar back button; closes the screen.
     */
    @OnClick(R.id.toolbar_lefttitle)
    public void onViewClicked() {
        // finish runs without setResult, so a caller waiting for a result gets RESULT_CANCELED and
        // no data.
        finish();
    }
    private void toNextPage() {
    }

    private void showDialog() {
    }
}
