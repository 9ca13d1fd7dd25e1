/*
 * Shows a paged list of violation records for the one vehicle named by the "Imei" extra: either
 * all of its records, or only those between two dates picked in the side drawer. Each onResume
 * that sees IsRefresh set clears the list and asks for page 1. Replies come back through
 * getCarIllegal, which appends the rows with updateUI to lists and maps; both are shared with the
 * adapter. Scrolling to the footer asks for the next page in the mode held in search, and
 * pull-to-refresh starts again from page 1 in that mode. A delete goes through a dialog and a
 * network call, and the reply reaches mHandler, which removes the row at myPosition.
 */
package com.fentedex.electrocar.policeman;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fentedex.electrocar.NetWorkController;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.policeman.bean.Bean_History;
import com.fentedex.electrocar.policeman.bean.CarIllegal;
import com.fentedex.electrocar.policeman.bean.ICarIllegal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Car_Illegal_Record extends BaseActivity implements ICarIllegal,SwipeRefreshLayout.OnRefreshListener {
    TextView mTitle;
    ImageView mTitleImage;
    RecyclerView mPolimanRecycleView;
    SwipeRefreshLayout mSwipeRefresh;
    DrawerLayout mDrawerLayout;
    EditText mFindStartTime;
    EditText mFindEndTime;
    Button mFindZero;
    Button mFindSearch;
    TextView mSubGrade;
    TextView mAddGrade;
    TextView backgroundText;
    private String Imei;
    /**
     * Rows the adapter shows. The same list object is handed to Adapter_Illegal_Recy, so it is
     * changed in place and each change is followed by notifyDataSetChanged.
     */
    private List<CarIllegal.DataBean.ContentBean> lists;
    private Adapter_Illegal_Recy adapter;
    /**
     * One Bean_History per row, keyed by the row's index and shared with the adapter. updateUI
     * starts each one at View.GONE.
     */
    private Map<Integer, Bean_History> maps;
    private CarIllegal mCarIllegal;
    /**
     * Today's date, read in initView, used only as the first selection in the date picker dialogs.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Set to 1 by a search and back to 0 when onResume reloads the full list. Until then, later
     * refreshes and page loads keep using the last date range.
     */
    private int search =0;    //搜索为一,显示所有为零
    private String endTime;
    private String startYime;
    private View footView;         //adapter底部布局
    /**
     * Index of the row last chosen for edit or delete. The delete handler removes this index when
     * the server reports success.
     */
    private int myPosition;

    /**
     * Created on the main thread with the activity, so handleMessage can touch views. It handles
     * what 0 as a delete reply: on Result true the row is removed, otherwise the server's Msg is
     * toasted. It also runs the delayed paging tasks.
     */
    private Handler mHandler =new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what ==0)
            {
                String json = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getBoolean("Result"))
                    {
                        adapter.removeItem(myPosition);
                        toast("删除成功");

                    }
                    else
                    {
                        toast(jsonObject.getString("Msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }
    };
    /**
     * Reply callback for deleteIllegal. A non-null reply is sent to mHandler with the 0 tag that
     * it checks; the flag is ignored and a null reply does nothing.
     */
    private IMoreJsonIterface mIMoreJsonIterface = new IMoreJsonIterface() {
        @Override
        public void getMoreJsonIterface(int flag, String json) {
            if (json!=null)
            {
                mHandler.sendMessage(getMessage(json,0));
            }

        }
    };
    /**
     * True from starting a search until its reply arrives, so that getCarIllegal clears the rows
     * from the earlier listing exactly once.
     */
    private boolean IsSearch = false;


    @Override
    public int getContentLayoutId() {
        return R.layout.police_car_illgal_record;
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("违规记录");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView title_right_image = (ImageView) $(R.id.title_right_image);
        title_right_image.setVisibility(View.VISIBLE);
        title_right_image.setImageResource(R.mipmap.menu);
        title_right_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 5 is the value of Gravity.RIGHT, so this opens the drawer at the right edge,
                // where the date search sits.
                mDrawerLayout.openDrawer(5);
            }
        });

    }

    @Override
    public void initView() {
        mPolimanRecycleView = $(R.id.poliman_recycleView);
        mSwipeRefresh = $(R.id.swipeRefresh);
        mDrawerLayout = $(R.id.drawerLayout);
        mFindStartTime = $(R.id.find_start_time);
        mFindEndTime = $(R.id.find_end_time);
        mSubGrade = $(R.id.sub_grade);
        backgroundText = $(R.id.background_text);
        // Every request in this screen is made for this Imei.
        Imei = getIntent().getStringExtra("Imei");
        lists = new ArrayList<>();
        maps = new HashMap<>();
        adapter = new Adapter_Illegal_Recy(this,lists,maps);
        RecyclerView.LayoutManager  layoutManager = new LinearLayoutManager(this);
        mPolimanRecycleView.setLayoutManager(layoutManager);
        mPolimanRecycleView.setAdapter(adapter);

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeColors(ContextCompat.getColor(this,R.color.app_color));
        // With no key listener, the keyboard cannot edit the date fields; they are filled only by
        // selectDate.
        mFindStartTime.setKeyListener(null);
        mFindEndTime.setKeyListener(null);
        Calendar calendar = Calendar.getInstance();
        //获取当前年月日
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mSubGrade.setText(getIntent().getStringExtra("sumCount"));

    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Sets the adapter's edit and delete listeners. updateUI calls it after every page, so each
     * call replaces the listeners set before.
     */
    private void getRecycleViewClick() {
        adapter.setOnUpdateClickListener(new Adapter_Illegal_Recy.OnUpdateClickListener() {

            @Override
            public void onUpdateClick(View v, int position) {
                myPosition = position;
                // Makes absolute image URLs by putting NetWorkController.ip in front of each
                // relative path. A record with no images gives an empty array.
                String[] Urls = new String[lists.get(position).getImg().size()];
                for(int j=0;j<lists.get(position).getImg().size();j++) {
                    //添加图片的路径
                    Urls[j] = NetWorkController.ip + lists.get(position).getImg().get(j);
                }
                Intent intents = new Intent(Car_Illegal_Record.this,Update_Illegal.class);
                intents.putExtra("imageUrls",Urls);
                intents.putExtra("id",lists.get(position).getID()); //返回的违规id
                intents.putExtra("viid",lists.get(position).getViid()); //违规类型id
                intents.putExtra("remark",lists.get(position).getRemark());//返回备注内容
                intents.putExtra("score",lists.get(position).getScore());//返回违规分数
                startActivity(intents);
            }
        });
        adapter.setOnDeleteClickListener(new Adapter_Illegal_Recy.OnDeleteClickListener() {

            @Override
            public void onDeleteClick(View v, final int position) {
                AlertDialog.Builder alerDialog = new AlertDialog.Builder(Car_Illegal_Record.this);
                // A one-entry menu, so which == 0 is the only choice that deletes.
                String[] items = new String[]{"删除"};
                alerDialog.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0)
                        {
                            myPosition = position;
                            loadingDialog.show();
                            netWorkController.deleteIllegal(loadingDialog,lists.get(position).getID(), mIMoreJsonIterface);
                        }
                    }
                });
                alerDialog.create().show();
            }
        });
    }

    @Override
    public void getCarIllegal(final CarIllegal carIllegal) {
        CancleLoadingDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(false);
            }
        });
        if (carIllegal!=null)
        {
            if (carIllegal.getData()!=null)
            {
                if (carIllegal.getData().getContent() != null && carIllegal.getData().getContent().size() > 0)
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the first reply after a search clears the old rows; later pages
                            // append because IsSearch is reset here.
                            if (lists!=null && IsSearch) {
                                lists.clear();
                                IsSearch = false;
                            }
                            mSwipeRefresh.setRefreshing(false);
                            mCarIllegal = carIllegal;
                            updateUI(carIllegal);
                        }
                    });
                }else
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (lists!=null && IsSearch) {
                                lists.clear();
                                IsSearch = false;
                                adapter.notifyDataSetChanged();
                            }
                            backgroundText.setVisibility(View.VISIBLE);
                            adapter.goneFootView();
                        }
                    });
                }
            }
        }

    }

    /**
     * Appends one page of records to lists and maps, then re-arms the click and scroll listeners.
     */
    private void updateUI(CarIllegal carIllegal) {
        // The page count is read only from the first reply after a reset to -1 (a search or
        // onResume); pages after that keep it.
        if (total ==-1) {
            total = carIllegal.getData().getTotalPages();
        }
        for(int i=0;i<carIllegal.getData().getContent().size();i++)
        {
            lists.add(carIllegal.getData().getContent().get(i));
            Bean_History bean_history = new Bean_History();
            bean_history.setIsGone(View.GONE);
            // Keyed by the row's place in lists, as the adapter reads it.
            maps.put(lists.size()-1,bean_history);
        }
        adapter.notifyDataSetChanged();
        // Both listener set-ups run on every page. addLoadMoreListener removes the earlier scroll
        // listener, so only one stays attached.
        getRecycleViewClick();
        //滑动到底部加载更多
        addLoadMoreListener();
        // Allows the next scroll to the end to ask for a page. The scroll listener clears it
        // before asking, so one page cannot be requested twice.
        canLoadMore = true;
        if (lists.size()>0)
        {
            backgroundText.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        // Both dates are read before the switch, so a search uses the text as it is when the
        // button is tapped.
        startYime = mFindStartTime.getText().toString();
        endTime = mFindEndTime.getText().toString();
        switch (view.getId())
        {
            case R.id.find_start_time:
                selectDate(mFindStartTime);
                break;
            case R.id.find_end_time:
                selectDate(mFindEndTime);
                break;
            case R.id.find_zero:
                mFindStartTime.setText(null);
                mFindEndTime.setText(null);
                break;
            case R.id.find_search:
                // With either date empty, the search click does nothing.
                if (!TextUtils.isEmpty(startYime)&&!TextUtils.isEmpty(endTime))
                {
                    if (!TextUtils.isEmpty(startYime))
                    {
                        if (!TextUtils.isEmpty(endTime))
                        {
                            mDrawerLayout.closeDrawer(5);
                            // search = 1 makes later refreshes and page loads use this date range,
                            // and total = -1 lets the first reply set the page count.
                            search =1;//搜索
                            mSwipeRefresh.setRefreshing(true);
                            netWorkController.getDateSearch(1,Imei,startYime,endTime,this);
                            IsSearch = true;
                            total = -1;
                        }
                        else
                        {
                            toast("请输入结束时间");
                        }
                    }
                    else
                    {
                        toast("请输入开始时间");
                    }

                }
                break;
        }
    }
    private void selectDate(final EditText editText) {
        // 实例化一个日期选择器对话框
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The picker's month is 0-based, hence the +1. The text has no zero padding, e.g.
                // month index 0 and day 5 end in "-1-5".
                editText.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
            }
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, onDateSetListener, mYear, mMonth,
                mDay);
        datePickerDialog.show();
    }
    /**
     * Static, so it is shared by every instance. While it is true, each onResume reloads from page
     * 1.
     */
    public static boolean IsRefresh = true;
    @Override
    protected void onResume() {
        super.onResume();
        if (IsRefresh)
        {
            if (lists != null)
            {
                lists.clear();
                adapter.notifyDataSetChanged();
            }
            currentPage = 1;
            search = 0;
            total = -1;
            loadingDialog.show();
            netWorkController.getAllIllegal(1,Imei,this);
        }
    }
    /**
     * currentPage is the last page asked for; total is the page count, with -1 meaning not yet
     * known.
     */
    private int currentPage = 1;
    private int total = -1;
    private boolean canLoadMore = false;
    private RecyclerView.OnScrollListener mScrollListener;
    private void addLoadMoreListener() {
        if (mScrollListener != null) {
            mPolimanRecycleView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new RecyclerView.OnScrollListener() {

            // True only until the first onScrolled call of this listener, so the fit-on-screen
            // check runs once per listener.
            private boolean IsScroll = true;
            private boolean hasFootView = true;


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The adapter's footer sits just after the last record, so with 10 records it
                    // is position 10; the test passes only when the footer is visible.
                    if (lists.size() == linearLayoutManager.findLastVisibleItemPosition()) {
                        // E.g. with total 3 and currentPage 1, two scrolls to the end load pages 2
                        // and 3. After that currentPage is not below total, so the end toast
                        // appears and the footer is finished.
                        if (currentPage < total) {
                            if (canLoadMore) {
                                canLoadMore = false;
                                // currentPage is raised inside the delayed task, 1500 ms later,
                                // just before the request for that page is sent.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (search == 1) {
                                            loadSearchPage(++currentPage);
                                        } else if (search == 0) {
                                            loadAllPage(++currentPage);
                                        }
                                    }

                                }, 1500);
                            }
                        } else {
                            if (hasFootView) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(Car_Illegal_Record.this, "到底了", Toast.LENGTH_SHORT).show();
                                        adapter.finishFootView();
                                    }

                                }, 2000);
                            }
                        }
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // With positions 0 to 10 on screen this gives 10. That equals a list of 10
                // records, meaning every record and the footer fit on one screen.
                int visibleItemCount = linearLayoutManager.findLastVisibleItemPosition() - linearLayoutManager.findFirstVisibleItemPosition();
                int totalItemCount = lists.size();
                //判断是否第一个数据和数据量是否充满屏幕
                if (visibleItemCount == totalItemCount && IsScroll) {
                    // With at most one page there is nothing more to load. The footer is hidden,
                    // and hasFootView = false stops the "到底了" toast.
                    if (total <= 1) {
                        adapter.goneFootView();
                        hasFootView = false;
                    }
                }
                IsScroll = false;
            }
        };
        mPolimanRecycleView.addOnScrollListener(mScrollListener);
    }

    @Override
    public void onRefresh() {
        if (lists !=null)
        {
            lists.clear();
            adapter.notifyDataSetChanged();
        }
        if (search == 1)
        {
            netWorkController.getDateSearch(1,Imei,startYime,endTime,this);
        }else if (search ==0)
        {
            netWorkController.getAllIllegal(1,Imei,this);
        }
        currentPage =1;
    }
    private void loadAllPage(int i) {
        netWorkController.getAllIllegal(i,Imei,this);
    }

    private void loadSearchPage(int i) {
        netWorkController.getDateSearch(i,Imei,startYime,endTime,this);
    }
}
