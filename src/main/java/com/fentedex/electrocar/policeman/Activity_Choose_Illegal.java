/*
 * Screen that lists violation items for the current user, with pull-to-refresh. doWork starts the
 * request, and the response comes back through getIllegalItem, which rebuilds the list adapter on
 * the UI thread. The right title text sends the adapter's score, name text and viid back to the
 * calling screen as the result and closes this one. Until a response has built the adapter, that
 * button does nothing.
 */
package com.fentedex.electrocar.policeman;

import android.content.Context;
import android.content.Intent;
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
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.policeman.bean.IIllegalItem;
import com.fentedex.electrocar.policeman.bean.IllegalItem;

import java.util.List;

public class Activity_Choose_Illegal extends BaseActivity implements IIllegalItem, SwipeRefreshLayout.OnRefreshListener {

    @Override
    public int getContentLayoutId() {
        return R.layout.police_record_listview;
    }

    /**
     * With no uid, no request is sent and no loading dialog is shown, so the list stays empty.
     */
    @Override
    public void doWork(Context context) {
        if (!TextUtils.isEmpty(Utils.getUid())) {
            loadingDialog.show();
            netWorkController.getIllgalItem(Utils.getUid(), this);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("违章选项");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title_right = (TextView) $(R.id.title_right);
        title_right.setText("确定");
        title_right.setVisibility(View.VISIBLE);
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no response has arrived yet, adapter is null and the click returns before
                // setResult, so the caller gets no data.
                Intent intent = new Intent(Activity_Choose_Illegal.this,Police_Add_Illgal.class);
                if (adapter == null) {
                    return;
                }
                // The score is passed as a string, for example 6 becomes "6".
                intent.putExtra("score",String.valueOf(adapter.getScore()));
                intent.putExtra("name",adapter.getSb());
                intent.putExtra("viid",adapter.getViid());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    ListView mListView;
    SwipeRefreshLayout mSwipeRefresh;
    TextView background_text;

    private Adapter_Choose_Illgal adapter;
    private List<IllegalItem.DataBean.ContentBean> lists;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.setScore(0);
    }

    /**
     * The refresh listener is set here, so pull-to-refresh calls onRefresh below.
     */
    @Override
    public void initView() {
        mListView = $(R.id.activity_police_listView);
        mSwipeRefresh = $(R.id.swiperefresh);
        background_text = $(R.id.background_white);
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
    public void getIllegalItem(final IllegalItem illegalItem) {
        // The loading dialog and the refresh spinner close for every response.
        CancleLoadingDialog();
        // The response may come from a non-UI thread, so the spinner and the list are changed
        // inside runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(false);
                // Each level of the response is checked. A missing part only stops the spinner and
                // leaves the current list as it is.
                if (illegalItem != null && illegalItem.getData() != null && illegalItem.getData().getContent() != null) {
                    updateUI( illegalItem);
                }
            }
        });
    }

    private void updateUI(IllegalItem firstCarList) {
        lists = firstCarList.getData().getContent();
        adapter = new Adapter_Choose_Illgal(lists);
        mListView.setAdapter(adapter);
        // The placeholder is hidden while there are items and shown again for an empty list.
        if (lists.size() > 0) {
            background_text.setVisibility(View.GONE);
        } else {
            background_text.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refresh uses the swipe spinner instead of the loading dialog. The list from the last
     * response is emptied in place and set on the view again, so the old items disappear until the
     * new response rebuilds the adapter. With no uid, nothing is requested.
     */
    @Override
    public void onRefresh() {
        if (!TextUtils.isEmpty(Utils.getUid())) {
            if (lists != null) {
                lists.clear();
                mListView.setAdapter(adapter);
            }
            netWorkController.getIllgalItem(Utils.getUid(), this);
        }
    }
}
