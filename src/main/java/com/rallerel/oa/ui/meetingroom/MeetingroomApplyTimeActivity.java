/*
 * Lets the user pick a start and end time and enter a purpose for the room passed in by the
 * caller, then posts a create request and returns the server's data to the caller. getLocalData
 * reads the room and, when the caller marks a tapped slot, fills in a one-hour window. The two
 * time pickers overwrite the start and end values, which are kept as epoch seconds in mStartValue
 * and mEndValue. The save handler checks that both times are shown and that end is after start,
 * then posts the request. Its callbacks do their UI work through mHandler, which initControl
 * creates on the thread running onCreate.
 */
package com.rallerel.oa.ui.meetingroom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rallerel.oa.R;
import com.oa.base.BaseLifeActivity;
import com.oa.base.CusProgress;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.ui.module.synergy.TimeChooseDialog;
import com.rallerel.oa.widget.wheel.ConvertUtil;
import com.rallerel.oa.widget.wheel.WheelTime;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MeetingroomApplyTimeActivity extends BaseLifeActivity{

    /**
     * Created in initControl on the thread that runs onCreate, so runnables posted from the
     * network callbacks run on that thread; it is null until then.
     */
    private Handler mHandler;
    private CusProgress mProgress;
    /**
     * Room passed in by the caller; its id becomes the roomId parameter, so save needs this set.
     */
    private MeetingroomlistEntity.MeetingroomlistBean mMeetingroomlistbean;
    /**
     * Filled from the response data on a successful save and handed back to the caller in the
     * result intent.
     */
    private MeetingroomTimeApplyEntity.MeetingroomTimeApplyBean mMeetingroomTimeApplyBean;

    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.tv_time_start)
    TextView mTvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView mTvTimeEnd;
    @BindView(R.id.et_use)
    EditText mEtUse;
    @BindView(R.id.bt_save)
    Button mBtSave;

    private TimeChooseDialog mTimeChooseDialog;
    /**
     * Start and end in epoch seconds, not milliseconds; 0 means unset, though save checks the
     * shown text rather than these values.
     */
    private long mStartValue = 0;
    private long mEndValue = 0;//结束

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meetingroom_apply_time_layout);
        ButterKnife.bind(this);
        // getLocalData writes into the bound TextViews, so it must run after ButterKnife.bind.
        getLocalData();
        initControl();
        getNetData();
    }


    private void getLocalData(){
        // The launching intent must carry extras holding the serialized room under
        // "meetingroomlistbean".
        mMeetingroomlistbean = (MeetingroomlistEntity.MeetingroomlistBean) getIntent().getExtras().getSerializable("meetingroomlistbean");

        boolean isonclick = getIntent().getExtras().getBoolean("isonclick", false);
        if(isonclick) {
            // position is an hour offset from mChooseTime0h, itself in epoch seconds; if either is
            // absent, position defaults to 12 and the base to 0. Example: position 9 gives start =
            // base + 32400 and end = base + 36000, nine and ten hours past the base.
            int position = getIntent().getExtras().getInt("position", 12);
            long mChooseTime0h = getIntent().getExtras().getLong("mChooseTime0h");
            // position * 60 * 60 is computed as an int and widened to long only when it is added.
            mStartValue = mChooseTime0h + position * 60 * 60;//开始
            mEndValue = mChooseTime0h + (position+1) * 60 * 60;//结束

            // The stored values are seconds, so they are multiplied by 1000 to build Dates in
            // milliseconds.
            mTvTimeStart.setText(ConvertUtil.dateToStringYMDHm(  new Date(mStartValue * 1000)));
            mTvTimeEnd.setText(ConvertUtil.dateToStringYMDHm( new Date(mEndValue * 1000)));
            LogUtils.d("时间start" + mStartValue + "时间end" + mEndValue);
        }

    }

    private void getNetData() {

    }

    private void initControl() {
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
     * One handler serves the four bound views and dispatches on the view id.
     */
    @OnClick({R.id.toolbar_lefttitle, R.id.tv_time_start, R.id.tv_time_end, R.id.bt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                finish();
                break;
            case R.id.tv_time_start:
                // Each tap builds a fresh dialog; its callback divides the picked Date's
                // milliseconds by 1000 to match the seconds used by the prefilled values.
                mTimeChooseDialog = new TimeChooseDialog(this, WheelTime.Type.ALL);
                mTimeChooseDialog.setItemClikListener(new TimeChooseDialog.OnItemClik02Listener() {
                    @Override
                    public void onItemClik(Date date) {
                        mTvTimeStart.setText(ConvertUtil.dateToStringYMDHm(date));
                        mStartValue = date.getTime() / 1000;
                    }
                });
                mTimeChooseDialog.show();
                break;
            case R.id.tv_time_end:
                // Same as the start picker, but writes the end text and mEndValue.
                mTimeChooseDialog = new TimeChooseDialog(this, WheelTime.Type.ALL);
                mTimeChooseDialog.setItemClikListener(new TimeChooseDialog.OnItemClik02Listener() {
                    @Override
                    public void onItemClik(Date date) {
                        mTvTimeEnd.setText(ConvertUtil.dateToStringYMDHm(date));
                        mEndValue = date.getTime() / 1000;
                    }
                });
                mTimeChooseDialog.show();
                break;
            case R.id.bt_save:
                // Both checks look at the displayed text, so a prefilled or picked time passes
                // them.
                if (StringUtils.isEmpty(mTvTimeStart.getText().toString())){
                    ToastUtils.showShort("请输入开始时间");
                    return;
                }
                if (StringUtils.isEmpty(mTvTimeEnd.getText().toString())){
                    ToastUtils.showShort("请输入结束时间");
                    return;
                }

                // An end equal to or before the start is rejected.
                if (mEndValue <= mStartValue) {
                    ToastUtils.showShort("开始时间必须早于结束时间");
                    return;
                }

                /*申请会议室*/
                Map<String, String> params = new HashMap<>();
                // Util.addTestParam may add its own entries; any later put with the same key
                // replaces them.
                Util.addTestParam(params);//测试参数
                params.put("method", "create");
                params.put("roomId", mMeetingroomlistbean.getId());
                params.put("description", mEtUse.getText().toString() + "");
                params.put("title", "");
                // Times are sent as decimal epoch seconds.
                params.put("startDatetime", mStartValue + "");
                params.put("endDatetime", mEndValue + "");
                OkHttpUtil.post(Util.getHost() + "/api/meeting/deal", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On failure, dismiss the progress and show a network-error toast through
                        // mHandler.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                ToastUtils.showLong("网络异常");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The progress is dismissed for any HTTP response, before the status is
                        // examined.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                            }
                        });
                        int resultcode = response.code();
                        // Only status 200 reads and parses the body; if Util.processNetLog returns
                        // false, the callback stops with no success toast and no result.
                        if (resultcode == 200) {
                            String body = response.body().string();
                            if (!Util.processNetLog(body, MeetingroomApplyTimeActivity.this)) {
                                return;
                            }
                            // The bean is stored in the activity field so the posted runnable can
                            // read it after this callback returns.
                            MeetingroomTimeApplyEntity timeapplyEntity = MGson.newGson().fromJson(body, MeetingroomTimeApplyEntity.class);
                            mMeetingroomTimeApplyBean  = timeapplyEntity.getData();

                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort("申请成功");
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("meetingroomtimeapplybean",mMeetingroomTimeApplyBean);
                                    intent.putExtras(bundle);
                                    // The result code is 0; the caller reads the bean from the
                                    // "meetingroomtimeapplybean" extra.
                                    setResult(0, intent);
                                    MeetingroomApplyTimeActivity.this.finish();
                                }
                            });
                        } else {
                            // Non-200 responses are closed without their body being read.
                            response.close();
                            ToastUtils.showLong("请求失败");
                        }

                    }
                });

                break;
        }
    }

    private void toNextPage() {
    }

    private void showDialog() {
    }


    /**
     * Both methods check for null and for the current showing state, so a repeated call does
     * nothing.
     */
    public void showProgress() {
        if (mProgress != null && !mProgress.isShowing()) {
            mProgress.show();
        }

    }

    public void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }
}
