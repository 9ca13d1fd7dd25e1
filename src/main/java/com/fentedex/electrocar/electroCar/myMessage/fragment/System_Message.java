/*
 * Lists messages page by page, starts with page 1, and fetches the next page after a two-second
 * delay when scrolling stops with the footer row in view. Each request to netWorkController passes
 * 3 as its second argument, and results come back through getSystemMessage. Results are forwarded
 * to mHandler, which appends them to lists, refreshes the adapter and restores the footer. Tapping
 * a row shows its remark in a dialog titled "系统通知" and marks the message read both on the server
 * and in the list. Pull-to-refresh, getOnline and the scroll listener coordinate through
 * currentPage, total and the boolean flags.
 */
package com.fentedex.electrocar.electroCar.myMessage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseFragment;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.ISystemMessage;
import com.fentedex.electrocar.bean.SystemMessage;
import com.fentedex.electrocar.electroCar.myMessage.Dialog_Notices;
import com.fentedex.electrocar.electroCar.myMessage.adapter.Message_ListView_Adapter;

import java.util.ArrayList;
import java.util.List;

public class System_Message extends BaseFragment implements ISystemMessage, AbsListView.OnScrollListener, SwipeRefreshLayout.OnRefreshListener {
    private ListView mListView;
    private View footView;
    private SwipeRefreshLayout swipeRefresh;

    private Message_ListView_Adapter adapter;
    /**
     * Last page requested; it goes up by one each time a delayed page load runs, and goes back to
     * 1 on refresh.
     */
    private int currentPage = 1;
    /**
     * Stays -1 until a response sets it, so onScroll removes the footer before any data arrives.
     */
    private int total = -1;
    private List<SystemMessage.DataBean.ContentBean> lists;
    private SystemMessage systemMessage;
    private Dialog_Notices dialog_notices;
    private TextView mBackgroundText;
    /**
     * Every response is applied here on the handler's looper, the looper of the thread that
     * constructed the fragment.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //判断是否重新刷新通知
                    if (online) {
                        // Cleared so only the reply that follows getOnline replaces the rows.
                        online = false;
                        lists.clear();
                        adapter.notifyDataSetChanged();

                    }

                    systemMessage = (SystemMessage) msg.obj;
                    total = systemMessage.getData().getTotalPages();
                    // The page's items are added after the existing rows, which keeps the footer
                    // at position lists.size().
                    for (int i = 0; i < systemMessage.getData().getContent().size(); i++) {
                        lists.add(systemMessage.getData().getContent().get(i));
                    }

                    // The adapter is notified only when there are rows; an empty result does not
                    // touch the background text.
                    if (lists.size() > 0) {
                        adapter.notifyDataSetChanged();
                        mBackgroundText.setVisibility(View.GONE);
                        getListViewClick();
                    }

                    // After a pull-to-refresh, the footer is reset to its loading state and
                    // re-added, since it may have been removed after the last page.
                    if (addFootview) {
                        mListView.removeFooterView(footView);
                        ProgressBar foot_progressBar = (ProgressBar) footView.findViewById(R.id.foot_progressBar);
                        TextView foot_text = (TextView) footView.findViewById(R.id.foot_text);
                        foot_progressBar.setVisibility(View.VISIBLE);
                        foot_text.setText("正在加载中...");
                        mListView.addFooterView(footView);
                        addFootview = false;
                    }
                    // Allows onScrollStateChanged to schedule the next page now that this one has
                    // arrived.
                    IsRefresh = true;
                    break;
            }
        }
    };
    private boolean online = false;//为true时收到数据前先清空列表
    /**
     * Limits onScroll to adding the footer once when there is more than one page.
     */
    private boolean IsScroll = true;
    private boolean IsRefresh = false;
    /**
     * Raised by onRefresh and lowered after the handler rebuilds the footer.
     */
    private boolean addFootview = false;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mymessage;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView(View view) {
        mListView = (ListView) $(view, R.id.fragment_mymessage_listView);
       mBackgroundText = (TextView) $(view,R.id.background_text);

        swipeRefresh = (SwipeRefreshLayout) $(view, R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.app_color));
        mListView.setDivider(null);

        lists = new ArrayList<>();
        adapter = new Message_ListView_Adapter(getActivity(), lists, 1);
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(this);
        footView = LayoutInflater.from(getContext()).inflate(R.layout.footview, null);

        mListView.addFooterView(footView);

        dialog_notices = new Dialog_Notices(getContext());
    }

    @Override
    public void doWork(Context context) {
        // Skips the first load while the IMEI or user id is empty.
        if (!TextUtils.isEmpty(Utils.getImei()) && !TextUtils.isEmpty(Utils.getUid())) {
            netWorkController.getSystemMessage(1, 3, Utils.getUid(), Utils.getImei(), this);
        }
    }

    public void getOnline() {
        // With online set, the handler empties the list before adding this page 1.
        online = true;
        currentPage = 1;

        if (!TextUtils.isEmpty(Utils.getImei()) && !TextUtils.isEmpty(Utils.getUid())) {
            netWorkController.getSystemMessage(1, 3, Utils.getUid(), Utils.getImei(), this);
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    private void getListViewClick() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击底部加载栏时不处理
                if (position >= lists.size()) {
                    return;
                }
                dialog_notices.setMessage(lists.get(position).getRemark());
                if (dialog_notices.getImageViewTitle() != null) {
                    dialog_notices.getImageViewTitle().setVisibility(View.GONE);
                }

                if (dialog_notices.getTextViewTitle() != null) {
                    dialog_notices.getTextViewTitle().setText("系统通知");
                    dialog_notices.getTextViewTitle().setTextColor(ContextCompat.getColor(getContext(),R.color.text_color_black));
                }
                dialog_notices.show();

                //把该项信息消息标明为已读状态
                netWorkController.ChangeRead(lists.get(position).getId());
                lists.get(position).setIsRead(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void getSystemMessage(SystemMessage systemMessage) {
        // Posted first so the spinner stops even when the checks below drop the response.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });

        // Responses without data or content are not forwarded.
        if (systemMessage != null && systemMessage.getData() != null && systemMessage.getData().getContent() != null) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = systemMessage;
            mHandler.sendMessage(msg);
        }
    }

    private void getData(int mCurrentPage) {
        netWorkController.getSystemMessage(mCurrentPage, 3, Utils.getUid(), Utils.getImei(), this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:  //停止滚动
                // For example, with total 2 one more page loads; after that, the footer switches
                // to its end text.
                if (currentPage < total) {
                    // getLastVisiblePosition equals lists.size() only when the footer row is the
                    // last one visible; IsRefresh stops a second load from being scheduled while
                    // one is pending.
                    if (mListView.getLastVisiblePosition() == lists.size() && IsRefresh) {
                        IsRefresh = false;
                        // The request is sent two seconds later, and currentPage is incremented at
                        // that moment.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                getData(++currentPage);
                                adapter.notifyDataSetChanged();
                            }
                        }, 2000);

                    }
                } else {
                    ProgressBar foot_progressBar = (ProgressBar) footView.findViewById(R.id.foot_progressBar);
                    TextView foot_text = (TextView) footView.findViewById(R.id.foot_text);
                    foot_progressBar.setVisibility(View.GONE);
                    foot_text.setText("已经到底了");

                    // The end text stays visible for two seconds before the footer is removed.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListView.removeFooterView(footView);
                        }
                    }, 2000);

                }
                break;
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A total of one page or less, including -1 before any response, means there is nothing to
        // load, so the footer is removed.
        if (total <= 1) {
            mListView.removeFooterView(footView);
        } else {
            if (IsScroll) {
                mListView.addFooterView(footView);
                IsScroll = false;
            }
        }
    }

    @Override
    public void onRefresh() {
        // The rows are cleared before page 1 is requested, so the empty list shows until the
        // response arrives.
        swipeRefresh.setRefreshing(true);
        if (lists != null) {
            lists.clear();
            adapter.notifyDataSetChanged();
        }

        netWorkController.getSystemMessage(1, 3, Utils.getUid(), Utils.getImei(), this);
        currentPage = 1;
        // Makes the handler restore the footer when the page 1 response arrives.
        addFootview = true;
    }
}
