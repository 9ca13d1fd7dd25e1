/*
 * Shows the current user's scan records as a paged list with pull-to-refresh and load-more on
 * scroll. doWork and onRefresh request page 1 through netWorkController, with this activity as the
 * callback. getScanRecordTwo moves each reply onto the UI thread, and updateUI appends that page's
 * rows to lists and redraws. The scroll listener asks for the next page once the footer row is
 * visible, the list is idle and the previous page has arrived. currentPage, total, IsRefresh and
 * the footer flags are the state these methods share.
 */
package com.fentedex.electrocar.policeman;

import android.content.Context;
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
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.policeman.bean.IScanRecordTwo;
import com.fentedex.electrocar.policeman.bean.ScanRecordTwo;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class Activity_Record extends BaseActivity implements IScanRecordTwo, SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    @BindView(R.id.activity_police_listView)
    ListView mListView;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefresh;

    @BindView(R.id.background_white)
    TextView backgroundText;

    private Adapter_ListView_Record_Two adapter;

    /**
     * Rows of every page received so far; updateUI appends to it and onRefresh empties it before
     * reloading page 1.
     */
    private List<ScanRecordTwo.DataBean.DataListBean> lists;

    private View footView;
    private int currentPage = 1;
    /**
     * Set once from the first successful reply and -1 until then; while it is 1 or less, onScroll
     * keeps the footer removed.
     */
    private int total = -1;//总共多少页


    private Handler mHandler = new Handler();

    /**
     * Lets onScroll add the footer only the first time it sees more than one page.
     */
    private boolean IsScroll = true;//是否滑动
    /**
     * Makes one idle scroll at the bottom fetch one page: it is cleared when a request is
     * scheduled and set again once that page's rows are appended.
     */
    private boolean IsRefresh = false;//数据是否已加载完成，可以加载下一页
    private boolean addFootview = false;//判断是否增加foootview


    @Override
    public int getContentLayoutId() {
        return R.layout.police_record_listview;
    }

    @Override
    public void doWork(Context context) {
        // Without a user id no request is made and the loading dialog is not shown.
        if (!TextUtils.isEmpty(Utils.getUid())) {
            loadingDialog.show();
            netWorkController.getScanRecordList(1, Utils.getUid(), this);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("扫描记录");
        //找到ImageView，并且设置点击监听
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        mListView.setDivider(null);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_color));
        lists = new ArrayList<>();
        adapter = new Adapter_ListView_Record_Two(lists);
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(this);
        // Inflated once and reused; the scroll code removes and re-adds this same view and changes
        // its progress bar and text.
        footView = LayoutInflater.from(this).inflate(R.layout.footview, null);
        mListView.addFooterView(footView);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onRefresh() {
        if (!TextUtils.isEmpty(Utils.getUid())) {
            if (lists != null) {
                // Cleared and redrawn before the request so that page 1 is not appended after the
                // old rows.
                lists.clear();
                adapter.notifyDataSetChanged();
            }
            netWorkController.getScanRecordList(1, Utils.getUid(), this);
            currentPage = 1;
            // Tells updateUI to put the footer back in its loading state, because reaching the
            // last page may have removed it and changed its text.
            addFootview = true;
        }
    }

    @Override
    public void getScanRecordTwo(final ScanRecordTwo scanRecordTwo) {
        CancleLoadingDialog();
        // runOnUiThread lets the reply be handled from whatever thread delivers it; the refresh
        // spinner stops even when the reply is null.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(false);
            }
        });
        if (scanRecordTwo != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (scanRecordTwo.isResult()) {
                        updateUI(scanRecordTwo);
                    } else {
                        // A reply whose result is false adds no rows and only shows its message.
                        toast(scanRecordTwo.getMsg());
                    }
                }
            });
        }
    }

    private void updateUI(ScanRecordTwo scanRecordTwo) {
        if (total == -1) {
            // The page count is read only from the first reply that reaches here; later replies do
            // not change it.
            total = scanRecordTwo.getData().getAllPageCount();
        }
        for (int i = 0; i < scanRecordTwo.getData().getDataList().size(); i++) {
            lists.add(scanRecordTwo.getData().getDataList().get(i));

        }
        adapter.notifyDataSetChanged();
        IsRefresh = true;
        if (lists.size() > 0) {
            backgroundText.setVisibility(View.GONE);
        }
        if (addFootview) {
            mListView.removeFooterView(footView);
            ProgressBar progressBar = (ProgressBar) footView.findViewById(R.id.foot_progressBar);
            TextView textView = (TextView) footView.findViewById(R.id.foot_text);
            progressBar.setVisibility(View.VISIBLE);
            textView.setText("正在加载中...");
            mListView.addFooterView(footView);
            addFootview = false;
        }
    }

    private void getData(int page) {
        netWorkController.getScanRecordList(page, Utils.getUid(), this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            L.out("a==" + currentPage + "<---->total==" + total);
            if (currentPage < total) {
                // The footer is the row after the last record, so its position equals
                // lists.size(); seeing it means the user has scrolled to the end.
                if (mListView.getLastVisiblePosition() == lists.size() && IsRefresh) {
                    IsRefresh = false;
                    // Example: with total 3 and currentPage 1, page 2 is requested after two
                    // seconds; the next idle at the bottom requests page 3, and after that
                    // currentPage equals total so the else branch runs.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            currentPage++;
                            getData(currentPage);
                            adapter.notifyDataSetChanged();
                        }
                    }, 2000);
                }
            } else {
                // No more pages: the footer hides its progress bar, switches to its end-of-list
                // text, and is taken off the list two seconds later.
                ProgressBar progressBar = (ProgressBar) footView.findViewById(R.id.foot_progressBar);
                TextView textView = (TextView) footView.findViewById(R.id.foot_text);
                progressBar.setVisibility(View.GONE);
                textView.setText("已经到底了");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.removeFooterView(footView);
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Runs on every scroll; before the first reply total is -1, so the footer stays removed
        // until a multi-page result arrives.
        if (total <= 1) {
            mListView.removeFooterView(footView);
        } else {
            if (IsScroll) {
                mListView.addFooterView(footView);
                IsScroll = false;
            }
        }
    }
}
