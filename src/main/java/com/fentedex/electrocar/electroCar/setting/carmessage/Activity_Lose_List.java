/*
 * Shows the loss reports for one device, identified by the Imei intent extra, with
 * pull-to-refresh. Two lists kept in step back the adapter: lists holds the raw report entries and
 * list holds a label and colour for each entry. updateUI appends to both lists and onRefresh
 * clears both. getLostState is the network callback; it always stops the refresh spinner and adds
 * rows only when the reply has at least one entry. The empty-state text is hidden once rows exist
 * and shown again when a refresh clears them.
 */
package com.fentedex.electrocar.electroCar.setting.carmessage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.bean.BeanLost;
import com.fentedex.electrocar.bean.ILostState;
import com.fentedex.electrocar.bean.LostState;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class Activity_Lose_List extends BaseActivity implements ILostState, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.app_listView)
    ListView mAppListView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.background_text)
    TextView mBackgroundText;
    private Adapter_Lost adapter;
    private List<LostState.DataBean> lists;
    private List<BeanLost> list;
    private View footView;
    private String Imei;

    @Override
    public int getContentLayoutId() {
        return R.layout.app_listview;
    }

    @Override
    public void doWork(Context context) {
        // No request is made when Imei is missing or empty, so the empty-state text stays in view.
        if (!TextUtils.isEmpty(Imei)) {
            loadingDialog.show();
            netWorkController.getLose(Imei, Activity_Lose_List.this);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("报失记录");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Lose_List.this.finish();
            }
        });
        mBackgroundText.setText("暂无报失记录");
    }

    @Override
    public void initView() {
        Imei = getIntent().getStringExtra("Imei");
        lists = new ArrayList<>();
        list = new ArrayList<>();
        // The adapter keeps these two list objects, and later code changes them in place without
        // replacing them, which is why notifyDataSetChanged is enough to redraw.
        adapter = new Adapter_Lost(Activity_Lose_List.this, lists, list);
        mAppListView.setAdapter(adapter);
        mAppListView.setDivider(null);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_color));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void getLostState(final LostState lostState) {
        CancleLoadingDialog();
        // The spinner is stopped before the data check, so it also stops on an empty or failed
        // reply.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(false);
            }
        });
        if (lostState != null && lostState.getData() != null && lostState.getData().size() > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI(lostState);
                }
            });
        }

    }

    private void updateUI(LostState lostState) {
        // An entry with state 1 gets the "丢失" label in color_red, and any other state gets "已找到"
        // in darker_gray, so list.get(i) always describes lists.get(i). Rows are appended to what
        // is already there, not swapped in.
        for (int i = 0; i < lostState.getData().size(); i++) {
            lists.add(lostState.getData().get(i));
            if (lostState.getData().get(i).getState() == 1) {
                BeanLost beanLost = new BeanLost();
                beanLost.setLost("丢失");
                beanLost.setTextColot(R.color.color_red);
                list.add(beanLost);
            } else {
                BeanLost beanLost = new BeanLost();
                beanLost.setLost("已找到");
                beanLost.setTextColot(android.R.color.darker_gray);
                list.add(beanLost);
            }

        }
        adapter.notifyDataSetChanged();
        if (lists.size() > 0) {
            mBackgroundText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // lists and list are cleared before the request, and updateUI appends the new rows to them.
        mSwipeRefresh.setRefreshing(true);
        if (lists != null) {
            lists.clear();
            list.clear();
            adapter.notifyDataSetChanged();
            // Showing the empty-state text here keeps it visible if the reply turns out empty,
            // because getLostState hides it only when rows arrive.
            mBackgroundText.setVisibility(View.VISIBLE);
        }
        // Refresh shows progress with the swipe spinner instead of the loading dialog, and
        // getLostState stops that spinner.
        netWorkController.getLose(Imei, Activity_Lose_List.this);

    }
}
