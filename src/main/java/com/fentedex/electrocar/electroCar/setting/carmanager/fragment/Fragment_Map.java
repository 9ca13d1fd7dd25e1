/*
 * Lists vehicle-service places near the device, found with AMap POI search, and opens a detail
 * screen for the one tapped. A hidden MapView uses this fragment as its location source, so
 * enabling the location layer calls activate, which requests one fix. onLocationChanged stores the
 * position and asks the server for a keyword, and getJsonString turns the reply into queryStr and
 * runs the first search. onPoiSearched adds each page of 20 to the shared lists shown by the
 * adapter, and onScrollStateChanged then fetches the next page. The search button and
 * pull-to-refresh start again from page 0, and input tips can fill a popup list of suggestions.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseFragment;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.Tools;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.Utils.loadingDialog.LoadingDialog;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Add_Online;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Online_Details;
import com.fentedex.electrocar.electroCar.setting.carmanager.adapter.Car_Service_Map_ListView_Adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ## 具体的描述信息   :  车辆服务地图界面
 */

public class Fragment_Map extends BaseFragment implements Inputtips.InputtipsListener, SwipeRefreshLayout.OnRefreshListener, LocationSource, AMapLocationListener,
        PoiSearch.OnPoiSearchListener, AbsListView.OnScrollListener, IJsonInterface {
    private SwipeRefreshLayout swipeRefresh;
    private ListView listView;
    private EditText SearchText;
    private TextView text_Background;
    private List<HashMap<String, String>> searchList;
    private ListView popupListView;
    private PopupWindow popupWindow;
    private Button mTextView, Add_Service;

    private Car_Service_Map_ListView_Adapter adapter;
    private AMap mAMap;
    private MapView mMapView;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private LatLng mLatLng;
    /**
     * POI type filter passed to every query; the '|' separators let several categories match at
     * once.
     */
    private String searchType = "汽车维修|汽车服务|摩托车服务|汽车销售|地名地址信息|交通设施服务";
    /**
     * queryStr is the keyword from the server, name is the last text typed in the search box, and
     * city and cityCode are copied from the location fix.
     */
    private String queryStr,name,city,cityCode = "";
    private Handler mHandler = new Handler();
    /**
     * Next page number for scrolling; getSearchOnline resets it to 1 because it has already
     * fetched page 0.
     */
    private int pageIndex = 1;
    /**
     * lists backs the adapter and both click handlers, so its indexes match the visible rows.
     */
    private List<PoiItem> lists,mPoiItemList;
    private LoadingDialog mLoadingDialog;
    private View footView;
    /**
     * IsRefresh allows one scroll-triggered load per search result, hasPage records whether the
     * last page came back full, and listClear makes the next result replace the list instead of
     * appending to it.
     */
    private boolean IsRefresh = false, hasPage = true,listClear =false;
    @Override
    public int getContentViewId() {
        return R.layout.fragment_car_service_listview;
    }

    @Override
    public void init(Bundle bundle) {
        mLoadingDialog = new LoadingDialog(getContext());
    }

    @Override
    public void initView(View view) {
        swipeRefresh = (SwipeRefreshLayout) $(view,R.id.swipeRefresh);
        listView = (ListView) $(view,R.id.car_service_listView);
        SearchText = (EditText) $(view,R.id.car_service_search);
        text_Background = (TextView) $(view,R.id.text_Background);
        mTextView = (Button) $(view,R.id.text_Search);
        Add_Service = (Button) $(view,R.id.add_car_service);
        // The add button is hidden, although widgetClick still handles it.
        Add_Service.setVisibility(View.GONE);
        listView.setDivider(null);
        listView.setTextFilterEnabled(true);

        swipeRefresh.setOnRefreshListener(this);
        //设置下拉刷新的圆圈颜色
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.app_color));
        // The footer is inflated once and then added or removed as loading progresses.
        footView = LayoutInflater.from(getContext()).inflate(R.layout.footview, null);
    }

    @Override
    public void doWork(Context mContext) {
        lists=new ArrayList<>();
        // The adapter wraps lists itself, so adding items to lists and calling
        // notifyDataSetChanged refreshes the rows.
        adapter=new Car_Service_Map_ListView_Adapter(getActivity(),lists);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        getClick();

        // This loading state is closed by CancleLoadingDialog in the location and server
        // callbacks.
        loadingDialog.show();// 显示fragment加载状态

        MapView mapView = new MapView(getContext());
        mMapView = mapView;
        // The map view exists in code only to host the location layer, and it stays hidden.
        mapView.setVisibility(View.GONE);
        if (mAMap == null) {
            mAMap = mapView.getMap();
        }
        mAMap.setLocationSource(this);
        // Turning the layer on makes the map call activate, which starts the fix that leads to the
        // first search.
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        View pView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_listview, null);
        popupListView = (ListView) pView.findViewById(R.id.popupwindow_listView);
        popupWindow = new PopupWindow(pView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);//可触摸
        popupWindow.setOutsideTouchable(true);//可点击外部消失
        // An empty background drawable is set together with outside-touch dismissal, so a touch
        // outside can close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }

    /**
     * 拨打电话
     */
    private void getClick (){
        adapter.setOnCallPhoneClickListener(new Car_Service_Map_ListView_Adapter.OnCallPhoneClickListener() {
            @Override
            public void onCallPhoneClick(View view, int position) {
                if (!TextUtils.isEmpty(lists.get(position).getTel())){
                    // Only the first number is dialled: a tel of "0571-1;0571-2" splits to
                    // "0571-1", and an empty tel passes "" instead.
                    Tools.SystemCallPhone(getContext(),lists.get(position).getTel().split("\\;")[0]);
                }else {
                    Tools.SystemCallPhone(getContext(),"");
                }
            }
        });
    }


    @Override
    public void setListener() {
        Add_Service.setOnClickListener(this);
        mTextView.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch(v.getId()){
            case R.id.add_car_service://  添加车辆服务
                if (Utils.isVisitor()){
                    Utils.getVisitorDialog(getContext());
                }else {
                    startActivity(new Intent(getContext(), Activity_Add_Online.class));
                }
                break;
            case R.id.text_Search:
                if (Utils.isVisitor()){
                    Utils.getVisitorDialog(getContext());
                }else {
                    name= SearchText.getText().toString();
                    // The flag is set even when no location is known yet; in that case no search
                    // runs and the flag waits for the next result.
                    listClear =true;
                   if (!TextUtils.isEmpty(name)){
                        // A typed query replaces the list. With an empty box the server keyword is
                        // searched again and its results also replace the list.
                        //网络搜索
                        getSearchOnline(name,mLatLng);
                    }else{
                        getSearchOnline(queryStr,mLatLng);
                    }
                }
                break;
        }
    }

    /**
     * 高德地图在线查询
     */
    private void getSearchOnline(String name, LatLng mLatLng) {
        // Without a location fix this does nothing, including not showing the dialog.
        if (mLatLng != null) {
            pageIndex = 1;
            if (mLoadingDialog != null){ mLoadingDialog.show();}
            PoiSearch.Query query = new PoiSearch.Query(name, searchType, "");
            // Page size 20 matches the full-page test in onPoiSearched that decides whether
            // another page exists.
            query.setPageSize(20);
            query.setPageNum(0);//设置查询页码
            PoiSearch poiSearch = new PoiSearch(getContext(), query);
            // Results are limited to a radius of 500000 metres around the fix.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mLatLng.latitude, mLatLng.longitude), 500000));
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * listview上拉查询模式
     */
    private void getQueryData(String name,int i) {
        // Used only for follow-up pages, which come after a first search that already required
        // mLatLng, so mLatLng is set here.
        L.out("getQueryData：str=="+name+"<---------->searchType"+searchType+"<-------->"+i);
        PoiSearch.Query query = new PoiSearch.Query(name, searchType, "");
        query.setPageSize(20);
        query.setPageNum(i);//设置查询页码
        PoiSearch poiSearch = new PoiSearch(getContext(), query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mLatLng.latitude, mLatLng.longitude), 500000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    private void getListViewClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A row index past the end of lists belongs to the footer view and is ignored.
                if (i >= lists.size()) return;
                startActivity(new Intent(getContext(), Activity_Online_Details.class)
                        .putExtra("la", String.valueOf(lists.get(i).getLatLonPoint().getLatitude()))
                        .putExtra("lo", String.valueOf(lists.get(i).getLatLonPoint().getLongitude()))
                        .putExtra("name", lists.get(i).getTitle())
                        .putExtra("phone", lists.get(i).getTel())
                        .putExtra("address", lists.get(i).getSnippet()));
            }
        });
    }
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // A client is created only once per activation; deactivate destroys it and clears the
        // field so a later activate builds a new one.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getContext());
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为单次定位
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mlocationClient.startLocation();//启动定位
        }

    }

    @Override
    public void deactivate() {
        // Runs from the map and from onDestroy, and it tolerates a missing client.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation  aMapLocation) {
        // Fixes that arrive after deactivate are dropped because mListener is then null.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                city = aMapLocation.getCity();
                cityCode = aMapLocation.getCityCode();
                // Passing this as the callback sends the server reply to getJsonString, which
                // starts the first POI search.
                netWorkController.getMapOwnQuery(this);
            } else {
                // A failed fix only closes the loading state, so no list is loaded.
                CancleLoadingDialog();
            }
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultId) {
        // Closed on every result, including the first page, refreshes and scroll pages.
        if (mLoadingDialog != null) {
           mLoadingDialog.dismiss();
        }
        if (poiResult == null) {
            swipeRefresh.setRefreshing(false);
            toast("网络加载失败");
            return;
        }
        // Search and refresh set this flag, so their results replace the rows, while scroll pages
        // append.
        if (listClear){
            if (lists != null){
                lists.clear();
            }
            if (mPoiItemList != null){
                mPoiItemList.clear();
            }
            listClear = false;
        }
        L.out("检索到的数据地图一共有"+poiResult.getPois().size()+"条");
        // A full page of 20 means more may follow and the footer shows loading; for example 20
        // results set hasPage true, and 7 set it false and remove the footer.
        if (poiResult.getPois().size() == 20){
            // Removing before adding keeps the footer from being attached twice across consecutive
            // full pages.
            listView.removeFooterView(footView);
            ProgressBar footProgressBar = (ProgressBar) footView.findViewById(R.id.foot_progressBar);
            TextView footText = (TextView) footView.findViewById(R.id.foot_text);
            footProgressBar.setVisibility(View.VISIBLE);
            footText.setText("正在加载中...");
            listView.addFooterView(footView);
            hasPage = true;
        }else {
            hasPage = false;
            listView.removeFooterView(footView);
        }
        for (int i = 0;i<poiResult.getPois().size();i++){
            lists.add(poiResult.getPois().get(i));
        }
        if (lists.size() > 0){
            text_Background.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        swipeRefresh.setRefreshing(false);
        // The row click listener is bound again after each result; it always reads the current
        // lists.
        getListViewClick();

        if (lists.size() == 0){  //查询无结果提示
            toast( "地图查询无结果");
        }
        // Allows the next idle scroll to trigger one more page load.
        IsRefresh = true;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    private int getIntCount(int count) {
        if (mPoiItemList.size() < count) {
            return mPoiItemList.size();
        } else {
            return count;
        }
    }
    @Override
    public void onScrollStateChanged(AbsListView absListView, final int  i) {
        // Example: after the first search pageIndex is 1, so an idle scroll fetches page 1 two
        // seconds later and leaves pageIndex at 2.
        if (i== SCROLL_STATE_IDLE && IsRefresh){
            IsRefresh = false;
            if (hasPage){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A non-empty typed name takes precedence; an empty search sets name to ""
                        // and switches paging back to the server keyword.
                        if (!TextUtils.isEmpty(name)){
                            getQueryData(name,pageIndex++);
                        }else {
                            getQueryData(queryStr,pageIndex++);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, 2000);
            }else {
                // With no more pages the footer shows "已经到底了" after 2 seconds and is removed 2
                // seconds after that.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ProgressBar footProgressBar = (ProgressBar) footView.findViewById(R.id.foot_progressBar);
                        TextView footText = (TextView) footView.findViewById(R.id.foot_text);
                        footProgressBar.setVisibility(View.GONE);
                        footText.setText("已经到底了");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listView.removeFooterView(footView);
                            }
                        }, 2000);
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
    }

    @Override
    public void onRefresh() {
        listClear = true;
        // Without a location the spinner stops here, and getSearchOnline then does nothing.
        if (mLatLng == null) {
            swipeRefresh.setRefreshing(false);
        }
        if (!TextUtils.isEmpty(name)){
            getSearchOnline(name,mLatLng);
        }else {
            getSearchOnline(queryStr,mLatLng);
        }
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        try {
            // Each row stores name, district and the point's coordinates as strings under the keys
            // read by getItemClick; any exception in this block ends in the no-results toast.
            for (int i = 0; i < 10; i++) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("name", tipList.get(i).getName());
                hashMap.put("address", tipList.get(i).getDistrict());
                hashMap.put("la", String.valueOf(tipList.get(i).getPoint().getLatitude()));
                hashMap.put("lo", String.valueOf(tipList.get(i).getPoint().getLongitude()));

                searchList.add(hashMap);
            }
            //适配器
            SimpleAdapter simpleAdapter = new SimpleAdapter(getContext(),
                    searchList,
                    android.R.layout.simple_list_item_2,
                    new String[]{"name", "address"},
                    new int[]{android.R.id.text1, android.R.id.text2});
            simpleAdapter.notifyDataSetChanged(); //刷新数据
            popupListView.setAdapter(simpleAdapter);
            // The popup drops down under the search box, offset 10 pixels.
            popupWindow.showAsDropDown(SearchText, 0, 10);
            getItemClick();
        }catch (Exception e){
            toast( "搜索无结果");
        }
    }

    /**
     * 下拉选项点击
     */
    private void getItemClick(){
        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tips carry no phone number, so an empty one is passed.
                startActivity(new Intent(getContext(),Activity_Online_Details.class)
                        .putExtra("la", searchList.get(i).get("la"))
                        .putExtra("lo", searchList.get(i).get("lo"))
                        .putExtra("name", searchList.get(i).get("name"))
                        .putExtra("phone", "")
                        .putExtra("address", searchList.get(i).get("address")));
                        popupWindow.dismiss();
            }
        });
    }

    @Override
    public void getJsonString(final String json) {
        CancleLoadingDialog();
        if (json != null){
            // The reply is handled through mHandler because the search and the toast touch the UI.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // The expected reply is a JSON object whose boolean "Result" gates the
                        // string keyword in "Data"; a malformed reply is only printed, and no
                        // search runs.
                        if (jsonObject.getBoolean("Result")){
                            queryStr = jsonObject.getString("Data");
                            getSearchOnline(queryStr,mLatLng); //执行查询
                        }else {
                            CancleLoadingDialog();
                            toast("网络加载失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            });
        }else {
            CancleLoadingDialog();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending page loads and footer updates are dropped so none run after the fragment is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        // Stops and releases the location client before the hidden map view is destroyed.
        deactivate();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }
}
