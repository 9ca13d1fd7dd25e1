/*
 * Shows on an AMap map the last reported location of one authorized account, whose uid comes from
 * the intent. doWork reads the uid and requests the location, and the title-bar button repeats the
 * same request. A successful reply supplies latitude, longitude and address to location, which
 * centers the camera and replaces the single marker. The activity forwards its lifecycle calls to
 * the MapView.
 */
package com.fentedex.electrocar.electroCar.setting.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.SettingLocation;

public class Activity_Setting_Location_Details extends BaseActivity {
    MapView mapView;
    private AMap aMap;
    private String uid;
    private Marker marker;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_setting_location_details;
    }

    public static void getInstance(Context context, String uid) {
        context.startActivity(new Intent(context, Activity_Setting_Location_Details.class).putExtra("uid", uid));
    }

    @Override
    public void doWork(Context context) {
        // The uid set by getInstance; it is the value a tab 1 row tap passes from the list screen.
        uid = getIntent().getStringExtra("uid");
        getOnline();
    }

    // 查询授权设备的位置
    private void getOnline() {
        loadingDialog.show();
        netWorkController.getLocation(uid, new IJsonInterface() {
            @Override
            public void getJsonString(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Unlike the list screen, this screen dismisses the loading dialog inside
                        // the UI-thread runnable.
                        CancleLoadingDialog();
                        if (json != null) {
                            SettingLocation settingLocation = gson.fromJson(json, SettingLocation.class);
                            if (settingLocation.isResult()){
                                // A successful reply with null data leaves the map unchanged and
                                // shows no message.
                                if (settingLocation.getData()!=null){
                                    // Latitude goes first in the LatLng constructor, then
                                    // longitude.
                                    LatLng latLng = new LatLng(Double.valueOf(settingLocation.getData().getLatitude()), Double.valueOf(settingLocation.getData().getLongitude()));
                                    location(latLng,settingLocation.getData().getAddress());
                                }
                            }else {
                                toast(settingLocation.getMsg());
                            }
                        }
                    }
                });

            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("授权定位");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title_right = (TextView) $(R.id.title_right);
        title_right.setText("更新位置");
        title_right.setVisibility(View.VISIBLE);
        // Refreshing repeats the same request, with the uid read in doWork.
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnline();
            }
        });
        // The AMap SDK requires MapView.onCreate to receive the saved state before getMap is used.
        // The zoom buttons are then hidden.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * 设置经纬度
     */
    protected void location(LatLng mLatLng, String address) {
        // Returns without doing anything if the map is not set up yet or was released in
        // onDestroy.
        if (aMap == null) {
            return;
        }
        L.out(mLatLng.latitude + "<------------->" + mLatLng.longitude + "<-------->" + address);
        // Centers the camera on the point at zoom 15, with no tilt and no rotation.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mLatLng, 15f, 0, 0)));
        // The old marker is removed first, so refreshes keep at most one position marker on the
        // map.
        if (marker != null) {
            marker.remove();
        }
        marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_positioning)).position(mLatLng));
        // The info window showing the trimmed address appears only when an address is present.
        if (!TextUtils.isEmpty(address)) {
            marker.setTitle("当前位置：");
            marker.setSnippet(address.trim());
            marker.showInfoWindow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * The MapView is destroyed after the activity's own teardown. The references are then cleared,
     * so a late location call stops at the aMap null check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (marker != null) {
            marker = null;
        }
        if (aMap != null) {
            aMap = null;
        }
    }

    /**
     * Saves the map state into the same bundle that init later passes to mapView.onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
