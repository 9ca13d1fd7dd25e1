/*
 * Displays one recorded trip of a vehicle on a map, using intent extras for the vehicle id, the
 * start and end times, and the distance, duration and speed text. doWork requests location data
 * through netWorkController, which needs initView to have set startTime and endTime first.
 * getHistoryRecord then either draws the converted route with start and end markers or, when no
 * points come back, centres on a cached or freshly located position and reverse-geocodes it into
 * both address fields. The title-bar action switches between saving and previewing a map
 * screenshot and discarding it, and the share button uploads that file so getBeanShare can open a
 * share sheet. The MapView is sent each forwarded lifecycle event.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager.fence;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.sharesdk.onekeyshare.OnekeyShare;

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
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.BeanShare;
import com.fentedex.electrocar.bean.HistoryRecord;
import com.fentedex.electrocar.bean.IBeanShare;
import com.fentedex.electrocar.bean.IHistoryRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史记录详情
 */
public class Activity_History_Details extends BaseActivity implements IHistoryRecord,IBeanShare, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.week)
    TextView mWeek;
    @BindView(R.id.make_time)
    TextView mMakeTime;
    @BindView(R.id.speed)
    TextView mSpeed;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.avg_speed)
    TextView mAvgSpeed;
    @BindView(R.id.start_Address)
    TextView mStartAddress;
    @BindView(R.id.end_Address)
    TextView mEndAddress;
    @BindView(R.id.share_button)
    Button mShareButton;
    @BindView(R.id.show_linear)
    LinearLayout mShowLinear;
    /**
     * Has no binding annotation, so it stays null until initView looks it up; the screenshot
     * callback loads the saved file into it.
     */
    ImageView mSreenshot;
    private String id;//车辆id
    private String startTime;//开始时间
    private String endTime;//结束时间
    private AMap mAMap;//高德地图对象
    private GeocodeSearch mGeocodeSearch;
    /**
     * True while a screenshot is taken or shown. It flips as soon as the title action is clicked,
     * before the asynchronous capture reports back, so a failed capture still leaves it true and
     * the next click takes the discard branch.
     */
    private boolean IsShot;
    /**
     * Set only after a screenshot is saved. The upload uses this file and the share sheet uses
     * imagePath; both stay null until the first capture succeeds.
     */
    private File imageFile;
    private String imagePath;
    /**
     * -1 when idle and 0 once the share sheet has opened; onResume records one share and resets it
     * to -1.
     */
    private int clickShare=-1;
    private String kilometre;//行驶距离
    private String useTime;//行驶时间
    private String speed;//平均时速
    /**
     * Sent only as the duration argument of the share upload and replaced by "0" when empty; the
     * screen shows useTime instead.
     */
    private String time;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_history_details;
    }

    @Override
    public void doWork(Context context) {
        // startTime and endTime only gate the request here and are not passed on, and id is not
        // checked. When a value is missing, no request is sent and the map stays empty. The
        // loading dialog shown here is closed in getHistoryRecord.
        if (!TextUtils.isEmpty(Utils.getImei()) && !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)){
            loadingDialog.show();
            netWorkController.getCarLocationInfo(id, Utils.getImei(), this);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("轨迹详情");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextView title_right = (TextView) $(R.id.title_right);
        title_right.setText("截屏分享");
        title_right.setVisibility(View.VISIBLE);
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!IsShot){
                    loadingDialog.show();
                    // The capture is asynchronous and its result arrives in the two-argument
                    // callback; the one-argument overload is left empty.
                    mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                        @Override
                        public void onMapScreenShot(Bitmap bitmap) {

                        }

                        @Override
                        public void onMapScreenShot(Bitmap bitmap, int i) {
                            CancleLoadingDialog();
                            if (bitmap != null) {
                                try {
                                    title_right.setText("取消");
                                    String fileName = "screenshot";
                                    // Uses a fixed file name under external storage, so each
                                    // capture overwrites the last one. The result of mkdirs is not
                                    // checked, and a failed open is caught as an IOException
                                    // below.
                                    File file = new File(Environment.getExternalStorageDirectory()
                                            + "/ElectroCar/screenshot");
                                    if (!file.exists()) {
                                        file.mkdirs();
                                    }
                                    File file2 = new File(file, fileName + ".png");
                                    // The inner finally closes the stream even if compress or
                                    // flush throws. The outer catch handles IOExceptions from
                                    // opening, flushing or closing.
                                    FileOutputStream fos = new FileOutputStream(file2);
                                    try {
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                        fos.flush();
                                    } finally {
                                        fos.close();
                                    }
                                    imagePath = Environment.getExternalStorageDirectory()
                                            +"/ElectroCar/screenshot/"+fileName+".png";
                                    imageFile = new File(imagePath);
                                    // The path is the same for every capture, so the view is
                                    // cleared and Glide loads with disk and memory caching off.
                                    // This makes it read the new file instead of reusing a cached
                                    // image of an earlier screenshot.
                                    mSreenshot.setImageResource(R.drawable.bg_transparency);
                                    Glide.with(Activity_History_Details.this).load(imageFile).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(mSreenshot);
                                    mShowLinear.setVisibility(View.VISIBLE);
                                } catch (IOException e) {
                                    toast("截屏失败");
                                    e.printStackTrace();
                                }
                            } else {
                                toast("截屏失败,请重试");
                            }
                        }
                    });
                }else {
                    // Discard branch: hides the preview, restores the label and deletes the saved
                    // file if it exists; imagePath and imageFile keep their old values.
                    title_right.setText("截屏分享");
                    mShowLinear.setVisibility(View.GONE);
                    if (imagePath != null){
                        File file = new File(imagePath);
                        if (file.exists()){
                            L.out(file.delete());
                            file.delete();
                        }
                    }

                }
                IsShot = !IsShot;
            }
        });
        // The MapView gets the saved state here, and the later lifecycle overrides forward resume,
        // pause, save and destroy to it.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        if (mAMap == null){
            mAMap = mMapView.getMap();
        }
        mAMap.getUiSettings().setZoomControlsEnabled(false);

        // Any extra can be null. Display values are shown as given, and the empty checks below
        // cover only the times.
        id = getIntent().getStringExtra("id");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        kilometre = getIntent().getStringExtra("kilometre");
        useTime = getIntent().getStringExtra("useTime");
        speed = getIntent().getStringExtra("speed");
        time = getIntent().getStringExtra("time");
        mSpeed.setText(kilometre);
        mTime.setText(useTime);
        mAvgSpeed.setText(speed);
        if (TextUtils.isEmpty(startTime)){
            mDate.setText("");
        }else {
            // Times are split on a single space into a date part and a time part. A non-empty time
            // with no space yields a one-element array, so reading index 1 further down throws.
            mDate.setText(startTime.split(" ")[0]);
        }
        if (TextUtils.isEmpty(startTime)){
            mWeek.setText("");
        }else {
            mWeek.setText(Utils.getWeek(startTime.split(" ")[0]));
        }
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)){
            mMakeTime.setText("");
        }else {
            mMakeTime.setText(startTime.split(" ")[1]+" - "+endTime.split(" ")[1]);
        }
        mSreenshot = (ImageView) $(R.id.sreenshot);
        //初始化获取经纬度搜索
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public void initListener() {
        mShareButton.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.share_button:
                // Empty distance, duration and speed are replaced with "0" and written back into
                // the fields. The date part of endTime is sent as the trip date, and getBeanShare
                // closes the loading dialog.
                loadingDialog.show();
                if (TextUtils.isEmpty(kilometre)){
                    kilometre = "0";
                }
                if (TextUtils.isEmpty(time)){
                    time = "0";
                }
                if (TextUtils.isEmpty(speed)){
                    speed = "0";
                }
                netWorkController.UpLoadShareImg(imageFile,id, endTime.split(" ")[0], kilometre,time, speed,this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Counts only while the preview is still visible. Resetting to -1 stops later resumes from
        // counting the same share again.
        if (mShowLinear.getVisibility() == View.VISIBLE && clickShare==0){
            netWorkController.CountNum("ShareNum");
            clickShare = -1;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void getHistoryRecord(final HistoryRecord historyRecord) {
        // The dialog closes on every callback, and a null record leaves the map blank. Map work is
        // posted with runOnUiThread so it runs on the main thread whatever thread delivers this
        // result.
        CancleLoadingDialog();
        if (historyRecord != null){
            if (historyRecord.getData() != null && historyRecord.getData().size()>0){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateUI(historyRecord);
                    }
                });
            }else {
                // Fallback when the trip has no points: use the cached position if there is one,
                // otherwise ask for a single location fix.
                if (Utils.getLatLng() != null){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // CameraPosition arguments are target, zoom 16, tilt 0 and bearing 30.
                            mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(Utils.getLatLng(), 16, 0, 30)));
                            mAMap.addMarker(new MarkerOptions().position(Utils.getLatLng()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_carposition_mark_n)));//添加默认位置标记
                            LatLonPoint latLonPoint = new LatLonPoint(Utils.getLatLng().latitude,Utils.getLatLng().longitude);
                            // Searches within 200 metres of the point; the address arrives in
                            // onRegeocodeSearched.
                            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                            mGeocodeSearch.getFromLocationAsyn(query);
                        }
                    });
                }else {
                    // The client stops and destroys itself in the first callback before checking
                    // the result. A null fix or a non-zero error code leaves the map untouched.
                    // The map calls here are not posted through runOnUiThread.
                    final AMapLocationClient client = new AMapLocationClient(this);
                    final AMapLocationClientOption option = new AMapLocationClientOption();
                    option.setOnceLocation(true);//只定位一次
                    client.setLocationOption(option);
                    client.setLocationListener(new AMapLocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation aMapLocation) {
                            client.stopLocation();
                            client.onDestroy();
                            if (aMapLocation == null || aMapLocation.getErrorCode() != 0){
                                return;
                            }
                            LatLng latLng = new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
                            mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 30)));
                            mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_carposition_mark_n)).position(latLng));//添加默认位置标记
                            LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude,latLng.longitude);
                            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                            mGeocodeSearch.getFromLocationAsyn(query);
                        }
                    });
                    client.startLocation();
                }
            }
        }
    }

    private void updateUI(HistoryRecord historyRecord) {
        L.v("总经纬度数量："+historyRecord.getData().size());
        List<LatLng> latLngs = new ArrayList<>();//坐标集合
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();//创建对象
        // The address labels come from the first and last records even when those records have no
        // coordinates. Markers are placed only for entries that have coordinates, so such a trip
        // shows no start or end marker.
        mStartAddress.setText(historyRecord.getData().get(0).getAddress());
        mEndAddress.setText(historyRecord.getData().get(historyRecord.getData().size()-1).getAddress());
        for (int i =0; i<historyRecord.getData().size();i++){
            if (!TextUtils.isEmpty(historyRecord.getData().get(i).getLatitude()) && !TextUtils.isEmpty(historyRecord.getData().get(i).getLongitude())){
                // Double.valueOf throws NumberFormatException for a non-numeric coordinate string,
                // which stops the drawing partway.
                LatLng latLng = new LatLng(Double.valueOf(historyRecord.getData().get(i).getLatitude()),Double.valueOf(historyRecord.getData().get(i).getLongitude()));
                //转换为高德经纬度
                CoordinateConverter converter  = new CoordinateConverter(this);
                converter.from(CoordinateConverter.CoordType.GPS);//定义原坐标类型为GPS
                converter.coord(latLng);
                LatLng l = converter.convert();
                latLngs.add(l);
                bounds.include(l);//把这里点包含进去

                // Index 0 gets the start marker and the last index gets the end marker. With a
                // single point only the start branch runs, because it is checked first.
                if (i==0){
                    L.e("location_line","我是起点我自豪");
                    mAMap.addMarker(new MarkerOptions().position(l)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.startpoint))
                            .title("定位类型："+historyRecord.getData().get(i).getIsPosition()+"\n"+"经过时间："+historyRecord.getData().get(i).getDataTime()+"\n"+"地址："+historyRecord.getData().get(i).getAddress()));
                }else if (i==historyRecord.getData().size()-1){
                    L.e("location_line","我是终点我自豪");
                    mAMap.addMarker(new MarkerOptions().position(l)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.endpoint))
                            .title("定位类型："+historyRecord.getData().get(i).getIsPosition()+"\n"+"经过时间："+historyRecord.getData().get(i).getDataTime()+"\n"+"地址："+historyRecord.getData().get(i).getAddress()));
                }
            }
        }
        LatLngBounds latLngBounds = bounds.build();//它的build()方法来获取LatLngBounds并把它传给AMap的the moveCamera()来整个MapView居中
        // Fits the camera so every converted point is visible, with 10 pixels of padding.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds,10));//路线完美居中
        //设置线的属性
        mAMap.addPolyline(new PolylineOptions().addAll(latLngs).width(20).color(ContextCompat.getColor(this,R.color.app_color))
        .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.green_line_up)));

    }

    @Override
    public void getBeanShare(final BeanShare beanShare) {
        CancleLoadingDialog();
        if (beanShare != null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The payload is a JSON string with "Title" and "Url". A missing key or bad
                    // JSON is only printed, so no share sheet opens and no message appears. A
                    // failed result shows the server's message instead.
                    if (beanShare.isResult()){
                        L.out(beanShare.getData());
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(beanShare.getData());
                            String title = jsonObject.getString("Title");
                            String url = jsonObject.getString("Url");
                            showShare(title,url);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        toast(beanShare.getMsg());
                    }
                }
            });
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Only null results are ignored; the status code i is not checked. This query comes from
        // the single-position fallback, so both address fields get the same text.
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null){
            return;
        }
        mStartAddress.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        mEndAddress.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
    }

    private void showShare(String title, String url) {
        // The link is used as the title link, the page URL and the body text, and the saved
        // screenshot is attached by its local path.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setUrl(url);

        oks.setText(url);

        // imagePath是图片的本地路径
        oks.setImagePath(imagePath);
        Log.d("url",url);
        Log.d("imagePath",imagePath);
        Log.d("title",title);
        // 启动分享GUI
        oks.show(this);
        // The share counts when the user comes back from the share sheet (onResume).
        clickShare = 0;
    }
}
