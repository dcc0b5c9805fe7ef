/*
 * Shows an attendance screen where the user picks a day on a month calendar, sees that day's sign
 * records, and can sign in when standing inside one of the server's sign-in circles. Month data is
 * fetched by getNetData and stored in clockMonthEntry, then drawn by refreshSelectedRecord (the
 * list for the chosen day) and refreshPickDate (the day markers). The map side runs in order:
 * getPositionList loads positons, the permission check calls init, the map activates this class as
 * its location source, and each location fix draws the circles once and then updates the sign
 * label. submit checks the last fix against those circles before posting the sign-in, then reloads
 * the month.
 */
package com.rallerel.oa.ui.module.clock;

import android.Manifest;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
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
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.rallerel.oa.R;
import com.rallerel.oa.api.RequestPermissionCall;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.ui.module.clock.datepicker.bizs.decors.DPDecor;
import com.rallerel.oa.ui.module.clock.datepicker.cons.DPMode;
import com.rallerel.oa.ui.module.clock.datepicker.entities.DateEntry;
import com.rallerel.oa.ui.module.clock.datepicker.utils.MeasureUtil;
import com.rallerel.oa.ui.module.clock.datepicker.views.DatePicker;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Serves as its own map location source and location listener, so the location fixes that move the
 * map's position dot also feed the sign-in checks.
 */
public class SignedClock extends BaseLifeActivity implements LocationSource, AMapLocationListener, AMap.OnMapLoadedListener {

    @BindView(R.id.toolbar_lefttitle)
    TextView leftBack;
    @BindView(R.id.total_time)
    TextView totalTTime;
    @BindView(R.id.signed_list)
    RecyclerView signedListView;
    @BindView(R.id.tv_currentTime)
    TextView tvCurrentTime;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.signed_button)
    TextView signedButton;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.current_sign_position)
    TextView currentSignPosition;
    @BindView(R.id.myMapView)
    MyMapView myMapView;
    @BindView(R.id.current_time)
    TextView currentTTime;
    @BindView(R.id.date_picker)
    DatePicker picker;
    @BindView(R.id.map)
    MapView mapView;
    /**
     * Shows either the chosen day's sign_list or the one-item noSignlist placeholder.
     */
    private ClockSignAdapter clockSignAdapter;
    /**
     * Holds one placeholder bean, shown whenever the chosen day has no records.
     */
    public List<ClockMonthEntry.SignListBean> noSignlist;
    /**
     * The selected day as year, 1-based month and day; the arrow handlers change it in place and
     * each month request is built from it.
     */
    private DateEntry dateEntry;
    /**
     * The last month response kept by getNetData; its data list is indexed by day of month minus
     * one.
     */
    private ClockMonthEntry clockMonthEntry;
    /**
     * Each month request takes the next number; a response is applied only if its number is still
     * the latest, so an older reply that arrives late cannot overwrite a newer month.
     */
    private final AtomicInteger mMonthRequestSeq = new AtomicInteger();
    private Paint mCircleNoSignPaint;
    private Paint mCircleSignPaint;
    private LatLng myLatLng;
    private AMap aMap;
    private AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private OnLocationChangedListener mListener = null;
    /**
     * Sign position id of the circle last checked by showButton or canInnerClock; -1 means no
     * match.
     */
    private int PunchId = -1;
    /**
     * Every circle added to the map, in the order of positons; the inside-circle checks read this
     * list.
     */
    private List<Circle> mCircles = new ArrayList<>();
    /**
     * Becomes true only after renderCircle has drawn the circles, so they are drawn once and not
     * again on every fix.
     */
    private boolean mFirstFix;
    /**
     * Sign positions from the server, replaced on the main thread by getPositionList; circle
     * centres are matched back to entries here by coordinates.
     */
    private List<SignPositionEntry.DataBean> positons = new ArrayList<>();

    /**
     * Map location source. The options are built only on the first activation, while
     * mLocationOption is still null; the client is configured and started on every activation.
     * Updates are continuous every 2000 ms, and mock locations are not accepted.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // A new client is built on each activation because deactivate destroys the old one and
        // sets the field to null.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        if (mLocationOption == null) {
            mLocationOption = new AMapLocationClientOption();
            mLocationOption = new AMapLocationClientOption();
            //设置为签到场景
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            //设置是否需要显示地址信息
            mLocationOption.setNeedAddress(true);
            //设置为连续定位
            mLocationOption.setOnceLocation(false);
            //设置是否开启wifi扫描
            mLocationOption.setWifiActiveScan(true);
            //不允许模拟位置
            mLocationOption.setMockEnable(false);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(2000);
            mLocationClient.setLocationListener(this);
            //设置定位模式：高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        }
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * Called by the map when the location layer is turned off; stops and destroys the client, so a
     * later activate must create a new one.
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * Location, storage and phone-state permissions requested by check; the map is set up only
     * when they are granted.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initAdapter and initControl touch the views, and
        // initAdapter must run before initControl because the picker's first setDate reads
        // dateEntry.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signedclock_main);
        ButterKnife.bind(this);
        initAdapter();
        initControl();
        setCurrentTime();
        // MapView needs the saved state passed on here, and the other lifecycle overrides below
        // forward onResume, onPause, onSaveInstanceState and onDestroy in the same way.
        mapView.onCreate(savedInstanceState);
        // Sign positions are requested before the permission check, so they are often ready by the
        // first location fix; if not, renderCircle tries again on a later fix.
        getPositionList();
        check();
    }

    /**
     * The map and location are set up only in success; when permission is denied, after and failed
     * do nothing and the map stays empty.
     */
    private void check() {
        Util.checkPermission(mActivity, needPermissions, new RequestPermissionCall() {
            @Override
            public void after() {
            }

            @Override
            public void failed() {
            }

            @Override
            public void success() {
                init();
            }
        });
    }

    /**
     * 显示当前时间，每秒刷新
     */
    private void setCurrentTime() {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        tvCurrentTime.setText(hour + ":" + minute);
        // Ticks every second, starting at once, so the text set above is at once replaced with the
        // HH:mm form; the subscription ends when the activity is destroyed.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        long sysTime = System.currentTimeMillis();
                        String currentTime = new SimpleDateFormat("HH:mm").format(Long.valueOf(sysTime));
                        // Guards against a tick that arrives after the views are gone.
                        if (tvCurrentTime != null) {
                            tvCurrentTime.setText(currentTime);
                        }
                    }
                });
    }

    /**
     * Sets up the list and the starting state. clockMonthEntry starts empty (not null), so a
     * refresh before the first response falls through to the placeholder.
     */
    private void initAdapter() {
        clockMonthEntry = new ClockMonthEntry();
        clockSignAdapter = new ClockSignAdapter(this);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        signedListView.setLayoutManager(manager);
        signedListView.setAdapter(clockSignAdapter);
        noSignlist = new ArrayList<>();
        ClockMonthEntry.SignListBean noSignBean = new ClockMonthEntry.SignListBean();
        noSignBean.sign_state = 100;
        noSignlist.add(noSignBean);
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar months are 0-based; DateEntry uses 1 to 12, which gotoNetMonth and getNetData
        // rely on.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        dateEntry = new DateEntry(year, month, day);
    }

    /**
     * True only when year, month and day all equal today's local date.
     */
    private boolean isClickToday(DateEntry dateEntry) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        if (year == dateEntry.year && month == dateEntry.month && day == dateEntry.day) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sign-in controls and the map show only for today; any other day shows the total work time
     * line in their place.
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

    /**
     * Sets up the two ring paints and the calendar. drawBlueBG uses mCircleSignPaint and
     * drawOrangeBG uses mCircleNoSignPaint; the split methods draw one half with each.
     */
    private void initControl() {
        mCircleSignPaint = new Paint();
        mCircleSignPaint.setAntiAlias(true);
        mCircleSignPaint.setColor(0xFF6EB3DB);
        mCircleSignPaint.setStrokeWidth(MeasureUtil.dp2px(this, 1));
        mCircleSignPaint.setStyle(Paint.Style.STROKE);
        mCircleNoSignPaint = new Paint();
        mCircleNoSignPaint.setAntiAlias(true);
        mCircleNoSignPaint.setColor(0xFFFF9227);
        mCircleNoSignPaint.setStrokeWidth(MeasureUtil.dp2px(this, 1));
        mCircleNoSignPaint.setStyle(Paint.Style.STROKE);
        picker.setFestivalDisplay(false);
        picker.setTodayDisplay(false);
        picker.setHolidayDisplay(true);
        picker.setDeferredDisplay(false);
        picker.setMode(DPMode.NONE);
        picker.setDPDecor(new DPDecor() {
            @Override
            public void drawBlueBG(Canvas canvas, Rect rect, Paint paint) {
                // The ring radius is a quarter of the cell width, so a 40 px cell gets a ring of
                // radius 10 at its centre.
                canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 4, mCircleSignPaint);
            }

            @Override
            public void drawLeftOrangeRightBlueBG(Canvas canvas, Rect rect, Paint paint) {
                // sw insets the cell on every side so the arc bounds match the full ring above:
                // for a 40 px cell, sw = 20 - 10 = 10, leaving a 20 px square, which is radius 10.
                int sw = rect.width() / 2 - rect.width() / 4;
                // Canvas angles run clockwise from 3 o'clock, so starting at 90 and sweeping 180
                // draws the left half; starting at -90 draws the right half.
                canvas.drawArc(new RectF(rect.left + sw, rect.top + sw, rect.right - sw, rect.bottom - sw), 90, 180, false, mCircleNoSignPaint);
                canvas.drawArc(new RectF(rect.left + sw, rect.top + sw, rect.right - sw, rect.bottom - sw), -90, 180, false, mCircleSignPaint);
            }

            @Override
            public void drawLeftBlueRightOrangeBG(Canvas canvas, Rect rect, Paint paint) {
                int sw = rect.width() / 2 - rect.width() / 4;
                canvas.drawArc(new RectF(rect.left + sw, rect.top + sw, rect.right - sw, rect.bottom - sw), 90, 180, false, mCircleSignPaint);
                canvas.drawArc(new RectF(rect.left + sw, rect.top + sw, rect.right - sw, rect.bottom - sw), -90, 180, false, mCircleNoSignPaint);
            }

            @Override
            public void drawOrangeBG(Canvas canvas, Rect rect, Paint paint) {
                canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 4, mCircleNoSignPaint);
            }
        });
        // The arrow year and month are ignored; the shared dateEntry is moved one month back,
        // marks are cleared at once, and the new month is fetched.
        picker.setOnArrowClickListener(new DatePicker.OnArrowClickListener() {
            @Override
            public void onLeftArrawClick(int year, int month) {
                gotoNetMonth(true);
                picker.setDate(dateEntry.year, dateEntry.month, dateEntry.day, null, null, null, null);
                getNetData(dateEntry);
            }

            @Override
            public void onRightArrawClick(int year, int month) {
                // Works out the month after the one shown, for example month 12 of year Y gives
                // month 1 of year Y+1, and refuses to move if its first day is after today.
                int nextMonth;
                int nextYear;
                if (month == 12) { //如果是12月
                    nextYear = year + 1;
                    nextMonth = 1;
                } else {
                    nextYear = year;
                    nextMonth = month + 1;
                }
                if (Util.isAfterToday(nextYear, nextMonth, 1)) {
                    MgToastUtil.showText("不能查看未来的数据");
                    return;
                }
                gotoNetMonth(false);
                picker.setDate(dateEntry.year, dateEntry.month, dateEntry.day, null, null, null, null);
                getNetData(dateEntry);
            }
        });
        // Picking a day updates the record list from the month already loaded, with no new
        // request, and then switches between the today and past layouts.
        picker.setOnDaySelectedListener(new DatePicker.OnDaySelectedListener() {
            @Override
            public void onDaySelected(DateEntry selectedDate) {
                refreshSelectedRecord(selectedDate);
                showButtonAndMap(selectedDate);
            }
        });
        // The first draw has no markers; they appear after the month data arrives in onResume.
        picker.setDate(dateEntry.year, dateEntry.month, dateEntry.day, null, null, null, null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Reloads the month on every resume, so a sign made in AttendanceActivity shows up on
        // return.
        getNetData(dateEntry);
    }

    /**
     * Mutates the shared dateEntry in place. isPre=true means one month earlier. Year
     * boundaries wrap in both directions: January back gives December of year-1. The day is not
     * clamped to the new month's length.
     */
    private void gotoNetMonth(boolean isPre) {
        if (isPre) {
            if (dateEntry.month == 1) {
                dateEntry.year = dateEntry.year - 1;
                dateEntry.month = 12;
            } else {
                dateEntry.month = dateEntry.month - 1;
            }
        } else {
            if (dateEntry.month == 12) {
                dateEntry.year = dateEntry.year + 1;
                dateEntry.month = 1;
            } else {
                dateEntry.month = dateEntry.month + 1;
            }
        }
    }

    /**
     * Stores the chosen day as the current dateEntry and shows the list for it. Day 5 reads data
     * index 4; day 0 or lower is clamped to index 0. A missing month, an index past the end, or an
     * empty sign_list all fall through to the placeholder with the total hidden.
     */
    private void refreshSelectedRecord(DateEntry dateEntry) {
        this.dateEntry = dateEntry;
        currentTTime.setText(String.valueOf(dateEntry.year) + "-" + String.valueOf(dateEntry.month) + "-" + String.valueOf(dateEntry.day));
        int selectDay = dateEntry.day - 1 >= 0 ? dateEntry.day - 1 : 0;
        if (clockMonthEntry != null && clockMonthEntry.data != null && selectDay < clockMonthEntry.data.size()) {
            ClockMonthEntry.SignDataBean dataBean = clockMonthEntry.data.get(selectDay);
            if (dataBean != null && dataBean.sign_list != null && dataBean.sign_list.size() > 0) {
                if (!TextUtils.isEmpty(dataBean.work_time_length)) {
                    totalTTime.setVisibility(View.VISIBLE);
                    totalTTime.setText(dataBean.work_time_length);
                } else {
                    totalTTime.setVisibility(View.GONE);
                }
                clockSignAdapter.notifyDataSetChanged(dataBean.sign_list);
                return;
            }
        }
        totalTTime.setVisibility(View.GONE);
        clockSignAdapter.notifyDataSetChanged(noSignlist);
    }

    /**
     * Runs on the main thread after each applied month response; an empty or null month clears the
     * list and the markers, otherwise the current day and the markers are redrawn.
     */
    private void onMonthDataResponse() {
        if (clockMonthEntry == null || clockMonthEntry.data == null || clockMonthEntry.data.size() == 0) {
            clockSignAdapter.notifyDataSetChanged(noSignlist);
            refreshPickDate(false);
            return;
        }
        refreshSelectedRecord(dateEntry);
        refreshPickDate(true);
    }


    /**
     * Returns true as soon as any bean has sign_state 0; a null or empty list gives false.
     */
    private boolean isNoSign(List<ClockMonthEntry.SignListBean> signListBeans) {
        if (signListBeans != null && signListBeans.size() > 0) {
            for (int i = 0; i < signListBeans.size(); i++) {
                if (signListBeans.get(i).sign_state == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Turns the month data into day numbers for the picker, where index 0 is day 1. Only days with
     * is_work_day 1 are marked, and each goes in at most one group by sign_fail_type (0, 1 or 3, 2
     * or 4, 5 or 6); any other value gets no marker. The groups are passed in the order the
     * picker's setDate expects.
     */
    private void refreshPickDate(boolean isSigned) {
        if (isSigned) {
            List<Integer> normalDays = new ArrayList<>();
            List<Integer> typeFiveOrSixs = new ArrayList<>();
            List<Integer> typeTwoOrFours = new ArrayList<>();
            List<Integer> typeOneOrThrees = new ArrayList<>();
            List<ClockMonthEntry.SignDataBean> data = clockMonthEntry.data;
            for (int index = 0; index < data.size(); index++) {
                ClockMonthEntry.SignDataBean dateBean = data.get(index);
                if (dateBean.is_work_day == 1) {
                    if (dateBean.sign_fail_type == 0) {
                        normalDays.add(index + 1);
                    } else if (dateBean.sign_fail_type == 1 || dateBean.sign_fail_type == 3) {
                        typeOneOrThrees.add(index + 1);
                    } else if (dateBean.sign_fail_type == 2 || dateBean.sign_fail_type == 4) {
                        typeTwoOrFours.add(index + 1);
                    } else if (dateBean.sign_fail_type == 5 || dateBean.sign_fail_type == 6) {
                        typeFiveOrSixs.add(index + 1);
                    }
                }
            }
            picker.setDate(dateEntry.year, dateEntry.month, dateEntry.day, normalDays, typeFiveOrSixs, typeTwoOrFours, typeOneOrThrees);
        } else {
            picker.setDate(dateEntry.year, dateEntry.month, dateEntry.day, null, null, null, null);
        }
    }

    private void getNetData(final DateEntry dateEntry) {
        Map<String, String> params = new HashMap<>();
        // Pads the month to two digits, so month 3 becomes "-03" and month 11 stays "-11".
        String dateStr = dateEntry.month > 9 ? dateEntry.year + "-" + dateEntry.month : dateEntry.year + "-" + "0" + dateEntry.month;
        params.put("month", dateStr);
        // Taken before the request is sent, so it is this request's place in the order of
        // requests.
        final int seq = mMonthRequestSeq.incrementAndGet();
        OkHttpUtil.post(Util.getHost() + "/Hr/Sign/getList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Util.logNetError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-200 code only shows a toast; the body is still read and parsed below.
                    if (response.code() != 200) {
                        MgToastUtil.showText("请求失败");
                    }
                    final String res = response.body().string();
                    // When processNetLog returns false nothing is posted to the UI and the current
                    // month data stays as it is.
                    if (!Util.processNetLog(res, SignedClock.this)) {
                        return;
                    }
                    final ClockMonthEntry entry = MGson.newGson().fromJson(res, ClockMonthEntry.class);
                    // The UI update is posted to the main thread, only for the latest request.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the update if another month was requested after this one.
                            if (seq != mMonthRequestSeq.get()) return;
                            clockMonthEntry = entry;
                            onMonthDataResponse();
                        }
                    });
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

    private void onBackCLick() {
        super.onBackPressed();
    }

    /**
     * The sign row acts on its current label, which showButton sets from the last location fix:
     * the in-circle label signs in here, the other label opens AttendanceActivity.
     */
    @OnClick({R.id.toolbar_lefttitle, R.id.signed_button, R.id.ll_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                onBackCLick();
                break;
            case R.id.signed_button:
                startActivity(new Intent(this, AttendanceActivity.class));
                break;
            case R.id.ll_sign:
                String signLabel = tvSign.getText().toString();
                if ("内勤签到".equalsIgnoreCase(signLabel)) {
                    // Repeated taps within the Util.MIN_DELAY_TIME1500 interval are refused with a
                    // toast instead of sending another sign-in.
                    if (!Util.isFastClick(Util.MIN_DELAY_TIME1500)) {
                        submit();
                    } else {
                        MgToastUtil.showText("签到太频繁了，2秒后才可以签到哦");
                        return;
                    }
                } else if ("外勤签到".equalsIgnoreCase(signLabel)) {
                    startActivity(new Intent(this, AttendanceActivity.class));
                }
                break;
        }
    }


    /**
     * Loads the sign positions once. The list is replaced on the main thread, and only when the
     * response has at least one entry; a parse error or an empty response leaves positons as it
     * was.
     */
    private void getPositionList() {
        HashMap<String, String> params = new HashMap<>();
        Util.addTestParam(params);
        OkHttpUtil.post(Util.getHost() + "/Hr/Sign/getPositionList", params,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response resp)
                            throws IOException {
                        if (resp.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            resp.close();
                            return;
                        }
                        String string = resp.body().string();
                        final SignPositionEntry bean;
                        try {
                            bean = MGson.newGson().fromJson(string, SignPositionEntry.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }

                        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    positons.clear();
                                    positons.addAll(bean.getData());
                                }
                            });
                        }
                    }
                });
    }

    private void submit() {
        // Each check returns early with a toast; the last one also runs canInnerClock, which sets
        // PunchId again from the current fix so the id sent belongs to the circle the user is in.
        if (PunchId == -1) {
            MgToastUtil.showText("未在打卡范围内");
            return;
        }

        if (myLatLng == null || TextUtils.isEmpty(myLatLng.latitude + "") ||
                TextUtils.isEmpty(myLatLng.longitude + "")) {
            MgToastUtil.showText("定位失败");
            return;

        } else {
            if (!canInnerClock(mCircles)) {
                MgToastUtil.showText("未在打卡范围内");
                return;
            }
        }
        // The sign-in sends the last fix's coordinates and the matched position id.
        Map<String, String> params = new HashMap<>();
        Util.addTestParam(params);
        params.put("lng", myLatLng.longitude + "");
        params.put("lat", myLatLng.latitude + "");
        params.put("sign_position_id", PunchId + "");
        showProgress();
        OkHttpUtil.post(Util.getHost() + "/Hr/Sign/in", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Util.logNetError(e);
                // The progress dialog is closed on the main thread in both callbacks, before the
                // status code is checked.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                        }
                    });
                }
                MgToastUtil.showText("签到失败");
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
                if (response.code() != 200) {
                    MgToastUtil.showText("请求失败");
                    response.close();
                    return;
                }
                if (!Util.processNetLog(response.body().string(), SignedClock.this)) {
                    return;
                }
                // On success the month is fetched again, so the new record and markers appear.
                getNetData(dateEntry);
                MgToastUtil.showText("签到成功");
            }
        });
    }

    /**
     * The map is set up only the first time, when aMap is null. Setting this as the location
     * source and enabling my-location makes the map call activate, which starts the location
     * updates.
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(17f));
            MyLocationStyle myLocationStyle = new MyLocationStyle();  //设定显示的样式
            myLocationStyle.interval(2000);
            // Both accuracy circle colours have zero alpha, so only the position dot is drawn.
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));  //设定圆圈边框颜色
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));  //设定圆圈填充颜色
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
            aMap.setLocationSource(this);//设置了定位的监听
            aMap.setMyLocationEnabled(true);
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);//放大缩小按钮去掉
        }
        location();

    }

    @Override
    public void onMapLoaded() {
    }

    /**
     * Adds a translucent circle of the given radius in metres plus a marker at its centre; the
     * circle also goes into mCircles for the inside checks.
     */
    public void addCircle(LatLng latlng, int radius) {
        CircleOptions options = new CircleOptions();
        options.center(latlng);
        options.radius(radius);
        options.strokeWidth(4f);
        options.strokeColor(Color.argb(0, 0, 0, 0));
        options.fillColor(Color.argb(70, 77, 119, 241));
        Circle circle = aMap.addCircle(options);
        mCircles.add(circle);
        MarkerOptions markerOptions = new MarkerOptions().position(latlng).anchor(0.5f, 0.5f)
                .icon(getBitmapDescriptor());
        addCircleMarker(markerOptions);
    }

    @Override
    public void onLocationChanged(final AMapLocation amapLocation) {
        // Only fixes with error code LOCATION_SUCCESS update the map dot and myLatLng.
        if (mListener != null && amapLocation != null) {
            // Only fixes with error code LOCATION_SUCCESS update the map dot and myLatLng.
            if (amapLocation != null
                    && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                myLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // Circles are drawn on the first fix after the positions have loaded; until then
                // mFirstFix stays false and every fix tries again.
                if (!this.mFirstFix) {
                    renderCircle();
                }

                // The label is refreshed on every successful fix; an exception there is caught so
                // it cannot stop the listener.
                try {
                    showButton(mCircles);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Parses every coordinate before adding any circle, so a bad value adds none and leaves
     * mFirstFix false. Circle i gets positons.get(i)'s radius, relying on centres and positons
     * sharing the same order.
     */
    private void renderCircle() {
        try {
            if (positons != null && positons.size() > 0) {
                List<LatLng> centres = new ArrayList<>();
                for (SignPositionEntry.DataBean bean : positons) {
                    double lat = Double.parseDouble(bean.getLat());
                    double lng = Double.parseDouble(bean.getLng());
                    centres.add(new LatLng(lat, lng));
                }
                for (int i = 0; i < centres.size(); i++) {
                    addCircle(centres.get(i), positons.get(i).getRadius());
                }
                this.mFirstFix = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected BitmapDescriptor getBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.sign_circle);
    }

    /**
     * 在指定位置增加一个标志位
     *
     * @param markerOptions
     */
    protected void addCircleMarker(final MarkerOptions markerOptions) {
        // A null options object adds nothing.
        if (markerOptions == null) {
            return;
        }
        aMap.addMarker(markerOptions);
    }

    /**
     * Checks the fix against each circle in order and sets PunchId from each circle's centre. The
     * first circle that holds the fix and has a valid id sets the in-circle label and position
     * name, then stops; each circle that fails posts the other label. With no match, PunchId is
     * left as the last circle's lookup.
     */
    private void showButton(final List<Circle> circles) {
        if (circles != null && circles.size() > 0) {
            for (final Circle circle : circles) {
                PunchId = getSignPositionId(circle.getCenter());
                if (circle.contains(this.myLatLng) && PunchId != -1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvSign.setText("内勤签到");
                            currentSignPosition.setText(getSignPositionName(circle.getCenter()) + "");
                        }
                    });
                    break;
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvSign.setText("外勤签到");
                        }
                    });
                }
            }
        }
    }

    /**
     * Same in-circle test as showButton without touching the UI; on a match PunchId keeps that
     * circle's id, otherwise it keeps the last circle's lookup.
     */
    private boolean canInnerClock(List<Circle> circles) {
        boolean canInnerSign = false;
        if (circles != null && circles.size() > 0) {
            for (Circle circle : circles) {
                PunchId = getSignPositionId(circle.getCenter());
                if (circle.contains(this.myLatLng) && PunchId != -1) {
                    canInnerSign = true;
                    break;
                }
            }
        }

        return canInnerSign;
    }

    /**
     * 获取签到位置ID
     *
     * @param latLng
     * @return
     */
    private int getSignPositionId(LatLng latLng) {
        for (SignPositionEntry.DataBean bean : positons) {
            double lat = Double.parseDouble(bean.getLat());
            double lng = Double.parseDouble(bean.getLng());
            LatLng latlngHere = new LatLng(lat, lng);
            if (latlngHere.equals(latLng) && bean.getIs_sign() == 1) {
                return bean.getSign_position_id();
            }
        }
        return -1;
    }

    /**
     * 获取签到位置名称
     *
     * @param latLng
     * @return
     */
    private String getSignPositionName(LatLng latLng) {
        for (SignPositionEntry.DataBean bean : positons) {
            double lat = Double.parseDouble(bean.getLat());
            double lng = Double.parseDouble(bean.getLng());
            LatLng latlngHere = new LatLng(lat, lng);
            if (latlngHere.equals(latLng)) {
                return bean.getPosition_name();
            }
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    private void location() {
    }


}
