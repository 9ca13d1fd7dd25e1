/*
 * Shows a device's top-up history as a pull-to-refresh list and opens a detail screen for a tapped
 * record. doWork starts the first request for the "Imei" intent extra, and onRefresh repeats it on
 * a swipe. Both pass this activity as the callback, so results come back through
 * getFlowIndentDetails. That method posts updateUI to mHandler, which rebuilds the shared row
 * list, installs a new adapter, stops the refresh spinner and re-registers the item click handler.
 * The same lists object feeds the adapter and the click handler, so both read the row maps that
 * the last update built.
 */
package com.fentedex.electrocar.electroCar.setting.myflow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.bean.payBean.FlowIndentDetails;
import com.fentedex.electrocar.bean.payBean.IFlowIndentDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

//续费记录
public class Activity_Late extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, IFlowIndentDetails {
    /**
     * Bound from the layout by Activity_Late_ViewBinding, which finds the view by the same id.
     */
    @BindView(R.id.flow_late_listView)
    ListView mFlowLateListView;
    @BindView(R.id.lsitView_swipeRefresh)
    SwipeRefreshLayout mLsitViewSwipeRefresh;

    /**
     * Placeholder view, hidden once at least one record is shown.
     */
    private TextView text_Background;
    /**
     * One map per record. It holds the raw fields passed to the detail screen plus the display
     * strings now1 to now3.
     */
    private List<Map<String, String>> lists;
    private SimpleAdapter simpleAdapter;

    /**
     * Created while the activity is being constructed, so posted work runs on that thread's
     * looper.
     */
    private Handler mHandler = new Handler();
    /**
     * Reassigned to a new HashMap for each record, so rows never share a map.
     */
    private Map<String, String> maps;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_flow_late;
    }

    @Override
    public void doWork(Context mContext) {
        // Without an "Imei" extra no request is sent and only a notice is toasted.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("Imei"))) {
            // The loading dialog is shown only for this first load, and getFlowIndentDetails
            // dismisses it. Swipe refreshes rely on the refresh spinner instead.
            loadingDialog.show();
            netWorkController.getBuyData(getIntent().getStringExtra("Imei"), this);
        } else {
            toast(getString(R.string.notice1));
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("充值记录");
        ImageView mBackImageView = (ImageView) $(R.id.title_back);
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        text_Background = (TextView) $(R.id.text_Background);
        lists = new ArrayList<>();
        // Must run before a swipe can reach onRefresh.
        mLsitViewSwipeRefresh.setOnRefreshListener(this);
        mLsitViewSwipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_color));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Sends the tapped row's raw fields under the same keys they have in the row map. The
     * "SIMCard" value comes from getSIM.
     */
    private void getListViewItemClick() {
        // Each call replaces the previous listener, so calling this again after every update
        // leaves only one listener.
        mFlowLateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(Activity_Late.this, Activity_Flow_Details.class)
                        .putExtra("name", lists.get(position).get("name"))
                        .putExtra("Paid", lists.get(position).get("Paid"))
                        .putExtra("Year", lists.get(position).get("Year"))
                        .putExtra("Description", lists.get(position).get("Description"))
                        .putExtra("DateCreated", lists.get(position).get("DateCreated"))
                        .putExtra("DateBegin", lists.get(position).get("DateBegin"))
                        .putExtra("DateEnd", lists.get(position).get("DateEnd"))
                        .putExtra("State", lists.get(position).get("State"))
                        .putExtra("SIMCard", lists.get(position).get("SIMCard"))
                        .putExtra("ICCID", lists.get(position).get("ICCID"))
                );
            }
        });
    }


    private void updateUI(FlowIndentDetails mFlowIndentDetails) {

        if (lists != null) {
            // Clearing and notifying the old adapter first keeps the list view from drawing rows
            // that were just removed.
            lists.clear();
            if (simpleAdapter != null) {
                simpleAdapter.notifyDataSetChanged();
            }
        }
        // With null or empty data the old adapter stays attached but is now empty, and no new
        // adapter is created.
        if (mFlowIndentDetails.getData() != null && mFlowIndentDetails.getData().size() > 0) {
            for (int a = 0; a < mFlowIndentDetails.getData().size(); a++) {
                maps = new HashMap<>();
                maps.put("name", mFlowIndentDetails.getData().get(a).getName());
                maps.put("Paid", mFlowIndentDetails.getData().get(a).getPaid());
                maps.put("Year", mFlowIndentDetails.getData().get(a).getYear());
                maps.put("Description", mFlowIndentDetails.getData().get(a).getDescription());
                maps.put("DateCreated", mFlowIndentDetails.getData().get(a).getDateCreated());
                maps.put("DateBegin", mFlowIndentDetails.getData().get(a).getDateBegin());
                maps.put("DateEnd", mFlowIndentDetails.getData().get(a).getDateEnd());
                maps.put("State", mFlowIndentDetails.getData().get(a).getState());
                maps.put("SIMCard", mFlowIndentDetails.getData().get(a).getSIM());
                maps.put("ICCID", mFlowIndentDetails.getData().get(a).getICCID());

                // Display strings: a record with Year "2" and Paid "30" shows "2年" and "30元", and
                // the creation date is prefixed with "购买时间：".
                maps.put("now1", mFlowIndentDetails.getData().get(a).getYear() + "年");
                maps.put("now2", "购买时间：" + mFlowIndentDetails.getData().get(a).getDateCreated());
                maps.put("now3", mFlowIndentDetails.getData().get(a).getPaid() + "元");
                lists.add(maps);
            }

            // The four keys map in order to the four view ids of item_flow_latex, so name goes to
            // buy_name, now1 to buy_date, now2 to buy_create and now3 to buy_money.
            simpleAdapter = new SimpleAdapter(
                    Activity_Late.this,
                    lists,
                    R.layout.item_flow_late,
                    new String[]{"name", "now1", "now2", "now3"},
                    new int[]{R.id.buy_name, R.id.buy_date, R.id.buy_create, R.id.buy_money}
            );
            mFlowLateListView.setAdapter(simpleAdapter);
        }
        // Stops the spinner whether or not any records arrived.
        mLsitViewSwipeRefresh.setRefreshing(false);
        if (lists.size() > 0) {
            text_Background.setVisibility(View.GONE);
        }
        getListViewItemClick();
    }


    @Override
    public void onRefresh() {
        // Uses the same request as doWork but shows no loading dialog, and it does not check the
        // "Imei" extra.
        netWorkController.getBuyData(getIntent().getStringExtra("Imei"), this);
    }

    @Override
    public void getFlowIndentDetails(final FlowIndentDetails mFlowIndentDetails) {
        // The dialog is dismissed before the null check, so it closes on both paths.
        CancleLoadingDialog();
        if (null != mFlowIndentDetails) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateUI(mFlowIndentDetails);
                }
            });
        } else {
            // A null result leaves the list as it is and only stops the refresh spinner.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLsitViewSwipeRefresh.setRefreshing(false);
                }
            });
        }
    }
}
