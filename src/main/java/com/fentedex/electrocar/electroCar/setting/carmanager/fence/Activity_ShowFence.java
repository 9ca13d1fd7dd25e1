/*
 * Shows one saved electronic fence on an AMap map and, for circular fences, lets the user change
 * its center, radius and name and send the update. doWork reads the fence from the launching
 * Intent and draws either a circle or a polygon. It draws on mAMap, so initView must already have
 * fetched the map. The title bar's right button toggles an edit mode for circles: map taps move
 * the center, the radius field redraws the circle as it changes, and reverse-geocode replies fill
 * the address and region. The save button sends updateFence with request code 0, and
 * getMoreJsonIterface handles the reply, closing the screen on success.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager.fence;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.Utils.loadingDialog.LoadingDialog;
import com.fentedex.electrocar.bean.IMoreJsonIterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class Activity_ShowFence extends BaseActivity implements AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener, IMoreJsonIterface {


    @BindView(R.id.fence_add_maps)
    MapView mFenceAddMaps;
    @BindView(R.id.fence_address)
    TextView mFenceAddress;
    @BindView(R.id.fence_title)
    EditText mFenceTitle;
    @BindView(R.id.fence_add_radius)
    EditText mFenceAddRadius;
    @BindView(R.id.feng_add_button)
    Button mFengAddButton;
    @BindView(R.id.fence_add_radius_text)
    TextView mFenceAddRadiusText;
    @BindView(R.id.fence_cicle)
    LinearLayout mFenceCicle;
    @BindView(R.id.fence_lof_address)
    TextView mFenceLofAddress;
    @BindView(R.id.fence_lof_title)
    EditText mFenceLofTitle;
    @BindView(R.id.fence_lof_button)
    Button mFenceLofButton;
    @BindView(R.id.fence_lof)
    LinearLayout mFenceLof;
    private GeocodeSearch mGeocodeSearch;
    private AMap mAMap;
    /**
     * Current circle center; it starts from the Intent, map taps in edit mode replace it, and the
     * save sends it.
     */
    private LatLng circleLarLng;
    /**
     * Radius in metres as loaded from the Intent; edits do not change it, because the save reads
     * the radius field instead.
     */
    private double circleRadius;
    /**
     * Region sent with the update; it starts from the "Region" extra and in circle mode is
     * replaced by the district, or the street when the district is empty, of the last
     * reverse-geocode reply.
     */
    private String circleDi = "";
    /**
     * Identifies which fence updateFence changes.
     */
    private String fenceId;
    private TextView title_right;
    private LoadingDialog mLoadingDialog;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_fence_show;
    }

    @Override
    public void doWork(Context context) {
        fenceId = getIntent().getStringExtra("Id");
        circleDi = getIntent().getStringExtra("Region");

        // An extra equal to "yuan" selects circle mode; any other value is treated as a polygon
        // fence.
        if (getIntent().getStringExtra("yuan").equals("yuan")) {
            //画圆形

            Double currentLat = 0.0;
            Double currentLon = 0.0;
            String lal = getIntent().getStringExtra("lalng");
            // When "lalng" is absent or empty, the center comes from the separate "la" and "lo"
            // extras instead.
            if (TextUtils.isEmpty(lal)){
                currentLat = Double.valueOf(getIntent().getStringExtra("la"));
                currentLon = Double.valueOf(getIntent().getStringExtra("lo"));
            }else {
                L.out(lal.toString());
                // "lalng" holds "longitude,latitude", so index 1 is latitude; for example
                // "116.40,39.90" gives latitude 39.90 and longitude 116.40.
                currentLat = Double.valueOf(lal.split(",")[1]);
                currentLon = Double.valueOf(lal.split(",")[0]);
            }

            circleRadius = Double.valueOf(getIntent().getStringExtra("radius"));
            circleLarLng = new LatLng(currentLat, currentLon);

            // Kept apart from circleLarLng and circleRadius so that cancelling an edit can redraw
            // the fence as it was loaded.
            oldCircleLarLng = new LatLng(currentLat, currentLon);
            oldCircleRadius = circleRadius;

            L.out(getIntent().getStringExtra("radius"));

            L.out(circleLarLng.toString());

            drawCircleFence(circleLarLng, circleRadius);


        } else {
            //多边形
            List<LatLng> listLarLng = new ArrayList<>();
            LatLngBounds.Builder b = new LatLngBounds.Builder();
            String lalng = getIntent().getStringExtra("lalng");
            // Vertices are separated by "|", each one written as "longitude,latitude"; the bounds
            // builder grows to take in every vertex for the camera fit.
            String[] lalngs = lalng.split("\\|");
            L.out("size==" + lalngs.length);
            for (int i = 0; i < lalngs.length; i++) {
                String[] l = lalngs[i].split(",");
                LatLng latLng = new LatLng(Double.valueOf(l[1]), Double.valueOf(l[0]));
                listLarLng.add(latLng);
                b.include(latLng);
            }
            drawPolygonFence(listLarLng, b);
        }
    }

    /**
     * The loaded circle center and radius, restored when edit mode is cancelled.
     */
    private LatLng oldCircleLarLng;
    private double oldCircleRadius;

    private void drawPolygonFence(List<LatLng> listLarLng, LatLngBounds.Builder b) {


        // Fits all vertices in view with 50 pixels of padding.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(b.build(), 50);

        mAMap.moveCamera(cu);

        PolygonOptions polygonOptions = new PolygonOptions();
        // Each vertex is added to the polygon outline and also gets its own marker.
        for (int i = 0; i < listLarLng.size(); i++) {
            polygonOptions.add(listLarLng.get(i));

            MarkerOptions markerOptions = new MarkerOptions()
                    .position(listLarLng.get(i))
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.ic_settingfences_mark_d));
            mAMap.addMarker(markerOptions);
        }


        polygonOptions.strokeWidth(2) // 多边形的边框
                .strokeColor(ContextCompat.getColor(this, R.color.app_color)) // 边框颜色
                .fillColor(ContextCompat.getColor(this, R.color.Alpha_app_color));   // 多边形的填充色

        mAMap.addPolygon(polygonOptions);

    }


    /**
     * Fits the camera to the square around the circle. For radius 500 m: distance 0.5 km,
     * deal_dist 0.5/0.7071 ≈ 0.707 km; at 45° that diagonal moves 0.5 km north and 0.5 km east, so
     * the corners sit one radius away on each axis.
     */
    private void drawCircleFence(LatLng mLatLng, Double radius) {
        double distance = radius / 1000;
        double a = Math.sin(Math.PI / 4);
        double deal_dist = distance / a;
        //距离这个点右上角
        LatLng northeast = getLatlng(deal_dist, mLatLng, 45);
        //距离这个点左下角
        LatLng southwest = getLatlng(deal_dist, mLatLng, 45 + 180);
        // The camera bounds take the southwest corner first and the northeast second, matching the
        // 225° and 45° points above.
        LatLngBounds m = new LatLngBounds(southwest, northeast);
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngBounds(m, 50);
        mAMap.moveCamera(mCameraUpdate);

        //在地图上添加圆
        mAMap.addCircle(new CircleOptions().center(mLatLng).
                radius(radius).strokeWidth(2)
                .strokeColor(ContextCompat.getColor(this, R.color.app_color))
                .fillColor(ContextCompat.getColor(this, R.color.Alpha_app_color)));
    }

    /**
     * Moves a point by distance kilometres along a bearing in degrees (0 is north, 90 is east),
     * using about 111 km per degree of latitude and shrinking longitude degrees by the cosine of
     * the latitude; this flat approximation is used for short distances.
     */
    public static LatLng getLatlng(double distance, LatLng latlngA, double angle) {
        return new LatLng(latlngA.latitude + (Math.cos(angle * Math.PI / 180) * distance) / 111, latlngA.longitude + (Math.sin(angle * Math.PI / 180) * distance) / (Math.cos(latlngA.latitude * Math.PI / 180) * 111));
    }


    @Override
    public void init(Bundle savedInstanceState) {
        mLoadingDialog = new LoadingDialog(this);
        ((TextView) $(R.id.title_text)).setText("查看电子围栏");
        ImageView title_back = ((ImageView) $(R.id.title_back));
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_ShowFence.this.finish();
            }
        });

        // The MapView must receive onCreate with the saved state before its map is used; the
        // lifecycle overrides below forward the other callbacks.
        mFenceAddMaps.onCreate(savedInstanceState);

        title_right = ((TextView) $(R.id.title_right));
        title_right.setText("修改");
        title_right.setVisibility(View.VISIBLE);
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The right button only acts for circle fences; in polygon mode a tap changes
                // nothing.
                if (getIntent().getStringExtra("yuan").equals("yuan")) {
                    // Entering edit mode: look up the address of the current center, fill the
                    // form, show the edit panel and enable map taps.
                    if (!isCompile) {
                        title_right.setText("取消");
                        LatLonPoint latLonPoint = new LatLonPoint(circleLarLng.latitude, circleLarLng.longitude);
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 0f, GeocodeSearch.AMAP);
                        // 发起异步逆地理编码请求
                        mGeocodeSearch.getFromLocationAsyn(query);

                        // Drops the fraction of the radius, for example 500.0 becomes "500".
                        // Setting this text also fires the radius watcher, which redraws the
                        // circle.
                        mFenceAddRadius.setText(String.valueOf(circleRadius).split("\\.")[0]);
                        mFenceAddRadiusText.setText("当前围栏半径为：" + String.valueOf(circleRadius).split("\\.")[0] + "m");
                        mFenceTitle.setText(getIntent().getStringExtra("title"));

                        mFenceCicle.setVisibility(View.VISIBLE);
                        isCompile = true;
                        // Map taps move the center only while editing; cancelling removes the
                        // listener again.
                        mAMap.setOnMapClickListener(Activity_ShowFence.this);


                        // Stores the whole-metre radius in ss, because getCircle sizes its camera
                        // view from ss.
                        ss = String.valueOf(circleRadius).split("\\.")[0];

                        getCircle(String.valueOf(circleRadius).split("\\.")[0]);
                    } else {
                        // Cancelling hides the panel, stops map taps and puts back the loaded
                        // center.
                        title_right.setText("修改");
                        mFenceCicle.setVisibility(View.GONE);
                        isCompile = false;
                        mAMap.setOnMapClickListener(null);
                        circleLarLng = oldCircleLarLng;

                        // Redraws only when a loaded circle with a non-zero radius exists;
                        // otherwise the map is left as is.
                        if (oldCircleLarLng != null && oldCircleRadius != 0) {
                            mAMap.clear();
                            drawCircleFence(oldCircleLarLng, oldCircleRadius);
                        }
                    }
                }
            }
        });
    }

    /**
     * True while the circle edit panel is shown; the right button flips it.
     */
    private boolean isCompile;

    @Override
    public void initView() {
        // The map is fetched only once, and the geocoder reports back to this activity.
        if (mAMap == null)
            mAMap = mFenceAddMaps.getMap();
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);


        getEditChange();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards the activity lifecycle to the MapView, which AMap needs to manage its
        // resources.
        mFenceAddMaps.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFenceAddMaps.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFenceAddMaps.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mFenceAddMaps.onSaveInstanceState(outState);
    }


    /**
     * Redraws the circle preview every time the radius field changes.
     */
    private void getEditChange() {
        mFenceAddRadius.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty radius with a known center redraws the marker, the circle and the
                // camera view from the new value.
                if (!TextUtils.isEmpty(s) && circleLarLng != null) {
                    mAMap.clear();
                    //半径，单位米
                    ss = s.toString();
                    // The text is parsed as whole metres; for example "300" gives 0.3 km, which
                    // feeds the same bounding-square calculation as drawCircleFence.
                    double distance = Integer.parseInt(s.toString()) / 1000.0;
                    double a = Math.sin(Math.PI / 4);
                    double deal_dist = distance / a;
                    //距离这个点右上角
                    LatLng northeast = getLatlng(deal_dist, circleLarLng, 45);
                    //距离这个点左下角
                    LatLng southwest = getLatlng(deal_dist, circleLarLng, 45 + 180);
                    LatLngBounds m = new LatLngBounds(southwest, northeast);
                    CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngBounds(m, 50);
                    mAMap.moveCamera(mCameraUpdate);

                    //添加水滴
                    BitmapDescriptor mBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_locate_red);
                    mAMap.addMarker((new MarkerOptions()).position(circleLarLng).icon(mBitmapDescriptor));
                    mAMap.addCircle(new CircleOptions().center(circleLarLng).
                            radius(Double.valueOf(s.toString())).strokeWidth(2)
                            .strokeColor(ContextCompat.getColor(Activity_ShowFence.this, R.color.app_color))
                            .fillColor(ContextCompat.getColor(Activity_ShowFence.this, R.color.Alpha_app_color)));
                    mFenceAddRadiusText.setText("当前围栏半径为：" + s.toString() + "m");
                } else {
                    // An empty field draws a zero-radius circle and centers the camera on the
                    // marker at zoom 17.
                    mAMap.clear();
                    mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(circleLarLng, 17, 0, 30)));

                    //添加水滴
                    BitmapDescriptor mBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_locate_red);
                    mAMap.addMarker((new MarkerOptions()).position(circleLarLng).icon(mBitmapDescriptor));

                    mAMap.addCircle(new CircleOptions().center(circleLarLng).
                            radius(0).strokeWidth(2)
                            .strokeColor(ContextCompat.getColor(Activity_ShowFence.this, R.color.app_color))
                            .fillColor(ContextCompat.getColor(Activity_ShowFence.this, R.color.Alpha_app_color)));
                    mFenceAddRadiusText.setText("当前围栏半径为：" + "0m");
                }
            }
        });
    }

    // 当前输入的半径文本，用于计算地图显示范围
    private String ss;

    /**
     * Draws the center marker and the circle with the given radius, as the watcher does, but
     * leaves the radius label unchanged; the camera span comes from ss.
     */
    private void getCircle(String radius) {
        if (!TextUtils.isEmpty(radius)) {
            mAMap.clear();
            //半径，单位米

            double distance = Integer.parseInt(ss) / 1000.0;
            double a = Math.sin(Math.PI / 4);
            double deal_dist = distance / a;
            //距离这个点右上角
            LatLng northeast = getLatlng(deal_dist, circleLarLng, 45);
            //距离这个点左下角
            LatLng southwest = getLatlng(deal_dist, circleLarLng, 45 + 180);
            LatLngBounds m = new LatLngBounds(southwest, northeast);
            CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngBounds(m, 50);
            mAMap.moveCamera(mCameraUpdate);

            //添加水滴
            BitmapDescriptor mBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_locate_red);
            mAMap.addMarker((new MarkerOptions()).position(circleLarLng).icon(mBitmapDescriptor));

            mAMap.addCircle(new CircleOptions().center(circleLarLng).
                    radius(Double.valueOf(radius)).strokeWidth(2)
                    .strokeColor(ContextCompat.getColor(this, R.color.app_color))
                    .fillColor(ContextCompat.getColor(this, R.color.Alpha_app_color)));
        } else {
            // An empty radius shows only the marker and a zero-radius circle, with the camera at
            // zoom 17 on the center.
            mAMap.clear();
            mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(circleLarLng, 17, 0, 30)));

            //添加水滴
            BitmapDescriptor mBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_locate_red);
            mAMap.addMarker((new MarkerOptions()).position(circleLarLng).icon(mBitmapDescriptor));

            mAMap.addCircle(new CircleOptions().center(circleLarLng).
                    radius(0).strokeWidth(2)
                    .strokeColor(ContextCompat.getColor(this, R.color.app_color))
                    .fillColor(ContextCompat.getColor(this, R.color.Alpha_app_color)));
        }
    }

    /**
     * Saves the edited circle. A null name or radius from Utils.getEditText shows a prompt;
     * without a center nothing is sent.
     */
    @OnClick({R.id.feng_add_button, R.id.fence_lof_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feng_add_button:
                String radius = Utils.getEditText(mFenceAddRadius);
                String name = Utils.getEditText(mFenceTitle);
                if (name != null) {
                    if (radius != null) {
                        //要设置原圆的半径和中心点
                        if (circleLarLng != null) {
                            // The loading dialog stays up until getMoreJsonIterface receives the
                            // reply.
                            mLoadingDialog.show();
                            // Request code 0 is the one getMoreJsonIterface handles. Latitude and
                            // longitude go as strings with the name, an empty field, the radius
                            // text and the region.
                            netWorkController.updateFence(0, fenceId, String.valueOf(circleLarLng.latitude), String.valueOf(circleLarLng.longitude),
                                    name, "", radius, circleDi, Activity_ShowFence.this);
                        }
                    } else {
                        toast("请输入电子围栏的半径");
                    }
                } else {
                    toast("请输入电子围栏的名称");
                }
                break;
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 0f, GeocodeSearch.AMAP);
        // 发起异步逆地理编码请求
        mGeocodeSearch.getFromLocationAsyn(query);

        if (getIntent().getStringExtra("yuan").equals("yuan")) {
            String radius = Utils.getEditText(mFenceAddRadius);
            circleLarLng = latLng;
            getCircle(radius);
        }
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Ignores replies that have no address. Otherwise it shows the formatted address, and in
        // circle mode also updates the region sent on save.
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null)
            return;
        mFenceAddress.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        if (getIntent().getStringExtra("yuan").equals("yuan")) {
            circleDi = regeocodeResult.getRegeocodeAddress().getDistrict();
            if (TextUtils.isEmpty(circleDi))
                circleDi = regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void getMoreJsonIterface(int i, String s) {
        mLoadingDialog.dismiss();
        if (s != null) {
            switch (i) {
                case 0:
                    final String json = s;
                    // Posts to the UI thread so the toast and finish run there whatever thread
                    // delivered the reply.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateUI(json);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Reads the reply JSON. A true "Result" shows a success toast and closes the screen; otherwise
     * the server's "Msg" is shown. A parse error is only printed.
     */
    private void updateUI(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getBoolean("Result")) {
                Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, jsonObject.getString("Msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
