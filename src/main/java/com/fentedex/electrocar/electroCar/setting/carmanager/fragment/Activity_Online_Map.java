/*
 * Lets the user pick a place on a map and hands it back to the calling screen as the activity
 * result. A one-shot location fix first centres the map on the device, marks it and fills the
 * shared latitude, longitude, province, city and area fields. Tapping the map replaces all markers
 * with one at the tapped point and starts an asynchronous reverse geocode, and only its callback
 * overwrites those fields with the tapped point and its names. The title-bar confirm button copies
 * the fields into the result intent and finishes, and the lifecycle overrides forward each event
 * to the MapView.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Add_Online;

/**
 * ## 具体的描述信息   :  在线地图展示
 */

public class Activity_Online_Map extends BaseActivity implements AMap.OnMapClickListener,GeocodeSearch.OnGeocodeSearchListener{
    private MapView mapView;
    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    /**
     * The currently chosen place, read by widgetClick; until the location fix or a geocode result
     * arrives, the coordinates stay 0.0 and the names null, and those are the values returned.
     */
    private double latitude,longitude;
    /**
     * After a location fix area holds the full address text, but after a map tap it holds only the
     * district name.
     */
    private String province,city,area;
    private AMapLocationClient mLocationClient;
    /**
     * Written on each tap and read in onRegeocodeSearched, so the coordinates returned always come
     * from a tap, never from the geocode result.
     */
    private LatLng pickedLatLng;



    @Override
    public int getContentLayoutId() {
        return R.layout.activity_online_map;
    }

    @Override
    public void doWork(Context mContext) {

    }

    @Override
    public void init(Bundle bundle) {
        TextView text= (TextView) $(R.id.title_text);
        text.setText("选择地点");

        ImageView title_back= (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView title_right= (TextView) findViewById(R.id.title_right);
        title_right.setVisibility(View.VISIBLE);
        title_right.setText("确定");
        // Clicks on this confirm button end in the title_right case of widgetClick, which returns
        // the chosen place.
        title_right.setOnClickListener(this);

        mapView = (MapView) $(R.id.mapView);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // The MapView needs the saved-state bundle in onCreate; the matching onResume, onPause,
        // onSaveInstanceState and onDestroy calls are forwarded further down.
        mapView.onCreate(bundle);
        aMap.setOnMapClickListener(this);

        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
    }

    @Override
    public void initView() {
        //声明AMapLocationClient类对象
        mLocationClient = new AMapLocationClient(this);
        //声明AMapLocationClientOption对象
        //声明定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //异步获取一次定位结果：
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A null result or a non-zero error code leaves the map unmoved and the fields
                // unchanged, so confirming then returns the defaults or an earlier tap.
                if (amapLocation == null || amapLocation.getErrorCode() != 0) {
                    return;
                }
                LatLng latLng =new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude());
                // Camera target is the fix, zoom 17, tilt 0, bearing 30.
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17, 0, 30)));
                // This device marker is not cleared here; the first map tap removes it along with
                // everything else.
                aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locate_red)));
                latitude=amapLocation.getLatitude();
                longitude=amapLocation.getLongitude();
                province=amapLocation.getProvince();
                city=amapLocation.getCity();
                area=amapLocation.getAddress();
            }
        });
        // With setOnceLocation(true) the listener receives a single fix.
        mLocationClient.startLocation();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.title_right:
                // Longitude goes under "lo" and latitude under "la" as doubles; the caller reads
                // the same keys.
                intent=new Intent(this,Activity_Add_Online.class);
                intent.putExtra("lo",longitude);
                intent.putExtra("la",latitude);
                intent.putExtra("province",province);
                intent.putExtra("city",city);
                intent.putExtra("area",area);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (aMap != null){
            // Clearing first keeps at most one marker on the map, dropping the device marker and
            // any earlier pick.
            aMap.clear();
        }
        aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locate_red)));

        // The point is taken together with its names when the reverse geocode returns.
        pickedLatLng=latLng;

        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Looks up names within 200 metres of the tapped point, in the AMap coordinate system.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Without an address or a recorded tap the previous place is kept unchanged.
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null || pickedLatLng == null) {
            return;
        }
        latitude=pickedLatLng.latitude;
        longitude=pickedLatLng.longitude;
        province=regeocodeResult.getRegeocodeAddress().getProvince();
        city=regeocodeResult.getRegeocodeAddress().getCity();
        area=regeocodeResult.getRegeocodeAddress().getDistrict();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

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
        // The location client is released before the map view, and super.onDestroy runs last.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mapView.onDestroy();
        super.onDestroy();
    }


}
