/*
 * Edits an existing repair outlet. The form is pre-filled from the launching intent, and the user
 * can change the name, phone, region, brands and map position, then submit them with the outlet's
 * rid through netWorkController. The position in la/lo can come from four places: intent extras, a
 * map tap, a forward geocode of myArea/myCity run in onResume, or a request-code-0 result. Each
 * map-driven change also starts a reverse geocode, whose result overwrites the detail-address
 * field. The region ids, the address label and myCity/myArea are static, so setAddress and the
 * public fields can change them from outside an instance. The server reply arrives in
 * getJsonString and is handled on the UI thread; on success the edited values go back to the
 * caller.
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

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.electroCar.setting.Activity_Address;
import com.fentedex.electrocar.electroCar.setting.Activity_Address3;
import com.fentedex.electrocar.electroCar.setting.carmanager.fragment.Fragment_My;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

/**
 * 修改维修网点逻辑分析
 * 1.跳转过来首先会获取一次经纬度并重新显示marker
 * 2.选择省市区的时候会先清空mark然后再获取经纬度并重新显示
 * 3.点击地图的时候会先清空mark然后保存经纬度并重新显示
 */
public class Activity_Update_Online extends BaseActivity implements IJsonInterface, AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.online_name)
    EditText mOnlineName;
    @BindView(R.id.online_brand)
    TextView onlineBrand;
    @BindView(R.id.online_address_details)
    EditText mOnlineAddressDetails;
    @BindView(R.id.text_suggest)
    TextView mtextSuggest;
    @BindView(R.id.online_phone)
    EditText mOnlinePhone;
    @BindView(R.id.online_submit)
    Button mOnlineSubmit;
    @BindView(R.id.mapView)
    MapView mMapView;
    private AMap mAMap;
    /**
     * Static so the static setAddress can reach it; it holds the view assigned by the most recent
     * initView.
     */
    private static TextView mOnlineAddress;
    private GeocodeSearch mGeocodeSearch;
    /**
     * Set from outside this class. When both are non-empty at onResume they trigger a forward
     * geocode, and onPause empties them again.
     */
    public static String myCity;
    public static String myArea;
    private String name;
    private String phone;
    private String address;
    /**
     * Region ids come from the intent (-1 when absent), can be replaced through setAddress, and
     * are submitted unchanged.
     */
    private static int province;
    private static int city;
    private static int area;
    /**
     * Comma-separated brand ids. They are passed to the brand picker and replaced by its result.
     */
    private String BrandIds;
    /**
     * Outlet coordinates are 0.0 when the intent omits them. A map tap, a geocode or a request-0
     * result overwrites them, and whatever was set last is what gets submitted.
     */
    private double lo;
    private double la;
    private String address_details;
    /**
     * Id of the outlet being edited, passed unchanged to the submit call.
     */
    private String rid;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_service_add_online;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("修改网点");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mOnlineSubmit.setText("确认修改");
        // MapView needs its onCreate with the saved state before it is used; the other lifecycle
        // callbacks below forward the rest.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void initView() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        // This instance reports to the anonymous listener, so only that listener's
        // onRegeocodeSearched acts on its reverse-geocode results.
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(onGeocodeSearchListener);
        mOnlineAddress = (TextView) $(R.id.online_address);
        mOnlineAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the shared flag to 5 before opening the address picker; onDestroy puts it
                // back to -1.
                Activity_Address3.i = 5;
                startActivity(new Intent(Activity_Update_Online.this, Activity_Address.class));
            }
        });
        onlineBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 matches the brand case in onActivityResult. The current ids go
                // along as an extra.
                startActivityForResult(new Intent(Activity_Update_Online.this, Activity_Add_Online_Grand.class).putExtra("BrandIds", BrandIds), 1);
            }
        });
        rid = getIntent().getStringExtra("rid");
        province = getIntent().getIntExtra("provinceId", -1);
        city = getIntent().getIntExtra("cityId", -1);
        area = getIntent().getIntExtra("areaId", -1);
        lo = getIntent().getDoubleExtra("lo", 0.0);
        la = getIntent().getDoubleExtra("la", 0.0);
        name = getIntent().getStringExtra("name");
        address_details = getIntent().getStringExtra("address_details");
        phone = getIntent().getStringExtra("phone");
        BrandIds = getIntent().getStringExtra("BrandIds");
        address = getIntent().getStringExtra("address");
        mOnlineName.setText(name);
        mOnlineAddress.setText(getText(address));
        mOnlineAddressDetails.setText(address_details);
        mOnlinePhone.setText(phone);
        if (!TextUtils.isEmpty(BrandIds)) {
            // The count is the number of comma-separated pieces. For example, "3,7,9" shows 3, and
            // "3,7," shows 2 because split drops trailing empty strings.
            onlineBrand.setText("已选择" + BrandIds.split("\\,").length + "个品牌");
            onlineBrand.setTextColor(ContextCompat.getColor(this, R.color.text_color_blue));
        }
        // 0.0 is the default for a missing extra, so a point with either coordinate exactly zero
        // gets no camera move or marker.
        if (lo != 0.0 && la != 0.0) {
            LatLng latLng = new LatLng(la, lo);
            // Zoom 16, tilt 0, bearing 30. The same camera is used after a tap or a geocode.
            mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 30)));
            mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_carposition_mark_n)).position(latLng));
        }
        // The listener is registered after the initial marker, so a tap clears and replaces that
        // marker.
        mAMap.setOnMapClickListener(this);
        String BackOpinion = getIntent().getStringExtra("BackOpinion");
        if (!TextUtils.isEmpty(BackOpinion)) {
            mtextSuggest.setVisibility(View.VISIBLE);
            mtextSuggest.setText("退回原因：" + BackOpinion);
        }
    }

    /**
     * Returns "" for null or empty input, otherwise msg unchanged.
     */
    private String getText(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        return msg;
    }

    @Override
    public void initListener() {
        mOnlineSubmit.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // The fields are read before the id check, so the cached values refresh on any widget
        // click.
        name = mOnlineName.getText().toString();
        address = mOnlineAddress.getText().toString();
        address_details = mOnlineAddressDetails.getText().toString();
        phone = mOnlinePhone.getText().toString();
        // With no network connection the click does nothing and shows no message.
        if (v.getId() == R.id.online_submit && NetUtils.isConnected(this)) {
            // Checks run in the order name, address, details, phone, brands; only the first empty
            // one gets a toast.
            if (!TextUtils.isEmpty(name)) {
                if (!TextUtils.isEmpty(address)) {
                    if (!TextUtils.isEmpty(address_details)) {
                        if (!TextUtils.isEmpty(phone)) {
                            if (!TextUtils.isEmpty(BrandIds)) {
                                loadingDialog.show();
                                // The loading dialog shown here is closed in getJsonString when
                                // the reply arrives.
                                netWorkController.AddarRepairAddress(name, 2, province, city, area, address_details, phone, "", la, lo, BrandIds, rid, this);
                            } else {
                                toast("请选择品牌");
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
        }
    }

    /**
     * Replaces the region ids and the label text. It dereferences the static label, so initView
     * must already have run in some instance.
     */
    public static void setAddress(int province, int city, int area, String msg) {
        Activity_Update_Online.province = province;
        Activity_Update_Online.city = city;
        Activity_Update_Online.area = area;
        mOnlineAddress.setText(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as backing out of a picker, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // The label joins the three names with no separator: "A", "B", "C" gives
                    // "ABC". Unlike setAddress, this leaves the region ids and the marker as they
                    // were.
                    la = data.getDoubleExtra("la", 0);
                    lo = data.getDoubleExtra("lo", 0);
                    mOnlineAddress.setText(data.getStringExtra("province") + data.getStringExtra("city") + data.getStringExtra("area"));
                    break;
                //品牌
                case 1:
                    BrandIds = data.getStringExtra("BrandIds");
                    // The count shown comes from the "count" extra; it is not recomputed from
                    // BrandIds.
                    onlineBrand.setText("已选择" + data.getStringExtra("count") + "个品牌");
                    onlineBrand.setTextColor(ContextCompat.getColor(this, R.color.text_color_blue));
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getJsonString(String json) {
        // The dialog closes even when json is null; a null reply leaves the form as it is so the
        // user can resubmit.
        CancleLoadingDialog();
        final String finalJson = json;
        if (json != null) {
            // updateUI changes views and finishes the activity, so it must run on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI(finalJson);
                }
            });
        }
    }

    private void updateUI(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getBoolean("Result")) {
                // Fragment_My only names the intent's component. setResult hands the intent back
                // to the caller, with la/lo as strings and the region ids as ints.
                Intent intent = new Intent(this, Fragment_My.class);
                intent.putExtra("name", name);
                intent.putExtra("address_details", address_details);
                intent.putExtra("address", address);
                intent.putExtra("phone", phone);
                intent.putExtra("BrandIds", BrandIds);
                intent.putExtra("la", String.valueOf(la));
                intent.putExtra("lo", String.valueOf(lo));
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                intent.putExtra("area", area);
                setResult(RESULT_OK, intent);
                toast("提交成功,待平台审核通过后即可分享您添加的维修网点！");
                finish();
            } else {
                // On a false Result the server's Msg text is shown and the screen stays open.
                toast(jsonObject.getString("Msg"));
            }
        } catch (JSONException e) {
            // Malformed JSON only logs a stack trace; the dialog is already closed and no message
            // appears.
            e.printStackTrace();
        }
    }

    private GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
            // A missing result or address leaves the detail field unchanged.
            if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                return;
            }
            //解析result获取地址描述信息
            if (!TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getNeighborhood())) {
                // When a neighborhood is present, the detail becomes township plus neighborhood.
                mOnlineAddressDetails.setText(regeocodeResult.getRegeocodeAddress().getTownship() + regeocodeResult.getRegeocodeAddress().getNeighborhood());
            } else {
                try {
                    // Otherwise it becomes township, street, number and the first AOI name. If the
                    // AOI list is empty, get(0) throws and the catch drops the AOI part.
                    mOnlineAddressDetails.setText(regeocodeResult.getRegeocodeAddress().getTownship() + regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet() + regeocodeResult.getRegeocodeAddress().getStreetNumber().getNumber() + regeocodeResult.getRegeocodeAddress().getAois().get(0).getAoiName());
                } catch (Exception e) {
                    mOnlineAddressDetails.setText(regeocodeResult.getRegeocodeAddress().getTownship() + regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet() + regeocodeResult.getRegeocodeAddress().getStreetNumber().getNumber());
                }
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Restores the flag that the address click set to 5.
        Activity_Address3.i = -1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // A forward geocode runs only when both names are set.
        if (!TextUtils.isEmpty(myCity) && !TextUtils.isEmpty(myArea)) {
            getLocation(myArea, myCity);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Cleared so a later resume does not repeat the lookup unless the names are set again.
        myCity = "";
        myArea = "";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // clear removes the previous marker before the new one is added.
        mAMap.clear();
        lo = latLng.longitude;
        la = latLng.latitude;
        mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 30)));
        mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_carposition_mark_n)).position(latLng));
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // The search radius is 200 metres, in AMap's coordinate system.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(query);
    }

    private void getLocation(String area, String city) {
        // A new instance per call, with the activity as listener, so the result reaches the
        // activity's onGeocodeSearched rather than the anonymous listener.
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // area is the place name being searched, and city narrows the search.
        GeocodeQuery query = new GeocodeQuery(area, city);
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // A failed search or one that finds nothing leaves the map as it was.
        if (geocodeResult == null || geocodeResult.getGeocodeAddressList().isEmpty()) {
            return;
        }
        // Only the first match is used, and it replaces the old marker.
        mAMap.clear();
        lo = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();
        la = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();
        LatLng latLng = new LatLng(la, lo);
        mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 30)));
        mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_carposition_mark_n)).position(latLng));
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        // Chains a reverse geocode so the detail field describes the newly placed point.
        mGeocodeSearch.getFromLocationAsyn(query);
    }
}
