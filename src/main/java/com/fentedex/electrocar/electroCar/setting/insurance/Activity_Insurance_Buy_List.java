/*
 * Lists the insurance orders for the device given by the "imei" intent extra, and lets the user
 * view an order, cancel one, or start a new purchase. The list is requested through
 * netWorkController when the screen starts, on every resume and on pull-to-refresh. The reply in
 * getInsuranceIndentList decides whether the buy button shows, how rows are tagged, or whether to
 * jump straight to Activity_Insurance_List. Cancel and real-name replies arrive in their callbacks
 * and are posted as messages to mHandler, which updates the views and routes to the next screen.
 * The latest reply is also stored in Utils and cleared again in onDestroy.
 */
package com.fentedex.electrocar.electroCar.setting.insurance;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.ICancelInsurance;
import com.fentedex.electrocar.bean.ITrueInfo;
import com.fentedex.electrocar.bean.JsonBean;
import com.fentedex.electrocar.bean.TrueInfo;
import com.fentedex.electrocar.bean.payBean.IInsuranceIndentList;
import com.fentedex.electrocar.bean.payBean.InsuranceIndentList;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_True_Name_Success;

import java.util.ArrayList;
import java.util.List;

public class Activity_Insurance_Buy_List extends BaseActivity implements ITrueInfo, ICancelInsurance,
        SwipeRefreshLayout.OnRefreshListener,IInsuranceIndentList {

    /**
     * Set to 1 just before the real-name state request, so getTrueInfo can pass it to getMessage
     * together with the reply; it stays -1 until the buy button is pressed.
     */
    private int flag = -1;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.buy_insurance)
    Button buyInsurance;
    private String imei;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Adapter_Recy_Indent_List adapter;
    /**
     * Backing list handed to the adapter when it is built; updateUI refills this same instance in
     * place rather than replacing it, so notifyDataSetChanged picks up the new rows.
     */
    private List<InsuranceIndentList.DataBean.DataListBean> lists;


    @Override
    public int getContentLayoutId() {
        return  R.layout.activity_insurance_recyclerview;
    }

    @Override
    public void doWork(Context context) {
        // The spinner is shown at once, but the request is sent only when an imei was read from
        // the intent in initView; getInsuranceIndentList stops the spinner again.
        swipeRefresh.setRefreshing(true);
        if (!TextUtils.isEmpty(imei)) {
            getData();
        }
    }

    private void getData() {
        // Nothing is sent and the spinner is left alone when netWorkController is null; the reply
        // comes back through getInsuranceIndentList, which posts its view work to the UI thread.
        if (netWorkController != null) {
            swipeRefresh.setRefreshing(true);
            netWorkController.getInsuranceIsbuy(imei, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen returns to the foreground, e.g. after coming back
        // from the details screen, and also when mHandler case 2 calls onResume directly after a
        // cancellation.
        if (!TextUtils.isEmpty(imei) && netWorkController!=null){
            getData();
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The buy button stays hidden until a list reply reports that purchase is allowed.
        buyInsurance.setVisibility(View.GONE);
        ((TextView) $(R.id.title_text)).setText("购买保险");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void initView() {
        imei = getIntent().getStringExtra("imei");
        // The "state" extra defaults to -1 and is kept in Utils as shared state; the adapter is
        // created with it, and updateUI re-applies it through ChangeAdapter only when it is not
        // -1.
        Utils.setTrueState(getIntent().getIntExtra("state", -1));
        lists = new ArrayList<>();
        adapter = new Adapter_Recy_Indent_List(this, lists, Utils.getTrueState());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        getRecyclerViewClick();
    }

    private void getRecyclerViewClick() {
        adapter.setOnClickCheckListener(new Adapter_Recy_Indent_List.OnClickCheckListener() {
            @Override
            public void onClickCheck(View v,int Id) {
                // The "check" extra puts the details screen into view-only mode, which hides its
                // bottom button.
                startActivity(new Intent(Activity_Insurance_Buy_List.this,Activity_Insurance_Indent_Details.class).putExtra("Id",Id).putExtra("check","check"));
            }
        });
        adapter.setOnCancelListener(new Adapter_Recy_Indent_List.OnCancelListener() {
            @Override
            public void onCancel(View view,final int orderId) {
                // Cancelling needs confirmation: only the positive button sends cancelInsurance
                // with the row's order id and starts the spinner, and the result is delivered to
                // cancelInsurance(JsonBean).
                new AlertDialog.Builder(Activity_Insurance_Buy_List.this).setMessage("确定要取消该订单吗？（退款金额将在1-3个工作日内退回付款账号）").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        netWorkController.cancelInsurance(orderId,Activity_Insurance_Buy_List.this);
                        swipeRefresh.setRefreshing(true);
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        });
    }

    @Override
    public void cancelInsurance(JsonBean jsonBean) {
        // A successful result posts message 2 (toast, then reload through onResume). Every other
        // outcome, including a null bean, posts message 3 carrying the server's msg, which may be
        // null or blank; case 3 stops the spinner and toasts only non-null text, so a null msg
        // just ends the refresh.
        if (jsonBean != null && jsonBean.isResult()){
            mHandler.sendEmptyMessage(2);
        }else {
            if (jsonBean != null && jsonBean.getMsg() != null && !TextUtils.isEmpty(jsonBean.getMsg().trim())){
                Bundle bundle = new Bundle();
                bundle.putString("msg",jsonBean.getMsg());
                Message message = new Message();
                message.what = 3;
                message.setData(bundle);
                mHandler.sendMessage(message);
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("msg", jsonBean != null ? jsonBean.getMsg() : null);
                Message message = new Message();
                message.what = 3;
                message.setData(bundle);
                mHandler.sendMessage(message);
            }
        }
    }

    @Override
    public void initListener() {
        buyInsurance.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // Pressing buy asks for the real-name state; the answer arrives in getTrueInfo and is
        // routed by mHandler case 1.
        if (v.getId() == R.id.buy_insurance) {
            flag = 1;
            netWorkController.getTrueState(this);
        }
    }

    @Override
    public void getTrueInfo(TrueInfo trueInfo) {
        // A null reply is ignored, so no screen is opened.
        if (trueInfo != null) {
            mHandler.sendMessage(getMessage(trueInfo, flag));
        }
    }

    /**
     * Created while the activity is being built, so handleMessage runs on that thread's looper
     * (the UI thread); callbacks post here before touching views. Message codes: 1 carries a
     * TrueInfo in obj, 2 means a cancellation succeeded, and 3 carries error text under the "msg"
     * key.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e("FUCK", ">>>>>>>>>> msg.what = " + msg.what);
            switch (msg.what) {
                case 1:
                    swipeRefresh.setRefreshing(false);
                    TrueInfo trueInfo = (TrueInfo) msg.obj;
                    // Routing by state: no data or state 3 opens Activity_Insurance, 0 opens
                    // Activity_Insurance_Buy, 2 opens the real-name success screen with State=2
                    // and the "insurance" marker, and 1 opens Activity_Insurance_List and closes
                    // this screen. Any other state only stops the spinner.
                    if (trueInfo.getData() == null) {
                        startActivity(new Intent(Activity_Insurance_Buy_List.this, Activity_Insurance.class));
                    } else {
                        if (trueInfo.getData().getState() == 1) {
                            startActivity(new Intent(Activity_Insurance_Buy_List.this, Activity_Insurance_List.class));
                            finish();
                        } else if (trueInfo.getData().getState() == 3) {
                            startActivity(new Intent(Activity_Insurance_Buy_List.this, Activity_Insurance.class));
                        } else if (trueInfo.getData().getState() == 0) {
                            startActivity(new Intent(Activity_Insurance_Buy_List.this, Activity_Insurance_Buy.class));
                        } else if (trueInfo.getData().getState() == 2) {
                            startActivity(new Intent(Activity_Insurance_Buy_List.this, Activity_True_Name_Success.class).putExtra("State",2).putExtra("insurance","insurance"));
                        }
                    }
                    break;
                case 2:
                    toast("已取消该订单");
                    onResume();
                    break;
                case 3:
                    swipeRefresh.setRefreshing(false);
                    String text = msg.getData().getString("msg");
                    if (text != null) {
                        toast(text);
                    }
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void getInsuranceIndentList(final InsuranceIndentList insuranceIndentList) {
        // The spinner is stopped for every reply, including null; the rest of the handling is also
        // posted to the UI thread because it changes views and starts activities.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });
        if (insuranceIndentList != null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (insuranceIndentList.isResult()){
                        // Purchase not allowed: the button is hidden, the server's tip is toasted,
                        // and a non-empty list is shown with every entry tagged 1; an empty or
                        // null list here leaves the previous rows on screen.
                        if (!insuranceIndentList.getData().isCanBuyInsurance()){
                            buyInsurance.setVisibility(View.GONE);
                            toast(insuranceIndentList.getData().getCantBuyInsuranceTips());
                            if (insuranceIndentList.getData().getDataList() != null &&
                                    insuranceIndentList.getData().getDataList().size() > 0){
                                updateUI(insuranceIndentList,1);
                            }
                        }else {
                            // Purchase allowed: a non-empty list is shown with entries tagged 0
                            // and the button visible, since canBuyInsurance is already true in
                            // this branch. An empty or null list instead opens
                            // Activity_Insurance_List and closes this screen.
                            if (insuranceIndentList.getData().getDataList() != null &&
                                    insuranceIndentList.getData().getDataList().size() > 0){
                                if (insuranceIndentList.getData().isCanBuyInsurance()){
                                    buyInsurance.setVisibility(View.VISIBLE);
                                }else {
                                    buyInsurance.setVisibility(View.GONE);
                                }
                                updateUI(insuranceIndentList,0);
                            }else {
                                startActivity(new Intent(Activity_Insurance_Buy_List.this,
                                        Activity_Insurance_List.class));
                                finish();
                            }
                        }
                    }else {
                        // A false result only toasts the server message; the rows and button keep
                        // their current state.
                        toast(insuranceIndentList.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Rebuilds lists from the reply, tagging each entry through setIsHideJiHuoEdit(isHide); e.g.
     * three orders with isHide 1 become three rows all tagged 1. The whole reply is stored in
     * Utils before the adapter is notified, and ChangeAdapter then re-applies the shared real-name
     * state when it has been set.
     */
    private void updateUI(InsuranceIndentList insuranceIndentList, int isHide) {
        int size = insuranceIndentList.getData().getDataList().size();
        if (lists != null){
            lists.clear();
        }
        for (int i = 0; i < size; i++) {
            insuranceIndentList.getData().getDataList().get(i).setIsHideJiHuoEdit(isHide);
            lists.add(insuranceIndentList.getData().getDataList().get(i));
        }
        Utils.setInsuranceIndentList(insuranceIndentList);
        adapter.notifyDataSetChanged();
        if (adapter != null && Utils.getTrueState() != -1)
            adapter.ChangeAdapter(Utils.getTrueState());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the copy stored by updateUI so it does not outlive this screen.
        Utils.setInsuranceIndentList(null);
    }
}
