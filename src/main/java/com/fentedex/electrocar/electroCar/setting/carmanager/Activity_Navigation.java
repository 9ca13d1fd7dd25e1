/*
 * Draws a straight two-point route on an AMap map view. init creates the map and takes its AMap.
 * initView reads the four coordinate extras, places start and end markers, joins them with one
 * line and fits the camera to both. The map view's lifecycle calls are forwarded from the matching
 * activity callbacks, which the map SDK needs in order to render, pause and free the map.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;

import java.util.Arrays;

/**
 * Route from the start (the phone's position) to the end (the car or a repair point), given as
 * the extras sLatitude/sLongtitude and eLatitude/eLongtitude: both points on the map, joined by
 * a line, the camera fitted to them.
 */
public class Activity_Navigation extends BaseActivity {

    private MapView mMapView;
    /**
     * Taken once in init from the map view; initView draws on it, so init has to run first.
     */
    private AMap mAMap;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_navigation;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("导航");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mMapView = $(R.id.navigation_map);
        // MapView.onCreate gets the saved state before getMap is called, so a recreated activity
        // restores the map.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
    }

    @Override
    public void initView() {
        // A missing extra reads as 0, so an absent coordinate puts that point at latitude or
        // longitude 0 instead of failing.
        LatLng start = new LatLng(getIntent().getDoubleExtra("sLatitude", 0), getIntent().getDoubleExtra("sLongtitude", 0));
        LatLng end = new LatLng(getIntent().getDoubleExtra("eLatitude", 0), getIntent().getDoubleExtra("eLongtitude", 0));
        mAMap.addMarker(new MarkerOptions().position(start).icon(BitmapDescriptorFactory.fromResource(R.mipmap.startpoint)).title("起点"));
        mAMap.addMarker(new MarkerOptions().position(end).icon(BitmapDescriptorFactory.fromResource(R.mipmap.endpoint)).title("终点"));
        // Only the two endpoints are joined, so the line is a straight segment between them, not a
        // road route.
        mAMap.addPolyline(new PolylineOptions().addAll(Arrays.asList(start, end)).width(20).color(ContextCompat.getColor(this, R.color.app_color)));
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        bounds.include(start);
        bounds.include(end);
        // The 100 is the padding around the bounds, so neither marker sits right at the edge of
        // the map view.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is resumed and paused together with the activity, so it draws only while
        // the screen is in front.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Storing the map view's state in outState lets the onCreate call in init restore it when
        // the activity is recreated.
        mMapView.onSaveInstanceState(outState);
    }
}
