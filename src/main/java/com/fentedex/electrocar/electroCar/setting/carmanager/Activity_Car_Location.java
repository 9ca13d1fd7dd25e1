/*
 * Shows the car's last known position on an AMap map and lets the user refresh it, re-center on
 * it, navigate to it, or open the fence and history screens. The car position is kept in
 * Utils.getLatLng(). initView draws a marker and starts an address lookup from it, and
 * getCarlocation replaces it with each successful server reply and repeats the same drawing. The
 * phone's own position comes from a one-shot location client that the map starts through activate,
 * and it is kept in mLatLng only as the navigation start point. A refresh click starts the
 * rotation animation and disables the button, and the reply stops the animation and re-enables the
 * button.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.hardwareBean.Carlocation;
import com.fentedex.electrocar.bean.hardwareBean.ICarlocation;
import com.fentedex.electrocar.electroCar.setting.carmanager.fence.Activity_Fence;
import com.fentedex.electrocar.electroCar.setting.carmanager.fence.Activity_History_Two;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 车辆定位
 * car_location_type 状态
 * car_location_date 日期
 * car_location_address 地址(地址名称)
 * <p>
 * car_location_refresh 刷新可获取最新位置
 * car_location_locate 定位到车辆位置
 * car_location_navigation 导航 car_location_record 历史记录
 * car_location_fence 电子围栏
 */

public class Activity_Car_Location extends BaseActivity implements LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, ICarlocation {
    @BindView(R.id.car_location_type_image)
    ImageView mCarLocationTypeImage;        //状态图标
    @BindView(R.id.car_location_type)
    TextView mCarLocationType;              //状态
    @BindView(R.id.car_location_date)
    TextView mCarLocationDate;              //日期
    @BindView(R.id.car_location_address)
    TextView mCarLocationAddress;           //地址
    @BindView(R.id.car_location_refresh_image)
    ImageView mCarLocationRefreshImage;     //刷新旋转图片
    @BindView(R.id.car_location_refresh)
    RelativeLayout mCarLocationRefresh;   //刷新
    @BindView(R.id.car_location_map)
    MapView mCarLocationMap;                //地图
    @BindView(R.id.car_location_navigation)
    ImageView mCarLocationNavigation;       //导航
    @BindView(R.id.car_location_locate)
    ImageView mCarLocationLocate;           //定位
    @BindView(R.id.car_location_fence)
    ImageView mCarLocationFence;            //围栏
    @BindView(R.id.car_location_record)
    ImageView mCarLocationRecord;           //记录
    /**
     * Map taken from the MapView in initView; doWork and every camera move depend on it being set
     * first.
     */
    private AMap mAMap;
    /**
     * Refresh spinner built by Rotation in initView; started on refresh and paused when a reply
     * arrives.
     */
    private ObjectAnimator animator;
    /**
     * Reverse geocoder whose results arrive in onRegeocodeSearched and fill the address text.
     */
    private GeocodeSearch mGeocodeSearch;
    /**
     * Phone's own position from the last successful fix, used as the navigation start; null until
     * a fix with error code 0 arrives.
     */
    private LatLng mLatLng;
    /**
     * Current car marker; it is removed before a new one is added so only one stays on the map.
     */
    private Marker mMarker;
    /**
     * Created with the activity on the main thread, so runnables posted from getCarlocation update
     * views on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Map callback set in activate and cleared in deactivate; onLocationChanged ignores fixes
     * while it is null.
     */
    private OnLocationChangedListener mListener;
    /**
     * Non-null only between activate and deactivate.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_car_location;
    }

    /**
     * Registers this activity as the map's location source, so enabling the my-location layer
     * makes the map call activate; needs mAMap, which initView assigns.
     */
    @Override
    public void doWork(Context mContext) {
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }


    /**
     * Hooks up the title bar and passes the saved state to the MapView, which must get onCreate
     * before its map is used.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("车辆定位");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCarLocationMap.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Status and time come from the launching Intent's "gps" and "time" extras; a missing
        // extra shows as empty text.
        mCarLocationType.setText(getIntent().getStringExtra("gps"));
        mCarLocationDate.setText(getIntent().getStringExtra("time"));
        if (mAMap == null) {
            mAMap = mCarLocationMap.getMap();
        }
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
        // Built here so a refresh click finds the animator non-null.
        Rotation();
        // With no stored car position the map keeps its default view and no address lookup runs.
        if (Utils.getLatLng() != null) {
            // CameraPosition arguments are the target, zoom 16, tilt 0 and bearing 30 degrees.
            mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(Utils.getLatLng(), 16, 0, 30)));
            // Icon follows the equipment state held in Utils: the offline check comes first, then
            // isReOutage, otherwise the normal icon; offline wins even if isReOutage is also true.
            if (!Utils.isEquipmentOnline()) {
                if (mMarker != null) {
                    mMarker.remove();
                }
                mMarker = mAMap.addMarker(new MarkerOptions()
                        .position(Utils.getLatLng()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_carposition_mark_h)));
            } else if (Utils.isReOutage()) {
                if (mMarker != null) {
                    mMarker.remove();
                }
                mMarker = mAMap.addMarker(new MarkerOptions()
                        .position(Utils.getLatLng()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_carposition_mark_w)));
            } else {
                if (mMarker != null) {
                    mMarker.remove();
                }
                mMarker = mAMap.addMarker(new MarkerOptions()
                        .position(Utils.getLatLng()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_carposition_mark_n)));
            }
            // Reverse geocode within a 100 metre radius in AMap coordinates; the address arrives
            // later in onRegeocodeSearched.
            LatLonPoint latLonPoint = new LatLonPoint(Utils.getLatLng().latitude, Utils.getLatLng().longitude);
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
            mGeocodeSearch.getFromLocationAsyn(regeocodeQuery);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Click handler for the five buttons bound through ButterKnife, dispatched by view id.
     */
    @Override
    @OnClick({R.id.car_location_navigation, R.id.car_location_locate, R.id.car_location_fence, R.id.car_location_refresh, R.id.car_location_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.car_location_navigation:
                // Navigation asks for confirmation through a one-item list; item 0 routes from the
                // phone (mLatLng) to the car (Utils.getLatLng()).
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                String[] itmes = {"确认导航"};
                alertDialog.setItems(itmes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // Both ends must be known; mLatLng stays null until the one-shot
                                // fix succeeds, so an early tap gets the toast instead.
                                if (mLatLng != null && Utils.getLatLng() != null) {
                                    L.v(mLatLng.toString());
                                    startActivity(new Intent(Activity_Car_Location.this, Activity_Navigation.class)
                                            .putExtra("sLatitude", mLatLng.latitude)
                                            .putExtra("sLongtitude", mLatLng.longitude)
                                            .putExtra("eLatitude", Utils.getLatLng().latitude)
                                            .putExtra("eLongtitude", Utils.getLatLng().longitude));
                                } else {
                                    toast("请确认网络通畅，再进行导航");
                                }
                                break;
                        }
                    }
                });
                alertDialog.create().show();
                break;
            // Recenters on the stored car position with the same zoom, tilt and bearing as the
            // first view; does nothing when there is none.
            case R.id.car_location_locate:
                if (Utils.getLatLng() != null) {
                    mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(Utils.getLatLng(), 16, 0, 30)));
                }
                break;
            case R.id.car_location_fence:
                startActivity(new Intent(this, Activity_Fence.class));
                break;
            case R.id.car_location_refresh:
                // Refresh needs a connection and a non-empty IMEI; with an empty IMEI the click
                // does nothing and shows no message.
                if (NetUtils.isConnected(this)) {
                    if (!TextUtils.isEmpty(Utils.getImei())) {
                        if (animator != null) {
                            animator.start();
                        }
                        // This activity is passed as the ICarlocation callback, so the reply comes
                        // back through getCarlocation.
                        netWorkController.getCarLocation("GetECUCarLocation_Info", Utils.getImei(), this);
                        // Blocks repeat refreshes until getCarlocation() re-enables the button.
                        // That happens whenever a reply arrives, null or not.
                        mCarLocationRefresh.setClickable(false);
                    }
                } else {
                    toast("请确认网络通畅，再进行刷新");
                }
                break;
            case R.id.car_location_record:
                // History opens only when an IMEI is stored, and it receives that IMEI as the
                // "Imei" extra.
                if (!TextUtils.isEmpty(Utils.getImei())) {
                    startActivity(new Intent(this, Activity_History_Two.class)
                            .putExtra("Imei", Utils.getImei()));
                }
                break;
        }
    }

    /**
     * 长时间加载，刷新动画
     */
    private void Rotation() {
        // One full turn takes 300 ms and repeats 53 more times, so if no reply pauses it, the
        // spinner stops by itself after 54 × 300 = 16,200 ms.
        animator = ObjectAnimator.ofFloat(mCarLocationRefreshImage, "rotation", 0.0f, 360.0f);
        animator.setDuration(300);
        animator.setRepeatCount(53);
        LinearInterpolator lin = new LinearInterpolator();
        // Linear interpolation keeps the speed constant, so one turn joins the next without
        // slowing at 360°.
        animator.setInterpolator(lin);
    }

    /**
     * Each lifecycle callback below also forwards to the MapView, which needs them to manage its
     * own resources.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCarLocationMap.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCarLocationMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCarLocationMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mCarLocationMap.onSaveInstanceState(outState);
    }

    /**
     * Stores only successful fixes (error code 0) as the navigation start; fixes that come after
     * deactivate, when mListener is null, are dropped.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            }
        }
    }

    /**
     * The map calls this once the my-location layer is enabled; the null check stops a repeat call
     * from creating a second client. setOnceLocation(true) asks for a single high-accuracy fix,
     * after which the client stops reporting.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * Stops and destroys the client and nulls it, so the next activate builds a new one.
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;

    }

    /**
     * Writes the formatted address only when the result carries one; a failed lookup leaves the
     * previous address text.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
            mCarLocationAddress.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        }
    }

    /**
     * Only reverse lookups are requested in this class, so forward results are not handled.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }


    /**
     * All view work is posted to mHandler so it runs on the thread that created the activity,
     * whatever thread delivers the reply.
     */
    @Override
    public void getCarlocation(final Carlocation location) {
        // A null reply only stops the animation and re-enables the refresh button.
        if (location == null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // pause() rather than cancel() leaves the refresh image at its current angle.
                    if (animator.isRunning()) {
                        animator.pause();
                    }
                    mCarLocationRefresh.setClickable(true);
                }
            });
        }
        // The delay is animator.getDuration(), one 300 ms turn, not the whole 16,200 ms repeat
        // run.
        if (location != null) {
            // 等待刷新动画一个周期后再更新界面
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (animator.isRunning()) {
                        animator.pause();
                    }
                    mCarLocationRefresh.setClickable(true);
                    // The server message is shown for successful and failed replies alike; only
                    // isResult() true updates the screen.
                    toast(location.getMsg());
                    if (location.isResult()) {
                        mCarLocationDate.setText(location.getData().getDataTime());
                        mCarLocationType.setText(location.getData().getIsPosition());
                        // The reply's coordinates replace the stored car position, so later locate
                        // and navigation taps use them.
                        LatLng lat = new LatLng(
                                Double.valueOf(location.getData().getLatitude()),
                                Double.valueOf(location.getData().getLongitude()));
                        Utils.setLatLng(lat);
                        // clear() removes every overlay, the old marker included, before the new
                        // marker is drawn.
                        mAMap.clear();
                        mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(lat, 16, 0, 30)));
                        // Same icon choice as initView, applied to the new position.
                        if (!Utils.isEquipmentOnline()) {
                            if (mMarker != null) {
                                mMarker.remove();
                            }
                            mMarker = mAMap.addMarker(new MarkerOptions()
                                    .position(lat).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_carposition_mark_h)));
                        } else if (Utils.isReOutage()) {
                            if (mMarker != null) {
                                mMarker.remove();
                            }
                            mMarker = mAMap.addMarker(new MarkerOptions()
                                    .position(lat).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_carposition_mark_w)));
                        } else {
                            if (mMarker != null) {
                                mMarker.remove();
                            }
                            mMarker = mAMap.addMarker(new MarkerOptions()
                                    .position(lat).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_carposition_mark_n)));
                        }
                        // The address line is refreshed for the new position through the same 100
                        // metre reverse lookup.
                        LatLonPoint latLonPoint = new LatLonPoint(lat.latitude, lat.longitude);
                        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
                        mGeocodeSearch.getFromLocationAsyn(regeocodeQuery);
                    }
                }
            }, animator.getDuration());
        }
    }
}
