/*
 * Shows one meeting room's bookings for a chosen day on a 24-hour timeline and lets the user open
 * a booking screen for a free hour. onCreate reads the room from the launching intent, sets up a
 * week-view calendar, builds the timeline and requests the bookings; each date change sends a new
 * request. The timeline is four stacked layers, rebuilt together by initTimelineControl: hour
 * labels, shaded or clickable hour cells, background rows and booking blocks placed at 15 dp per
 * quarter hour. Network callbacks run off the main thread and pass results back through mHandler,
 * which must exist before the first request.
 */
package com.rallerel.oa.meetingroom;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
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
import com.blankj.utilcode.util.ToastUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.other.CusProgress;
import com.rallerel.oa.other.Util;
import com.rallerel.oa.other.lib_mgson.MGson;
import com.rallerel.oa.other.network.OkHttpUtil;
import com.rallerel.oa.wheel.ConvertUtil;
import com.necer.calendar.EmuiCalendar;
import com.necer.entity.NDate;
import com.necer.listener.OnCalendarChangedListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ApplyMeetingroomActivity extends AppCompatActivity {
    @BindView(R.id.ll_parent_time)
    LinearLayout mLlParentTime;
    @BindView(R.id.ll_parent_meeting)
    LinearLayout mLlParentMeeting;
    @BindView(R.id.ll_parent_meetingitem)
    LinearLayout mLlParentMeetingItem;
    @BindView(R.id.ll_content)
    RelativeLayout mRlContent;

    @BindView(R.id.emuiCalendar)
    EmuiCalendar emuiCalendar;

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

    @BindView(R.id.tv_date)
    TextView mTvDate;

    /**
     * Room id sent as "id" in every booking request; stays empty when the intent carries no room
     * bean.
     */
    private String mId="";

    /**
     * Posts network results back to the main thread; created in initControl, so it is null until
     * then.
     */
    private Handler mHandler;
    private CusProgress mProgress;

    /**
     * Bookings for the shown day, replaced as a whole by each accepted response; empty until the
     * first one, so the first build draws no blocks.
     */
    private List<ApplyMeetingRoomEntity.ApplyMeetingRoomBean> mApplyMeetingRoomBeanList=new ArrayList<>();//会议室预定信息
    /**
     * Chosen day as epoch seconds in text form; empty until the user picks a date, in which case
     * the request omits search_date. It is also used to drop responses for a date no longer
     * selected.
     */
    private String searchDate="";//会议预定日期

    private MeetingroomlistEntity.MeetingroomlistBean mMeetingroomlistbean;    //会议室

    private RecyclerView mRecyclerView;

    /**
     * Chosen day in epoch seconds; starts at the current time and is later set from the calendar's
     * date.
     */
    private long mChooseTime=System.currentTimeMillis()/1000;
    /**
     * ConvertUtil.timeprocess of the chosen time; compared with timeprocess of now to decide
     * whether the day is past, today or future, and passed on to the booking screen.
     */
    private long mChooseTime0h= ConvertUtil.timeprocess(System.currentTimeMillis()/1000);

    //测试数值
    private int test01=4;
    private int test02=8;
    private int test03=12;
    private int test04=22;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_meetingroom_layout);
        // Fields must be bound before getLocalData sets the title, and initControl must run before
        // getNetData because the response callbacks post through mHandler.
        ButterKnife.bind(this);

        getLocalData();
        initControl();
        initTimelineControl();
        getNetData();
    }

    /**
     * 获取本地数据
     */
    private void getLocalData(){
        // Requires the launching intent to carry extras; the bean under "meetingroomlistbean" is
        // also passed on unchanged to the detail and booking screens.
        mMeetingroomlistbean=(MeetingroomlistEntity.MeetingroomlistBean)this.getIntent().getExtras().getSerializable("meetingroomlistbean");
        if(mMeetingroomlistbean!=null){
            mId=mMeetingroomlistbean.getId();
            mToolbarTitle.setText(""+mMeetingroomlistbean.getTitle());
        }
    }

    private void initControl(){
        mHandler=new Handler();
        mProgress=new CusProgress(this);

        // Shows the calendar collapsed to a single week row.
        emuiCalendar.toWeek();
        emuiCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarDateChanged(NDate date) {
                String text=""+date.localDate.getYear()+"年"+date.localDate.getMonthOfYear()+"月"+date.localDate.getDayOfMonth()+"日";
                mTvDate.setText(text);

                // The date is converted to epoch seconds to match the seconds-based booking times
                // and the timeline arithmetic. searchDate is updated before the request so that
                // replies still in flight for the old date are discarded.
                mChooseTime=date.localDate.toDate().getTime()/1000;
                mChooseTime0h= ConvertUtil.timeprocess(mChooseTime);
                searchDate=""+mChooseTime;
                getNetData();
            }

            @Override
            public void onCalendarStateChanged(boolean isMonthSate) {

            }
        });

    }

    /**
     * 初始化内容以及标尺
     */
    private void initTimelineControl(){
        // Every layer clears its container first, so calling this again after new data replaces
        // rows rather than duplicating them.
        initTimeScaleView();
        initMeetingItemView();
        initMeetingView();
        initContentView();
    }

    /**
     * 初始化内容
     */
    private void initContentView(){
        mRlContent.removeAllViews();
        for(ApplyMeetingRoomEntity.ApplyMeetingRoomBean item:mApplyMeetingRoomBeanList){

            String start_time=""+item.getStart_time();
            String end_time=""+item.getEnd_time();
            String create_name=""+item.getCreate_name();
            String description=""+item.getDescription();

            // Start and end must be whole-number seconds, since they are parsed as longs and
            // multiplied by 1000 for the Date labels.
            Long start_timel=Long.valueOf(start_time);
            Long end_timel=Long.valueOf(end_time);
            //转成Hm
            String start_hm= ConvertUtil.dateToStringHm(new Date(start_timel*1000));
            String end_hm= ConvertUtil.dateToStringHm(new Date(end_timel*1000));

            long time0h=ConvertUtil.timeprocess(start_timel);
            // Offsets are counted in 900-second quarter hours from the booking's own timeprocess
            // base. Example: a start 9000 s and an end 12600 s after the base give 10 and 14
            // units.
            long start_timel_dif=(start_timel-time0h)/900;//分15分钟为一个单位
            long end_timel_dif=(end_timel-time0h)/900;

            LinearLayout layout=(LinearLayout)LayoutInflater.from(this).inflate(R.layout.apply_meetingroom_content_layout,mLlParentMeeting,false);

            TextView mTvTime=new TextView(this);
            TextView mTvContent=new TextView(this);
            TextView mTvContent02=new TextView(this);

            String content=start_hm+"-"+end_hm;

            // Blocks longer than four quarter hours (one hour) get three white lines; one hour or
            // less gets a single line. In the 10-to-14 example the difference is exactly 4, so the
            // single-line form is used.
            if((end_timel_dif-start_timel_dif)>4l){
                mTvTime.setText(content);
                mTvContent.setText(""+create_name);
                mTvContent02.setText(""+description);

                mTvTime.setTextColor(Color.parseColor("#ffffff"));

                mTvContent.setTextColor(Color.parseColor("#ffffff"));
                mTvContent02.setTextColor(Color.parseColor("#ffffff"));


                layout.addView(mTvTime);
                layout.addView(mTvContent);
                layout.addView(mTvContent02);

            }else{
                mTvTime.setText(content+"   "+create_name+"   "+description);
                layout.addView(mTvTime);
            }

            // Height and top are 15 dp per quarter hour, which is 60 dp per hour row. The 10-to-14
            // example sits at dp2px(150) with a height of dp2px(60).
            mRlContent.addView(layout,ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(((end_timel_dif-start_timel_dif)*15l)));
            layout.setY(ConvertUtils.dp2px(start_timel_dif*15l));
        }
    }

    /**
     * 初始化区域点击事件
     */
    private void initMeetingItemView(){
        // lasTime is the seconds since the timeprocess base of now, lasTime_h the whole hours
        // passed and lasTime_hm the whole quarter hours passed. Example: 10:20 into the day gives
        // 37200, 10 and 41.
        mLlParentMeetingItem.removeAllViews();
        long nowTime=System.currentTimeMillis()/1000;
        long time0h=ConvertUtil.timeprocess(nowTime);
        long lasTime=(nowTime-time0h);
        long lasTime_h=lasTime/3600;
        long lasTime_hm=lasTime/900;
        // A past day shades all 24 hour cells and attaches no click handlers.
        if(mChooseTime0h<time0h){//代表时向历史
            for(int i=0;i<24;i++){
                RelativeLayout layout=(RelativeLayout) LayoutInflater.from(this).inflate(R.layout.apply_meetingroom_meetingitem_layout,mLlParentMeetingItem,false);
                layout.findViewById(R.id.ll_bg_item).setVisibility(View.VISIBLE);
                mLlParentMeetingItem.addView(layout);
            }
        }else if(mChooseTime0h==time0h){
            for(int i=0;i<24;i++){
                RelativeLayout layout=(RelativeLayout) LayoutInflater.from(this).inflate(R.layout.apply_meetingroom_meetingitem_layout,mLlParentMeetingItem,false);
                // On today, hours before the current one are fully shaded, and the current hour is
                // shaded and not clickable; later hours are clickable.
                if(i<=lasTime_h){
                    if(i==lasTime_h){
                        //当前小时内已过去的刻钟数
                        if(lasTime_hm%4==0){
                            layout.findViewById(R.id.ll_bg_item).setVisibility(View.VISIBLE);
                            layout.findViewById(R.id.view_bgitem02).setVisibility(View.INVISIBLE);
                            layout.findViewById(R.id.view_bgitem03).setVisibility(View.INVISIBLE);
                            layout.findViewById(R.id.view_bgitem04).setVisibility(View.INVISIBLE);
                        }else if(lasTime_hm%4==1){
                            layout.findViewById(R.id.ll_bg_item).setVisibility(View.VISIBLE);
                            layout.findViewById(R.id.view_bgitem03).setVisibility(View.INVISIBLE);
                            layout.findViewById(R.id.view_bgitem04).setVisibility(View.INVISIBLE);
                        }else if(lasTime_hm%4==2){
                            layout.findViewById(R.id.ll_bg_item).setVisibility(View.VISIBLE);
                            layout.findViewById(R.id.view_bgitem04).setVisibility(View.INVISIBLE);
                        }else  if(lasTime_hm%4==3){
                            layout.findViewById(R.id.ll_bg_item).setVisibility(View.VISIBLE);
                        }
                    }else{
                        layout.findViewById(R.id.ll_bg_item).setVisibility(View.VISIBLE);
                    }
                }else{
                    layout.findViewById(R.id.ll_bg_item).setVisibility(View.INVISIBLE);

                    // The hour index (0 to 23) and the chosen day's base are sent so the booking
                    // screen can preset the slot; the result comes back with request code 1.
                    final int position=i;
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent =new Intent();
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("meetingroomlistbean",mMeetingroomlistbean);
                            bundle.putBoolean("isonclick",true);
                            bundle.putInt("position",position);
                            bundle.putLong("mChooseTime0h",mChooseTime0h);
                            intent.putExtras(bundle);
                            intent.setClass(ApplyMeetingroomActivity.this,MeetingroomApplyTimeActivity.class);
                            startActivityForResult(intent,1);
                        }
                    });
                }
                mLlParentMeetingItem.addView(layout);
            }
        }else if(mChooseTime0h>time0h){//代表时向未来
            //所有时段可点击
            for(int i=0;i<24;i++){
                // On a future day every hour is unshaded and opens the booking screen with the
                // same extras as today's free hours.
                RelativeLayout layout=(RelativeLayout) LayoutInflater.from(this).inflate(R.layout.apply_meetingroom_meetingitem_layout,mLlParentMeetingItem,false);
                layout.findViewById(R.id.ll_bg_item).setVisibility(View.INVISIBLE);

                final int position=i;
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent =new Intent();
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("meetingroomlistbean",mMeetingroomlistbean);
                        bundle.putBoolean("isonclick",true);
                        bundle.putInt("position",position);
                        bundle.putLong("mChooseTime0h",mChooseTime0h);
                        intent.putExtras(bundle);
                        intent.setClass(ApplyMeetingroomActivity.this,MeetingroomApplyTimeActivity.class);
                        startActivityForResult(intent,1);
                    }
                });
                mLlParentMeetingItem.addView(layout);
            }

        }
    }

    /**
     * 初始化滑动布局
     */
    private void initMeetingView(){
        // Adds 24 background hour rows; nothing here depends on the chosen day.
        mLlParentMeeting.removeAllViews();

        long nowTime=System.currentTimeMillis();
        long time0h=ConvertUtil.timeprocess(nowTime);
        long lasTime=(nowTime-time0h);
        long lasTime_h=lasTime/3600;
        long lasTime_hm=lasTime/900;

        for(int i=0;i<24;i++){
            RelativeLayout layout=(RelativeLayout) LayoutInflater.from(this).inflate(R.layout.apply_meetingroom_meeting_layout,mLlParentMeeting,false);
            mLlParentMeeting.addView(layout);
        }
    }

    /**
     * 初始化标尺
     */
    private void initTimeScaleView(){

        mLlParentTime.removeAllViews();

        // Hour labels are zero-padded to two digits, from "00:00" to "23:00".
        for(int i=0;i<24;i++){
            String showHm="";
            if(i<10){
                showHm="0"+i+":00";
            }else{
                showHm=i+":00";
            }
            RelativeLayout layout=(RelativeLayout) LayoutInflater.from(this).inflate(R.layout.apply_meetingroom_timescale_layout,mLlParentTime,false);

            TextView tv_time_scale=(TextView)layout.findViewById(R.id.tv_time_scale);
            tv_time_scale.setText(showHm);

            mLlParentTime.addView(layout);
        }
    }

    /**
     * 获取网络数据
     */
    private void getNetData(){
        // The request body holds the values added by Util.addTestParam, plus the room id and, when
        // set, the search date.
        Map<String,Object> maps=new HashMap<>();
        Util.addTestParam(maps);
        maps.put("id",mId);

        if(!StringUtils.isEmpty(searchDate)){
            maps.put("search_date",searchDate);
        }
        // Captures the date this request was made for, so the final step can compare it with the
        // current selection.
        final String requestDate=searchDate;

        OkHttpUtil.post(Util.getHost() + "/api/meeting/roomBookInfo", maps, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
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
                // The spinner is dismissed on the main thread for any response, before the status
                // and body are checked.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });

                // Non-200 responses are closed and abandoned, leaving the current timeline as it
                // is; bodies rejected by Util.processNetLog also stop here.
                if (response.code() != 200) {
                    response.close();
                    ToastUtils.showLong("请求失败");
                    return;
                }
                final String string = response.body().string();
                if (!Util.processNetLog(string, ApplyMeetingroomActivity.this)) {
                    return;
                }

                ApplyMeetingRoomEntity applyMeetingRoomEntity= MGson.newGson().fromJson(string, ApplyMeetingRoomEntity.class);

                final List<ApplyMeetingRoomEntity.ApplyMeetingRoomBean> data=applyMeetingRoomEntity.getData();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Drops the result if the user picked another date in the meantime, so a
                        // slow reply cannot overwrite the newer day's timeline.
                        if(!requestDate.equals(searchDate)){
                            return;
                        }
                        mApplyMeetingRoomBeanList=data;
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


    /**
     * Builds new RelativeLayout params from the child's current params. The left and top margins
     * are l and t, the right margin is l plus the width, and the bottom margin is t plus the
     * height. The child must already have layout params.
     */
    public static void setLayout(View child, int l, int t) {
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(child.getLayoutParams());
        margin.setMargins(l, t, l + margin.width, t + margin.height);
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        child.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.toolbar_lefttitle, R.id.toolbar_right_title,R.id.toolbar_right02_title})
    public void onViewClicked(View view) {
        // The left title closes the screen, the second right title opens the room detail, and the
        // first right title opens the booking screen without a preset hour.
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                finish();
                break;
            case R.id.toolbar_right02_title:
                Intent intent =new Intent();
                Bundle bundle=new Bundle();
                bundle.putSerializable("meetingroomlistbean",mMeetingroomlistbean);
                intent.putExtras(bundle);
                intent.setClass(ApplyMeetingroomActivity.this,MeetingroomDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.toolbar_right_title:
                //预订会议室
                intent =new Intent();
                bundle=new Bundle();
                bundle.putSerializable("meetingroomlistbean",mMeetingroomlistbean);
                intent.putExtras(bundle);
                intent.setClass(ApplyMeetingroomActivity.this,MeetingroomApplyTimeActivity.class);
                startActivityForResult(intent,1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Returns without action when the booking screen gives back no intent or no
                // extras.
                if(data==null){
                    return ;
                }
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return ;
                }
                //获取返回信息
                MeetingroomTimeApplyEntity.MeetingroomTimeApplyBean meetingroomtimeapplybean = (MeetingroomTimeApplyEntity.MeetingroomTimeApplyBean) bundle.getSerializable("meetingroomtimeapplybean");
                break;

            default:
                break;
        }

    }

    private void showDialog(){
    }

    /**
     * Show and dismiss check the current state, so repeated calls do nothing and a null dialog is
     * skipped.
     */
    public void showProgress(){
        if(mProgress!=null&&!mProgress.isShowing()){
            mProgress.show();
        }
    }

    public void dismissProgress(){
        if(mProgress!=null&&mProgress.isShowing()){
            mProgress.dismiss();
        }
    }

    private void toNextPage(){
    }

}
