/*
 * Shows one repair outlet's name and address with a marker on an AMap map, and offers navigation
 * and phone dialing. init reads name, phone, address and coordinates from the intent, creates the
 * map and centres it on the outlet. initView then installs this activity as the map's
 * LocationSource, so AMap calls activate to take a single high-accuracy fix stored in mLatLng. The
 * location icon offers navigation from mLatLng to the outlet, and the phone row goes through a
 * CALL_PHONE permission check before opening the dialer. The lifecycle overrides forward each
 * event to the MapView.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;

public class Activity_Online_Details extends BaseActivity implements LocationSource,AMapLocationListener {

    /**
     * Request code that ties the result in onRequestPermissionsResult back to the request made in
     * callphone.
     */
    private static final int CALL_PHONE = 10009;

    MapView mOnlineDetailsAmap;
    ImageView mOnlineDetailsLocation;
    TextView mOnlineDetailsName;
    TextView mOnlineDetailsAddress;
    LinearLayout mOnlineDetailsPhone;
    /**
     * Outlet phone number and coordinates as the strings passed in the intent; la is used as
     * latitude and lo as longitude.
     */
    private String phone,lo,la;
    private LatLng latLng;

    private AMap mAMap;
    /**
     * Non-null only between activate and deactivate; onLocationChanged ignores fixes outside that
     * window.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Device position from the last successful fix; null until one arrives, which blocks
     * navigation.
     */
    private LatLng mLatLng;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_online_details;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text= (TextView) $(R.id.title_text);
        title_text.setText("维修网点详情");
        ImageView title_back= (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mOnlineDetailsAmap.onCreate(savedInstanceState);

        if (mAMap == null) {
            // mAMap is assigned only here, so initView, which uses it, depends on init having run
            // first.
            mAMap = mOnlineDetailsAmap.getMap();
        }

        String name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        String address = getIntent().getStringExtra("address");
        lo = getIntent().getStringExtra("lo");
        la = getIntent().getStringExtra("la");

        mOnlineDetailsName.setText("网点名称："+name);
        mOnlineDetailsAddress.setText("网点地址："+address);

        // Both coordinates must be present to place the marker; a non-numeric string makes
        // Double.valueOf throw NumberFormatException.
        if (lo!=null&&la!=null){
            latLng=new LatLng(Double.valueOf(la),Double.valueOf(lo));
            getLocation();
        }


        //是否显示地图放大缩小,false为不显示
        mAMap.getUiSettings().setZoomControlsEnabled(false);

    }

    /**
     * Setting the location source before enabling the my-location layer lets AMap call activate on
     * this activity to start positioning.
     */
    @Override
    public void initView() {
        //设置定位监听
        mAMap.setLocationSource(this);
        //显示定位蓝点
        mAMap.setMyLocationEnabled(true);

    }

    @Override
    public void initListener() {}

    @Override
    public void doWork(Context context) {}

    @Override
    public void widgetClick(View v) {}

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.online_details_location:
                AlertDialog.Builder alertDialog=new AlertDialog.Builder(this);
                // Single-entry menu, so index 0 is the only choice handled.
                final String[] items={"启动导航"};
                alertDialog.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i){
                            case 0:
                                // The fix arrives asynchronously; a tap before it comes in only
                                // shows a toast.
                                if (mLatLng == null) {
                                    toast("正在定位，请稍后再试");
                                    break;
                                }
                                // Start is the device fix and end is the outlet's parsed la/lo,
                                // all passed as doubles under these extra keys.
                                startActivity(new Intent(Activity_Online_Details.this,Activity_Navigation.class)
                                        .putExtra("sLatitude",mLatLng.latitude)
                                        .putExtra("sLongtitude",mLatLng.longitude)
                                        .putExtra("eLatitude",Double.valueOf(la))
                                        .putExtra("eLongtitude",Double.valueOf(lo)));
                            break;
                        }
                    }
                });
                alertDialog.create().show();
                break;
            case R.id.online_details_phone:
                callphone();
                break;
        }
    }

    private void callphone(){
        // Without the permission a request is made and dialing continues in
        // onRequestPermissionsResult; with it, the dialer opens straight away.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
            ActivityCompat.requestPermissions(this, permissions, CALL_PHONE);
        } else {
            openPhone();
        }

    }
    private void openPhone(){
        if (TextUtils.isEmpty(phone)){
            toast("很抱歉，该网点未预留电话号码");
        }else {
            // ACTION_DIAL fills the number into the dialer without placing the call; for example
            // phone "12345" gives the URI tel:12345.
            intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent .setData(data);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CALL_PHONE:
                // An empty result array, as when the request is interrupted, is treated the same
                // as a denial.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    toast("您还没给予程序拨打电话权限");
                } else {
                    openPhone();
                }
                break;
        }
    }

    private void getLocation(){
        // CameraPosition takes target, zoom, tilt and bearing: zoom 16, no tilt, rotated 30
        // degrees.
        mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 30)));
        Marker position_red = mAMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.ic_carposition_mark_n)));

        position_red.showInfoWindow();
    }

    /*
     * 生命周期方法
     * */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mOnlineDetailsAmap.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mOnlineDetailsAmap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mOnlineDetailsAmap.onPause();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mOnlineDetailsAmap.onSaveInstanceState(outState);
    }



    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener != null && aMapLocation != null) {
            // Error code 0 means success; failed fixes leave mLatLng as it was, and since the
            // option requests a single fix, one success sets it for this activation.
            if (aMapLocation.getErrorCode() == 0) {
                mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // The client is built once per activation; deactivate nulls it so the next activate builds
        // a new one.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为单次、高精度定位模式
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener first makes onLocationChanged ignore any fix that still arrives.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

}
