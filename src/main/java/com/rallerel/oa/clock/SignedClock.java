/*
 * Runs the attendance clock-in screen: a month calendar marked by each day's sign result, a list
 * of the selected day's sign records, and a map with a circle around each configured sign
 * position. onCreate binds views, sets up the calendar, fetches the positions and, once location
 * permission is held, init starts the map and continuous location fixes. The first fix after
 * positions have arrived draws the circles, and every later fix runs showButton, which picks the
 * button label and PunchId. Month data is fetched by getNetData on resume, on arrow clicks and
 * after a successful sign-in, and only the latest request's reply is applied, on the main thread.
 * A tap on the sign row submits only when the current fix lies inside a circle.
 */
package com.rallerel.oa.clock;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.blankj.utilcode.util.ToastUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.clock.datepicker.bizs.decors.DPDecor;
import com.rallerel.oa.clock.datepicker.cons.DPMode;
import com.rallerel.oa.clock.datepicker.entities.DateEntry;
import com.rallerel.oa.clock.datepicker.utils.MeasureUtil;
import com.rallerel.oa.clock.datepicker.views.DatePicker;
import com.rallerel.oa.other.CusProgress;
import com.rallerel.oa.other.Util;
import com.rallerel.oa.other.lib_mgson.MGson;
import com.rallerel.oa.other.network.OkHttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Receives location fixes through onLocationChanged; the OnMapLoadedListener callback below does
 * nothing.
 */
public class SignedClock extends AppCompatActivity implements AMapLocationListener, AMap.OnMapLoadedListener{
    @BindView(R.id.toolbar_lefttitle)
    TextView leftBack;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.myMapView)
    MyMapView myMapView;
    @BindView(R.id.date_picker)
    DatePicker picker;
    @BindView(R.id.signed_list)
    RecyclerView signedListView;
    @BindView(R.id.signed_button)
    TextView signedButton;
    @BindView(R.id.current_time)
    TextView currentTTime;
    @BindView(R.id.total_time)
    TextView totalTTime;
    @BindView(R.id.current_sign_position)
    TextView currentSignPosition;
    @BindView(R.id.tv_currentTime)
    TextView tvCurrentTime;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.tv_sign)
    TextView tvSign;

    /**
     * Stays null until init runs, which happens only once permission is granted; addCircle and
     * addCircleMarker dereference it, and they are reached only from location fixes that start
     * after init.
     */
    private AMap aMap=null;
    /**
     * Latest successful fix, null until the first one; submit refuses while it is null, and
     * showButton tests it against each circle.
     */
    private LatLng myLatLng;
    private AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private LocationSource.OnLocationChangedListener mListener = null;
    /**
     * -1 means no circle has contained a fix yet; showButton sets it from the matching position,
     * and submit refuses while it is -1.
     */
    private int PunchId = -1; // 当前位置 信息 id
    /**
     * Circles drawn by renderCircle, in the same order as positons; showButton scans them in this
     * order.
     */
    private List<Circle> mCircles=new ArrayList<>();
    /**
     * Replaced on the handler thread from the getPositionList reply; while it is empty
     * renderCircle draws nothing and mFirstFix stays false, so each new fix retries the drawing.
     */
    private List<SignPositionEntry.DataBean> positons=new ArrayList<>();
    /**
     * False until renderCircle has drawn from a non-empty position list; it decides whether a fix
     * draws circles or only re-checks them.
     */
    private boolean mFirstFix;

    private ClockSignAdapter clockSignAdapter;

    /**
     * Created in initControl during onCreate, so it posts to the main thread; every network
     * callback hands its UI work to it.
     */
    private Handler mHandler;

    /**
     * Reply for the month in dateEntry; its data list is indexed by day minus one and is only
     * replaced inside posted runnables.
     */
    private ClockMonthEntry clockMonthEntry;
    /**
     * Each getNetData call increments this, and its callbacks compare the value they captured. For
     * example, onResume sends request 1 and an arrow tap sends request 2; if reply 1 arrives last,
     * 1 != 2 and it is dropped, so an old month cannot overwrite a newer one.
     */
    private final AtomicInteger mMonthRequestSeq = new AtomicInteger();
    /**
     * One placeholder record with sign_state 100, handed to the adapter whenever a day has no
     * records or the month data is missing.
     */
    public List<ClockMonthEntry.SignListBean> noSignlist;

    /**
     * Selected date, with a 1-based month. Its year and month choose which month getNetData
     * fetches. gotoNetMonth changes it in place, and a day tap replaces it with the picker's
     * object.
     */
    private DateEntry dateEntry;
    private CusProgress mProgress;
    /**
     * Stroke paints used by the calendar decor for the two day states.
     */
    private Paint mCircleSignPaint, mCircleNoSignPaint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signedclock_main);
        // Views must be bound before initAdapter and initControl, which use them.
        ButterKnife.bind(this);
        initAdapter();
        initControl();
        setCurrentTime();
        // Must run before init, which calls mapView.getMap().
        mapView.onCreate(savedInstanceState);// 此方法必须重写activity
        // Positions are fetched whether or not location permission is held, so they may already be
        // loaded when the first fix arrives.
        getPositionList();

        // 动态申请权限适配6.0
        if (ContextCompat.checkSelfPermission(SignedClock.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(SignedClock.this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
        } else {
            init();
        }
    }

    /**
     * Set once at creation and not updated afterwards. The hour is unpadded and the minute padded,
     * so 9 hours 5 minutes shows as "9:05".
     */
    private void setCurrentTime(){
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        tvCurrentTime.setText(hour + ":" + (minute < 10 ? "0" + minute : "" + minute));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled. An empty grantResults, as when the request is
        // cancelled, counts as a denial, so the map and location never start and PunchId stays -1.
        if (requestCode == 100) {// 权限判断
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                init();
            } else {
                ToastUtils.showShort("没有定位权限");
            }
        }
    }

    /**
     * Starts with an empty ClockMonthEntry, so a record refresh before the first reply finds null
     * data and shows the placeholder.
     */
    private void initAdapter() {
        clockMonthEntry = new ClockMonthEntry();
        clockSignAdapter = new ClockSignAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        signedListView.setLayoutManager(manager);
        signedListView.setAdapter(clockSignAdapter);
        noSignlist = new ArrayList<>();
        ClockMonthEntry.SignListBean signListBean = new ClockMonthEntry.SignListBean();
        signListBean.sign_state = 100;
        noSignlist.add(signListBean);

        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, hence the +1 to match DateEntry's 1-based month.
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        dateEntry = new DateEntry(currentYear, currentMonth, day);
    }

    /**
     * 是否是今天
     */
    private boolean isClickToday(DateEntry dateEntry) {
        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        return currentYear == dateEntry.year && currentMonth == dateEntry.month && day == dateEntry.day;
    }

    /**
     * Only today shows the sign row, map and position name; other days show the total time
     * instead. onDaySelected calls this after refreshSelectedRecord, so for today it hides a total
     * that refresh may just have shown.
     */
    private void showButtonAndMap(DateEntry dateEntry) {
        if (isClickToday(dateEntry)) {
            llSign.setVisibility(View.VISIBLE);
            myMapView.setVisibility(View.VISIBLE);
            currentSignPosition.setVisibility(View.VISIBLE);
            totalTTime.setVisibility(View.GONE);
        } else {
            llSign.setVisibility(View.GONE);
            myMapView.setVisibility(View.GONE);
            currentSignPosition.setVisibility(View.GONE);
            totalTTime.setVisibility(View.VISIBLE);
        }
    }

    private void initControl() {

        mProgress = new CusProgress(this);

        // Both paints draw a 1dp outline and differ only in colour; the sign paint serves
        // drawBlueBG and the no-sign paint serves drawOrangeBG.
        mCircleSignPaint = new Paint();
        mCircleSignPaint.setAntiAlias(true);
        mCircleSignPaint.setColor(0xff6EB3DB);
        mCircleSignPaint.setStrokeWidth(MeasureUtil.dp2px(this, 1));
        mCircleSignPaint.setStyle(Paint.Style.STROKE);

        mCircleNoSignPaint = new Paint();
        mCircleNoSignPaint.setAntiAlias(true);
        mCircleNoSignPaint.setColor(0xffff9227);
        mCircleNoSignPaint.setStrokeWidth(MeasureUtil.dp2px(this, 1));
        mCircleNoSignPaint.setStyle(Paint.Style.STROKE);

        mHandler = new Handler();
        picker.setFestivalDisplay(false);
        picker.setTodayDisplay(false);
        picker.setHolidayDisplay(true);
        picker.setDeferredDisplay(false);
        picker.setMode(DPMode.NONE);
        // Each decor draws an outline centred in the day cell with radius width/3.
        picker.setDPDecor(new DPDecor() {
            @Override
            public void drawBlueBG(Canvas canvas, Rect rect, Paint paint) {
                // custom the oval bg
                canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 3, mCircleSignPaint);
            }

            @Override
            public void drawLeftOrangeRightBlueBG(Canvas canvas, Rect rect, Paint paint) {
                // custom the oval bg
                int offset = rect.width() / 2 - rect.width() / 3;
                canvas.drawArc(new RectF(rect.left + offset, rect.top + offset, rect.right - offset, rect.bottom - offset), 90, 180, false, mCircleNoSignPaint);
                canvas.drawArc(new RectF(rect.left + offset, rect.top + offset, rect.right - offset, rect.bottom - offset), -90, 180, false, mCircleSignPaint);
            }

            @Override
            public void drawLeftBlueRightOrangeBG(Canvas canvas, Rect rect, Paint paint) {
                // custom the oval bg
                int offset = rect.width() / 2 - rect.width() / 3;
                canvas.drawArc(new RectF(rect.left + offset, rect.top + offset, rect.right - offset, rect.bottom - offset), 90, 180, false, mCircleSignPaint);
                canvas.drawArc(new RectF(rect.left + offset, rect.top + offset, rect.right - offset, rect.bottom - offset), -90, 180, false, mCircleNoSignPaint);
            }

            @Override
            public void drawOrangeBG(Canvas canvas, Rect rect, Paint paint) {
                // custom the oval bg
                canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 3, mCircleNoSignPaint);
            }
        });

        picker.setOnArrowClickListener(new DatePicker.OnArrowClickListener() {
            // The year and month arguments are not used; dateEntry is stepped back one month,
            // keeping its day field, and the picker is reset without marks until the new month's
            // reply arrives.
            @Override
            public void onLeftArrawClick(int year, int month) {
                gotoNetMonth(true);

                picker.setDate(dateEntry.year, dateEntry.month, dateEntry.day, null, null, null, null);
                getNetData(dateEntry);
            }

            @Override
            public void onRightArrawClick(int year, int month) {
                // The month after the displayed one, wrapping month 12 of year Y to month 1 of
                // Y+1; if Util.isAfterToday reports its first day as after today, the step is
                // refused with a toast.
                int nextMonth = (month == 12) ? 1 : month+1;
                int nextYear = (month == 12) ? year+1 : year;
                if (Util.isAfterToday(nextYear, nextMonth, 1)) {
                    ToastUtils.showShort("不能查看未来的数据");
                    return;
                }

                gotoNetMonth(false);
                picker.setDate(dateEntry.year, dateEntry.month, dateEntry.day, null, null, null, null);
                getNetData(dateEntry);
            }
        });

        // A day tap uses the month data already loaded and sends no request; refreshSelectedRecord
        // replaces dateEntry with the picker's entry.
        picker.setOnDaySelectedListener(new DatePicker.OnDaySelectedListener() {
            /** when u click the date */
            @Override
            public void onDaySelected(DateEntry dateEntry) {
                refreshSelectedRecord(dateEntry);
                showButtonAndMap(dateEntry);
            }
        });

        // Initial draw with no marks; refreshPickDate adds them once the month reply is applied.
        picker.setDate(dateEntry.year, dateEntry.month, dateEntry.day, null, null, null, null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view needs these lifecycle calls forwarded to keep its own state.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Refetches the month on every resume, for example after returning from
        // AttendanceActivity.
        getNetData(dateEntry);
    }

    /**
     * Wraps across years: month 1 stepping back becomes month 12 of the previous year, and month
     * 12 stepping forward becomes month 1 of the next year.
     */
    private void gotoNetMonth(boolean isPre) {
        if (isPre) {
            if (dateEntry.month == 1) {
                dateEntry.year--;
                dateEntry.month = 12;
            } else {
                dateEntry.month--;
            }
        } else {
            if (dateEntry.month == 12) {
                dateEntry.year++;
                dateEntry.month = 1;
            } else {
                dateEntry.month++;
            }
        }

    }

    // 点击某天重置record
    private void refreshSelectedRecord(DateEntry dateEntry) {
        this.dateEntry = dateEntry;

        // Written without zero padding.
        currentTTime.setText(dateEntry.year + "-" + dateEntry.month + "-" + dateEntry.day);
        // The month list is indexed by day minus one; a day below 1 clamps to index 0, and an
        // index past the list's end falls to the placeholder branch.
        int position = dateEntry.day - 1 >= 0 ? dateEntry.day - 1 : 0;
        if (clockMonthEntry!=null&&clockMonthEntry.data!=null&&position<clockMonthEntry.data.size()) {
            ClockMonthEntry.SignDataBean signDataBean = clockMonthEntry.data.get(position);
            // A day with records shows its work_time_length when non-empty and hands its sign_list
            // to the adapter; a day with a null or empty list gets the placeholder.
            if (signDataBean!=null && signDataBean.sign_list!=null && signDataBean.sign_list.size() > 0) {
                if (!TextUtils.isEmpty(signDataBean.work_time_length)) {
                    totalTTime.setVisibility(View.VISIBLE);
                    totalTTime.setText(signDataBean.work_time_length);
                } else {
                    totalTTime.setVisibility(View.GONE);
                }

                clockSignAdapter.notifyDataSetChanged(signDataBean.sign_list);
            } else {
                totalTTime.setVisibility(View.GONE);
                clockSignAdapter.notifyDataSetChanged(noSignlist);
            }
        } else {
            totalTTime.setVisibility(View.GONE);
            clockSignAdapter.notifyDataSetChanged(noSignlist);
        }
    }

    private void onMonthDataResponse() {
        // A null or empty month shows the placeholder list and an unmarked calendar, leaving
        // totalTTime and the date text as they were; otherwise the selected day's records are
        // refreshed first, then the marks.
        if (clockMonthEntry==null || clockMonthEntry.data==null || clockMonthEntry.data.size() == 0) {
            clockSignAdapter.notifyDataSetChanged(noSignlist);
            refreshPickDate(false);
        } else {
            refreshSelectedRecord(dateEntry);
            refreshPickDate(true);
        }
    }

    /**
     * True at the first record with sign_state 0; a null or empty list gives false.
     */
    private boolean isNoSign(List<ClockMonthEntry.SignListBean> signListBeans) {
        if (signListBeans!=null && signListBeans.size()>0) {
            for (int i=0; i<signListBeans.size(); i++) {
                ClockMonthEntry.SignListBean signListBean = signListBeans.get(i);
                if (signListBean.sign_state == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A day's number is its list index plus one. Only days with is_work_day 1 are marked:
     * sign_fail_type 0 goes to datesSign, 1 or 3 to datesNoSign, 2 or 4 to datesSignLeft, 5 or 6
     * to datesSignRight, and any other value leaves the day unmarked. For example, data[4] with
     * is_work_day 1 and sign_fail_type 2 puts day 5 in datesSignLeft.
     */
    private void refreshPickDate(boolean hasData) {
        if (hasData) {
            List<Integer> datesSign = new ArrayList<>();
            List<Integer> datesSignLeft = new ArrayList<>();
            List<Integer> datesSignRight = new ArrayList<>();
            List<Integer> datesNoSign = new ArrayList<>();

            List<ClockMonthEntry.SignDataBean> data = clockMonthEntry.data;
            for (int i=0; i<data.size(); i++) {
                ClockMonthEntry.SignDataBean signDataBean = data.get(i);
                if (signDataBean.is_work_day == 1) {
                    if (signDataBean.sign_fail_type == 0) {
                        datesSign.add(i+1);
                    } else if (signDataBean.sign_fail_type == 1 || signDataBean.sign_fail_type == 3) {
                        datesNoSign.add(i+1);
                    } else if (signDataBean.sign_fail_type == 2 || signDataBean.sign_fail_type == 4) {
                        datesSignLeft.add(i+1);
                    } else if (signDataBean.sign_fail_type == 5 || signDataBean.sign_fail_type == 6) {
                        datesSignRight.add(i+1);
                    }
                }
            }

            picker.setDate(dateEntry.year, dateEntry.month, dateEntry.day, datesSign, datesSignRight, datesSignLeft, datesNoSign);
        } else {
            picker.setDate(dateEntry.year, dateEntry.month, dateEntry.day, null, null, null, null);
        }
    }

    private void getNetData(DateEntry dateEntry) {
        Map<String, String> params = new HashMap<>();
        // Builds yyyy-mm with a padded month: month 3 gives "-03", month 11 gives "-11".
        String month = dateEntry.month > 9 ? ""+dateEntry.year+"-"+dateEntry.month : ""+dateEntry.year+"-0"+dateEntry.month;
        params.put("month", month); //yyyy-mm
        // Captured before the request so each callback can tell whether a newer request has
        // started since.
        final int seq = mMonthRequestSeq.incrementAndGet();
        OkHttpUtil.post(Util.getHost() + "/Hr/Sign/getList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call only logs; the previous month data and calendar stay on screen.
                Util.logNetError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-200 code shows a toast but still goes on to read and parse the body.
                    if(response.code()!=200){
                        ToastUtils.showLong("请求失败");
                    }
                    if (response != null) {
                        String strData = response.body().string();
                        // Runs on the OkHttp callback thread; the reply is parsed here and stored
                        // on the main thread in the posted runnable, only for the latest request.
                        final ClockMonthEntry entry = MGson.newGson().fromJson(strData, ClockMonthEntry.class);

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (seq != mMonthRequestSeq.get()) return;
                                clockMonthEntry = entry;
                                onMonthDataResponse();
                            }
                        });
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (seq != mMonthRequestSeq.get()) return;
                                clockMonthEntry = null;
                                onMonthDataResponse();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (seq != mMonthRequestSeq.get()) return;
                            clockMonthEntry = null;
                            onMonthDataResponse();
                        }
                    });
                }
            }
        });
    }

    /**
     * Goes straight to the superclass back handling.
     */
    private void onBackCLick() {
        super.onBackPressed();
    }

    /**
     * The sign row acts on its current label, which showButton sets; a label matching neither
     * string makes the tap do nothing.
     */
    @OnClick({R.id.toolbar_lefttitle,R.id.signed_button,R.id.ll_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.signed_button:
                startActivity(new Intent(this, AttendanceActivity.class));
                break;
            case R.id.toolbar_lefttitle:
                onBackCLick();
                break;
            case R.id.ll_sign:
                String signState = tvSign.getText().toString();
                if ("内勤签到".equalsIgnoreCase(signState)) {
                    // Util.isFastClick with MIN_DELAY_TIME1500 decides whether this tap came too
                    // soon after the last one; only a tap that passes submits.
                    if (!Util.isFastClick(Util.MIN_DELAY_TIME1500)) {
                        submit();
                    } else {
                        ToastUtils.showShort("签到太频繁了，2秒后才可以签到哦");
                    }
                } else if ("外勤签到".equalsIgnoreCase(signState)) {
                    //外勤
                    startActivity(new Intent(this, AttendanceActivity.class));
                }
                break;
        }
    }

    /**
     * 签到点列表
     */
    private void getPositionList() {
        // A non-200 code or unparsable body leaves positons unchanged, as does an empty data list;
        // only a non-empty list replaces it.
        Map<String, String> params = new HashMap<>();
        Util.addTestParam(params);

        OkHttpUtil.post(Util.getHost() + "/Hr/Sign/getPositionList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Util.logNetError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.code()!=200){
                    ToastUtils.showLong("请求失败");
                    response.close();
                    return;
                }

                String strData = response.body().string();
                SignPositionEntry positionEntry;
                try {
                    positionEntry = MGson.newGson().fromJson(strData, SignPositionEntry.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (positionEntry != null) {
                    final List<SignPositionEntry.DataBean> dataBeen = positionEntry.getData();
                    if (dataBeen != null && dataBeen.size() > 0) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing and refilling inside the posted runnable does the swap
                                // on the handler's thread.
                                positons.clear();
                                positons.addAll(dataBeen);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 签到接口 :
     */
    private void submit() {
        // Requires both a matched position and a fix; the request sends the fix's longitude,
        // latitude and the matched position id.
        if(PunchId==-1){
            ToastUtils.showShort("未在打卡范围内");
            return;
        }

        if (myLatLng == null || TextUtils.isEmpty("" + myLatLng.latitude) || TextUtils.isEmpty("" + myLatLng.longitude)) {
            ToastUtils.showShort("定位失败");
            return;
        }
        Map<String, String> params = new HashMap<>();
        Util.addTestParam(params);
        params.put("lng", "" + myLatLng.longitude); // double 经度
        params.put("lat", "" + myLatLng.latitude); // double 纬度
        params.put("sign_position_id", "" + PunchId);

        // Shown before the request; both callbacks post the dismissal to the main thread, so the
        // dialog closes on success and on failure.
        showProgress();
        OkHttpUtil.post(Util.getHost() + "/Hr/Sign/in", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Util.logNetError(e);

                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                        }
                    });
                }
                ToastUtils.showLong("签到失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                        }
                    });
                }
                if(response.code()!=200){
                    ToastUtils.showLong("请求失败");
                    response.close();
                    return;
                }

                String strData = response.body().string();
                // Util.processNetLog decides from the body whether the sign-in succeeded; on false
                // nothing more happens.
                boolean isResult = Util.processNetLog(strData, SignedClock.this);
                if(!isResult) return;

                // Refetching the month bumps the request counter, so any reply still pending from
                // before is dropped and the new record appears.
                getNetData(dateEntry);
                ToastUtils.showShort("签到成功");
            }
        });
    }
    /**
     * 初始化AMap对象
     */
    private void init() {
        // The null check sets up the map only once, but location() runs on every call, creating a
        // new location client each time.
        if (aMap == null) {
            aMap = mapView.getMap();
            // Zoom level 16 is applied before the location layer is enabled.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        // 自定义系统定位蓝点
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.interval(2000L);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(true);
        }
        location();
    }
    /**
     * 定位
     */
    private void location() {
        // 初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位回调监听
        mLocationClient.setLocationListener(this);
        // 初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);

        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * The circle has a fully transparent stroke and a half-transparent fill; it is recorded in
     * mCircles, a marker is centred on it with anchor 0.5, 0.5, and showButton then checks the fix
     * against all circles drawn so far.
     */
    public void addCircle(LatLng latlng, int radius) {
        CircleOptions options = new CircleOptions();
        options.center(latlng);
        options.radius(radius);
        options.strokeWidth(4f);
        options.strokeColor(Color.argb(0, 0, 0, 0));
        options.fillColor(Color.argb(125, 77, 119, 241));
        Circle circle = aMap.addCircle(options);
        mCircles.add(circle);
        //自定义打卡图标
        addCircleMarker(
                new MarkerOptions()
                        .position(latlng)
                        .anchor(0.5f, 0.5f)
                        .icon(getBitmapDescriptor())
        );

        //根据当前位置 展示button 按钮
        showButton(mCircles);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Only error code 0 updates myLatLng; a failed fix is ignored and the previous position
        // stays in use.
        if (null != location) {
            //errCode等于0代表定位成功，其他的为定位失败
            if (location.getErrorCode() == 0) {
                myLatLng=new LatLng(location.getLatitude(),location.getLongitude());
                // Until circles have been drawn, each fix tries renderCircle; once they exist,
                // fixes only re-run showButton.
                if(!mFirstFix)
                    renderCircle();
                else
                    showButton(mCircles);
            }
        }
    }

    @Override
    public void onMapLoaded() {

    }

    /**
     * 渲染区域
     */
    private void renderCircle() {
        // An exception is only printed; circles already added stay on the map.
        try{
            // A coordinate that fails to parse skips only that position.
            if(positons!=null&&positons.size()>0){
                for (SignPositionEntry.DataBean bean:positons
                        ) {
                    // A position whose coordinates do not parse gets no circle, so it can never be
                    // matched by showButton.
                    LatLng centre=centreOf(bean);
                    if(centre!=null)
                        addCircle(centre,bean.getRadius());
                }
                // After this, later fixes update myLatLng and re-run showButton against the drawn
                // circles.
                mFirstFix = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取自定义Marker的图标
     */
    protected BitmapDescriptor getBitmapDescriptor() {
        return BitmapDescriptorFactory
                .fromResource(R.mipmap.sign_circle);
    }

    /**
     * 在地图上添加marker
     */
    protected void addCircleMarker(MarkerOptions options) {
        if (options == null) {
            return;
        }

        aMap.addMarker(options);
    }

    /**
     * 根据当前位置 展示button
     * @param circles
     */
    private void showButton(List<Circle> circles) {
        // The first circle containing the fix sets the in-office label, PunchId and position name,
        // then returns; each earlier non-containing circle sets the field label. With circles A
        // and B and the fix in B, A writes "外勤签到" and B then overwrites it with "内勤签到". An empty
        // list changes nothing.
        if(circles!=null&&circles.size()>0){
            for (Circle c:circles
                    ) {
                if(c.contains(myLatLng)){
                    tvSign.setText("内勤签到");
                    // Looks the position up by centre equality, so two positions with the same
                    // centre both resolve to the first one's id.
                    PunchId = getSignSositionId(c.getCenter());
                    currentSignPosition.setText("" + getSignSositionName(c.getCenter()));
                    return;
                } else {
                    tvSign.setText("外勤签到");
                }
            }
        }
    }

    /**
     * The position's centre, or null when its coordinates don't parse.
     */
    private LatLng centreOf(SignPositionEntry.DataBean bean){
        // Both a non-numeric string and a null coordinate make parseDouble throw, and either case
        // yields null.
        try {
            return new LatLng(Double.parseDouble(bean.getLat()),Double.parseDouble(bean.getLng()));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns -1 when no position's parsed centre equals p.
     */
    private int getSignSositionId(LatLng p){
        for (SignPositionEntry.DataBean bean:positons
                ) {
            LatLng l=centreOf(bean);
            if(l!=null&&l.equals(p))
                return bean.getSign_position_id();
        }
        return -1;
    }

    /**
     * Returns an empty string when no position's parsed centre equals p.
     */
    private String getSignSositionName(LatLng p){
        for (SignPositionEntry.DataBean bean:positons
                ) {
            LatLng l=centreOf(bean);
            if(l!=null&&l.equals(p))
                return bean.getPosition_name();
        }
        return "";
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is stopped and destroyed before the map view, so no more fixes
        // arrive while the map is being torn down.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    public void showProgress() {
        // The isShowing check keeps a second call from showing the dialog twice.
        if (mProgress != null && !mProgress.isShowing()) {
            mProgress.show();
        }
    }

    public void dismissProgress() {
        // Dismisses only a showing dialog, so both sign-in callbacks can call this without error.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }
}
