/*
 * Shows a paged list of repair records for the vehicle whose Imei arrives in the starting intent,
 * with pull-to-refresh and scroll-triggered loading of further pages. init finds the views and
 * sets the title, initView builds the adapter, footer and listeners, and doWork shows the loading
 * dialog and requests page 1. getCarUpdate receives each reply and applies it on the UI thread
 * through updateUI. onScrollStateChanged queues the next page 2000 ms after scrolling stops with
 * the footer in view. currentPage, total, IsScroll and addFootview tie these paths together.
 */
package com.fentedex.electrocar.electroCar.setting.carmessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.bean.CarUpdate;
import com.fentedex.electrocar.bean.ICarUpdate;

import java.util.ArrayList;
import java.util.List;

public class Activity_Car_Update extends BaseActivity implements ICarUpdate, SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    SwipeRefreshLayout mSwipeRefresh;
    ListView mAppListView;
    TextView mBackgroundText;

    /**
     * Rows shown by the adapter; updateUI appends each page's content to it and onRefresh empties
     * it.
     */
    private List<CarUpdate.DataBean.ContentBean> lists;
    private Car_Update_ListView_Adapter adapter;
    private View footView;
    private Handler mHandler = new Handler();
    /**
     * Page of the newest request, starting at 1.
     */
    private int currentPage = 1;
    /**
     * Copied from the first reply with data and never changed afterwards; -1 before that.
     */
    private int total = -1;
    /**
     * Limits next-page loading to one request at a time. It is set when a page arrives or a
     * next-page reply carries no data, and cleared when a delayed fetch is queued.
     */
    private boolean IsScroll = false;
    /**
     * Set at start and by onRefresh; updateUI uses it once to reinstall the footer, then clears
     * it.
     */
    private boolean addFootview = true;
    private String Imei;

    @Override
    public int getContentLayoutId() {
        return R.layout.app_listview;
    }

    @Override
    public void initView() {
        // Uses mAppListView and mSwipeRefresh, which are assigned in init, so init must have run
        // first.
        Intent intent = getIntent();
        Imei = intent.getStringExtra("Imei");
        lists = new ArrayList<>();
        adapter = new Car_Update_ListView_Adapter(lists);
        mAppListView.setAdapter(adapter);
        mAppListView.setDivider(null);
        footView = LayoutInflater.from(this).inflate(R.layout.footview, null);
        // Added after the data rows, the footer sits at position lists.size(), the position
        // onScrollStateChanged checks for.
        mAppListView.addFooterView(footView);
        mAppListView.setOnScrollListener(this);

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_color));

    }

    @Override
    public void initListener() {

    }

    @Override
    public void doWork(Context context) {
        // The dialog is shown before the Imei check, but the request goes out only for a non-empty
        // Imei.
        loadingDialog.show();
        if (!TextUtils.isEmpty(Imei))
            netWorkController.getCarUpdate(1, Imei, this);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        mSwipeRefresh = $(R.id.swipeRefresh);
        mAppListView = $(R.id.app_listView);
        mBackgroundText = $(R.id.background_text);
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("维修记录");
        ImageView title_back = (ImageView) $(R.id.title_back);


        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBackgroundText.setText("暂无维修记录");

    }

    @Override
    public void getCarUpdate(final CarUpdate carUpdate) {
        // The dialog and the refresh spinner are stopped for every reply, with or without data.
        CancleLoadingDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(false);
            }
        });
        // A reply counts as empty when it, its data or its content list is null.
        if (carUpdate == null || carUpdate.getData() == null || carUpdate.getData().getContent() == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a pending next-page fetch (IsScroll false) above page 1 is rolled back.
                    // Example: an empty reply while currentPage is 3 gives currentPage 2 and
                    // IsScroll true, so the next idle scroll asks for page 3 again. An empty reply
                    // to page 1 leaves both fields unchanged.
                    if (!IsScroll && currentPage > 1) {
                        currentPage--;
                        IsScroll = true;
                    }
                }
            });
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUI(carUpdate);
            }
        });
    }

    private void updateUI(CarUpdate carUpdate) {
        // Example: totalPages 4 on the first reply lets idle scrolls fetch pages 2 to 4; once
        // currentPage reaches 4, the end-of-list branch runs.
        if (total == -1) {
            total = carUpdate.getData().getTotalPages();
        }
        IsScroll = true;
        // Rows are appended, so the list follows the order in which replies arrive.
        for (int i = 0; i < carUpdate.getData().getContent().size(); i++) {
            lists.add(carUpdate.getData().getContent().get(i));
        }
        adapter.notifyDataSetChanged();
        mBackgroundText.setVisibility(lists.size() > 0 ? View.GONE : View.VISIBLE);
        // Set for the first page and by onRefresh. The footer is reinstalled with its progress
        // state, since the empty list's first layout or end-of-list handling may have removed it.
        if (addFootview) {
            mAppListView.removeFooterView(footView);
            ProgressBar foot_progressBar = (ProgressBar) footView.findViewById(R.id.foot_progressBar);
            TextView foot_text = (TextView) footView.findViewById(R.id.foot_text);
            foot_progressBar.setVisibility(View.VISIBLE);
            foot_text.setText("正在加载中...");
            mAppListView.addFooterView(footView);
            addFootview = false;
        }
    }

    @Override
    public void onRefresh() {
        mSwipeRefresh.setRefreshing(true);
        // Old rows are dropped before page 1 is requested again; total and IsScroll keep their
        // values.
        if (lists != null) {
            lists.clear();
            adapter.notifyDataSetChanged();
        }
        netWorkController.getCarUpdate(1, Imei, this);
        currentPage = 1;
        addFootview = true;
    }


    /**
     * Sends a request for one page; the reply returns through getCarUpdate.
     */
    private void getData(int page) {
        netWorkController.getCarUpdate(page, Imei, this);
    }


    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            L.out(currentPage + "<--->" + total);
            // Before any page has arrived, total is -1, so this test fails and the end-of-list
            // branch runs.
            if (currentPage < total) {
                // The last visible position equals lists.size() only when the footer is in view.
                // IsScroll stops a second request from being queued.
                if (mAppListView.getLastVisiblePosition() == lists.size() && IsScroll) {
                    IsScroll = false;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The increment happens at send time; a reply without data steps
                            // currentPage back.
                            getData(++currentPage);
                            adapter.notifyDataSetChanged();
                        }
                    }, 2000);
                }
            } else {
                // Changes the footer to "reached bottom" after 2000 ms and removes it 2000 ms
                // later; each idle event here queues this pair again.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ProgressBar foot_progressBar = (ProgressBar) footView.findViewById(R.id.foot_progressBar);
                        TextView foot_text = (TextView) footView.findViewById(R.id.foot_text);
                        foot_progressBar.setVisibility(View.GONE);
                        foot_text.setText("已经到底了");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mAppListView.removeFooterView(footView);
                            }
                        }, 2000);
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // visibleItemCount and totalItemCount both count the footer, so they match when all rows
        // fit on one screen.
        if (visibleItemCount == totalItemCount || lists == null || lists.size() == 0) // 列表不满一屏或为空时移除尾部View
            mAppListView.removeFooterView(footView);
    }
}
