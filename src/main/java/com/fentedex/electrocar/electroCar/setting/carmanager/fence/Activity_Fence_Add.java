/*
 * Lets the user define a geofence on an AMap map, either as a circle around one point with a typed
 * radius in metres or as a polygon of tapped vertices, and submits it through netWorkController. A
 * single high-accuracy location fix centres the map and seeds circleDistrict and polygonDistrict.
 * Map taps then either move the circle centre or add polygon vertices, and each tap also starts a
 * reverse-geocode whose reply refines the district text. IsCircle selects the mode. Server replies
 * come back through getMoreJsonIterface and are posted to mHandler, which closes the screen on
 * success.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager.fence;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.IMoreJsonIterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

/**
 * Acts as its own location source, location listener, map click listener, network callback and
 * geocode listener, so every asynchronous result lands in this one object and works on its shared
 * fields.
 */
public class Activity_Fence_Add extends BaseActivity  implements LocationSource,AMapLocationListener,AMap.OnMapClickListener,IMoreJsonIterface,GeocodeSearch.OnGeocodeSearchListener{
    @BindView(R.id.fence_add_maps)
    MapView mFenceAddMaps;
    @BindView(R.id.fence_title)
    EditText mFenceTitle;
    @BindView(R.id.fence_address)
    TextView mFenceAddress;
    @BindView(R.id.fence_add_radius)
    EditText mFenceAddRadius;
    @BindView(R.id.feng_add_button)
    Button mFengAddButton;
    @BindView(R.id.fence_cicle)
    LinearLayout mFenceCicle;
    @BindView(R.id.fence_lof_title)
    EditText mFenceLofTitle;
    @BindView(R.id.fence_lof_address)
    TextView mFenceLofAddress;
    @BindView(R.id.fence_lof_button)
    Button mFenceLofButton;
    @BindView(R.id.fence_lof)
    LinearLayout mFenceLof;
    @BindView(R.id.fence_add_settingfences)
    ImageView mFenceAddSettingfences;
    @BindView(R.id.fence_add_radius_text)
    TextView mFenceAddRadiusText;
    /**
     * Reused as an undo button: its click removes the last polygon vertex in onClick.
     */
    private TextView title_right;
    private AMap mAMap;
    /**
     * Circle centre and red-marker position. It is set by the location fix, then replaced by each
     * tap while the circle form is shown.
     */
    private LatLng mLatLng;
    /**
     * Held only between activate and deactivate; onLocationChanged ignores fixes while it is null.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * When false, the circle form is visible and taps move the centre; when true, the polygon form
     * is visible and taps add vertices.
     */
    private  boolean IsCircle=false;
    private GeocodeSearch mGeocodeSearch;
    /**
     * District text sent with a fence. It comes from the fix's district, or its street when the
     * district is empty, and is later overwritten by reverse-geocode replies or by the joined
     * polygon districts.
     */
    private String  circleDistrict,polygonDistrict;
    private LatLng lofLatLng;
    /**
     * Joined "lng,lat|lng,lat" text of listLarLng1, built only to measure its length against the
     * 500-character limit.
     */
    private StringBuilder latStri;
    /**
     * Committed polygon vertices, in tap order. They are drawn by redrawPolygon and submitted by the
     * polygon button.
     */
    private List<LatLng>listLarLng=new ArrayList<LatLng>();
    /**
     * Every tap tried in polygon mode. A tap whose text would pass the limit is removed again, so
     * this list always has the same length as listLarLng.
     */
    private List<LatLng>listLarLng1=new ArrayList<LatLng>();
    /**
     * Districts or streets from reverse-geocode replies in polygon mode, in arrival order,
     * duplicates included.
     */
    private List<String>lists;
    private List<String>listDi;
    /**
     * Last non-empty radius text seen by the radius watcher.
     */
    private String ss;
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_fence_add;
    }

    @Override
    public void doWork(Context mContext) {
        // The reverse-geocode callback, the undo action and the polygon submit all dereference
        // lists, so it must exist before any of them runs.
        lists = new ArrayList<String>();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        //设置标题
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("设置电子围栏");
        ImageView title_back = (ImageView) $(R.id.title_back);
        //设置返回按钮监听
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //创建地图
        mFenceAddMaps.onCreate(savedInstanceState);
        title_right = (TextView) $(R.id.title_right);
        title_right.setText("返回上一步");
        title_right.setOnClickListener(this);
        // Until a radius is typed, the label shows zero.
        mFenceAddRadiusText.setText("当前围栏半径为：0m");
    }

    @Override
    public void initView() {
        // Fetches the map only once, so later calls keep the same AMap instance.
        if (mAMap == null) {
            mAMap = mFenceAddMaps.getMap();
        }
        mAMap.setOnMapClickListener(this);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
        // Registers this activity as the location source. The map then calls activate, which
        // starts the single fix.
        getLocation();
        getEditChange();
    }
    private boolean getLalng() {
        // Returns true only when the intent carries a non-empty "lalng" extra.
        String intent = getIntent().getStringExtra("lalng");
        if (!TextUtils.isEmpty(intent)) {
          return true;
        }else {
            return false;
        }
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
        // The MapView must be given each activity lifecycle call; this override and the next three
        // forward onDestroy, onResume, onPause and onSaveInstanceState.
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

    private void getLocationNow() {
        // Clears every overlay, circle and polygon alike. listLarLng and lists keep their entries,
        // so the next polygon tap or undo draws the earlier vertices again.
        mAMap.clear();
        // With no fix yet, the map is just left empty.
        if (mLatLng != null) {
            mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mLatLng, 17, 0, 30)));
            mAMap.addMarker(new MarkerOptions().position(mLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locate_red)));
        }
    }

    /**
     * Called from onMapClick with the radius field's text after mLatLng has moved to the tapped
     * point.
     */
    private void getCircle(String s) {

        if (!TextUtils.isEmpty(s)) {
            mAMap.clear();
            // The camera box and the circle itself are both sized from s.
            double radiusM = Integer.parseInt(s.toString());
            double radiusKm = radiusM / 1000;
            double to_degree =Math.PI / 180;
            double sin45 =Math.sin(45 * to_degree);
            // The corner lies at radius/sin45 along the diagonal. For s = "500": radiusKm 0.5,
            // cornerDistKm ≈ 0.707. At 45°, getLatlng moves 0.5 km north and 0.5 km east, so the
            // bounds are the square that just encloses the circle.
            double cornerDistKm = radiusKm/sin45;
            LatLng  northeast =Activity_Fence_Add. getLatlng(cornerDistKm, mLatLng, 45);
            LatLng  southwest = Activity_Fence_Add.getLatlng(cornerDistKm, mLatLng, 225);
            LatLngBounds latLngBounds = new LatLngBounds(southwest, northeast);
            // The 50-pixel padding keeps the circle's edge off the border of the view.
            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 50));
            mAMap.addMarker(new MarkerOptions().position(mLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locate_red)));

            // The radius is in metres, parsed again from the same text as a double.
            mAMap.addCircle(new CircleOptions()
                    .center(mLatLng)
                    .radius(Double.valueOf(s.toString()))
                    .strokeWidth(2)
                    .strokeColor(ContextCompat.getColor(this, R.color.app_color))
                    .fillColor(ContextCompat.getColor(this, R.color.Alpha_app_color)));
        }else {
            // Empty text draws a zero-radius circle at zoom 17, so only the centre marker shows.
            mAMap.clear();
            mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mLatLng, 17, 0, 30)));
            mAMap.addMarker(new MarkerOptions().position(mLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locate_red)));
            mAMap.addCircle(new CircleOptions()
                    .center(mLatLng)
                    .radius(Double.valueOf(0))
                    .strokeWidth(2)
                    .strokeColor(ContextCompat.getColor(this, R.color.app_color))
                    .fillColor(ContextCompat.getColor(this, R.color.Alpha_app_color)));
        }

    }
    /**
     * Rebuilds every polygon overlay from listLarLng after wiping the map. Any change to that list
     * needs a call here before the screen matches it. Each vertex gets its own marker, even while
     * there are too few for an area.
     */
    private void redrawPolygon() {
        mAMap.clear();
        mAMap.addMarker(new MarkerOptions().position(mLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locate_red)));
        //实例化Polygon
        PolygonOptions polygonOptions = new PolygonOptions();
        for (int i=0;i<listLarLng.size();i++){
            //添加边界位置
            polygonOptions.add(listLarLng.get(i));
            mAMap.addMarker(new MarkerOptions().position(listLarLng.get(i)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_settingfences_mark_d)));
        }

        //设置polygon
        polygonOptions
                .strokeWidth(2)
                .strokeColor(ContextCompat.getColor(this, R.color.app_color))
                .fillColor(ContextCompat.getColor(this, R.color.Alpha_app_color));
        mAMap.addPolygon(polygonOptions);
    }
    /**
     * Created on the activity's thread, so handleMessage runs there and may touch views and finish
     * the screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Cases 0 and 1 are handled the same way.
                case 0: {
                    String result1 = (String) msg.obj;
                    JSONObject jsonObject2 = null;
                    try {
                        jsonObject2 = new JSONObject(result1);
                        // The reply must hold a boolean "Result". On false, the "Msg" string is
                        // shown. A missing key or malformed JSON only logs a stack trace: no toast
                        // appears and the screen stays open.
                        boolean result2 = jsonObject2.getBoolean("Result");
                        if (result2) {
                            toast("添加成功");
                            finish();
                        } else {
                            String errorMsg = jsonObject2.getString("Msg");
                            toast(errorMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 1: {
                    String result1 = (String) msg.obj;
                    JSONObject jsonObject2 = null;
                    try {
                        jsonObject2 = new JSONObject(result1);
                        boolean result2 = jsonObject2.getBoolean("Result");
                        if (result2) {
                            toast("添加成功");
                            finish();
                        } else {
                            String errorMsg = jsonObject2.getString("Msg");
                            toast(errorMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggling also hides one form and shows the other, then resets the map to the located
            // point.
            case R.id.fence_add_settingfences:
                // Switches between the circle and the polygon form and starts the map afresh.
                IsCircle = !IsCircle;
                mFenceCicle.setVisibility(IsCircle ? View.GONE : View.VISIBLE);
                mFenceLof.setVisibility(IsCircle ? View.VISIBLE : View.GONE);
                getLocationNow();
                break;
            case R.id.feng_add_button:
                // A null from Utils.getEditText is treated as missing input; the name is checked
                // first, then the radius.
                String radius = Utils.getEditText(mFenceAddRadius);
                String name=Utils.getEditText(mFenceTitle);
                if (name!=null){
                    if (radius!=null){
                        // circleDistrict is empty when neither the fix nor any reverse-geocode
                        // reply supplied a district or street; that case gets the network toast.
                        if (mLatLng!=null&&!TextUtils.isEmpty(circleDistrict)){
                            loadingDialog.show();
                            // Sends the radius text, the name, the latitude and longitude as
                            // strings, and the district.
                            netWorkController.AddFence(radius, name, String.valueOf(mLatLng.latitude), String.valueOf(mLatLng.longitude),circleDistrict, this);
                        }else {
                            toast("请检查网络");
                        }
                    }else {
                        toast("请输入电子围栏的半径");
                    }
                }else {
                    toast("请输入电子围栏的名称");
                }
                break;
            case R.id.fence_lof_button:
                String nameLof= Utils.getEditText(mFenceLofTitle);
                if (nameLof!=null){
                    // At least three committed vertices are needed before anything is sent.
                    if (listLarLng.size()>=3){
                        StringBuilder lalang=new StringBuilder();
                        StringBuilder district=new StringBuilder();
                        for (int i=0;i<listLarLng.size();i++){
                            // Each vertex is written longitude first, then latitude, and followed
                            // by "|".
                            lalang.append(listLarLng.get(i).longitude);
                            lalang.append(",");
                            lalang.append(listLarLng.get(i).latitude);
                            lalang.append("|");
                        }
                        // Keeps the first occurrence of each district in order. For example,
                        // ["A","B","A"] becomes ["A","B"].
                        listDi = new ArrayList<String>();
                        for (int i = 0; i < lists.size(); i++) {
                            //如果list中的对象出现一次以上，则不加入listDi。
                            if(!listDi.contains(lists.get(i))){
                                listDi.add(lists.get(i));
                            }
                        }
                        // Joins with commas and no trailing comma: ["A","B"] gives "A,B".
                        for (int i=0;i<listDi.size()-1;i++){
                           district.append(listDi.get(i));
                            district.append(",");
                        }
                        if (listDi.size()>0){
                            district.append(listDi.get(listDi.size()-1));
                        }
                        // When no district string was built, polygonDistrict keeps its earlier value from
                        // the location fix.
                        if (!TextUtils.isEmpty(district.toString())) {
                            polygonDistrict = district.toString();
                        }
                        if (!TextUtils.isEmpty(polygonDistrict)) {
                            loadingDialog.show();
                            // The substring drops the final "|": three points A, B, C give
                            // "lngA,latA|lngB,latB|lngC,latC". The string can't be empty here,
                            // because at least three vertices exist.
                            netWorkController.AddFence(nameLof, lalang.toString().substring(0,lalang.toString().length()-1), polygonDistrict, this);
                        }else {
                            toast("请检查网络");
                        }
                    }else {
                        toast("请选择三个点以上");
                    }
                }else {
                    toast("请输入电子围栏的名称");
                }
                break;
            case R.id.title_right:
                //返回上一步
                if (listLarLng.size()>=1){
                    listLarLng.remove(listLarLng.size()-1);
                    // Safe because listLarLng1 always has the same length as listLarLng.
                    listLarLng1.remove(listLarLng1.size()-1);
                    // lists may be shorter than the vertex lists, since a reply with no district
                    // or street adds nothing, so it has its own guard.
                    if (lists.size()>0){
                        lists.remove(lists.size()-1);
                    }

                    redrawPolygon();
                }else {
                    toast("等您规划了围栏再点人家啦");
                }
                break;
        }
    }
    private void getLocation() {
        // Setting the source and enabling the location layer is what leads the map to call
        // activate.
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // The client is built once per activation; deactivate sets it to null so the next activate
        // builds a new one.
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
            // 开始定位
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client so no further fixes arrive after the map releases the
        // source.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix with a non-zero error code is dropped without any message, and the map keeps its
        // previous state.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                // Both districts start from the fix; the street replaces them when the district is
                // empty.
                circleDistrict =aMapLocation.getDistrict();  //添加区县
                polygonDistrict=aMapLocation.getDistrict();//添加区县
                if (TextUtils.isEmpty(circleDistrict)) {
                    circleDistrict =aMapLocation.getStreet();  //添加街道
                    polygonDistrict=aMapLocation.getStreet();//添加街道
                }
                LatLng  mLatLngs = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                mLatLng=mLatLngs;
                // Centres at zoom 17 and fills the address label on both forms, so either form
                // shows it after a toggle.
                mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mLatLngs, 17, 0, 30)));
                mAMap.addMarker(new MarkerOptions().position(mLatLngs).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locate_red)));
                mFenceAddress.setText(aMapLocation.getAddress());
                mFenceLofAddress.setText(aMapLocation.getAddress());
            }
        }
    }

    @Override
    public void onMapClick(final LatLng latLng) {
         // A query radius of 0 asks about the tapped point alone.
         final float radius = 0;//逆地理编码查询的范围，单位米
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude,latLng.longitude);
        // The result arrives later in onRegeocodeSearched. That method reads IsCircle at that
        // moment and either sets circleDistrict or appends one entry to lists.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, radius, GeocodeSearch.AMAP);
        // 逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        mGeocodeSearch.getFromLocationAsyn(query);
        // 设置异步逆地理编码请求
        if (!IsCircle) {
            // In circle mode, the tap becomes the new centre and the circle is redrawn with the
            // current radius text.
            String radius1 = Utils.getEditText(mFenceAddRadius);
            mLatLng = latLng;
            getCircle(radius1);
        }
        lofLatLng=latLng;
        if (IsCircle){
            listLarLng1.add(latLng);
            latStri=new StringBuilder();
            // Joins all points but the last with "|" after each. The last point is added only when
            // there are two or more, so a single tap gives an empty string.
            for (int i=0;i<listLarLng1.size()-1;i++){
               latStri.append(listLarLng1.get(i).longitude).append(",").append(listLarLng1.get(i).latitude).append("|");
            }
            if (listLarLng1.size()>1) {
                latStri.append(listLarLng1.get(listLarLng1.size() - 1).longitude).append(",").
                        append(listLarLng1.get(listLarLng1.size() - 1).latitude);
            }
            // The limit covers the whole joined text, new tap included. How many points fit
            // depends on how many digits each coordinate prints.
            if (latStri.toString().length()<500){
                listLarLng.add(lofLatLng);
                redrawPolygon();
            }else {
                // The rejected tap is taken back out of listLarLng1 so it stays the same length as
                // listLarLng. The reverse-geocode request for this tap has already been sent.
                if (listLarLng1.size()>0){
                    listLarLng1.remove(listLarLng1.size()-1);
                }
                toast("围栏点超过限制");
            }
        }

    }

    @Override
    public void getMoreJsonIterface(int flag, String result) {
        // The loading dialog is dismissed first, even for a null result. A null result then does
        // nothing more.
        CancleLoadingDialog();
        if (result != null) {
            // Builds a message from the result and flag and hands it to mHandler, which parses it
            // on the activity's thread.
            Message Message = getMessage(result, flag);
            mHandler.sendMessage(Message);
        }
    }
    private void  getEditChange(){
        mFenceAddRadius.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Redraws on every edit once a fix exists, so the circle follows the typed radius
                // live.
                if (!TextUtils.isEmpty(s)&&mLatLng!=null) {
                    mAMap.clear();
                    // Keeps the last non-empty radius text.
                    Activity_Fence_Add.this.ss=s.toString();
                    //添加地图覆盖物
                    double radiusM = Integer.parseInt(s.toString());
                    double radiusKm = radiusM / 1000;
                    double to_degree =Math.PI / 180;
                    double sin45 =Math.sin(45 * to_degree);
                    double cornerDistKm = radiusKm/sin45;
                    LatLng  northeast = getLatlng(cornerDistKm, mLatLng, 45);
                    LatLng  southwest = getLatlng(cornerDistKm, mLatLng, 225);
                    LatLngBounds latLngBounds = new LatLngBounds(southwest, northeast);
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 50));
                    mAMap.addMarker(new MarkerOptions().position(mLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locate_red)));
                    mAMap.addCircle(new CircleOptions()
                            .center(mLatLng)
                            .radius(Double.valueOf(s.toString()))
                            .strokeWidth(2)
                            .strokeColor(ContextCompat.getColor(Activity_Fence_Add.this, R.color.app_color))
                            .fillColor(ContextCompat.getColor(Activity_Fence_Add.this, R.color.Alpha_app_color)));
                    // The label repeats the raw text with an "m" suffix.
                    mFenceAddRadiusText.setText("当前围栏半径为："+s.toString()+"m");
                }else {
                    // Runs on empty text or before any fix exists, and resets the label to zero.
                    mAMap.clear();
                    mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mLatLng, 17, 0, 30)));
                    mAMap.addMarker(new MarkerOptions().position(mLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locate_red)));
                    mAMap.addCircle(new CircleOptions()
                            .center(mLatLng)
                            .radius(Double.valueOf(0))
                            .strokeWidth(2)
                            .strokeColor(ContextCompat.getColor(Activity_Fence_Add.this, R.color.app_color))
                            .fillColor(ContextCompat.getColor(Activity_Fence_Add.this, R.color.Alpha_app_color)));
                    mFenceAddRadiusText.setText("当前围栏半径为：0m");
                }
            }
        });
    }
    /**
     * Moves latLngA by distance km along a compass angle measured clockwise from north. It uses a
     * flat approximation of 111 km per degree of latitude. For example, 1 km at 45° from latitude
     * 30° gives Δlat ≈ 0.00637 and Δlng ≈ 0.00736.
     */
    public static LatLng getLatlng(double distance, LatLng latLngA, double angle) {

        double Lat = latLngA.latitude + Math.cos((angle*Math.PI)/180)*distance/111;
        // A degree of longitude shrinks by cos(latitude), so the same distance needs more degrees
        // of longitude away from the equator.
        double Lng = latLngA.longitude + Math.sin((angle*Math.PI)/180)*distance/(111*Math.cos((latLngA.latitude*Math.PI)/180));
        LatLng LatLngB = new LatLng(Lat, Lng);
        return LatLngB;
    }

    //地理编码回调
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    //逆地理编码回调
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // A null result or address is ignored; rCode itself is not checked.
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        // The mode is read when the reply arrives, not when the tap happened.
        if (!IsCircle) {
            circleDistrict = regeocodeResult.getRegeocodeAddress().getDistrict();
            if (TextUtils.isEmpty(circleDistrict)) {
                // The street from the street-number part is used when the district is empty.
                circleDistrict = regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet();
            }
        }else {
            // In polygon mode, the district, or else the street, is appended to lists. Replies
            // with neither add nothing, so lists need not line up with listLarLng index by index.
            String dis=regeocodeResult.getRegeocodeAddress().getDistrict();
            if (!TextUtils.isEmpty(dis)) {
                lists.add(dis);
            }else {
                String dss=regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet();
                if (!TextUtils.isEmpty(dss)) {
                    lists.add(dss);
                }
            }
        }
    }


}
