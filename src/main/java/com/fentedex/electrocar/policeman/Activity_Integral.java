/*
 * Screen that shows deduction records in a list, with pull-to-refresh. initView sends the request
 * at once with the loading dialog. Each response comes back through getCarList, which posts to
 * mHandler to stop the spinner and build a new adapter over the returned items. onCreate also runs
 * ButterKnife.bind after the base class's onCreate.
 */
package com.fentedex.electrocar.policeman;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.policeman.bean.FirstCarList;
import com.fentedex.electrocar.policeman.bean.IFirstCarList;

import java.util.List;

public class Activity_Integral extends BaseActivity implements IFirstCarList, SwipeRefreshLayout.OnRefreshListener {

    @Override
    public int getContentLayoutId() {
        return R.layout.police_record_listview;
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("扣分记录");
        ImageView title_back = (ImageView) $(R.id.title_back);

        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    ListView mListView;
    SwipeRefreshLayout mSwipeRefresh;
    TextView backgroundText;

    private MainActivity_ListView_Adapter adapter;
    private List<FirstCarList.DataBean.ContentBean> lists;
    private Handler mHandler = new Handler();

    @Override
    public void initView() {
        mListView = $(R.id.activity_police_listView);
        mSwipeRefresh = $(R.id.swiperefresh);
        backgroundText = $(R.id.background_white);
        // The dialog is shown before the request so that getCarList's CancleLoadingDialog closes
        // it.
        loadingDialog.show();
        netWorkController.getsCarDeductLogList( this);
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
    public void getCarList(final FirstCarList firstCarList) {
        CancleLoadingDialog();
        // The loading dialog and the refresh spinner close for every response.
        // This handler belongs to the main thread, so the update runs there.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(false);
                // A missing data or content part only stops the spinner and keeps the current
                // list.
                if (firstCarList != null && firstCarList.getData() != null && firstCarList.getData().getContent() != null) {
                    updateUI( firstCarList);
                }
            }
        });
    }

    /**
     * A new adapter is built for each response. The placeholder shows only for an empty list.
     */
    private void updateUI(FirstCarList firstCarList) {
        lists = firstCarList.getData().getContent();
        adapter = new MainActivity_ListView_Adapter(lists);
        mListView.setAdapter(adapter);
        if (lists.size() > 0) {
            backgroundText.setVisibility(View.GONE);
        } else {
            backgroundText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refresh uses the swipe spinner instead of the loading dialog. If a list exists, it is
     * emptied in place and the adapter is told, so the old rows vanish until the response arrives.
     * Before any response, lists is null and only the request is sent.
     */
    @Override
    public void onRefresh() {
        if (lists != null) {
            lists.clear();
            adapter.notifyDataSetChanged();
        }
        netWorkController.getsCarDeductLogList( this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the views it looks up must already be in the
        // content view by then.
        ButterKnife.bind(this);
    }
}
