/*
 * Shows one meeting room's bookings for a chosen day as a 24-hour timeline, and lets the user open
 * the booking screen for a free hour. The room bean from the launching intent supplies the id and
 * the title. The week calendar sets the chosen day, which drives the request to roomBookInfo. Each
 * accepted response replaces the booking list on the main thread and redraws four layers: hour
 * labels, hourly rows shaded for past time, plain hourly rows, and booking blocks placed at 15dp
 * per quarter hour. Coming back from the booking screen with a booking reloads the day.
 */
package com.rallerel.oa.ui.meetingroom;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.rallerel.oa.widget.wheel.ConvertUtil;
import com.necer.calendar.EmuiCalendar;
import com.necer.entity.NDate;
import com.necer.listener.OnCalendarChangedListener;
import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 会议室详情-时间轴
 */
public class ApplyMeetingroomActivity extends BaseLifeActivity {

    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right_title)
    TextView mToolbarRightTitle;
    @BindView(R.id.toolbar_right02_title)
    TextView mToolbarRight02Title;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.emuiCalendar)
    EmuiCalendar emuiCalendar;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.ll_parent_time)
    LinearLayout mLlParentTime;
    @BindView(R.id.ll_parent_meeting)
    LinearLayout mLlParentMeeting;
    @BindView(R.id.ll_content)
    RelativeLayout mRlContent;
    @BindView(R.id.ll_parent_meetingitem)
    LinearLayout mLlParentMeetingItem;
    /**
     * Room passed in by the launching screen; it is forwarded unchanged to the booking and detail
     * screens, and its id goes with every request.
     */
    private MeetingroomlistEntity.MeetingroomlistBean mMeetingroomlistbean;
    private String mId = "";
    /**
     * Bookings of the shown day; initContentView draws one block per entry.
     */
    private List<ApplyMeetingRoomEntity.ApplyMeetingRoomBean> mApplyMeetingRoomBeanList = new ArrayList<>();
    /**
     * Chosen day as epoch seconds in text, empty until the user first picks a day, in which case
     * the request omits search_date; getNetData also uses it as the key to drop replies for a day
     * no longer shown.
     */
    private String search_date = "";
    /**
     * 当前选择日期的时间戳（秒）
     */
    private long mChooseTime = System.currentTimeMillis() / 1000;
    /**
     * 当前选择日期的0点时间戳（秒）
     */
    private long mChooseTime0h = ConvertUtil.timeprocess(System.currentTimeMillis() / 1000);
    private int test01 = 4;
    private int test02 = 8;
    private int test03 = 12;
    private int test04 = 22;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_meetingroom_layout);
        // Views must be bound before getLocalData sets the toolbar title.
        ButterKnife.bind(this);
        getLocalData();
        initControl();
        //绘制视图
        initTimelineControl();
        // The timeline is drawn once while still empty so the hour grid shows at once; the
        // response then redraws it with bookings.
        getNetData();
    }

    /**
     * 加载本地数据
     */
    private void getLocalData() {
        // The extras must carry the room under this key; if the bean is missing, mId stays empty
        // and the title is left unset.
        mMeetingroomlistbean = (MeetingroomlistEntity.MeetingroomlistBean) getIntent().getExtras().getSerializable("meetingroomlistbean");
        if (mMeetingroomlistbean != null) {
            mId = mMeetingroomlistbean.getId();
            mToolbarTitle.setText("" + mMeetingroomlistbean.getTitle());
        }
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        // The calendar starts collapsed to a single week row.
        emuiCalendar.toWeek();
        emuiCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarDateChanged(NDate date) {
                // Year, month and day go in with no zero padding, so month five shows as 5月 rather
                // than 05月.
                String strDate = date.localDate.getYear() + "年" + date.localDate.getMonthOfYear() + "月" + date.localDate.getDayOfMonth() + "日";
                mTvDate.setText(strDate);
                mChooseTime = date.localDate.toDate().getTime() / 1000;
                // This day-start value is what initMeetingItemView compares with today's to choose
                // past, today or future shading, and what hour-row clicks pass to the booking
                // screen.
                mChooseTime0h = ConvertUtil.timeprocess(mChooseTime);
                // Setting search_date before the request is what lets getNetData discard replies
                // for an earlier pick.
                search_date = mChooseTime + "";
                getNetData();
            }

            @Override
            public void onCalendarStateChanged(boolean isMonthSate) {

            }
        });

    }

    /**
     * 初始化时间轴
     */
    private void initTimelineControl() {
        // One try block covers all four layers, so an exception in one layer stops the later
        // layers from drawing, and views already cleared stay empty.
        try {
            //绘制时间刻度
            initTimeScaleView();
            //绘制会议线
            initMeetingItemView();
            //绘制会议item
            initMeetingView();
            //绘制时间轴显示
            initContentView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initContentView() {
        // Clearing first makes each redraw replace the old blocks rather than pile new ones on
        // top.
        mRlContent.removeAllViews();
        //绘制时间轴
        for (ApplyMeetingRoomEntity.ApplyMeetingRoomBean applyMeetingRoomBean : mApplyMeetingRoomBeanList) {
            String start_time = applyMeetingRoomBean.getStart_time();
            String end_time = applyMeetingRoomBean.getEnd_time();
            String create_name = applyMeetingRoomBean.getCreate_name();
            String description = applyMeetingRoomBean.getDescription();

            // Times arrive as epoch seconds in text; a value that is not a number throws here, is
            // caught in initTimelineControl, and leaves the remaining bookings undrawn.
            Long startAt = Long.valueOf(start_time);
            Long endAt = Long.valueOf(end_time);

            String startAthhmm = ConvertUtil.dateToStringHm(new Date(startAt * 1000));
            String endAthhmm = ConvertUtil.dateToStringHm(new Date(endAt * 1000));

            // Both ends are measured from the start day's day-start value, so a booking running
            // past midnight gets slot indexes beyond 96 and reaches past the 24-hour grid.
            long startAt0h = ConvertUtil.timeprocess(startAt);

            // Quarter-hour slot indexes, truncated: 09:30 to 10:45 gives 34200/900 = 38 and
            // 38700/900 = 43, so h is 5; partial quarters are dropped, so 09:10 to 09:20 gives 36
            // and 37 and h is 1.
            long mStartAtHSuffix = (startAt - startAt0h) / 900;
            long mEndAtHSuffix = (endAt - startAt0h) / 900;
            long h = mEndAtHSuffix - mStartAtHSuffix;

            LinearLayout applyMeetingroomContentLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.apply_meetingroom_content_layout, mLlParentMeeting, false);
            TextView tv01 = new TextView(this);
            TextView tv02 = new TextView(this);
            TextView tv03 = new TextView(this);
            String time1 = startAthhmm + "-" + endAthhmm;
            // More than four slots means longer than an hour (75dp or taller), room for three
            // white lines; shorter blocks get one line joining time, name and description.
            if (h > 4) {
                tv01.setText(time1);
                tv02.setText("" + create_name);
                tv03.setText("" + description);
                tv01.setTextColor(Color.parseColor("#ffffff"));
                tv02.setTextColor(Color.parseColor("#ffffff"));
                tv03.setTextColor(Color.parseColor("#ffffff"));
                applyMeetingroomContentLayout.addView(tv01);
                applyMeetingroomContentLayout.addView(tv02);
                applyMeetingroomContentLayout.addView(tv03);
            } else {
                String time2 = "   ";
                String time3 = "   ";
                String str = time1 + time2 + create_name + time3 + description;
                tv01.setText(str);
                applyMeetingroomContentLayout.addView(tv01);
            }
            // At 15dp per quarter hour an hour is 60dp, so the 09:30 example becomes a 75dp block
            // that setY places 570dp from the top; a zero-length booking gets zero height.
            mRlContent.addView(applyMeetingroomContentLayout, ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(15 * h));
            applyMeetingroomContentLayout.setY(ConvertUtils.dp2px(15 * mStartAtHSuffix));
        }
    }

    /**
     * 绘制会议item线
     */
    private void initMeetingItemView() {
        try {
            mLlParentMeetingItem.removeAllViews();
            long currentTimeStamp = System.currentTimeMillis() / 1000;
            long currentTimeStamp0h = ConvertUtil.timeprocess(currentTimeStamp);
            // Seconds since today's day-start value: at 14:35 this is 52500, so p is the hour
            // index 14 and pStamp the quarter index 58.
            long currentTimeStampH = (currentTimeStamp - currentTimeStamp0h);
            long p = currentTimeStampH / 3600;
            long pStamp = currentTimeStampH / 900;
            // An earlier day shades all 24 rows and sets no click handler, so its hours cannot be
            // booked from here.
            if (mChooseTime0h < currentTimeStamp0h) {
                for (int i = 0; i < 24; i++) {
                    RelativeLayout meetingView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.apply_meetingroom_meetingitem_layout, mLlParentMeetingItem, false);
                    meetingView.findViewById(R.id.ll_bg_item).setVisibility(View.VISIBLE);
                    mLlParentMeetingItem.addView(meetingView);
                }
            } else if (mChooseTime0h == currentTimeStamp0h) {
                for (int i = 0; i < 24; i++) {
                    RelativeLayout meetingView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.apply_meetingroom_meetingitem_layout, mLlParentMeetingItem, false);
                    // Rows up to and including the current hour are shaded and get no click
                    // handler; only later hours open the booking screen.
                    if (i <= p) {
                        if (i == p) {
                            // 当前小时内已过去的刻钟数
                            long m = pStamp % 4;
                            // The current hour's row hides fewer quarter pieces as m grows: at
                            // 14:35 m is 58 % 4 = 2, so only view_bgitem04 is hidden; at m 0 three
                            // pieces are hidden, at m 3 none.
                            if (m == 0) {
                                meetingView.findViewById(R.id.ll_bg_item).setVisibility(View.VISIBLE);
                                meetingView.findViewById(R.id.view_bgitem02).setVisibility(View.INVISIBLE);
                                meetingView.findViewById(R.id.view_bgitem03).setVisibility(View.INVISIBLE);
                                meetingView.findViewById(R.id.view_bgitem04).setVisibility(View.INVISIBLE);
                            } else if (m == 1) {
                                meetingView.findViewById(R.id.ll_bg_item).setVisibility(View.VISIBLE);
                                meetingView.findViewById(R.id.view_bgitem03).setVisibility(View.INVISIBLE);
                                meetingView.findViewById(R.id.view_bgitem04).setVisibility(View.INVISIBLE);
                            } else if (m == 2) {
                                meetingView.findViewById(R.id.ll_bg_item).setVisibility(View.VISIBLE);
                                meetingView.findViewById(R.id.view_bgitem04).setVisibility(View.INVISIBLE);
                            } else if (m == 3) {
                                meetingView.findViewById(R.id.ll_bg_item).setVisibility(View.VISIBLE);
                            }
                        } else {
                            meetingView.findViewById(R.id.ll_bg_item).setVisibility(View.VISIBLE);
                        }
                    } else {
                        meetingView.findViewById(R.id.ll_bg_item).setVisibility(View.INVISIBLE);
                        // The hour index is copied into a final local for the click handler, and
                        // the booking screen receives it together with mChooseTime0h.
                        final int position = i;
                        meetingView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("meetingroomlistbean", mMeetingroomlistbean);
                                bundle.putBoolean("isonclick", true);
                                bundle.putInt("position", position);
                                bundle.putLong("mChooseTime0h", mChooseTime0h);
                                intent.putExtras(bundle);
                                intent.setClass(ApplyMeetingroomActivity.this, MeetingroomApplyTimeActivity.class);
                                // Request code 1 routes the answer to onActivityResult, which
                                // reloads the day when a booking comes back.
                                startActivityForResult(intent, 1);
                            }
                        });
                    }
                    mLlParentMeetingItem.addView(meetingView);
                }
            } else if (mChooseTime0h > currentTimeStamp0h) {
                // A later day leaves every row unshaded and clickable.
                for (int i = 0; i < 24; i++) {
                    RelativeLayout meetingView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.apply_meetingroom_meetingitem_layout, mLlParentMeetingItem, false);
                    meetingView.findViewById(R.id.ll_bg_item).setVisibility(View.INVISIBLE);
                    final int position = i;
                    meetingView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("meetingroomlistbean", mMeetingroomlistbean);
                            bundle.putBoolean("isonclick", true);
                            bundle.putInt("position", position);
                            bundle.putLong("mChooseTime0h", mChooseTime0h);
                            intent.putExtras(bundle);
                            intent.setClass(ApplyMeetingroomActivity.this, MeetingroomApplyTimeActivity.class);
                            startActivityForResult(intent, 1);
                        }
                    });
                    mLlParentMeetingItem.addView(meetingView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绘制会议视图
     */
    private void initMeetingView() {
        // Adds the same 24 hourly rows as the time scale and item layers, with no per-row content.
        mLlParentMeeting.removeAllViews();
        long currentTimeStamp = System.currentTimeMillis();
        long currentTimeStamp0h = currentTimeStamp - ConvertUtil.timeprocess(currentTimeStamp);
        long p = currentTimeStamp0h / 3600;
        long pStamp = currentTimeStamp0h / 900;
        for (int i = 0; i < 24; i++) {
            RelativeLayout meetingView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.apply_meetingroom_meeting_layout, mLlParentMeeting, false);
            mLlParentMeeting.addView(meetingView);
        }
    }

    /**
     * 绘制时间刻度视图
     */
    private void initTimeScaleView() {
        mLlParentTime.removeAllViews();
        for (int i = 0; i < 24; i++) {
            // Hours below 10 get a leading zero: 7 becomes 07:00, 13 stays 13:00.
            String mTime = i < 10 ? ("0" + i + ":00") : (i + ":00");
            RelativeLayout timeScaleView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.apply_meetingroom_timescale_layout, mLlParentTime, false);
            TextView textView = (TextView) timeScaleView.findViewById(R.id.tv_time_scale);
            textView.setText(mTime);
            mLlParentTime.addView(timeScaleView);
        }
    }

    /**
     * Rebuilds p's current layout params as RelativeLayout params with the given left and top
     * margins; the right and bottom margins are set to width or height plus those offsets.
     */
    public static void setLayout(View p, int marginLeft, int marginTop) {
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(p.getLayoutParams());
        margin.setMargins(marginLeft, marginTop, margin.width + marginLeft, margin.height + marginTop);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(margin);
        p.setLayoutParams(params);
    }

    /**
     * 网络数据请求
     */
    private void getNetData() {
        Map<String, String> params = new HashMap();
        Util.addTestParam(params);
        params.put("id", mId);
        // On the first load search_date is empty, so no date is sent.
        if (!StringUtils.isEmpty(search_date)) {
            params.put("search_date", search_date);
        }
        // Captured now so the reply can tell whether the user has picked another day since the
        // request went out.
        final String requestDate = search_date;
        OkHttpUtil.post(Util.getHost() + "/api/meeting/roomBookInfo", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Callbacks hand all view and progress work to mHandler.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        MgToastUtil.showText("网络异常");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });
                // A non-200 reply is closed without reading its body, and the bookings on screen
                // stay as they were.
                if (response.code() != 200) {
                    response.close();
                    MgToastUtil.showText("请求失败");
                    return;
                }
                String s = response.body().string();
                // When processNetLog returns false, handling ends and the old bookings remain on
                // screen.
                if (!Util.processNetLog(s, ApplyMeetingroomActivity.this)) {
                    return;
                }
                ApplyMeetingRoomEntity entity = MGson.newGson().fromJson(s, ApplyMeetingRoomEntity.class);
                // The list is replaced whole rather than merged, on the main thread, and only
                // while the day it was asked for is still the one picked.
                final List<ApplyMeetingRoomEntity.ApplyMeetingRoomBean> data = entity.getData();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // For example, a reply to the first request, made with an empty date, is
                        // dropped if a day was picked before it arrived.
                        if (!requestDate.equals(search_date)) {
                            return;
                        }
                        mApplyMeetingRoomBeanList = data;
                        //初始化会议数据
                        initTimelineControl();
                    }
                });

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.toolbar_lefttitle, R.id.toolbar_right_title, R.id.toolbar_right02_title})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.toolbar_lefttitle://关闭
                finish();
                break;
            // The toolbar apply button opens the time screen without a position but with the same
            // request code 1 as the hour rows.
            case R.id.toolbar_right_title://申请
                //跳转至时间选择页面
                bundle.putSerializable("meetingroomlistbean", mMeetingroomlistbean);
                intent.putExtras(bundle);
                intent.setClass(this, MeetingroomApplyTimeActivity.class);
                startActivityForResult(intent, 1);
                break;
            // The detail screen returns nothing used here, so it is started without a request
            // code.
            case R.id.toolbar_right02_title://详情
                bundle.putSerializable("meetingroomlistbean", mMeetingroomlistbean);
                intent.putExtras(bundle);
                intent.setClass(this, MeetingroomDetailActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void toNextPage() {
    }

    private void showDialog() {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 1 without extras, or without a booking bean, leaves the timeline
        // as it is.
        if (requestCode == 1 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            MeetingroomTimeApplyEntity.MeetingroomTimeApplyBean meetingroomTimeApplyBean = (MeetingroomTimeApplyEntity.MeetingroomTimeApplyBean) bundle.getSerializable("meetingroomtimeapplybean");
            // A booking was made: reload the day so it shows on the timeline.
            if (meetingroomTimeApplyBean != null) {
                getNetData();
            }
        }
    }
}
