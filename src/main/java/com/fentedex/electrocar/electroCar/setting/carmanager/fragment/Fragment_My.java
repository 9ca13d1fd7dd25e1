/*
 * Lists online shops near the device's current location, with pull-to-refresh, keyword search,
 * paged loading on scroll, and an edit mode for deleting the user's own shops. A hidden map drives
 * a one-shot location fix, and that fix triggers the first shop request. Each response reaches
 * getOnlineShop, is posted to mHandler, and appended to three parallel per-row lists (lists, list,
 * listOnline), while the full id list of the query is kept in listStr. Scrolling to the footer
 * then requests the next six ids from listStr. The adapter, the edit bar, listOnline, listInt and
 * the IsChange/IsAllKid/IsTrueKid flags are static, so the host activity and adapter share them,
 * and onDestroy resets them.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseFragment;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.Utils.Tools;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.Bean_Online;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.IOnlineShop;
import com.fentedex.electrocar.bean.OnlineChangeBean;
import com.fentedex.electrocar.bean.OnlineShop;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Add_Online;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Online;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Online_Details;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Update_Online;
import com.fentedex.electrocar.electroCar.setting.carmanager.adapter.Car_Service_ListView_Adapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的网店
 * */
public class Fragment_My extends BaseFragment implements IOnlineShop,SwipeRefreshLayout.OnRefreshListener, LocationSource, AMapLocationListener, AbsListView.OnScrollListener, IJsonInterface {

    private SwipeRefreshLayout swipeRefresh;
    private ListView listView;
    private TextView text_Background;
    private EditText SearchText; //搜索输入框
    private Button Add_Service; //添加按钮
    private TextView mTextView; //Home键搜索按钮
    private Button Button_Search; //搜索按钮
    /**
     * Static so the static setVis and setNone can redraw it; it is null before doWork and after
     * onDestroy.
     */
    private static Car_Service_ListView_Adapter adapter;
    /**
     * Raw server rows; list and listOnline get exactly one entry per row here, so the same index
     * addresses all three.
     */
    private List<OnlineShop.DataBean.ListBean> lists;
    private List<Bean_Online> list;

    //初始化定位
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private AMap mAMap;
    /**
     * Set only by a successful fix in onLocationChanged; search and refresh send no request while
     * it is null.
     */
    private LatLng mLatLng;
    /**
     * Created in doWork and kept hidden; it exists only to obtain an AMap that calls activate and
     * deactivate on this fragment.
     */
    private MapView mMapView;

    /**
     * Every shop response is handed over through this handler, so list and footer changes run on
     * the handler's thread rather than the network callback's.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // getOnlineShop sends only what 0, so that is the only message handled.
            if (msg.what == 0) {
                swipeRefresh.setRefreshing(false);
                OnlineShop onlineShop = (OnlineShop) msg.obj;
                // Every branch below adds exactly one bean to list and one entry to listOnline for
                // each row added to lists, which keeps the three lists index-aligned.
                for (int i = 0; i < onlineShop.getData().getList().size(); i++) {
                    lists.add(onlineShop.getData().getList().get(i));
                    // State "3" is a shop sent back for changes. Only the owner's rows become
                    // selectable in edit mode, and they add 1 to listInt.
                    if(onlineShop.getData().getList().get(i).getState().equals("3")){//退回修改
                        Bean_Online bean_online = new Bean_Online();
                        bean_online.setIsMy(View.GONE);
                        bean_online.setState("退回修改");
                        bean_online.setTextColor(R.color.color_red);
                        list.add(bean_online);
                        if(!TextUtils.isEmpty(Utils.getUid()) && onlineShop.getData().getList().get(i).getUid().equals(Utils.getUid())){
                            getListOnlineAdd(View.VISIBLE,true);
                            listInt.add(1);
                        }else{
                            getListOnlineAdd(View.GONE,false);
                        }
                    }else if(onlineShop.getData().getList().get(i).getState().equals("0")) {//待审核
                        Bean_Online bean_online = new Bean_Online();
                        bean_online.setIsMy(View.GONE);
                        bean_online.setState("待审核");
                        bean_online.setTextColor(R.color.text_color_yellow);
                        list.add(bean_online);
                        if(!TextUtils.isEmpty(Utils.getUid()) && onlineShop.getData().getList().get(i).getUid().equals(Utils.getUid())){
                            getListOnlineAdd(View.VISIBLE,true);
                            listInt.add(2);
                        }else{
                            getListOnlineAdd(View.GONE,false);
                        }
                    }else{
                        Bean_Online bean_online = new Bean_Online();
                        bean_online.setIsMy(View.GONE);
                        bean_online.setState("已审核");
                        bean_online.setTextColor(R.color.app_color);
                        list.add(bean_online);
                        getListOnlineAdd(View.GONE,false);
                    }
                    // Marks every row owned by the logged-in uid, whatever its state, by switching
                    // the last bean just added to visible.
                    if (!TextUtils.isEmpty(Utils.getUid())) {
                        if (onlineShop.getData().getList().get(i).getUid().equals(Utils.getUid())) {
                            list.get(list.size() - 1).setIsMy(View.VISIBLE);
                        }
                    }
                }
                if (lists.size() > 0) {
                    text_Background.setVisibility(View.GONE);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                swipeRefresh.setRefreshing(false);
                listView.setOnScrollListener(Fragment_My.this);
                getListViewClick();

                // total is -1 only for the first response of a query. Example: 14 ids gives
                // getTotalCount(14) = 2, so pages 0 to 2 exist and the footer is shown.
                if (total == -1) {
                    total = getTotalCount(onlineShop.getData().getIds().split("\\,").length);
                    // With no second page the footer is dropped. Otherwise it is removed and
                    // re-added reset to spinner and loading text, because the end-of-list path may
                    // have changed it or removed it.
                    if (total < 1) {
                        listView.removeFooterView(footView);
                    } else {
                        listView.removeFooterView(footView);
                        ProgressBar progressBar = (ProgressBar) footView.findViewById(R.id.foot_progressBar);
                        TextView textView = (TextView) footView.findViewById(R.id.foot_text);
                        progressBar.setVisibility(View.VISIBLE);
                        textView.setText("正在加载中...");
                        listView.addFooterView(footView);
                    }
                }

                // The id list is taken only from the first response after a clear; later page
                // responses leave it unchanged.
                if (listStr.size() == 0) {
                    for (int i = 0; i < onlineShop.getData().getIds().split("\\,").length; i++) {
                        listStr.add(onlineShop.getData().getIds().split("\\,")[i]);
                    }
                }

                if (addFootview) {
                    addFootview = false;
                }
                // Re-arming both flags after each response lets getData and the scroll handler
                // issue the next page. Until then they block repeat requests.
                IsRefresh = true;
                IsScroll = true;
            }
        }
    };
    /**
     * Last search term; onRefresh reuses it, so a pull-to-refresh repeats the current search.
     */
    private String name = "";
    private View footView;
    private boolean addFootview = false;
    /**
     * Zero-based index of the last requested page of six ids; the first response is page 0.
     */
    private int pageIndex = 0;
    /**
     * -1 until the first response of a query, then the highest page index from getTotalCount.
     */
    private int total = -1;
    private boolean IsRefresh = false;
    private boolean IsScroll = false;
    /**
     * Per-row edit-mode state, parallel to lists, and passed to the adapter in doWork.
     */
    private static List<OnlineChangeBean> listOnline;

    /**
     * Every matching shop id of the current query, in server order, sliced six at a time by
     * getData.
     */
    private List<String> listStr;

    public static boolean IsTrueKid = true;
    public static boolean IsAllKid = false;
    /**
     * 0 while the edit bar is shown and -1 otherwise, as set by setVis and setNone.
     */
    public static int IsChange = -1;

    private TextView allTextView;
    private Button delete;
    public static RelativeLayout relative;

    /**
     * Pending delayed paging and footer runnables are removed so they cannot touch views after
     * destruction. The statics are reset so the next instance starts outside edit mode, and after
     * this setVis and setNone must not be called because relative and adapter are null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        deactivate();
        adapter = null;
        relative = null;
        listOnline = null;
        IsChange = -1;
        IsAllKid = false;
        IsTrueKid = true;
        listInt = null;
    }

    /**
     * Shows the host activity's title action only while this page is visible to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        L.out("isVisibleToUser==" + isVisibleToUser);
        if (isVisibleToUser){
            Activity_Online.setVis();
        }else{
            Activity_Online.setNone();
        }
    }

    /**
     * Appends one edit-mode state per row; clickable and focusable always take the same value.
     */
    private void getListOnlineAdd(int vis, boolean isTrue){
        OnlineChangeBean onlineChangeBean = new OnlineChangeBean();
        onlineChangeBean.setIsGone(vis);
        onlineChangeBean.setClickable(isTrue);
        onlineChangeBean.setFocusable(isTrue);
        listOnline.add(onlineChangeBean);
    }

    /**
     * Enters edit mode by showing the delete bar, switching the title to cancel and redrawing.
     * Requires initView and doWork to have run.
     */
    public static void setVis(){
        relative.setVisibility(View.VISIBLE);
        Activity_Online.title_right.setText("取消");
        IsChange = 0;
        adapter.notifyDataSetChanged();
    }

    /**
     * Leaves edit mode; like setVis, it needs relative and adapter to be non-null.
     */
    public static void setNone(){
        relative.setVisibility(View.GONE);
        Activity_Online.title_right.setText("编辑");
        IsChange = -1;
        adapter.notifyDataSetChanged();
    }

    /**
     * One entry per selectable own row, in list order: 1 for returned rows, 2 for pending rows.
     */
    public static List<Integer> listInt;

    private int mPosition = -1;

    /**
     * Turns an id count into the highest zero-based page index at six ids per page, for example 12
     * gives 1, 13 gives 2 and 6 gives 0.
     */
    private int getTotalCount(int size) {
        if (size % 6 == 0) {
            return size / 6 - 1;
        } else {
            return size / 6;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_car_service_listview;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        if (TextUtils.isEmpty(Utils.getImei())) {
            Utils.setImei("");
        }
    }

    @Override
    public void initView(View view) {
        swipeRefresh = (SwipeRefreshLayout) $(view,R.id.swipeRefresh);
        listView = (ListView) $(view, R.id.car_service_listView);
        SearchText = (EditText) $(view, R.id.car_service_search);
        text_Background = (TextView) $(view, R.id.text_Background);
        Add_Service = (Button) $(view, R.id.add_car_service);
        mTextView = (TextView) $(view, R.id.text_Search);
        Button_Search = (Button) $(view, R.id.Button_Search);
        relative = (RelativeLayout) $(view,R.id.car_message_relative);
        allTextView = (TextView) $(view,R.id.car_message_all);
        delete = (Button) $(view,R.id.car_message_delete);
        mTextView.setVisibility(View.GONE);
        Button_Search.setVisibility(View.VISIBLE);
        listView.setDivider(null);
        listView.setTextFilterEnabled(true);
        swipeRefresh.setOnRefreshListener(this);
        //设置进度条的颜色主题，最多能设置四种
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getContext(),R.color.app_color));

        // The footer is added here, before doWork calls setAdapter, which older ListView versions
        // require for footers.
        footView = LayoutInflater.from(getContext()).inflate(R.layout.footview,null);
        listView.addFooterView(footView);

        listStr = new ArrayList<String>();
        // Created here rather than in doWork because doWork passes listOnline to the adapter, so
        // initView must run first.
        listOnline = new ArrayList<OnlineChangeBean>();
        listInt = new ArrayList<Integer>();
    }

    @Override
    public void doWork(Context context) {
        // setLocationSource(this) and setMyLocationEnabled(true) make the map call activate, which
        // starts the location request that leads to the first shop query.
        MapView mapView = new MapView(getContext());
        mMapView = mapView;
        mapView.setVisibility(View.GONE);
        if (mAMap == null) mAMap = mapView.getMap();
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        lists = new ArrayList<OnlineShop.DataBean.ListBean>();
        list = new ArrayList<Bean_Online>();
        adapter = new Car_Service_ListView_Adapter(getActivity(), lists, 1, list,listOnline,allTextView,mLatLng);
        listView.setAdapter(adapter);
        getAdapterClick();
    }

    /**
     * The position indexes lists, so it relies on the adapter showing rows in the same order.
     */
    private void getAdapterClick(){
        adapter.setOnCallPhoneClickListener(new Car_Service_ListView_Adapter.OnCallPhoneClickListener() {
            @Override
            public void onCallPhoneClick(View view, int position) {
                Tools.SystemCallPhone(getContext(), lists.get(position).getTelephone());
            }
        });
    }

    @Override
    public void setListener() {
        Add_Service.setOnClickListener(this);
        Button_Search.setOnClickListener(this);
        allTextView.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    /**
     * Search, add, select-all and delete are all routed through this one click handler.
     */
    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.Button_Search:   //搜索
                if (NetUtils.isConnected(getContext())) {
                    // Clearing all five lists before the request makes results replace the old
                    // ones instead of being appended after them.
                    name = SearchText.getText().toString() == null ? "" : SearchText.getText().toString();
                    if (lists != null) {
                        lists.clear();
                    }
                    if (listStr != null) {
                        listStr.clear();
                    }
                    if(list != null){
                        list.clear();
                    }
                    if(listOnline != null){
                        listOnline.clear();
                    }
                    if(listInt != null){
                        listInt.clear();
                    }
                    swipeRefresh.setRefreshing(true);
                    // Without a location fix the spinner is stopped and no request is made.
                    // Visitors call the overload with flag 0 and the IMEI, while logged-in users
                    // call the one with flag 1 and their uid.
                    if (mLatLng == null) {
                        swipeRefresh.setRefreshing(false);
                    } else if (Utils.isVisitor()) {
                        netWorkController.getOnlineShop(1, 0, name, Utils.getImei(), String.valueOf(mLatLng.latitude), String.valueOf(mLatLng.longitude),"", this);
                    } else if(!TextUtils.isEmpty(Utils.getUid())) {
                        netWorkController.getOnlineShop(1, 1, Utils.getUid(), name, Utils.getImei(), String.valueOf(mLatLng.latitude), String.valueOf(mLatLng.longitude),"", this);
                    }
                    // Resetting total to -1 makes the next response recompute the page count and
                    // footer.
                    pageIndex = 0;
                    total = -1;
                    addFootview = true;
                }
                break;
            case R.id.add_car_service:
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(getContext());
                } else {
                    // Request code 0 makes onActivityResult refresh the list when the add screen
                    // returns RESULT_OK.
                    startActivityForResult(new Intent(getContext(), Activity_Add_Online.class), 0);
                }
                break;
            case R.id.car_message_all:
                if(adapter != null){
                    // Toggles the shared select-all flag, which the adapter reads when it redraws.
                    IsAllKid = !IsAllKid;
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.car_message_delete:
                // getSb holds the selected rows' ids as one string; when it is empty nothing is
                // sent. The server reply arrives in getJsonString.
                if(!TextUtils.isEmpty(adapter.getSb())){
                    loadingDialog.show();
                    netWorkController.deleteMyOnline(adapter.getSb(),this);
                }else{
                    toast("请选择要删除的网店");
                }
                break;
        }
    }

    /**
     * Re-registered after every response. Returned rows open the update screen with request code 0
     * so a saved edit triggers a refresh; all other rows open the read-only details.
     */
    private void getListViewClick(){
        adapter.setOnItemClickListener(new Car_Service_ListView_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(lists.get(position).getState().equals("3")){
                    mPosition = position;
                    startActivityForResult(new Intent(getContext(), Activity_Update_Online.class)
                            .putExtra("rid",String.valueOf(lists.get(position).getId()))
                            .putExtra("la",Double.valueOf(lists.get(position).getLatitude()))
                            .putExtra("lo",Double.valueOf(lists.get(position).getLongtitude()))
                            .putExtra("provinceId",lists.get(position).getProvince())
                            .putExtra("cityId",lists.get(position).getCity())
                            .putExtra("areaId",lists.get(position).getArea())
                            .putExtra("name",lists.get(position).getName())
                            .putExtra("address",lists.get(position).getDizhi())
                            .putExtra("phone",lists.get(position).getTelephone())
                            .putExtra("BrandIds",lists.get(position).getBrandIds())
                            .putExtra("BackOpinion",lists.get(position).getBackOpinion())
                            .putExtra("address_details",lists.get(position).getAddress())
                        ,0);
                }else{
                    startActivity(new Intent(getContext(), Activity_Online_Details.class)
                            .putExtra("la",lists.get(position).getLatitude())
                            .putExtra("lo",lists.get(position).getLongtitude())
                            .putExtra("name",lists.get(position).getName())
                            .putExtra("phone",lists.get(position).getTelephone())
                            .putExtra("address",lists.get(position).getAddress()));
                }
            }
        });
    }

    /**
     * Does the same reset as a search but keeps name, and sends nothing until a location fix
     * exists.
     */
    @Override
    public void onRefresh() {
        if (lists != null) {
            lists.clear();
        }
        if (listStr != null) {
            listStr.clear();
        }
        if(list != null){
            list.clear();
        }
        if(listOnline != null){
            listOnline.clear();
        }
        if(listInt != null){
            listInt.clear();
        }

        pageIndex = 0;
        total = -1;
        addFootview = true;

        if (Utils.isVisitor()) {
            // the location may not have arrived yet
            if (mLatLng != null) {
                netWorkController.getOnlineShop(1, 0, name, Utils.getImei(), String.valueOf(mLatLng.latitude), String.valueOf(mLatLng.longitude),"", this);
            }
        } else if(!TextUtils.isEmpty(Utils.getUid()) && mLatLng != null) {
            netWorkController.getOnlineShop(1, 1, Utils.getUid(), name, Utils.getImei(), String.valueOf(mLatLng.latitude), String.valueOf(mLatLng.longitude),"", this);
        }
    }

    @Override
    public void getOnlineShop(OnlineShop onlineShop) {
        CancleLoadingDialog();
        // An empty or partial response returns without posting, so the paging flags are not
        // re-armed.
        if (onlineShop == null || onlineShop.getData() == null || onlineShop.getData().getList() == null)
            return;
        Message msg = new Message();
        msg.what = 0;
        msg.obj = onlineShop;
        mHandler.sendMessage(msg);
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // Only the first activation builds the client; it asks for a single high-accuracy fix, so
        // onLocationChanged normally runs once per activation.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getContext());
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //单次定位，高精度定位模式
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
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        // mListener is null after deactivate, so a fix that arrives late is ignored. Error code 0
        // means the fix succeeded.
        if (mListener != null && loc != null) {
            if (loc != null && loc.getErrorCode() == 0) {
                mLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());
                if (Utils.isVisitor()) {
                    // The first query after a fix uses an empty search term and no ids, so the
                    // server returns page 0 and the full id list.
                    netWorkController.getOnlineShop(1, 0, "", Utils.getImei(), String.valueOf(loc.getLatitude()), String.valueOf(loc.getLongitude()),"", this);
                } else if(!TextUtils.isEmpty(Utils.getUid())){
                    netWorkController.getOnlineShop(1, 1, Utils.getUid(), "", Utils.getImei(), String.valueOf(loc.getLatitude()), String.valueOf(loc.getLongitude()),"", this);
                }
            }
        }
    }

    /**
     * Example with 14 ids: num 1 gives ids 6 to 11, and num 2 gives 12 to 13, because 18 is
     * clamped to 14. For num 3, begin is clamped to 14, which equals the size, so nothing is sent.
     */
    private void getData(int num) {
        if (!IsRefresh) {
            return;
        }
        // Cleared before any other check; only a later response sets it back to true.
        IsRefresh = false;
        int BeginIndex = num * 6;
        BeginIndex = listStr.size() >= BeginIndex ? BeginIndex : listStr.size();
        int EndIndex = listStr.size() >= BeginIndex + 6 ? BeginIndex + 6 : listStr.size();

        if (BeginIndex == listStr.size()) {
            return;
        }
        List<String> strings = listStr.subList(BeginIndex, EndIndex);
        StringBuilder sb = new StringBuilder();

        // All but the last id get a trailing comma, so "a,b,c" has no final separator. The earlier
        // size check guarantees at least one id.
        for (int i = 0; i < strings.size() - 1; i++) {
            sb.append(strings.get(i));
            sb.append(",");
        }
        sb.append(strings.get(strings.size() - 1));


        // The ids of the page go in the last argument, and mLatLng is non-null here because a
        // response already arrived.
        if (Utils.isVisitor()) {
            netWorkController.getOnlineShop(1, 0, "", Utils.getImei(), String.valueOf(mLatLng.latitude), String.valueOf(mLatLng.longitude),sb.toString(), this);
        } else if (!TextUtils.isEmpty(Utils.getUid())) {
            netWorkController.getOnlineShop(1, 1, Utils.getUid(), "", Utils.getImei(), String.valueOf(mLatLng.latitude), String.valueOf(mLatLng.longitude),sb.toString(), this);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Acts only when scrolling stops, so one fling triggers at most one check.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            L.out(pageIndex + "<--->" + total);
            if (pageIndex < total) {
                L.out(listView.getLastVisiblePosition() + "<------->" + lists.size());
                // The footer sits at index lists.size(), so this is true only when the footer is
                // the last visible item. IsScroll lets just one delayed page request wait at a
                // time.
                if (listView.getLastVisiblePosition() == lists.size() && IsScroll) {
                    IsScroll = false;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getData(++pageIndex);
                            adapter.notifyDataSetChanged();
                        }
                    }, 2000);
                }
            } else if (IsScroll) {
                IsScroll = false;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ProgressBar progressBar = (ProgressBar) footView.findViewById(R.id.foot_progressBar);
                        TextView textView = (TextView) footView.findViewById(R.id.foot_text);
                        progressBar.setVisibility(View.GONE);
                        textView.setText("已经到底了");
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
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is used by both the add and the update screens, and a success from either
        // reloads the list.
        if(resultCode == getActivity().RESULT_OK && requestCode == 0){
            onRefresh();
        }
    }

    @Override
    public void getJsonString(final String json) {
        CancleLoadingDialog();
        if(json != null){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        toast(jsonObject.getString("Msg"));
                        if(jsonObject.getBoolean("Result")){
                            onRefresh();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
