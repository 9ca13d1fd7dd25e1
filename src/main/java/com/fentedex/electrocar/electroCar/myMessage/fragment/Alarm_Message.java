/*
 * Shows alarm notices in a paged ListView with pull-to-refresh, fed by netWorkController through
 * this fragment's ISystemMessage callback. The first load and getOnline show the loading dialog
 * before requesting page 1, and getSystemMessage dismisses it for every reply. getSystemMessage
 * passes usable replies to mHandler, which appends them to lists, records total and re-enables
 * paging through IsRefresh. Scroll callbacks compare currentPage with total to request the next
 * page after a 2 s delay, or to mark the end of the list. A row tap shows the message in a dialog
 * and marks it read both locally and remotely.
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

import com.fentedex.electrocar.NetWorkController;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseFragment;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.ISystemMessage;
import com.fentedex.electrocar.bean.SystemMessage;
import com.fentedex.electrocar.electroCar.myMessage.Dialog_Notices;
import com.fentedex.electrocar.electroCar.myMessage.adapter.Message_ListView_Adapter;

import java.util.ArrayList;
import java.util.List;

public class Alarm_Message extends BaseFragment implements ISystemMessage, AbsListView.OnScrollListener, SwipeRefreshLayout.OnRefreshListener {
    private ListView mListView;
    private List<SystemMessage.DataBean.ContentBean> lists;
    private Message_ListView_Adapter adapter;
    private SystemMessage systemMessage;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Last page requested. It starts at 1 and is incremented just before each scroll-triggered
     * request.
     */
    private int currentPage = 1;
    private View footView;
    /**
     * Total page count reported by the newest reply; -1 before any reply, which makes onScroll
     * drop the footer.
     */
    private int total = -1;
    private TextView mBackgroundText;
    private Dialog_Notices dialog_notices;
    /**
     * Has no explicit Looper, so it is tied to the thread that constructs the fragment. Replies
     * are posted here so that list mutation and view updates happen on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Set only by getOnline. The stale rows are discarded when the fresh page 1
                    // arrives rather than when the reload starts.
                    if (online) {
                        online = false;
                        lists.clear();
                        adapter.notifyDataSetChanged();
                    }
                    systemMessage = (SystemMessage) msg.obj;
                    // Overwritten by every page, so paging follows the count in the latest reply.
                    total = systemMessage.getData().getTotalPages();
                    for (int i = 0; i < systemMessage.getData().getContent().size(); i++) {
                        lists.add(systemMessage.getData().getContent().get(i));
                    }
                    // Pages with no rows leave the background text and the click listener as they
                    // were.
                    if (lists.size() > 0) {
                        adapter.notifyDataSetChanged();
                        mBackgroundText.setVisibility(View.GONE);
                        // Called once per non-empty page. Each call installs a new listener that
                        // replaces the old one.
                        getListViewClick();
                    }
                    // Only onRefresh sets this flag. Because the end-of-list branch may have
                    // removed the footer and changed its text, the footer is detached, reset to
                    // the spinner and the loading text, and attached again.
                    if (addFootview) {
                        mListView.removeFooterView(footView);
                        ProgressBar progressBar = (ProgressBar) footView.findViewById(R.id.foot_progressBar);
                        TextView tv = (TextView) footView.findViewById(R.id.foot_text);
                        progressBar.setVisibility(View.VISIBLE);
                        tv.setText("正在加载中...");
                        mListView.addFooterView(footView);
                        addFootview = false;
                    }
                    // Allows the next scroll-triggered request. It is cleared in
                    // onScrollStateChanged before the delayed fetch, so pages are requested one at
                    // a time.
                    IsRefresh = true;
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Tells the handler to clear the list before appending, for a reload started by getOnline.
     */
    private boolean online = false;
    private boolean IsRefresh = false;
    /**
     * Makes onScroll add the footer only once after more than one page is known.
     */
    private boolean IsScroll = true;
    /**
     * Raised by onRefresh and lowered by the handler after it has re-added the footer.
     */
    private boolean addFootview=false;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mymessage;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView(View rootView) {
        mListView = (ListView) $(rootView, R.id.fragment_mymessage_listView);
        swipeRefresh = (SwipeRefreshLayout) $(rootView, R.id.swipeRefresh);
        mBackgroundText = (TextView) $(rootView, R.id.background_text);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.app_color));
        mListView.setDivider(null);
        lists = new ArrayList<>();
        adapter = new Message_ListView_Adapter(getActivity(), lists,0);
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(this);
        footView = LayoutInflater.from(getContext()).inflate(R.layout.footview, null);
        mListView.addFooterView(footView);
        dialog_notices = new Dialog_Notices(getContext());
    }

    @Override
    public void doWork(Context context) {
        // Requests only when both identifiers are non-empty, and shows the loading dialog that
        // getSystemMessage dismisses.
        if (!TextUtils.isEmpty(Utils.getImei()) && !TextUtils.isEmpty(Utils.getUid())) {
            loadingDialog.show();
            netWorkController.getSystemMessage(1, 1, Utils.getUid(), Utils.getImei(), this);
        }
    }
    /**
     * Reloads page 1 and resets currentPage. The online flag defers clearing of the old rows to
     * the handler.
     */
    public void getOnline() {
        online = true;
        currentPage = 1;
        if (!TextUtils.isEmpty(Utils.getImei()) && !TextUtils.isEmpty(Utils.getUid())) {
            loadingDialog.show();
            netWorkController.getSystemMessage(1, 1, Utils.getUid(), Utils.getImei(), this);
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
                // Taps on the footer row have no message behind them and are ignored.
                if (position >= lists.size()) {
                    return;
                }
                dialog_notices.setMessage(lists.get(position).getRemark());
                // Only the title text is set here; the dialog's image title and text colour are
                // left untouched by this fragment.
                if (dialog_notices.getTextViewTitle() != null) {
                    dialog_notices.getTextViewTitle().setText("报警通知");
                }
                dialog_notices.show();
                // Updates both the server and the local item, so the adapter can draw the row as
                // read immediately.
                NetWorkController.ChangeRead(lists.get(position).getId());
                lists.get(position).setIsRead(true);
                adapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    public void getSystemMessage(SystemMessage systemMessage) {
        // The loading dialog and the refresh spinner stop for every reply, usable or not. Only
        // replies with non-null data and content are forwarded, which the handler relies on.
        CancleLoadingDialog();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });
        if (systemMessage != null && systemMessage.getData() != null && systemMessage.getData().getContent() != null) {

                Message message = new Message();
                message.what = 0;
                message.obj = systemMessage;
                mHandler.sendMessage(message);
        }
    }

    /**
     * Fetches a specific page with the same fixed second argument as the first load. It is called
     * only from the delayed paging runnable.
     */
    private void getData(int page) {
        netWorkController.getSystemMessage(page, 1, Utils.getUid(), Utils.getImei(), this);
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if (scrollState == SCROLL_STATE_IDLE) {
            // Example: with total 2, the first idle stop at the footer requests page 2 after 2 s
            // and sets currentPage to 2. Later idle stops fall to the else branch.
            if (currentPage < total) {
                // The footer's position equals lists.size() because no header views are added, so
                // this tests whether the footer is on screen. IsRefresh keeps a second request
                // from starting before the handler has taken the previous one.
                if (mListView.getLastVisiblePosition() == lists.size() && IsRefresh) {
                    IsRefresh = false;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // currentPage is incremented when the request is sent rather than when
                            // its page arrives.
                            getData(++currentPage);
                            adapter.notifyDataSetChanged();
                        }
                    }, 2000);
                }
            } else {
                // Each idle stop on the final page shows the end-of-list text and schedules
                // removal of the footer 2 s later. It comes back only through onRefresh and
                // addFootview.
                ProgressBar progressBar = (ProgressBar) footView.findViewById(R.id.foot_progressBar);
                TextView tv = (TextView) footView.findViewById(R.id.foot_text);
                progressBar.setVisibility(View.GONE);
                tv.setText("已经到底了");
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
        // Called for every scroll change. With total at one page or fewer, including the initial
        // -1, the footer is removed; otherwise IsScroll lets it be added a single time.
        if (total <= 1){
            mListView.removeFooterView(footView);
        }else {
            if (IsScroll){
                mListView.addFooterView(footView);
                IsScroll=false;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Clears the rows immediately, then requests page 1. It resets currentPage and flags the
        // handler to rebuild the footer.
        swipeRefresh.setRefreshing(true);
        if (lists != null) {
            lists.clear();
            adapter.notifyDataSetChanged();
        }
        netWorkController.getSystemMessage(1, 1, Utils.getUid(), Utils.getImei(), this);
        currentPage = 1;
        addFootview=true;
    }
}
