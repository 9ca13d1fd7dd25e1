/*
 * Pages a car's trip records from the server into one list with day headers. getData stores the
 * page asked for and sets loading before calling netWorkController.getHistoryList. The reply comes
 * back through getDriverRecordTwo and is handled on the UI thread, where replies to older requests
 * are dropped and updateUI merges the records. Page 1 (the first load, pull-to-refresh or a new
 * date search) clears the list; later pages are appended, and the footer shows while currentPage
 * is below total. The date fields change the query only when the search button copies them into
 * start and end.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager.fence;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.DriverRecordTwo;
import com.fentedex.electrocar.bean.IDriverRecordTwo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Track list of the car in the "Imei" extra between two dates (both today at first), eight per
 * page; scrolling to the end loads the next page. A row opens the track's details.
 */
public class Activity_History_Two extends BaseActivity implements IDriverRecordTwo, SwipeRefreshLayout.OnRefreshListener {

    private TextView mStartTime;
    private TextView mEndTime;
    private LinearLayout mTimeLinear;
    private RecyclerView mRecyclerView;
    private TextView mBackgroundText;
    private SwipeRefreshLayout mSwipeRefresh;

    /**
     * The car's id from the "Imei" extra; doWork and the search ask for nothing while it is empty.
     */
    private String Imei;
    private String start;
    private String end;
    /**
     * Shared with the adapter, so it is changed in place and never replaced.
     */
    private List<DriverRecordTwo.DataBean.DataListBean.ListDBean> lists;
    private Adapter_Recy_History_Two adapter;
    /**
     * currentPage is the last page shown; requestPage is the page last asked for. They differ
     * while a request is out.
     */
    private int currentPage = 1;
    private int requestPage = 1;
    /**
     * Page count from the last accepted reply. It stays 0 until then, so the scroll listener
     * cannot load more before the first reply.
     */
    private int total = 0;
    /**
     * Day of the last header in the list: a page that goes on with that day adds no new header.
     */
    private String myTime = "";
    /**
     * True while a request is out, so scrolling asks for the next page only once.
     */
    private boolean loading = false;
    /**
     * Today's date, taken once in initView. Every date picker opens at it, and mMonth is
     * zero-based as Calendar gives it.
     */
    private int mYear, mMonth, mDay;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("行驶记录");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView title_right = (TextView) $(R.id.title_right);
        title_right.setVisibility(View.VISIBLE);
        title_right.setText("时间筛选");
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimeLinear.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initView() {
        mStartTime = $(R.id.startTime);
        mEndTime = $(R.id.endTime);
        mTimeLinear = $(R.id.time_linear);
        mRecyclerView = $(R.id.recyclerView);
        mBackgroundText = $(R.id.background_text);
        mSwipeRefresh = $(R.id.swipeRefresh);
        Imei = getIntent().getStringExtra("Imei");
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months start at 0, hence the + 1: MONTH 2 becomes 3 and is padded to "03".
        start = end = mYear + "-" + getTwoLength(mMonth + 1) + "-" + getTwoLength(mDay);
        mStartTime.setText(start);
        mEndTime.setText(end);
        mSwipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_color));
        mSwipeRefresh.setOnRefreshListener(this);
        lists = new ArrayList<>();
        // Final so that the scroll listener below can ask it for the last visible row.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new Adapter_Recy_History_Two(this, lists);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The row after the last record is the footer.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() == lists.size()
                        && currentPage < total && !loading) {
                    // For example, with 8 records listed the footer sits at index 8, which equals
                    // lists.size(). When scrolling stops with it visible, page currentPage + 1 is
                    // asked for, unless the last page is reached or a request is already out.
                    getData(currentPage + 1);
                }
            }
        });
    }

    @Override
    public void initListener() {
        $(R.id.startTime_linear).setOnClickListener(this);
        $(R.id.endTime_linear).setOnClickListener(this);
        $(R.id.time_search).setOnClickListener(this);
    }

    @Override
    public void doWork(Context context) {
        // Without an Imei no request is made and the loading dialog is not shown.
        if (!TextUtils.isEmpty(Imei)) {
            loadingDialog.show();
            getData(1);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.startTime_linear:
                selectDate(mStartTime);
                break;
            case R.id.endTime_linear:
                selectDate(mEndTime);
                break;
            case R.id.time_search:
                // start and end change only here, so picking dates alone does not change the query
                // used by refresh and paging.
                start = mStartTime.getText().toString();
                end = mEndTime.getText().toString();
                if (!TextUtils.isEmpty(Imei)) {
                    loadingDialog.show();
                    // Page 1 makes updateUI clear the rows and the last header day before adding
                    // the new results.
                    getData(1);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh always reloads from page 1 with the dates of the last search.
        getData(1);
    }

    private void getData(int page) {
        // loading is set before the request, so the scroll listener does not ask again until a
        // reply is accepted.
        loading = true;
        // Each call overwrites requestPage, so only the reply to the most recent request is
        // accepted.
        requestPage = page;
        netWorkController.getHistoryList(page, Imei, start, end, this);
    }

    @Override
    public void getDriverRecordTwo(final DriverRecordTwo info) {
        // The loading dialog is dismissed for every reply, including the ones dropped below.
        CancleLoadingDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A reply to a page that a later request (refresh, search) replaced is dropped;
                // the later reply follows.
                if (info != null && info.getData() != null && info.getData().getPageCount() != requestPage) {
                    // Example: scrolling asks for page 2, then a refresh asks for page 1. The
                    // page-2 reply carries pageCount 2, which is not the requestPage of 1, so it
                    // is dropped.
                    return;
                }
                loading = false;
                mSwipeRefresh.setRefreshing(false);
                if (info != null && info.getData() != null) {
                    // currentPage moves only when a page is actually shown, so a reply without
                    // data leaves paging where it was.
                    currentPage = requestPage;
                    updateUI(info.getData());
                } else if (info != null) {
                    // A reply without data shows its message and keeps the current rows.
                    toast(info.getMsg());
                }
            }
        });
    }

    private void updateUI(DriverRecordTwo.DataBean data) {
        // Page 1 starts over: the rows and the last header day are reset so the first day gets its
        // header again.
        if (currentPage == 1) {
            lists.clear();
            myTime = "";
        }
        total = data.getAllPageCount();
        if (data.getDataList() != null) {
            for (DriverRecordTwo.DataBean.DataListBean day : data.getDataList()) {
                // A day without records adds nothing and leaves myTime unchanged.
                if (day.getListD() == null) {
                    continue;
                }
                for (int j = 0; j < day.getListD().size(); j++) {
                    DriverRecordTwo.DataBean.DataListBean.ListDBean record = day.getListD().get(j);
                    // Every record starts with its header hidden, so only the first record of a
                    // new day shows one.
                    record.setIsGone(View.GONE);
                    // The first record of a new day carries that day's header.
                    if (j == 0 && !day.getTime().equals(myTime)) {
                        myTime = day.getTime();
                        record.setTimeItem(day.getTime());
                        record.setWeekName(Utils.getWeek(day.getTime()));
                        record.setIsGone(View.VISIBLE);
                        record.setLeftImage(R.mipmap.ic_cranelocus_line1);
                    }
                    lists.add(record);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The background text shows only when no record is listed.
        mBackgroundText.setVisibility(lists.size() > 0 ? View.GONE : View.VISIBLE);
        // The footer stays while more pages exist, because it is the row the scroll listener waits
        // for; on the last page it is hidden.
        if (currentPage < total) {
            adapter.addFootView();
        } else {
            adapter.goneFootView();
        }
    }

    private void selectDate(final TextView textView) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picked date goes only into the text field, in the same zero-padded form that
                // initView uses.
                textView.setText(year + "-" + getTwoLength(month + 1) + "-" + getTwoLength(dayOfMonth));
            }
        };
        // The picker always opens at today, not at the date already in the field.
        new DatePickerDialog(this, listener, mYear, mMonth, mDay).show();
    }

    /**
     * Left-pads a single digit with one zero: 7 gives "07", while 12 stays "12".
     */
    private String getTwoLength(int data) {
        String str = String.valueOf(data);
        return str.length() == 1 ? "0" + str : str;
    }
}
