/*
 * Attendance sign-in screen. Once permissions are granted, it shows a map with a location dot, and
 * each successful fix starts a search for nearby places within 1000 m, whose results fill a
 * selectable list. Enabling location on the map leads the map to call activate, which builds the
 * client that feeds onLocationChanged; deactivate tears the client down. poiItems, mSelected and
 * currentClickItem are shared by the async search callback, the list click handler and the two
 * sign buttons. Both buttons open ClockSubmitActivity with type 0 or 1 plus the chosen place or
 * the raw fix, and a RESULT_OK reply to request 9 closes this screen.
 */
package com.rallerel.oa.ui.module.clock;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.rallerel.oa.R;
import com.rallerel.oa.api.RequestPermissionCall;
import com.rallerel.oa.common.CommonRecyclerAdapter;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.ui.module.clock.datepicker.SearchLocationAdapter;
import com.rallerel.oa.utils.Util;
import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 考勤打卡
 */
public class AttendanceActivity extends BaseLifeActivity implements LocationSource, AMapLocationListener,
        CommonRecyclerAdapter.OnItemClickListener<PoiItem> {
    /**
     * Bound in onCreate; each lifecycle override below forwards its call to this view.
     */
    @BindView(R.id.map)
    MapView mapView;
    /**
     * Null until init runs after permission success; the null check there keeps map setup to a
     * single pass.
     */
    private AMap aMap;
    @BindView(R.id.search_location)
    RecyclerView searchLocation;

    @BindView(R.id.camera_sign)
    TextView cameraSign;
    @BindView(R.id.signed_button)
    TextView buttonaSign;
    /**
     * Created on the first successful fix and then reused; later fixes only move its search bound.
     */
    PoiSearch poiSearch;

    //定位需要的声明
    private AMapLocationClient mLocationClient = null;//定位发起端
    /**
     * Options for mLocationClient: sign-in purpose, addresses on, continuous fixes every 2000 ms,
     * mock locations off, high-accuracy mode.
     */
    public AMapLocationClientOption mLocationOption = null;//定位参数
    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores fixes while this is
     * null.
     */
    private OnLocationChangedListener mListener = null;//定位监听器

    /**
     * Latest successful result page, with at most 10 items, and null until the first result. It is
     * replaced whole on each result, so an index chosen earlier may now point at a different
     * place.
     */
    private List<PoiItem> poiItems;

    private SearchLocationAdapter searchLocationAdapter;

    /**
     * Index of the highlighted row. It starts at 0, is set by onItemClick, and is reset to 0 when
     * a sign button finds that the list has changed.
     */
    private int mSelected;
    /**
     * The item the user actually tapped, kept so the buttons can tell whether a refreshed list now
     * holds a different item at mSelected; null means no tap yet.
     */
    private PoiItem currentClickItem;

    /**
     * Coordinates of the last successful fix, used by the sign buttons when no place list is
     * available.
     */
    private LatLng myLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_main);
        // Must come before mapView.onCreate, because the bound fields stay null until this runs.
        ButterKnife.bind(this);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
        // The adapter must exist before any search result or tap arrives, since both the result
        // callback and onItemClick use it without a null check.
        initAdapter();
        initControl();

        // Map setup waits for permission success; failed and after do nothing, so a refusal leaves
        // the map without a location and the list empty.
        check();
    }

    /**
     * 定位所需的权限
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    private void check() {
        Util.checkPermission(mActivity, needPermissions, new RequestPermissionCall() {
            @Override
            public void success() {
                // The only callback that acts: map setup starts here.
                init();
            }

            @Override
            public void failed() {
            }

            @Override
            public void after() {
            }
        });
    }


    private void init() {
        if (aMap == null) {
            // getMap is called once; later calls to init skip this whole block and go straight to
            // location.
            aMap = mapView.getMap();
            //默认缩放倍数
            aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
            //设置定位蓝点
            MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
            // Refreshes the dot every 2000 ms, the same interval the client is given in activate.
            myLocationStyle.interval(2000);
            aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
            // This activity becomes the map's location source, so enabling location on the next
            // line hands the map's listener to activate.
            aMap.setLocationSource(this);//设置定位监听
            aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
            aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示，非必需设置。
        }
        location();
    }

    private void location() {
    }

    /**
     * Only fixes with error code LOCATION_SUCCESS are used; others are dropped silently. Each fix
     * moves the dot, stores myLatLng and starts a new nearby POI search, so the list can refresh
     * about every 2 s.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                myLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());

                int locationType = amapLocation.getLocationType();
                double latitude = amapLocation.getLatitude();//获取纬度
                double longitude = amapLocation.getLongitude();//获取经度
                float accuracy = amapLocation.getAccuracy();//获取精度信息

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                String time = df.format(date);//定位时间
                String address = amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                String country = amapLocation.getCountry();//国家信息
                String province = amapLocation.getProvince();//省信息
                String city = amapLocation.getCity();//城市信息
                String district = amapLocation.getDistrict();//城区信息
                String street = amapLocation.getStreet();//街道信息
                String streetNum = amapLocation.getStreetNum();//街道门牌号信息
                String cityCode = amapLocation.getCityCode();//城市编码
                String adCode = amapLocation.getAdCode();//地区编码

                if (poiSearch == null) {
                    // Keyword and city are empty, so the query is narrowed only by the type code
                    // argument and by the bound set on each fix.
                    PoiSearch.Query query = new PoiSearch.Query("", "170200", "");
                    query.setPageSize(10);// 设置每页最多返回多少条poiitem
                    poiSearch = new PoiSearch(this, query);
                    // The listener holds the activity weakly, so a pending async search does not
                    // keep a closed screen alive.
                    poiSearch.setOnPoiSearchListener(new onPoiSearchListener(this));
                }

                // The bound is reset on every fix so the search follows the newest position. With
                // a fix every 2 s, searches can overlap, and whichever result arrives last fills
                // the list.
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude()), 1000));//设置周边搜索的中心点以及半径
                poiSearch.searchPOIAsyn();

            }
        }
    }

    /**
     * Static nested class, so it has no hidden reference to the activity; it reaches the activity
     * only through the weak reference and writes its private fields directly.
     */
    private static class onPoiSearchListener implements PoiSearch.OnPoiSearchListener {
        private final WeakReference<AttendanceActivity> attendanceActivity;

        public onPoiSearchListener(AttendanceActivity attendanceActivity) {
            this.attendanceActivity = new WeakReference<>(attendanceActivity);
        }

        @Override
        public void onPoiSearched(PoiResult poiResult, int rCode) {
            // get() returns null once the activity has been collected, and then the result is
            // dropped.
            if (attendanceActivity != null && attendanceActivity.get() != null) {
                // Only CODE_AMAP_SUCCESS updates the list; any other code keeps the previous items.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    // A null result or null item list is ignored as well, leaving poiItems
                    // unchanged.
                    if (poiResult != null && poiResult.getPois() != null) {
                        attendanceActivity.get().poiItems = poiResult.getPois();
                        // The old index is applied again to the new list, so the same row number
                        // stays highlighted even if another place now sits there; the sign buttons
                        // catch that case by comparing against currentClickItem.
                        attendanceActivity.get().searchLocationAdapter.setmSelected(attendanceActivity.get().mSelected);
                        attendanceActivity.get().searchLocationAdapter.notifyDataSetChanged(poiResult.getPois());
                    }
                }
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The client is stopped and freed only if deactivate has not already set it to null; the
        // map view is destroyed before the base class.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, PoiItem model, int position) {
        // Both the tapped item and its index are stored, so a sign button can later check that the
        // row at mSelected is still this item.
        currentClickItem = model;
        mSelected = position;
        searchLocationAdapter.setmSelected(position);
        searchLocationAdapter.notifyDataSetChanged(poiItems);
    }

    private void initAdapter() {
        // The null check keeps a single adapter and a single listener registration if this runs
        // again.
        if (searchLocationAdapter == null) {
            searchLocationAdapter = new SearchLocationAdapter(this);
            searchLocationAdapter.setOnItemClickListener(this);
        }

        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        searchLocation.setLayoutManager(linearLayoutManager);
        searchLocation.setAdapter(searchLocationAdapter);
    }

    @OnClick({R.id.camera_sign, R.id.signed_button, R.id.toolbar_lefttitle})
    public void onViewClicked(View view) {
        // The two sign buttons run the same steps and differ only in the type extra: 0 for
        // camera_sign and 1 for signed_button.
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                onBackCLick();
                break;
            case R.id.camera_sign:
                Intent intentClock = new Intent(this, ClockSubmitActivity.class);
                intentClock.putExtra("type", 0);
                // With a place list, an untapped list defaults to its first item, mSelected is
                // clamped to the list end, and the button refuses to continue if the item at that
                // index is not the one that was tapped.
                if (poiItems != null && poiItems.size() > 0) {
                    if (mSelected >= 0) {
                        if (currentClickItem == null) {
                            currentClickItem = poiItems.get(0);
                        }
                        // Example: the user taps row 7 and a new search returns 5 items; min(7, 4)
                        // picks row 4, which differs from the tapped item, so a toast asks the
                        // user to pick again and the highlight goes back to row 0.
                        PoiItem currentItem = poiItems.get(Math.min(mSelected, poiItems.size() - 1));
                        if (!currentItem.equals(currentClickItem)) {
                            MgToastUtil.showText("列表改变，请重新选择");
                            mSelected = 0;
                            currentClickItem = null;
                            searchLocationAdapter.setmSelected(mSelected);
                            searchLocationAdapter.notifyDataSetChanged(poiItems);
                            // Nothing is started here. Pressing again without tapping defaults to
                            // row 0, which then matches and goes through.
                            return;
                        }
                        // Coordinates are sent as decimal strings, and position and subPosition
                        // carry the item's title and snippet.
                        intentClock.putExtra("lat", currentItem.getLatLonPoint().getLatitude() + "");
                        intentClock.putExtra("lng", currentItem.getLatLonPoint().getLongitude() + "");
                        intentClock.putExtra("position", currentItem.getTitle());
                        intentClock.putExtra("subPosition", currentItem.getSnippet());
                    }
                } else {
                    // Without places, the fix coordinates are sent, or empty strings if no fix has
                    // arrived yet; no position extras are added in this branch.
                    String lat = "";
                    String lng = "";
                    if (myLatLng != null) {
                        lat = myLatLng.latitude + "";
                        lng = myLatLng.longitude + "";
                    }
                    intentClock.putExtra("lat", lat);
                    intentClock.putExtra("lng", lng);

                }
                // Request code 9 is the one onActivityResult checks before closing this screen.
                startActivityForResult(intentClock, 9);
                break;
            // Same flow as camera_sign, but with type 1.
            case R.id.signed_button:
                Intent intentSign = new Intent(this, ClockSubmitActivity.class);
                intentSign.putExtra("type", 1);
                if (poiItems != null && poiItems.size() > 0) {
                    if (mSelected >= 0) {
                        if (currentClickItem == null) {
                            currentClickItem = poiItems.get(0);
                        }
                        PoiItem currentItem = poiItems.get(Math.min(mSelected, poiItems.size() - 1));
                        if (!currentItem.equals(currentClickItem)) {
                            MgToastUtil.showText("列表改变，请重新选择");
                            mSelected = 0;
                            currentClickItem = null;
                            searchLocationAdapter.setmSelected(mSelected);
                            searchLocationAdapter.notifyDataSetChanged(poiItems);
                            return;
                        }
                        intentSign.putExtra("lat", currentItem.getLatLonPoint().getLatitude() + "");
                        intentSign.putExtra("lng", currentItem.getLatLonPoint().getLongitude() + "");
                        intentSign.putExtra("position", currentItem.getTitle());
                        intentSign.putExtra("subPosition", currentItem.getSnippet());
                    }
                } else {
                    String lat = "";
                    String lng = "";
                    if (myLatLng != null) {
                        lat = myLatLng.latitude + "";
                        lng = myLatLng.longitude + "";
                    }
                    intentSign.putExtra("lat", lat);
                    intentSign.putExtra("lng", lng);

                }
                startActivityForResult(intentSign, 9);
                break;
        }
    }

    private void onBackCLick() {
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request 9 closes the screen; any other result returns here with the
        // list and selection kept.
        if (resultCode == RESULT_OK) {
            if (requestCode == 9) {
                //打卡完成,通知返回,然后关闭页面
                finish();
            }
        }
    }

    private void initControl() {
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map's listener is stored here, and onLocationChanged forwards each good fix to it to
        // draw the dot.
        mListener = onLocationChangedListener;
        // A new client is built on each call, with this activity as its listener, so fixes arrive
        // in onLocationChanged.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        if (mLocationOption == null) {
            mLocationOption = new AMapLocationClientOption();//初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位场景，目前支持三种场景（签到、出行、运动，默认无场景）
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            mLocationOption.setNeedAddress(true);
            //设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(false);
            //设置是否强制刷新WIFI，默认为强制刷新
            mLocationOption.setWifiActiveScan(true);
            //设置是否允许模拟位置,默认为false，不允许模拟位置
            mLocationOption.setMockEnable(false);
            //单位是毫秒，默认5000毫秒
            mLocationOption.setInterval(2000);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener makes any late fix be ignored, and setting the client to null lets
        // onDestroy skip a second stop.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }
}
