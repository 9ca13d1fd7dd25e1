/*
 * Shows the driving records for the current user's device in a RecyclerView with pull-to-refresh.
 * doWork requests page 1 with the user ID and IMEI from Utils, but only when both are non-empty.
 * getDriverRecord is the callback for that request and for each refresh. It always stops the
 * spinner, and when the reply carries a content list it passes the reply to updateUI on the UI
 * thread. Both requests in this class ask for page 1.
 */
package com.fentedex.electrocar.electroCar.setting.carmessage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.DriverRecord;
import com.fentedex.electrocar.bean.IDriverRecord;

import java.util.List;

import butterknife.BindView;

public class Activity_Run_Record extends BaseActivity implements IDriverRecord, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.run_record_RecyclerView)
    RecyclerView mRunRecordRecyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    private Adapter_Recycler_DriverRecord adapter;
    private List<DriverRecord.DataBean.ContentBean> lists;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_run_record;
    }

    @Override
    public void doWork(Context context) {
        if (!TextUtils.isEmpty(Utils.getImei()) && !TextUtils.isEmpty(Utils.getUid())) {
            loadingDialog.show();
            netWorkController.getDriverRecord(1, Utils.getUid(), Utils.getImei(), Activity_Run_Record.this);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("行驶记录");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Run_Record.this.finish();
            }
        });
    }

    @Override
    public void initView() {
        mSwipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_color));
        mSwipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void getDriverRecord(final DriverRecord driverRecord) {
        CancleLoadingDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(false);
            }
        });
        // A reply without data or content leaves whatever records are already shown untouched.
        if (driverRecord != null && driverRecord.getData() != null && driverRecord.getData().getContent() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI(driverRecord);
                }
            });
        }


    }

    private void updateUI(DriverRecord driverRecord) {
        // The previous reply's list object is cleared before the field points at the new content
        // list, and the new adapter is built from that new list.
        if (lists != null) {
            lists.clear();
        }
        lists = driverRecord.getData().getContent();
        adapter = new Adapter_Recycler_DriverRecord(this, lists);
        // Every reply sets a new LinearLayoutManager and a new adapter instead of updating the
        // existing ones.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRunRecordRecyclerView.setLayoutManager(layoutManager);
        mRunRecordRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Only the spinner shows progress here, and getDriverRecord stops it whether or not data
        // came back.
        netWorkController.getDriverRecord(1, Utils.getUid(), Utils.getImei(), Activity_Run_Record.this);
    }
}
