/*
 * Shows a paged list of violation records for the vehicle whose Imei arrives in the starting
 * intent, with pull-to-refresh and load-more on scroll. init looks up the views and sets the
 * title, initView wires the adapter, footer and listeners, and doWork asks for page 1. Replies
 * come back through getIllegal, which hands the data to updateUI on the UI thread.
 * onScrollStateChanged requests the next page 2000 ms after scrolling stops with the footer in
 * view. currentPage, total, IsScroll and addFootview are shared by these paths and decide whether
 * another page is fetched.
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
import com.fentedex.electrocar.bean.IIllegal;
import com.fentedex.electrocar.bean.Illegal;

import java.util.ArrayList;
import java.util.List;

public class Activity_Car_Record extends BaseActivity implements IIllegal, SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    SwipeRefreshLayout swipeRefresh;
    ListView mAppListView;
    TextView mBackgroundText;
    private List<Illegal.DataBean.ContentBean> lists;
    /**
     * Read from the "Imei" intent extra in initView. Every request sends it, and doWork sends
     * nothing when it is null or empty.
     */
    private String Imei;
    private Adapter_ListView_Record adapter;
    private View footView;
    private Handler mHandler = new Handler();
    /**
     * Page number of the newest request; it rises just before a next-page fetch and falls back
     * when that reply has no data.
     */
    private int currentPage = 1;
    /**
     * Page count taken from the first reply with data; -1 until then, which makes the currentPage
     * < total test fail.
     */
    private int total = -1;
    /**
     * Allows at most one pending next-page request. It becomes true when a page arrives or a
     * request fails, and false once a delayed fetch is queued.
     */
    private boolean IsScroll = false;
    /**
     * Consumed and cleared by updateUI; onRefresh sets it again.
     */
    private boolean addFootview = true;

    @Override
    public int getContentLayoutId() {
        return R.layout.app_listview;
    }

    @Override
    public void initView() {
        // initView dereferences mAppListView and swipeRefresh, which init assigns, so it relies on
        // init having run first.
        Intent intent = getIntent();
        Imei = intent.getStringExtra("Imei");

        lists = new ArrayList<>();
        // The adapter is given the same list that updateUI appends to and onRefresh clears;
        // changes show after notifyDataSetChanged.
        adapter = new Adapter_ListView_Record(this, lists);
        mAppListView.setAdapter(adapter);
        mAppListView.setDivider(null);
        footView = LayoutInflater.from(this).inflate(R.layout.footview, null);
        // Added after the data rows, the footer sits at position lists.size(), the position
        // onScrollStateChanged compares the last visible row to.
        mAppListView.addFooterView(footView);
        mAppListView.setOnScrollListener(this);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_color));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void doWork(Context context) {
        if (!TextUtils.isEmpty(Imei)) {
            loadingDialog.show();
            netWorkController.getIllegal(1, Imei, this);
        }
    }


    @Override
    public void init(Bundle savedInstanceState) {
        swipeRefresh = $(R.id.swipeRefresh);
        mAppListView = $(R.id.app_listView);
        mBackgroundText = $(R.id.background_text);
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("违规记录");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBackgroundText.setText("暂无违规记录");
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void getIllegal(Illegal illegal) {
        CancleLoadingDialog();
        // These posts keep every view and field change on the UI thread, whichever thread delivers
        // the reply.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });
        if (illegal == null || illegal.getData() == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Example: a page-2 reply without data moves currentPage from 2 back to 1 and
                    // sets IsScroll, so the next idle scroll asks for page 2 again.
                    if (currentPage > 1)
                        currentPage--;
                    IsScroll = true;
                }
            });
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUI(illegal);
            }
        });
    }

    private void updateUI(Illegal illegal) {
        // total is set once; later pages and refreshes keep the first value. Example: totalPages 3
        // lets pages 2 and 3 load, after which currentPage equals total and the end-of-list branch
        // runs.
        if (total == -1) {
            total = illegal.getData().getTotalPages();
        }
        IsScroll = true;
        for (int i = 0; i < illegal.getData().getContent().size(); i++) {
            lists.add(illegal.getData().getContent().get(i));
        }
        // The "no records" text shows while the list is empty.
        adapter.notifyDataSetChanged();
        mBackgroundText.setVisibility(lists.size() > 0 ? View.GONE : View.VISIBLE);
        // The empty list's first layout or earlier scrolling may have removed the footer. With the
        // first page and after a refresh it is put back in its loading state.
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
        // Rows are cleared before page 1 is requested again, so the new reply is not appended to
        // old data. total and IsScroll keep their current values.
        swipeRefresh.setRefreshing(true);
        if (lists != null) {
            lists.clear();
            adapter.notifyDataSetChanged();
        }
        netWorkController.getIllegal(1, Imei, this);
        currentPage = 1;
        addFootview = true;
    }


    private void getData(int page) {
        netWorkController.getIllegal(page, Imei, this);
    }


    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Only a stop of scrolling is acted on. While total is still -1, no next page is asked for
        // and the end-of-list footer sequence runs instead.
        if (scrollState == SCROLL_STATE_IDLE) {
            L.out(currentPage + "<--->" + total);
            if (currentPage < total) {
                // IsScroll keeps a second fetch from being queued while one is waiting or in
                // flight.
                if (mAppListView.getLastVisiblePosition() == lists.size() && IsScroll) {
                    IsScroll = false;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // currentPage is incremented when the delayed task runs, and the new
                            // value is the page requested.
                            getData(++currentPage);
                            adapter.notifyDataSetChanged();
                        }
                    }, 2000);
                }
            } else {
                // Switches the footer to "reached bottom" after 2000 ms and removes it 2000 ms
                // later; each idle event in this state queues the pair again.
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
        // Both counts include the footer row, so they are equal when every row, footer included,
        // fits on the screen.
        if (visibleItemCount == totalItemCount || lists == null || lists.size() == 0) // 列表不满一屏或为空时移除尾部View
            mAppListView.removeFooterView(footView);
    }

}
