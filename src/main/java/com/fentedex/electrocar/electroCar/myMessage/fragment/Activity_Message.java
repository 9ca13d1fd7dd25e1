/*
 * Lists alarm-type system messages in a paged, pull-to-refresh ListView, asking netWorkController
 * for pages with this fragment as the ISystemMessage callback. Each request path (doWork,
 * getOnline, onRefresh and the scroll-driven getData) ends in getSystemMessage, which hands a
 * usable reply to mHandler. The handler appends the page to lists, stores the page count in total
 * and sets IsRefresh so paging can continue. onScrollStateChanged and onScroll use currentPage,
 * total and the footer view either to fetch the next page or to show that the list has ended.
 * Tapping a row opens a notice dialog and marks that message read.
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

public class Activity_Message extends BaseFragment implements ISystemMessage , AbsListView.OnScrollListener, SwipeRefreshLayout.OnRefreshListener {

    private ListView mListView;
    private List<SystemMessage.DataBean.ContentBean> lists;
    private Message_ListView_Adapter adapter;
    private SystemMessage systemMessage;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Number of the last page requested. The first load always asks for page 1, and scroll paging
     * increments this before each further request.
     */
    private int currentPage=1;
    private View footView;
    /**
     * Page count from the latest reply. It is -1 until a reply arrives, and onScroll treats that
     * like a single page and removes the footer.
     */
    private int total=-1;
    private TextView mBackgroundText;
    private Dialog_Notices dialog_notices;

    /**
     * Built without a Looper argument, so it runs on the thread that creates the fragment. Network
     * replies are routed through it so that list and view changes happen on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A reload from getOnline keeps the old rows on screen until its reply
                    // arrives. Clearing them here makes page 1 replace the list instead of
                    // extending it.
                    if (online) {
                        lists.clear();
                        adapter.notifyDataSetChanged();
                        online = false;
                    }
                    systemMessage = (SystemMessage) msg.obj;
                    // Each page overwrites total, so the most recent reply decides whether
                    // onScrollStateChanged keeps paging.
                    total=systemMessage.getData().getTotalPages();
                    for (int i=0;i<systemMessage.getData().getContent().size();i++){
                        lists.add(systemMessage.getData().getContent().get(i));
                    }
                    // An empty page adds no click listener and leaves the background text as it
                    // was.
                    if (lists.size()>0){
                        adapter.notifyDataSetChanged();
                        mBackgroundText.setVisibility(View.GONE);
                        // This runs again for every non-empty page, and each call replaces the
                        // previous item listener.
                        getListViewClick();
                    }
                    // This flag is set only by onRefresh. The end-of-list branch may have removed
                    // the footer and swapped its text, so the footer is taken off first, so that
                    // it is not added twice, then re-added with the spinner showing and the
                    // loading text.
                    if (addFootview){
                        mListView.removeFooterView(footView);
                        ProgressBar progressBar= (ProgressBar) footView.findViewById(R.id.foot_progressBar);
                        TextView tv= (TextView) footView.findViewById(R.id.foot_text);
                        progressBar.setVisibility(View.VISIBLE);
                        tv.setText("正在加载中...");
                        mListView.addFooterView(footView);
                        addFootview=false;
                    }
                    // This re-arms scroll paging. onScrollStateChanged clears it before each
                    // delayed request, so only one page is in flight at a time.
                    IsRefresh=true;
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set by getOnline and consumed by the handler, so the list is cleared only when the reload's
     * reply arrives.
     */
    private boolean online = false;
    /**
     * Makes onScroll add the footer only the first time more than one page is known.
     */
    private boolean IsScroll=true;
    private boolean IsRefresh =false;
    /**
     * Set by onRefresh so that the handler restores the footer after the list has been rebuilt.
     */
    private boolean addFootview =false;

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
        lists=new ArrayList<>();
        adapter =new Message_ListView_Adapter(getActivity(),lists,1);
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(this);
        footView= LayoutInflater.from(getContext()).inflate(R.layout.footview,null);
        mListView.addFooterView(footView);
        dialog_notices =new Dialog_Notices(getContext());



    }

    @Override
    public void doWork(Context context) {

        // The first load runs only when both identifiers are non-empty. It requests page 1 with
        // the same fixed arguments used by every request in this fragment.
        if (!TextUtils.isEmpty(Utils.getImei())&&!TextUtils.isEmpty(Utils.getUid())){
            netWorkController.getSystemMessage(1,4,Utils.getUid(),Utils.getImei(),this);
        }

    }

    /**
     * Public reload of page 1. It resets currentPage and sets online, but the rows are cleared by
     * the handler when the reply arrives, not here.
     */
    public void getOnline(){

         online=true;
         currentPage=1;

        if (!TextUtils.isEmpty(Utils.getImei())&&!TextUtils.isEmpty(Utils.getUid())){
            netWorkController.getSystemMessage(1,4,Utils.getUid(),Utils.getImei(),this);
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
                // Positions at or past lists.size() belong to the footer, which has no message
                // behind it.
                if (position >= lists.size()) {
                    return;
                }
                dialog_notices.setMessage(lists.get(position).getRemark());
                if (dialog_notices.getImageViewTitle() != null) {
                    dialog_notices.getImageViewTitle().setVisibility(View.GONE);
                }
                if (dialog_notices.getTextViewTitle() != null) {
                    dialog_notices.getTextViewTitle().setText("活动通知");
                    dialog_notices.getTextViewTitle().setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_yellow));
                }
                dialog_notices.show();
                // Marks the message read on the server and in the local item, so the adapter can
                // redraw the row as read without reloading.
                NetWorkController.ChangeRead(lists.get(position).getId());
                lists.get(position).setIsRead(true);
                adapter.notifyDataSetChanged();

            }
        });
    }



    @Override
    public void getSystemMessage(SystemMessage systemMessage) {
        // Both the loading dialog and the refresh spinner are stopped for every reply, including
        // null or incomplete ones. Only replies that have data and content reach the handler, so
        // the handler can read them without null checks.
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
     * Requests one given page. It is used only by the delayed scroll paging below.
     */
    private void getData(int page){
        netWorkController.getSystemMessage(page,4,Utils.getUid(),Utils.getImei(),this);
    }



    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState== SCROLL_STATE_IDLE){
            // Example: with total 3 and currentPage 1, reaching the footer requests page 2 after 2
            // s. Once page 3 has been requested, currentPage equals total, and the next idle stop
            // takes the else branch.
            if(currentPage<total){

                // No header views are added, so the footer sits at index lists.size(), and this
                // condition means the footer is visible. IsRefresh blocks a second request until
                // the previous page has been handled.
                if (mListView.getLastVisiblePosition() ==lists.size()&&IsRefresh) {
                    IsRefresh=false;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // currentPage advances when the request is sent, not when its reply
                            // arrives.
                            getData(++currentPage);
                            adapter.notifyDataSetChanged();
                        }
                    },2000);

                }
            }else {
                // Every idle stop on the last page shows the end-of-list text and removes the
                // footer 2 s later. onRefresh, through addFootview, is what brings it back.
                ProgressBar progressBar= (ProgressBar) footView.findViewById(R.id.foot_progressBar);
                TextView tv= (TextView) footView.findViewById(R.id.foot_text);
                progressBar.setVisibility(View.GONE);
                tv.setText("已经到底了");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.removeFooterView(footView);
                    }
                },2000);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This runs on every scroll callback. With one page or none known (total starts at -1) the
        // footer is removed; once more pages exist, IsScroll lets it be added exactly once.
        if(total<=1){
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
        // Unlike getOnline, this empties the list at once and then requests page 1. It resets
        // currentPage and flags the footer for restoration by the handler.
        swipeRefresh.setRefreshing(true);
        if(lists!=null){
            lists.clear();
            adapter.notifyDataSetChanged();
        }
        netWorkController.getSystemMessage(1,4,Utils.getUid(),Utils.getImei(),this);
        currentPage=1;
        addFootview=true;

    }
}
