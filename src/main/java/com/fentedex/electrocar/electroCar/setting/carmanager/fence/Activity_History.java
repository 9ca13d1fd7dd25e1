/*
 * Shows driving records for the Imei passed in the intent as a paged list grouped by day. Records
 * are loaded through netWorkController either by user id or by a start and end date picked in date
 * dialogs. doWork sends the first page-1 request. Every response arrives in getDriverRecord, which
 * moves to the UI thread and merges the page into the shared lists in updateUI. Pull-to-refresh
 * and the search button reset the paging flags and ask for page 1 again. A scroll listener
 * requests the next page when the row past the last record comes into view. The field x decides
 * which of the two request forms refresh and paging use.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager.fence;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.DriverRecord;
import com.fentedex.electrocar.bean.IDriverRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Activity_History extends BaseActivity implements IDriverRecord, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Day of the last group added to lists; a group with the same day is treated as a continuation
     * and gets no new day header.
     */
    private String myTime = "";
    private List<DriverRecord.DataBean.ContentBean.ListsBean> lists;
    /**
     * Device id from the launching intent; without it neither the initial load nor a search is
     * sent.
     */
    private String Imei;
    /**
     * -1 means records are fetched by user id; a search sets it to 1 so that refresh and paging
     * reuse start and end.
     */
    private int x = -1;     //时间筛选状态
    private boolean listClear = false;      //判断是否需要清除已有数据
    private Adapter_Recy_History adapter;

    private boolean addFootView = false; //判断是否添加footView
    /**
     * Pages count from 1, and every reset sets it back to 1 together with total = -1.
     */
    private int currentPage = 1;//当前页  注意   跳转后之后必须撤底清空原数据
    /**
     * -1 marks the next response as the first after a reset, so updateUI copies its total page
     * count.
     */
    private int total = -1;//总数   用于判断是否是撤底数据
    /**
     * Cleared when a next-page request goes out and set again by updateUI, so scrolling while a
     * page is in flight does not request it twice.
     */
    private boolean IsRefresh1 = false;//保证请求一次回来之后第二次上拉才能上拉
    private Handler mHandler=new Handler();
    /**
     * Guards addLoadMoreListener so the scroll listener is attached only once, even though
     * updateUI runs on every response.
     */
    private boolean scrollListenerAdded = false;
    private boolean IsScroll = true;  //为了第一次滑动而没有达到List之外的数据  也执行了监听方法  获得了之后的total 而判断为非最后一页而添加footView
    private boolean hasFootView=true;  //保证每次搜索都有没加过的FootView有足够的数据


    private int mYear;   //当前年
    private int mMonth; //当前月
    private int mDay;   //当前日期
    /**
     * Dates of the last search, in year-month-day text as shown in the fields; refresh and paging
     * resend them while x is 1.
     */
    private String start;
    private String end;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_history;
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

        // Both date fields start at today's date. Calendar.MONTH counts from 0, hence the +1:
        // March gives 2 and is shown as 03.
        mStartTime.setText(mYear + "-" + getTwoLength(mMonth + 1) + "-" + getTwoLength(mDay));
        mEndTime.setText(mYear + "-" + getTwoLength(mMonth + 1) + "-" + getTwoLength(mDay));


        mSwipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_color));
        mSwipeRefresh.setOnRefreshListener(this);

        // The adapter holds this same list, so updateUI edits it in place and then calls
        // notifyDataSetChanged.
        lists = new ArrayList<>();
        RecyclerView.LayoutManager  layoutManager=new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new Adapter_Recy_History(this, lists);
        mRecyclerView.setAdapter(adapter);


    }

    @Override
    public void initListener() {
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void doWork(Context context) {
        // Without an Imei or a non-empty Utils.getUid() no request is sent and the loading dialog
        // is not shown.
        if (!TextUtils.isEmpty(Imei)&&!TextUtils.isEmpty(Utils.getUid())) {

            loadingDialog.show();
            // The first load asks for page 1 by user id; x stays -1, so later refresh and paging
            // use the same form.
            netWorkController.getDriverRecord(1,Utils.getUid(), Imei,this);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView textView = (TextView) $(R.id.title_text);
        textView.setText("行驶记录");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity_History.this.finish();
            }
        });
        TextView title_right = (TextView) $(R.id.title_right);
        title_right.setVisibility(View.VISIBLE);
        title_right.setText("时间筛选");
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only makes the date-range panel visible; the search itself is started from
                // onClick.
                mTimeLinear.setVisibility(View.VISIBLE);

            }
        });


    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.startTime_linear://开始时间
                //点击触发dialog 选择三个item
                selectDate(mStartTime);

                break;
            case R.id.endTime_linear://结束时间
                selectDate(mEndTime);
                break;

            // A search starts only when the network is connected and both dates and the Imei are
            // set; an empty Imei sends no request and shows no message.
            case R.id.time_search:
                if (NetUtils.isConnected(this)) {
                    //获取开始时间和结束时间，进行查询。
                    start = mStartTime.getText().toString();
                    end = mEndTime.getText().toString();
                    if (!TextUtils.isEmpty(start)) {
                        if (!TextUtils.isEmpty(end)) {
                            if (!TextUtils.isEmpty(Imei)) {

                                loadingDialog.show();
                                netWorkController.getDriverRecord(1,start, end, Imei,this );
                                // These flags make the coming response clear the old rows, take
                                // its new page total, and add the footer again.
                                x = 1;//x=1时搜索数据
                                total = -1;
                                listClear=true;
                                IsScroll=true;
                                hasFootView=true;
                                currentPage = 1;
                                addFootView=true;

                            }

                        } else {
                            toast("请选择结束时间");
                        }
                    } else {
                        toast("请选择开始时间");
                    }
                }

                break;
        }


    }

    /**
     * 选择时间
     * @param textView
     */
    private void selectDate(final TextView textView) {
        // The chosen date is written straight into the given field, and the search reads it back
        // as text; the dialog always opens on today's date, not on the field's current value.
        DatePickerDialog.OnDateSetListener datePickListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                textView.setText(year + "-" +getTwoLength(month + 1) + "-" + getTwoLength(dayOfMonth));
            }
        };
        DatePickerDialog dialog = new DatePickerDialog(this, datePickListener, mYear, mMonth, mDay);
                dialog.show();
    }

    //将数字转换为两位数
    private String getTwoLength(int data) {
        // Pads single-digit values with a leading zero: 7 gives 07, and 12 stays 12.
        String str = String.valueOf(data);
        if (str.length() == 1) {
            str = "0" + str;
        }
        return str;
    }




    TextView mStartTime;
    LinearLayout mStartTimeLinear;
    TextView mEndTime;
    LinearLayout mEndTimeLinear;
    Button mTimeSearch;
    LinearLayout mTimeLinear;
    RecyclerView mRecyclerView;
    TextView mBackgroundText;
    SwipeRefreshLayout mSwipeRefresh;

    @Override
    public void getDriverRecord(final DriverRecord driverRecord) {
       // The loading dialog and the refresh spinner are stopped on every response, even one with
       // no data. The list changes only when both data and content are present, and that work is
       // posted with runOnUiThread so it runs on the main thread.
       CancleLoadingDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                        mSwipeRefresh.setRefreshing(false);
                    }
        });
        if (driverRecord != null && driverRecord.getData() != null &&
                driverRecord.getData().getContent() != null) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI(driverRecord);
                }
            });
        }
    }


    private void updateUI(DriverRecord driverRecord){

        // A search or refresh set listClear, so the first response after it replaces the list;
        // myTime is cleared too, so the first day of that response gets a header again.
        if (listClear) {
            if (lists != null) {
                lists.clear();
                myTime = "";
                listClear = false;
            }

        }
        // Only the first response after a reset sets total; later pages keep the count from that
        // response.
        if (total==-1){
            total=driverRecord.getData().getTotalPages();
        }

        // Each content group is one day. Its records are copied into new ListsBean rows so that
        // header fields can be set on the copies.
        for (int i = 0; i < driverRecord.
                getData()
                .getContent().size(); i++) {
            // Example: page 1 holds days A and B, which leaves myTime at B. If page 2 starts with
            // B, its rows take the else branch and are appended under B's existing header, while a
            // following day C gets a header of its own.
            if (!driverRecord.getData()
                    .getContent().get(i).getTime().equals(myTime)) {

                myTime = driverRecord.getData()
                        .getContent().get(i).getTime();
                int size = driverRecord.getData()
                        .getContent().get(i).getLists().size();
                for (int j = 0; j < size; j++) {
                    DriverRecord.DataBean.ContentBean.ListsBean listsBean = new DriverRecord.DataBean.ContentBean.ListsBean();
                    listsBean.setId(driverRecord.getData()
                            .getContent().get(i).getLists().get(j).getId());
                    listsBean.setImei(driverRecord.getData()
                            .getContent().get(i).getLists().get(j).getImei());
                    listsBean.setDateStart(driverRecord.getData()
                            .getContent().get(i).getLists().get(j).getDateStart());
                    listsBean.setDateEnd(driverRecord.getData()
                            .getContent().get(i).getLists().get(j).getDateEnd());
                    listsBean.setMileage(driverRecord.getData()
                            .getContent().get(i).getLists().get(j).getMileage());
                    listsBean.setTime(driverRecord.getData()
                            .getContent().get(i).getLists().get(j).getTime());
                    listsBean.setSpeed(driverRecord.getData()
                            .getContent().get(i).getLists().get(j).getSpeed());
                    listsBean.setDateCreated(driverRecord.getData()
                            .getContent().get(i).getLists().get(j).getDateCreated());
                    listsBean.setNickName(driverRecord.getData()
                            .getContent().get(i).getLists().get(j).getNickName());
                    // Rows hide the day header by default; only the first row of a new day shows
                    // it, with the date, weekday and line image.
                    listsBean.setIsGone(View.GONE);

                    if (j == 0) {

                        listsBean.setTimeItem(driverRecord.getData()
                                .getContent().get(i).getTime());
                        listsBean.setWeekName(Utils.getWeek(driverRecord.getData()
                                .getContent().get(i).getTime()));
                        listsBean.setIsGone(View.VISIBLE);
                        listsBean.setLeftImage(R.mipmap.ic_cranelocus_line1);

                    }


                    lists.add(listsBean);
                }

            } else {

                // This branch copies the rows of the page's first group, without any day header.
                int size = driverRecord.getData()
                        .getContent().get(0).getLists().size();
                for (int j = 0; j < size; j++) {
                    DriverRecord.DataBean.ContentBean.ListsBean listsBean = new DriverRecord.DataBean.ContentBean.ListsBean();
                        listsBean.setId(driverRecord.getData()
                                .getContent().get(0).getLists().get(j).getId());
                        listsBean.setImei(driverRecord.getData()
                                .getContent().get(0).getLists().get(j).getImei());
                        listsBean.setDateStart(driverRecord.getData()
                                .getContent().get(0).getLists().get(j).getDateStart());
                        listsBean.setDateEnd(driverRecord.getData()
                                .getContent().get(0).getLists().get(j).getDateEnd());
                        listsBean.setMileage(driverRecord.getData()
                                .getContent().get(0).getLists().get(j).getMileage());
                        listsBean.setTime(driverRecord.getData()
                                .getContent().get(0).getLists().get(j).getTime());
                        listsBean.setSpeed(driverRecord.getData()
                                .getContent().get(0).getLists().get(j).getSpeed());
                        listsBean.setDateCreated(driverRecord.getData()
                                .getContent().get(0).getLists().get(j).getDateCreated());
                        listsBean.setNickName(driverRecord.getData()
                                .getContent().get(0).getLists().get(j).getNickName());
                        listsBean.setIsGone(View.GONE);
                        lists.add(listsBean);
                    }
                }
                }
            //自动刷新UI。
            addLoadMoreListener();

            // The adapter is told the whole list changed, since rows may have been cleared and
            // appended in one pass.
            adapter.notifyDataSetChanged();
            // The empty-state text is shown when the merged list is empty, for example after a
            // search that finds no records.
            if (lists.size() > 0) {
                mBackgroundText.setVisibility(View.GONE);
            } else {
                mBackgroundText.setVisibility(View.VISIBLE);
            }

        // The response has landed, so the scroll listener may request another page.
        IsRefresh1=true;

        // After a reset the footer is removed and then added back, so the new list ends with a
        // footer.
        if (addFootView){
            adapter.goneFootView();
            adapter.addFootView();
            addFootView=false;
        }
        // With one page or none (total 0 or 1) there is nothing more to load, so the footer is
        // hidden at once.
        if (total<=1){
            adapter.goneFootView();
        }

    }

    @Override
    public void onRefresh() {




        // Refresh repeats the last search when x is 1 and otherwise reloads by user id; with
        // neither available, only the spinner is stopped.
        if (x == 1) {

            netWorkController.getDriverRecord(1,start, end, Imei,this);

        } else if (!TextUtils.isEmpty(Utils.getUid())) {

            netWorkController.getDriverRecord(1,Utils.getUid(), Imei,this);

        } else {
            mSwipeRefresh.setRefreshing(false);
        }

        // The flags are reset in every case, so the next response will replace the list even when
        // no request was sent here.
        addFootView=true;
        listClear=true;
        IsRefresh1=true;
        IsScroll = true;
        hasFootView=true;
        currentPage = 1;
        total = -1;
    }

    /**
     * Sends a next-page request in the same form as the page-1 load. When x is not 1 and there is
     * no user id it sends nothing, and IsRefresh1 then stays false, so no further page is asked
     * for until a reset.
     */
    private void getData(int currentPage){
    if (x == 1) {

        netWorkController.getDriverRecord(currentPage,start, end, Imei,this);

    } else if (!TextUtils.isEmpty(Utils.getUid())) {

        netWorkController.getDriverRecord(currentPage,Utils.getUid(), Imei,this);

    }
}

    /**
     * Called on every response, but the flag makes it attach the scroll listener only once.
     */
    private void addLoadMoreListener(){
        if (scrollListenerAdded) {
            return;
        }
        scrollListenerAdded = true;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:

                        LinearLayoutManager LinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        L.out(currentPage + "<----->" + total);
                        // Equality means the position just past the last record, lists.size(), is
                        // visible: with 20 records, the last visible position is 20.
                        if (lists.size() == LinearLayoutManager.findLastVisibleItemPosition()) {
                            // While pages remain and the last request has returned, the next page
                            // is requested. IsRefresh1 is cleared first, so repeated idle events
                            // do not request the same page twice.
                            if (currentPage<total) {
                                if (IsRefresh1){
                                    IsRefresh1=false;
                                    currentPage++;
                                    getData(currentPage);

                                }

                            } else {
                                // On the last page the footer is hidden after 1.5 s, so it stays
                                // visible briefly; hasFootView is false once onScrolled has
                                // already hidden it.
                                if (hasFootView) {
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.goneFootView();
                                        }
                                    },1500);
                                }
                            }
                        }


                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With at most one page, the first scroll hides the footer once. IsScroll and
                // hasFootView stop both this and the delayed hide from running again until the
                // next reset.
                if (total<=1&&IsScroll){
                    adapter.goneFootView();
                    IsScroll=false;
                    hasFootView=false;
                }
            }
        });
    }
}
