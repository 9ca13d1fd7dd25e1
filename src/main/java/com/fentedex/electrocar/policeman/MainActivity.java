/*
 * Shows the user header and a paged, pull-to-refresh list of scan records. doWork requests page 1
 * and the user info. Replies arrive through getScanRecordTwo and getUserInfo and are handed to
 * mHandler, where updateUI appends records and records the total page count once. When scrolling
 * stops at the footer, the next page is requested after 2000 ms. On the last page the footer shows
 * end text and is then removed. A refresh that comes in while a load-more reply is still awaited
 * is queued: that reply is discarded and page 1 is requested instead. The boolean fields below
 * carry this state between the scroll, refresh and reply handlers.
 */
package com.fentedex.electrocar.policeman;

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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentedex.electrocar.NetWorkController;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseFragment;
import com.fentedex.electrocar.Utils.SystemUtils.CircleImage;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.IUserInfo;
import com.fentedex.electrocar.bean.UserInfo;
import com.fentedex.electrocar.policeman.bean.IScanRecordTwo;
import com.fentedex.electrocar.policeman.bean.ScanRecordTwo;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFragment implements IScanRecordTwo, IUserInfo,
        SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    TextView mPoliceId;
    TextView mPoliceName;
    TextView background_text;
    LinearLayout mPoliceMessage;
    CircleImage mPoliceIcon;
    ListView mPoliceListView;
    SwipeRefreshLayout mSwipeRefresh;
    private Adapter_ListView_Record_Two adapter;
    private List<ScanRecordTwo.DataBean.DataListBean> lists;
    /**
     * Last requested page, starting at 1; it is incremented just before each load-more request and
     * reset to 1 by a refresh.
     */
    private int pageIndex=1;
    /**
     * Total page count from the first successful reply; -1 means not yet known.
     */
    private int total=-1;
    /**
     * Footer row holding a progress bar and a text; removed and re-added as the paging state
     * changes.
     */
    private View footView;
    private UserInfo mUserInfo;


    @Override
    public void onResume() {
        super.onResume();
        setHeadImage();
    }

    private void setHeadImage(){
        Glide.with(this).load(Utils.getImg()).error(R.mipmap.user_icon).into(mPoliceIcon);
        mPoliceName.setText(Utils.getName());
        mPoliceId.setText(Utils.getNickName());
    }

    @Override
    public void doWork(Context context) {
        // The loader is dismissed in getUserInfo, not when the record list arrives.
        loadingDialog.show();
        netWorkController.getScanRecordList(1,Utils.getUid(),this);
        netWorkController.getUserInfo(this);
    }

    @Override
    public void setListener() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.police_activity_man;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Copies the saved Token, Phone and Uid into Utils only when a non-empty Token is stored;
        // otherwise Utils keeps whatever it already held.
        if (sharedPreferences!=null&& !TextUtils.isEmpty(sharedPreferences.getString("Token",null))){
            Utils.setToken(sharedPreferences.getString("Token",null));
            Utils.setPhone(sharedPreferences.getString("Phone",null));
            Utils.setUid(sharedPreferences.getString("Uid",null));
        }
    }

    @Override
    public void initView(View view) {
        mPoliceIcon = (CircleImage) $(view, R.id.police_icon);
        mPoliceName = (TextView) $(view, R.id.police_name);
        mPoliceId = (TextView) $(view, R.id.police_Id);
        background_text = (TextView) $(view, R.id.background_text);
        mPoliceMessage = (LinearLayout) $(view, R.id.police_message);
        mPoliceListView = (ListView) $(view, R.id.police_listView);
        mSwipeRefresh = (SwipeRefreshLayout) $(view, R.id.swipeRefresh);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeColors(ContextCompat.getColor(getContext(),R.color.app_color));
        lists = new ArrayList<>();
        // The adapter shares this list by reference, so appending to lists and calling
        // notifyDataSetChanged is enough to update the rows.
        adapter = new Adapter_ListView_Record_Two(lists);
        mPoliceListView.setAdapter(adapter);
        getListViewItemClick();
        footView = LayoutInflater.from(getContext()).inflate(R.layout.footview, null);
        // While total is still -1, the first onScroll call removes this footer again.
        mPoliceListView.addFooterView(footView);
        mPoliceListView.setOnScrollListener(this);
    }

    @Override
    public void widgetClick(View v) {

    }

    private void getListViewItemClick() {
        mPoliceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the footer view also reports clicks, with a position past the list
                if (position >= lists.size()) {
                    return;
                }
                // Passes the tapped record's Imei under the extra key "Imei".
                startActivity(new Intent(getContext(),Car_Message.class)
                        .putExtra("Imei",lists.get(position).getImei()));
            }
        });
    }



    @Override
    public void getUserInfo(UserInfo userInfo) {
        // Dismisses the loader for every reply, null included.
        CancleLoadingDialog();
        if (userInfo != null && userInfo.getData() != null) {
            Message msg = new Message();
            msg.obj = userInfo;
            msg.what = 0;
            mHandler.sendMessage(msg);
        }
    }
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0){
                mUserInfo = (UserInfo) msg.obj;
                // As in the header logic elsewhere, name and nickname are saved only alongside a
                // non-empty head image.
                if (!TextUtils.isEmpty(mUserInfo.getData().getHeadImg())){
                    Utils.setImg(NetWorkController.ip+mUserInfo.getData().getHeadImg());
                    Utils.setName(mUserInfo.getData().getContact());
                    Utils.setNickName(mUserInfo.getData().getNickName());
                    setHeadImage();
                }
            }
        }
    };



    @Override
    public void onRefresh() {
        // Does nothing without a Uid. Otherwise it empties the list and cancels a load-more task
        // still waiting out its delay. It then either requests page 1 now or, when a load-more
        // reply is awaited, sets refreshQueued so that reply triggers the page 1 request instead.
        if (!TextUtils.isEmpty(Utils.getUid())) {
            if (lists != null) {
                lists.clear();
                adapter.notifyDataSetChanged();
            }
            // removeCallbacks only stops a task still waiting out its 2000 ms delay; once the task
            // has run, loadMorePending is what the refresh checks.
            mHandler.removeCallbacks(loadMoreTask);
            if (loadMorePending) {
                refreshQueued=true;
            } else {
                netWorkController.getScanRecordList(1,Utils.getUid(),this);
            }
            pageIndex=1;
            // Makes the next updateUI restore the footer's loading state.
            addFootview=true;
        }
    }

    private void getData(int page) {
        netWorkController.getScanRecordList(page,Utils.getUid(),this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Acts only when scrolling stops. Example: total 3, pageIndex 1, and 10 records listed.
        // The footer sits at position 10, so when it is the last visible row the check matches and
        // page 2 is scheduled.
        if (scrollState==SCROLL_STATE_IDLE){
            if (pageIndex<total){
                if (mPoliceListView.getLastVisiblePosition()== lists.size()&&IsRefresh){
                    // Cleared so further idle events cannot schedule a second load before updateUI
                    // sets it again.
                    IsRefresh=false;
                    loadMoreTask = new Runnable() {
                        @Override
                        public void run() {
                            // Marked pending before the request is sent, so a refresh arriving
                            // before the reply queues instead of overlapping.
                            loadMorePending=true;
                            getData(++pageIndex);
                            adapter.notifyDataSetChanged();
                        }
                    };
                    mHandler.postDelayed(loadMoreTask, 2000);
                    }
            }else {
                ProgressBar progressBar = (ProgressBar) footView.findViewById(R.id.foot_progressBar);
                TextView text = (TextView) footView.findViewById(R.id.foot_text);
                progressBar.setVisibility(View.GONE);
                text.setText("已经到底了");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Removed after 2000 ms so the end text stays visible briefly first.
                        mPoliceListView.removeFooterView(footView);
                    }
                },2000);
            }
        }
    }

    /**
     * Lets onScroll add the footer back only once after total exceeds 1.
     */
    private boolean IsScroll=true;
    /**
     * False until a page of records has been added; it gates load-more scheduling.
     */
    private boolean IsRefresh=false;
    private boolean addFootview=false;
    private Runnable loadMoreTask;
    /**
     * True from the moment a load-more request is sent until its reply is handled on mHandler.
     */
    private boolean loadMorePending=false;
    private boolean refreshQueued=false;
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (total<=1){
            // onScroll fires repeatedly while scrolling, so with total -1, 0 or 1 this removal is
            // repeated each time.
            mPoliceListView.removeFooterView(footView);
        }else {
            if (IsScroll) {
                mPoliceListView.addFooterView(footView);
                IsScroll=false;
            }
        }
    }

    @Override
    public void getScanRecordTwo(final ScanRecordTwo scanRecordTwo) {
        // The refresh spinner stops for every reply, including null, except a load-more reply
        // that is dropped because a refresh waits for it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadMorePending){
                    loadMorePending=false;
                    if (refreshQueued){
                        // The list was already cleared by onRefresh, so the stale page is skipped
                        // and page 1 fetched in its place.
                        refreshQueued=false;
                        getData(1);
                        return;
                    }
                }
                mSwipeRefresh.setRefreshing(false);
                if (scanRecordTwo!=null){
                    if (scanRecordTwo.isResult()){
                        updateUI(scanRecordTwo);
                    }else {
                        // A false Result only shows the server message and leaves the list
                        // unchanged.
                        toast(scanRecordTwo.getMsg());
                    }
                }
            }
        });
    }

    private void updateUI(ScanRecordTwo scanRecordTwo) {
        if (total==-1){
            // Taken from the first successful reply only; later replies, including those after a
            // refresh, keep the same total.
            total=scanRecordTwo.getData().getAllPageCount();
        }
        for (int i = 0;i<scanRecordTwo.getData().getDataList().size();i++){
            lists.add(scanRecordTwo.getData().getDataList().get(i));
        }
        adapter.notifyDataSetChanged();
        // Re-enables load-more now that the requested page has been added.
        IsRefresh=true;
        if (lists.size()>0){
            background_text.setVisibility(View.GONE);
        }
        // After a refresh, the footer is rebuilt in its loading state, undoing the end-of-list
        // text set in onScrollStateChanged.
        if (addFootview){
            mPoliceListView.removeFooterView(footView);
            ProgressBar progressBar = (ProgressBar) footView.findViewById(R.id.foot_progressBar);
            TextView text = (TextView) footView.findViewById(R.id.foot_text);
            progressBar.setVisibility(View.VISIBLE);
            text.setText("正在加载中...");
            mPoliceListView.addFooterView(footView);
            addFootview=false;
        }
        if (lists.size()>0){
            background_text.setVisibility(View.GONE);
        }
    }
}
