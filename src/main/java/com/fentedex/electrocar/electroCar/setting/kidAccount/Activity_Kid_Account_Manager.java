/*
 * Shows a paged list of accounts asking for authorization on the device named by the "Imei" intent
 * extra, and lets the user approve, reject or end each one, or delete a selected batch. List pages
 * come back through getAccountManager, and updateUI appends each row to lists and a matching
 * display bean to listInt. Action replies come back through getMoreJsonIterface and go to
 * mHandler, whose cases 0–3 line up with the first argument given to accountApply (0, 1, 2) and
 * deleteAccredit (3). The position field links a button click to the reply that follows it. Paging
 * fields are shared by pull-to-refresh, scroll loading and updateUI, and the static flags hold
 * edit and select-all mode until onDestroy resets them.
 */
package com.fentedex.electrocar.electroCar.setting.kidAccount;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.bean.AccountManager;
import com.fentedex.electrocar.bean.Bean_Kid_Account_Manager;
import com.fentedex.electrocar.bean.IAccountManager;
import com.fentedex.electrocar.bean.IMoreJsonIterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Kid_Account_Manager extends BaseActivity implements IAccountManager, IMoreJsonIterface, SwipeRefreshLayout.OnRefreshListener {
    RecyclerView mKidAccountManagerRecyclerView;
    SwipeRefreshLayout swipeRefresh;
    TextView text;
    ImageView carManegetUserIcon;
    TextView carManegerName;
    TextView carManegerUserPhone;
    TextView carMessageAll;
    Button carMessageDelete;
    RelativeLayout carMessageRelative;
    private Kid_Account_Manager_Recy_Adapter adapter;
    /**
     * Kept index-for-index with lists: updateUI adds one bean for every row it adds and clears
     * both together, and the adapter receives both by reference.
     */
    public List<Bean_Kid_Account_Manager> listInt;
    private List<AccountManager.DataBean.DataListBean> lists;
    //全选的标记
    public static boolean IsAllKid = false;
    /**
     * True while not in edit mode; widgetClick flips it. Being static, it keeps its value after
     * this screen closes unless onDestroy resets it.
     */
    public static boolean IsTrueKid = true;
    private TextView title_right;
    private String Imei;
    private String name;
    /**
     * 点击位置
     */
    private int position;
    private static final int CALL_PHONE = 10009;
    private String phoneStr;
    /**
     * Each of these three holds the row index of the last confirm, end or cancel click, with -1
     * meaning none; onDestroy resets them.
     */
    public static int confirmState = -1;
    public static int endState = -1;
    public static int cancelState = -1;
    /**
     * Runs on the thread that created the activity, so the list and views are changed there; every
     * case parses the reply and checks its "Result" flag before changing any row.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String moreJsonIterface;
            switch (msg.what) {
                case 0:
                    moreJsonIterface = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(moreJsonIterface);
                        if (jsonObject.getBoolean("Result")) {
                            // Changes the row saved in position by the confirm click that sent
                            // this request, then redraws the list.
                            lists.get(position).setWarrantyState(1);
                            lists.get(position).setWarrStateT("使用中");
                            adapter.notifyDataSetChanged();
                            toast("您已授权");
                        } else {
                            toast(jsonObject.getString("Msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    moreJsonIterface = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(moreJsonIterface);
                        if (jsonObject.getBoolean("Result")) {
                            // Same pattern for a reject reply: state 3 on the row saved by the
                            // cancel click.
                            lists.get(position).setWarrantyState(3);
                            lists.get(position).setWarrStateT("拒绝授权");
                            adapter.notifyDataSetChanged();
                            toast("您拒绝该账号的授权");
                            if (lists.size() == 0) {
                                text.setVisibility(View.VISIBLE);
                            }
                        } else {
                            toast(jsonObject.getString("Msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    moreJsonIterface = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(moreJsonIterface);
                        if (jsonObject.getBoolean("Result")) {
                            // End reply: state 2 on the row saved by the end click.
                            lists.get(position).setWarrantyState(2);
                            lists.get(position).setWarrStateT("解除授权");
                            adapter.notifyDataSetChanged();
                            toast("您结束了该账号的授权");
                            if (lists.size() == 0) {
                                text.setVisibility(View.VISIBLE);
                            }
                        } else {
                            toast(jsonObject.getString("Msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    moreJsonIterface = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(moreJsonIterface);
                        // Msg is shown whether the delete passed or failed; only on success is the
                        // list reloaded.
                        toast(jsonObject.getString("Msg"));
                        if (jsonObject.getBoolean("Result")) {
                            // Resets paging as onRefresh does: IsRefresh makes updateUI clear old
                            // rows, and total -1 makes it read the page count again.
                            IsRefresh = true;
                            total = -1;
                            currentPage = 1;
                            netWorkController.getAccountList(1, Imei, Activity_Kid_Account_Manager.this);
                            // Gives the adapter a new empty list so that selections made before
                            // the delete are not reused.
                            adapter.setListStr(new ArrayList<>());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * When true, the next page to arrive replaces the list instead of being added to it.
     */
    private boolean IsRefresh = false;
    /**
     * The last page requested, counting from 1.
     */
    private int currentPage = 1;
    /**
     * Page count from the server, or -1 until the first page after a reset has been read.
     */
    private int total = -1;
    /**
     * Allows only one scheduled page load at a time: scrolling clears it, and it is set again once
     * any list reply arrives.
     */
    private boolean IsRefresh1 = false;
    /**
     * Set when there is at most one page, so the next scroll hides the footer once.
     */
    private boolean IsScroll = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        confirmState = -1;
        endState = -1;
        cancelState = -1;
        IsTrueKid = true;
        IsAllKid = false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_kid_account_manager;
    }

    @Override
    public void doWork(Context context) {
        loadingDialog.show();
        netWorkController.getAccountList(1, Imei, this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("管理授权");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Imei = getIntent().getStringExtra("Imei");
        name = getIntent().getStringExtra("name");
        carManegerName.setText(name);
        carManegerUserPhone.setText(Imei);
    }

    @Override
    public void initView() {
        title_right = (TextView) $(R.id.title_right);
        title_right.setVisibility(View.VISIBLE);
        title_right.setOnClickListener(this);
        // The bound view fields must already be set before this runs, or these calls throw.
        carMessageDelete.setOnClickListener(this);
        carMessageAll.setOnClickListener(this);
        lists = new ArrayList<>();
        listInt = new ArrayList<>();
        // The adapter shares lists and listInt, so updateUI only needs to change them and call
        // notifyDataSetChanged.
        adapter = new Kid_Account_Manager_Recy_Adapter(this, lists, carMessageAll, listInt);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mKidAccountManagerRecyclerView.setLayoutManager(layoutManager);
        mKidAccountManagerRecyclerView.setAdapter(adapter);
        addLoadMoreListener();
        getRecyclerViewButtonClick();
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_color));
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.title_right:
                // Edit mode can be entered only when there is at least one row; leaving it also
                // clears select-all.
                if (IsTrueKid) {
                    if (lists.size() > 0) {
                        IsTrueKid = !IsTrueKid;
                        carMessageRelative.setVisibility(View.VISIBLE);
                        title_right.setText("取消");
                    } else {
                        toast("未有授权信息");
                    }
                } else {
                    IsTrueKid = !IsTrueKid;
                    carMessageRelative.setVisibility(View.GONE);
                    title_right.setText("编辑");
                    IsAllKid = false;
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.car_message_all:
                if (adapter != null) {
                    IsAllKid = !IsAllKid;
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.car_message_delete:
                if (NetUtils.isConnected(this)) {
                    // The last character of the buffer is dropped before sending, so a length of 1
                    // or less counts as no selection; for example, a 4-character buffer sends its
                    // first 3 characters.
                    if (adapter.getSb().length() > 1) {
                        if (!TextUtils.isEmpty(Imei)) {
                            loadingDialog.show();
                            L.out("adapter.getSb().substring(0, adapter.getSb().length() - 1)==" + adapter.getSb().substring(0, adapter.getSb().length() - 1));
                            netWorkController.deleteAccredit(3, adapter.getSb().substring(0, adapter.getSb().length() - 1), Imei, Activity_Kid_Account_Manager.this);
                        }
                    } else {
                        toast("请做出你的选择");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each row button saves its index in position and in its own static field, shows the dialog
     * and calls accountApply with a flag, an action code (1, 2 or 3), the row's ID and Uid, and
     * Imei.
     */
    private void getRecyclerViewButtonClick() {
        adapter.setOnConfirmButtonClickListener(new Kid_Account_Manager_Recy_Adapter.OnConfirmButtonClickListener() {
            @Override
            public void onConfirmButtonClick(View view, int position) {
                if (NetUtils.isConnected(Activity_Kid_Account_Manager.this)) {
                    Activity_Kid_Account_Manager.this.position = position;
                    confirmState = position;
                    loadingDialog.show();
                    netWorkController.accountApply(0, 1, lists.get(position).getID(), lists.get(position).getUid(), Imei, Activity_Kid_Account_Manager.this);
                }
            }
        });
        adapter.setOnCancelButtonClickListener(new Kid_Account_Manager_Recy_Adapter.OnCancelButtonClickListener() {
            @Override
            public void onCancelButtonClick(View view, int position) {
                if (NetUtils.isConnected(Activity_Kid_Account_Manager.this)) {
                    Activity_Kid_Account_Manager.this.position = position;
                    cancelState = position;
                    loadingDialog.show();
                    netWorkController.accountApply(1, 2, lists.get(position).getID(), lists.get(position).getUid(), Imei, Activity_Kid_Account_Manager.this);
                }
            }
        });
        adapter.setEndButtonClickListener(new Kid_Account_Manager_Recy_Adapter.OnEndButtonClickListener() {
            @Override
            public void onEndButtonClick(View view, int position) {
                if (NetUtils.isConnected(Activity_Kid_Account_Manager.this)) {
                    Activity_Kid_Account_Manager.this.position = position;
                    endState = position;
                    loadingDialog.show();
                    netWorkController.accountApply(2, 3, lists.get(position).getID(), lists.get(position).getUid(), Imei, Activity_Kid_Account_Manager.this);
                }
            }
        });
        adapter.setCallPhoneClickListener(new Kid_Account_Manager_Recy_Adapter.OnCallPhoneClickListener() {
            @Override
            public void onCallPhoneClick(View view, String phone) {
                // The number is saved first because openPhone may run later, from
                // onRequestPermissionsResult.
                phoneStr = phone;
                callphone();
            }
        });
    }

    @Override
    public void getMoreJsonIterface(int flag, String json) {
        CancleLoadingDialog();
        if (json != null) {
            mHandler.sendMessage(getMessage(json, flag));
        }
    }

    @Override
    public void getAccountManager(final AccountManager accountManager) {
        CancleLoadingDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });
        if (accountManager != null && accountManager.getData() != null && accountManager.getData().getDataList() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI(accountManager);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On a missing page, the increment made by the scroll loader is undone; for
                    // example, a failed request for page 3 sets currentPage back to 2. Page 1 is
                    // never undone.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    // Set again so that a later scroll can retry.
                    IsRefresh1 = true;
                }
            });
        }
    }

    private void updateUI(AccountManager accountManager) {
        // total is -1 only for the first page after a reset. With one page or fewer, IsScroll
        // hides the footer on the next scroll; otherwise the footer is hidden and added again.
        if (total == -1) {
            L.i("accountManager.getData().getAllPageCount()==" + accountManager.getData().getAllPageCount());
            total = accountManager.getData().getAllPageCount();
            if (total <= 1) {
                IsScroll = true;
            } else {
                if (adapter != null) {
                    adapter.goneFootView();
                    adapter.addFootView();
                }
            }
        }
        // Clearing here, when the new page arrives and not when the refresh starts, keeps the old
        // rows on screen until new ones come.
        if (IsRefresh) {
            if (lists != null) {
                lists.clear();
            }
            if (listInt != null) {
                listInt.clear();
            }
            IsRefresh = false;
        }
        for (int i = 0; i < accountManager.getData().getDataList().size(); i++) {
            lists.add(accountManager.getData().getDataList().get(i));
            Bean_Kid_Account_Manager bean_kid_account_manager = new Bean_Kid_Account_Manager();
            // Every new row starts with the same bean: 0 and 8 match View.VISIBLE and View.GONE,
            // so confirm and cancel are visible and end is hidden.
            bean_kid_account_manager.setCancleIsGone(0);
            bean_kid_account_manager.setComfirmIsGone(0);
            bean_kid_account_manager.setEndIsGone(8);
            bean_kid_account_manager.setTextStr("待审核");
            bean_kid_account_manager.setTextColor(R.color.text_color_yellow);
            listInt.add(bean_kid_account_manager);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The empty-list text follows the final row count.
        if (lists.size() > 0) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
        }
        IsRefresh1 = true;
    }

    /**
     * 拨打电话
     */
    private void callphone() {
        // Request code CALL_PHONE lets onRequestPermissionsResult recognize this request.
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE);
        } else {
            openPhone();
        }
    }

    /**
     * 打开拨号界面
     */
    private void openPhone() {
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneStr);
        intent.setData(data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this screen's request code is handled, and an empty result array, as happens when
        // the request is interrupted, is ignored.
        if (requestCode == CALL_PHONE && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                toast("您还没给予程序拨打电话权限");
            } else {
                openPhone();
            }
        }
    }

    @Override
    public void onRefresh() {
        netWorkController.getAccountList(1, Imei, this);
        IsRefresh = true;
        total = -1;
        currentPage = 1;
    }

    private void getData(int x) {
        netWorkController.getAccountList(x, Imei, this);
    }

    private void addLoadMoreListener() {
        // When scrolling stops with the footer in view, loads the next page if there is one, else
        // closes the footer. For example, with total 3 and currentPage 1, page 2 is requested
        // after 1500 ms; once currentPage reaches 3, finishFootView runs after 2000 ms.
        mKidAccountManagerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The footer sits after the last data row at
                // index lists.size(), so this fires only when the footer is visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    L.out(currentPage + "<----->" + total);
                    //最后一个可见的item的位置
                    if (lists.size() == layoutManager.findLastVisibleItemPosition()) {
                        if (currentPage < total) {
                            // A false value means a load is already scheduled or waiting for its
                            // reply, so no second request is queued.
                            if (IsRefresh1) {
                                IsRefresh1 = false;
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // currentPage is increased when the delayed task runs, not
                                        // when it is scheduled; getAccountManager undoes this if
                                        // the page comes back empty.
                                        getData(++currentPage);
                                    }
                                }, 1500);
                            }
                        } else {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.finishFootView();
                                }
                            }, 2000);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Hides the footer once, at the first scroll after a page count of one or less.
                if (IsScroll) {
                    adapter.goneFootView();
                    IsScroll = false;
                }
            }
        });
    }
}
