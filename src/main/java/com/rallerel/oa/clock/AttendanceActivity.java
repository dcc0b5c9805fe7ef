/*
 * Shows a map, follows the device location, and lists nearby places so the user can choose one
 * before opening ClockSubmitActivity. Once location permission is held, init sets up the map a
 * single time and starts a location client that reports a fix every 2000 ms. Each successful fix
 * reruns one shared PoiSearch bounded around that point, and its results replace poiItems and
 * refill the adapter. A tap on the list records both the chosen item and its index. The two clock
 * buttons check that choice against the current list before opening the submit screen with request
 * code 9, and an OK result closes this screen.
 */
package com.rallerel.oa.clock;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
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
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.clock.datepicker.SearchLocationAdapter;
import com.rallerel.oa.common.CommonRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own listener for location fixes, POI results, geocode results and list taps,
 * so every callback reads and writes the fields below.
 */
public class AttendanceActivity extends AppCompatActivity implements AMapLocationListener,
        PoiSearch.OnPoiSearchListener,
        GeocodeSearch.OnGeocodeSearchListener, CommonRecyclerAdapter.OnItemClickListener<PoiItem> {

    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.search_location)
    RecyclerView searchLocation;
    @BindView(R.id.camera_sign)
    TextView cameraSign;
    @BindView(R.id.signed_button)
    TextView buttonaSign;

    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    private LocationSource.OnLocationChangedListener mListener = null;
    private AMap aMap;
    /**
     * Created on the first successful fix and reused after that; only its search bound changes
     * between searches.
     */
    PoiSearch poiSearch;

    private SearchLocationAdapter searchLocationAdapter;
    /**
     * Index of the highlighted row. It starts at 0, so the first place counts as chosen until the
     * user taps another.
     */
    private int mSelected;
    /**
     * Place the user last tapped, or null. It is compared with poiItems.get(mSelected) before
     * submitting, so a refreshed list cannot send a place the user did not pick.
     */
    private PoiItem currentClickItem;
    /**
     * Latest POI results, replaced on every successful search, so an index taken from an older
     * list may point to another place or past the end.
     */
    private List<PoiItem> poiItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_main);
        ButterKnife.bind(this);
        // MapView has to receive the activity's lifecycle calls itself; this call and the
        // overrides below forward them.
        mapView.onCreate(savedInstanceState);
        // The adapter is set up before location starts because onPoiSearched writes to it.
        initAdapter();
        initControl();
        // Must match the code checked in onRequestPermissionsResult; both use 100.
        int requestPermissionCode = 100;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    requestPermissionCode);
        } else {
            // Permission is already held, so setup starts at once; otherwise init waits for the
            // permission callback.
            init();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int requestPermissionCode = 100;
        if (requestCode == requestPermissionCode) {
            // An empty grantResults array means the request was cancelled, so that case also
            // reaches the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                init();
            } else {
                ToastUtils.showShort("没有定位权限");
            }
        }
    }

    private void init() {
        // The null check keeps map setup to a single pass if init runs again, but location() below
        // runs on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(13f);
            aMap.moveCamera(cameraUpdate);
            MyLocationStyle myLocationStyle;
            myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
            // The location dot refreshes every 2000 ms, the same interval the location client
            // uses.
            myLocationStyle.interval(2000);
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);// 是否显示地图中的定位图层按钮
            aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        }
        location();
    }

    /**
     * 定位结果回调
     *
     * @param amapLocation 位置信息类
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Only error code 0 counts as a usable fix; any other code is dropped without starting
            // a search.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                df.format(new Date(amapLocation.getTime()));//定位时间
                amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                amapLocation.getCountry();//国家信息
                amapLocation.getProvince();//省信息
                amapLocation.getCity();//城市信息
                amapLocation.getDistrict();//城区信息
                amapLocation.getStreet();//街道信息
                amapLocation.getStreetNum();//街道门牌号信息
                amapLocation.getCityCode();//城市编码
                amapLocation.getAdCode();//地区编码

                if (poiSearch == null) {
                    // The query uses an empty keyword and city, the type filter "170200" and pages
                    // of 10 results. It is fixed once the search object exists.
                    PoiSearch.Query query = new PoiSearch.Query("", "170200", "");
                    query.setPageSize(10);
                    poiSearch = new PoiSearch(this, query);
                    poiSearch.setOnPoiSearchListener(this);
                }
                // Each fix moves the search circle to the new coordinates with radius 1000. With
                // the 2000 ms interval, the list can change every two seconds while the screen is
                // open.
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude()), 1000));
                poiSearch.searchPOIAsyn();
            }
        }
    }

    /**
     * Starts continuous high-accuracy updates with addresses requested and mock locations refused;
     * every fix goes to onLocationChanged.
     */
    private void location() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次，此处为连续定位
        mLocationOption.setOnceLocation(false);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置需要间隔时间
        mLocationOption.setInterval(2000);
        mLocationOption.setWifiActiveScan(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Only result code 1000 updates the list; any other code, or a null result, keeps the
        // previous poiItems.
        if (i == 1000) {
            if (poiResult != null && poiResult.getPois() != null) {
                poiItems = poiResult.getPois();
                // The old index is applied to the new list, where it may mark a different place or
                // none; onViewClicked catches that mismatch.
                searchLocationAdapter.setmSelected(mSelected);
                searchLocationAdapter.notifyDataSetChanged(poiResult.getPois());
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
        LatLonPoint latLngPoint = geocodeAddress.getLatLonPoint();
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
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The client exists only if location() ran, which needs the permission; without it this
        // cleanup is skipped.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();//停止定位
            mLocationClient.onDestroy();//销毁定位客户端。
        }
    }

    private void initControl() {
    }

    @Override
    public void onItemClick(View view, PoiItem item, int position) {

        // Both the item and its index are kept so that a later refresh that moves items can be
        // detected.
        currentClickItem = item;
        mSelected = position;
        searchLocationAdapter.setmSelected(mSelected);
        // The current list goes back to the adapter with the new index, so the highlight moves to
        // the tapped row.
        searchLocationAdapter.notifyDataSetChanged(poiItems);
    }

    private void initAdapter() {
        if (searchLocationAdapter == null) {
            searchLocationAdapter = new SearchLocationAdapter(this);
            searchLocationAdapter.setOnItemClickListener(this);

        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        searchLocation.setLayoutManager(layoutManager);

        searchLocation.setAdapter(searchLocationAdapter);

    }

    /**
     * One handler serves the back title and both clock buttons, branching on the clicked view's
     * id.
     */
    @OnClick({R.id.camera_sign, R.id.signed_button, R.id.toolbar_lefttitle})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                onBackCLick();
                break;
            case R.id.camera_sign:
                intent = new Intent(this, ClockSubmitActivity.class);
                // Type 0 marks this button's submission; the signed button below sends 1 through
                // the same checks.
                intent.putExtra("type", 0);
                // If no places are loaded, or the index is negative, the submit screen opens with
                // only the type and no location extras.
                if (poiItems != null && poiItems.size() > 0 && mSelected >= 0) {
                    // If the user never tapped a row, the first place becomes the choice, so with
                    // mSelected at 0 the check below passes.
                    if (currentClickItem == null) {
                        currentClickItem = poiItems.get(0);
                    }
                    // the selected index may no longer exist in a newer, shorter list
                    PoiItem item = mSelected < poiItems.size() ? poiItems.get(mSelected) : null;
                    // Example: the user taps row 3, then a new fix returns two places. mSelected 3
                    // is past size 2, so item is null, and the selection resets to row 0 with a
                    // toast instead of opening the submit screen. The same happens if row 3 still
                    // exists but now holds a different place.
                    if (item == null || !item.equals(currentClickItem)) {
                        ToastUtils.showShort("列表改变，请重新选择");
                        mSelected = 0;
                        currentClickItem = null;
                        searchLocationAdapter.setmSelected(mSelected);
                        searchLocationAdapter.notifyDataSetChanged(poiItems);
                        return;
                    }
                    // Coordinates are sent as strings built by concatenation, so the receiving
                    // screen gets text, not doubles.
                    intent.putExtra("lat", "" + item.getLatLonPoint().getLatitude());
                    intent.putExtra("lng", "" + item.getLatLonPoint().getLongitude());
                    intent.putExtra("position", item.getTitle());
                    intent.putExtra("subPosition", item.getSnippet());
                }
                // Request code 9 is the one onActivityResult checks before closing this screen.
                startActivityForResult(intent, 9);
                break;
            case R.id.signed_button:
                intent = new Intent(this, ClockSubmitActivity.class);
                intent.putExtra("type", 1);
                // Same selection check as the camera button; only the type extra differs.
                if (poiItems != null && poiItems.size() > 0 && mSelected >= 0) {
                    if (currentClickItem == null) {
                        currentClickItem = poiItems.get(0);
                    }
                    // the selected index may no longer exist in a newer, shorter list
                    PoiItem item = mSelected < poiItems.size() ? poiItems.get(mSelected) : null;
                    if (item == null || !item.equals(currentClickItem)) {
                        ToastUtils.showShort("列表改变，请重新选择");
                        mSelected = 0;
                        currentClickItem = null;
                        searchLocationAdapter.setmSelected(mSelected);
                        searchLocationAdapter.notifyDataSetChanged(poiItems);
                        return;
                    }

                    intent.putExtra("lat", "" + item.getLatLonPoint().getLatitude());
                    intent.putExtra("lng", "" + item.getLatLonPoint().getLongitude());
                    intent.putExtra("position", item.getTitle());
                    intent.putExtra("subPosition", item.getSnippet());
                }
                startActivityForResult(intent, 9);
                break;
        }
    }

    private void onBackCLick() {
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the submit screen closes this activity; any other result leaves
        // the user here to choose again.
        if (resultCode == RESULT_OK && requestCode == 9) {
            finish();
        }
    }
}
