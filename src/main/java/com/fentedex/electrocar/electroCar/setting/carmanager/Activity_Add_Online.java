/*
 * Lets the user add a repair outlet through a form (name, region, detailed address, phone, brands)
 * and a map whose chosen point supplies the submitted coordinates. The point starts at a one-shot
 * device location. It then moves on a map tap, on a forward geocode of myArea/myCity when the
 * screen resumes, or on a region result. The location, tap and geocode paths place a marker,
 * recentre the camera and start a reverse geocode that refills the address fields. The brand
 * picker returns BrandIds, and submit checks the form before sending it, with the server's JSON
 * reply handled in getJsonString.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.Utils.Tools;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.electroCar.setting.Activity_Address;
import com.fentedex.electrocar.electroCar.setting.Activity_Address3;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Add_Online extends BaseActivity implements IJsonInterface, AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener {
    EditText mOnlineName;
    /**
     * Written from outside this class. onResume geocodes them when both are non-empty and onPause
     * blanks them, so each pair moves the map at most once per resume.
     */
    public static String myCity, myArea;
    private static TextView mOnlineAddress;
    EditText mOnlineAddressDetails;
    EditText mOnlinePhone;
    TextView onlineBrand;
    Button mOnlineSubmit;
    MapView mMapView;
    private AMap mAMap;
    /**
     * Latitude and longitude sent on submit. Whichever last ran among the location callback,
     * onMapClick, onGeocodeSearched and the region result in onActivityResult sets them, and both
     * stay 0.0 until one of those runs.
     */
    private double la, lo;
    /**
     * Region ids written only by setAddress and sent unchanged on submit; as static ints they read
     * 0 until it is called.
     */
    private static int province, city, area;
    /**
     * Comma-joined brand id string returned by the brand picker. It is handed back to the picker,
     * which passes it to its adapter, and submit refuses to proceed while it is empty.
     */
    private String BrandIds;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_service_add_online;
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("添加网点");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Add_Online.this.finish();
            }
        });
        // The MapView needs this call and the ones forwarded in onResume, onPause,
        // onSaveInstanceState and onDestroy for the AMap map to follow the activity lifecycle.
        mMapView.onCreate(savedInstanceState);
    }

    /**
     * Receives reverse-geocode results for mGeocodeSearch, which the location callback, onMapClick
     * and onGeocodeSearched start. It writes province+city+district into the address view and a
     * street-level line into the details field.
     */
    private GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
            if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                return;
            }
            //解析result获取地址描述信息
            mOnlineAddress.setText(regeocodeResult.getRegeocodeAddress().getProvince() + regeocodeResult.getRegeocodeAddress().getCity() + regeocodeResult.getRegeocodeAddress().getDistrict());
            // With a neighborhood the detail is township+neighborhood; otherwise it tries
            // township, street, number and the first AOI name.
            if (!TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getNeighborhood())) {
                mOnlineAddressDetails.setText(regeocodeResult.getRegeocodeAddress().getTownship() + regeocodeResult.getRegeocodeAddress().getNeighborhood());
            } else {
                try {
                    mOnlineAddressDetails.setText(regeocodeResult.getRegeocodeAddress().getTownship() + regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet() + regeocodeResult.getRegeocodeAddress().getStreetNumber().getNumber() + ((AoiItem) regeocodeResult.getRegeocodeAddress().getAois().get(0)).getAoiName());
                } catch (Exception e) {
                    mOnlineAddressDetails.setText(regeocodeResult.getRegeocodeAddress().getTownship() + regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet() + regeocodeResult.getRegeocodeAddress().getStreetNumber().getNumber());

                }
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

        }
    };

    @Override
    public void initView() {
        // mAMap and mGeocodeSearch are created here. The location callback, onMapClick and
        // onGeocodeSearched all use them, so this must run before any of those.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(onGeocodeSearchListener);
        mOnlineAddress = (TextView) $(R.id.online_address);
        mOnlineAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Activity_Address3.i is set to 2 before the region picker opens, and onDestroy
                // puts it back to -1.
                Activity_Address3.i = 2;
                startActivity(new Intent(Activity_Add_Online.this, Activity_Address.class));
            }
        });

        onlineBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 matches the brand branch of onActivityResult; the current
                // BrandIds travel with the intent so the picker receives them.
                startActivityForResult(new Intent(Activity_Add_Online.this, Activity_Add_Online_Grand.class).putExtra("BrandIds", BrandIds), 1);
            }
        });
        //声明AMapLocationClient类对象
        AMapLocationClient mLocationClient = new AMapLocationClient(this);
        //声明AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //获取一次定位结果：
        mLocationOption.setOnceLocation(true);
        // setOnceLocation(true) makes the listener fire for a single fix, so later movement of the
        // device never moves the marker.
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null result or a non-zero error code leaves both the form and the map
                // untouched.
                if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                    return;
                }
                LatLng latlng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                la = aMapLocation.getLatitude();
                lo = aMapLocation.getLongitude();
                // Centres on the fix at zoom 16, tilt 0, bearing 30, the same camera that
                // onMapClick and onGeocodeSearched use.
                mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, 16f, 0, 30)));
                mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_carposition_mark_n)).position(latlng));
                LatLonPoint latLonPoint = new LatLonPoint(latlng.latitude, latlng.longitude);
                // Reverse geocode with a search radius of 200 in AMap coordinates; the answer
                // arrives in onGeocodeSearchListener and overwrites both address fields.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                mGeocodeSearch.getFromLocationAsyn(query);
            }
        });
        //开始定位
        mLocationClient.startLocation();
        // Map taps go to onMapClick, which repeats the marker and reverse-geocode sequence for the
        // tapped point.
        mAMap.setOnMapClickListener(this);

    }

    @Override
    public void initListener() {
        // The activity itself is the submit listener, and widgetClick picks the action by view id.
        mOnlineSubmit.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        String name = mOnlineName.getText().toString();
        String address = mOnlineAddress.getText().toString();
        String address_details = mOnlineAddressDetails.getText().toString();
        String phone = mOnlinePhone.getText().toString();
        switch (v.getId()) {
            case R.id.online_submit:
                // Without a connection the click does nothing, not even a toast.
                if (!NetUtils.isConnected(this)) {
                    return;
                }
                // Checks run in this order: name, region, detail, phone present, phone format,
                // brand chosen. The first that fails shows its toast and nothing is sent.
                if (!TextUtils.isEmpty(name)) {
                    if (!TextUtils.isEmpty(address)) {
                        if (!TextUtils.isEmpty(address_details)) {
                            if (!TextUtils.isEmpty(phone)) {
                                if (Tools.isMobileNO(phone)) {
                                    if (!TextUtils.isEmpty(BrandIds)) {
                                        loadingDialog.show();
                                        // Sends the region ids from setAddress, the region text
                                        // and detail joined as one address, and the current la/lo.
                                        // The loading dialog stays up until getJsonString
                                        // dismisses it.
                                        netWorkController.AddarRepairAddress(name, 2, province, city, area, address + address_details, phone, "", la, lo, BrandIds, "", this);
                                        try {
                                            // Converts la/lo from GPS coordinates to the map's
                                            // coordinate system and only logs the result. A
                                            // conversion exception is printed and does not affect
                                            // the request already started.
                                            CoordinateConverter converter = new CoordinateConverter(this);
// CoordType.GPS 待转换坐标类型
                                            converter.from(CoordinateConverter.CoordType.GPS);
// sourceLatLng待转换坐标点 LatLng类型
                                            converter.coord(new LatLng(la, lo));
// 执行转换操作
                                            LatLng desLatLng = converter.convert();
                                            L.v("转化后的坐标：" + desLatLng.toString());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        toast("请选择品牌");
                                    }
                                } else {
                                    toast("请输入正确的电话好吗");
                                }

                            } else {
                                toast("请输入电话号码");
                            }
                        } else {
                            toast("请输入详细地址");
                        }
                    } else {
                        toast("请选择地址");
                    }
                } else {
                    toast("请输入网店名称");
                }
                break;
        }
    }


    /**
     * Static so another screen can call it without an instance. It writes the region ids used on
     * submit and puts the region text into the shared address view.
     */
    public static void setAddress(int province_id, int city_id, int area_id, String address) {
        province = province_id;
        city = city_id;
        area = area_id;
        mOnlineAddress.setText(address);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as backing out of a picker, leaves every field as
        // it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Brand picker result: the count extra arrives as a string, so "3" gives the
                    // label 已选择3个品牌, and the label turns blue.
                    BrandIds = data.getStringExtra("BrandIds");
                    onlineBrand.setText("已选择" + data.getStringExtra("count") + "个品牌");
                    onlineBrand.setTextColor(ContextCompat.getColor(this, R.color.text_color_blue));
                    break;
                case 0:
                    // Region result: missing la/lo extras default to 0, and the address shows
                    // province, city and area joined with no separators. The map is not moved.
                    la = data.getDoubleExtra("la", 0);
                    lo = data.getDoubleExtra("lo", 0);
                    mOnlineAddress.setText(data.getStringExtra("province") + data.getStringExtra("city") + data.getStringExtra("area"));
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getJsonString(final String json) {
        // The dialog is dismissed before the null check, so a null response leaves the form open
        // with no message.
        CancleLoadingDialog();
        if (json != null) {
            // runOnUiThread runs the view update on the UI thread, whichever thread delivers the
            // callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI(json);
                }
            });

        }

    }

    private void updateUI(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A true Result shows a toast, sets RESULT_OK and closes the screen. A false one shows
            // the server's Msg and keeps the form for another try. Malformed JSON is only printed.
            if (jsonObject.getBoolean("Result")) {
                toast("添加成功,待平台审核通过后即可分享您添加的维修网点！");
                setResult(RESULT_OK);
                finish();
            } else {
                toast(jsonObject.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        //清理static变量
        Activity_Address3.i = -1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        if (!TextUtils.isEmpty(myCity) && !TextUtils.isEmpty(myArea)) {
            getLocation(myArea, myCity);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Blanking the pair here means a later resume with no new values skips the forward
        // geocode.
        myArea = "";
        myCity = "";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    private GeocodeSearch mGeocodeSearch;

    /**
     * Clears existing markers so the tapped point is the only one shown, stores it as la/lo, then
     * reverse geocodes it.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        mAMap.clear();
        lo = latLng.longitude;
        la = latLng.latitude;
        mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16f, 0, 30)));
        mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_carposition_mark_n)).position(latLng));
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Uses a separate GeocodeSearch with the activity as its listener. Forward results reach
     * onGeocodeSearched below, while reverse results for mGeocodeSearch go to
     * onGeocodeSearchListener.
     */
    private void getLocation(String area, String city) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        GeocodeQuery query = new GeocodeQuery(area, city);
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    /**
     * No reverse query is sent through a search object that has the activity as its listener, so
     * this stays empty.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // A failed search or one that finds nothing leaves the map as it was.
        if (result == null || result.getGeocodeAddressList().isEmpty()) {
            return;
        }
        // Only the first match is used; the map is cleared and the steps then match onMapClick for
        // that point.
        mAMap.clear();
        lo = ((GeocodeAddress) result.getGeocodeAddressList().get(0)).getLatLonPoint().getLongitude();
        la = ((GeocodeAddress) result.getGeocodeAddressList().get(0)).getLatLonPoint().getLatitude();
        LatLng latlng = new LatLng(la, lo);
        mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, 16f, 0, 30)));
        mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_carposition_mark_n)).position(latlng));
        LatLonPoint latLonPoint = new LatLonPoint(latlng.latitude, latlng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(query);
    }
}
