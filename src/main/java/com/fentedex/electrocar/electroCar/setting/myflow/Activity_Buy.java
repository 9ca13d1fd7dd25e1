/*
 * Lets the user pick a data-plan package for the vehicle's IMEI and pay for it with WeChat Pay or
 * Alipay. doWork hides the purchase controls when the "buy" extra is "yes" or Utils.IsCarManager()
 * is not "1", then requests the package list; the list callback either closes the screen on error
 * or posts the list to mHandler, which builds the adapter. The buy button finds the checked
 * package and shows a confirmation dialog whose confirm requests an order; the order callback
 * requests payment data for the chosen method. JSON delivered to getMoreJsonIterface is posted to
 * mHandler, whose WECHAT_PAY and ALI_PAY cases start the payment.
 */
package com.fentedex.electrocar.electroCar.setting.myflow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.PayResult;
import com.fentedex.electrocar.Utils.PayUtils;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.Flow;
import com.fentedex.electrocar.bean.IFlow;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.bean.payBean.BuyIndent;
import com.fentedex.electrocar.bean.payBean.FlowList;
import com.fentedex.electrocar.bean.payBean.IBuyIndent;
import com.fentedex.electrocar.bean.payBean.IFlowList;

public class Activity_Buy extends BaseActivity implements IFlow, IFlowList,IBuyIndent,IMoreJsonIterface{
    private Buy_Flow_ListView_Adapter adapter;
    ListView mFlowBuyListView;

    /**
     * Message what for the Alipay result; mHandler parses its obj with PayResult.
     */
    private static final int SDK_PAY_FLAG = 100000001;



    //微信支付，支付宝支付请求码

    private static final int ALI_PAY = 10000001;
    /**
     * Request codes passed to the pay requests in getFlowIndent; a Flag equal to one of them in
     * getMoreJsonIterface becomes the message what and selects the matching handler case.
     */
    private static final int WECHAT_PAY = 10000002;

    private FlowList flowList;

    private IWXAPI api;

    Button mFlowBuyButton;
    LinearLayout linearLayoutPay;
    /**
     * Set to 0 in doWork when purchase is hidden and passed to the list adapter in case 1; doWork
     * sets it before requesting the list, so the adapter always sees the final value.
     */
    public int goneRadioButton=-1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Every message first restores the buy button to clickable, default shape and label
            // "充值", undoing the disabled "获取订单..." state set in getFlowIndent.
            mFlowBuyButton.setClickable(true);
            mFlowBuyButton.setBackgroundResource(R.drawable.shape_login_button);
            mFlowBuyButton.setText("充值");
            switch (msg.what) {
                //网络获取流量列表
                case 1:
                    // Case 1 comes from getFlowList with a non-empty list; the pay area becomes
                    // visible only here.
                    flowList= (FlowList) msg.obj;
                    mFlowBuyListView.setAdapter(adapter=new Buy_Flow_ListView_Adapter(Activity_Buy.this,flowList.getData(),goneRadioButton));
                    linearLayoutPay.setVisibility(View.VISIBLE);
                    break;

                //微信支付
                case WECHAT_PAY:
                    PayUtils.wetChatPayJson(Activity_Buy.this,msg.obj);
                    break;
                //支付宝支付
                case ALI_PAY:
                    PayUtils.aliPayJson(Activity_Buy.this,msg.obj);
                    break;
                //支付宝支付回掉
                case  SDK_PAY_FLAG: {
                    String result= String.valueOf(msg.obj);
                    PayResult payResult = new PayResult(result);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(Activity_Buy.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success the next screen receives the current IMEI under the key
                        // "Imei", and this screen is finished.
                        startActivity(new Intent(Activity_Buy.this,Activity_Late.class).putExtra("Imei", Utils.getImei()));
                        finish();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultInfo, "8000")) {
                            Toast.makeText(Activity_Buy.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(Activity_Buy.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }

        }
    };



    /**
     * true selects Alipay, false WeChat; it starts false, so WeChat shows as selected until the
     * Alipay row is tapped. getFlowIndent reads it to choose which pay request to send.
     */
    private boolean CheckPay;

    ImageView mAli,mWetChat;
    RelativeLayout mAliRelative,mWetChatRelative;


    private String[] listYear,listMoney;
    /**
     * Index of the chosen package in flowList.getData(); -1 means none chosen, and the dialog
     * confirm only buys when it is not -1.
     */
    private int position=-1;
    private Dialog_Flow_Buy dialog;
    TextView text,tips;
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_flow_buy;
    }

    @Override
    public void doWork(Context context) {
        if (CheckPay) {
            mWetChat.setVisibility(View.INVISIBLE);
            mAli.setVisibility(View.VISIBLE);
        } else {
            mWetChat.setVisibility(View.VISIBLE);
            mAli.setVisibility(View.INVISIBLE);
        }
        // isEmpty is checked first so equals is never called on a missing extra.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("buy"))&&getIntent().getStringExtra("buy").equals("yes")){
            mFlowBuyButton.setVisibility(View.GONE);
            mWetChatRelative.setVisibility(View.GONE);
            mAliRelative.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
            tips.setVisibility(View.VISIBLE);
            goneRadioButton=0;
        }
        // Both hiding branches can apply; this one also replaces the tip text.
        if (!Utils.IsCarManager().equals("1")){
            mFlowBuyButton.setVisibility(View.GONE);
            mWetChatRelative.setVisibility(View.GONE);
            mAliRelative.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
            tips.setText("您不是车主，无法购买。");
            tips.setVisibility(View.VISIBLE);
            goneRadioButton=0;
        }
        // Without an IMEI no request is made, so the package list and pay area stay as the layout
        // defines them.
        if (!TextUtils.isEmpty(Utils.getImei())) {
            loadingDialog.show();
            netWorkController.getFlowList(Utils.getImei(),this);
        }
    }


    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView)$(R.id.title_text)).setText("流量续费");
        ImageView imageView=(ImageView)($(R.id.title_back));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Buy.this.finish();
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        Utils.setMainActivity(this);
    }
    @Override
    public void initView() {
        dialog=new Dialog_Flow_Buy(this);
        dialog.setCancle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (position!=-1) {
                    // Buys the package at the index chosen by the last buy-button click, with the
                    // same IMEI shown in the dialog.
                    netWorkController.buyFlow(Utils.getImei(), flowList.getData().get(position).getId(), Activity_Buy.this);
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void getFlow(Flow flow) {
        CancleLoadingDialog();
        if (flow!=null){
            // Posted with what 0, which mHandler has no case for, so only its button reset runs.
            mHandler.sendMessage(getMessage(flow,0));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.wetChat_Relative:
                CheckPay=false;
                mWetChat.setVisibility(View.VISIBLE);
                mAli.setVisibility(View.INVISIBLE);
                break;
            case R.id.ali_Relative:
                CheckPay=true;
                mWetChat.setVisibility(View.INVISIBLE);
                mAli.setVisibility(View.VISIBLE);
                break;
            case R.id.flow_buy_button:
                // Without a connection or adapter selection state the click does nothing.
                if (NetUtils.isConnected(this) && Buy_Flow_ListView_Adapter.getMaps() != null) {
                    // Keeps the last checked index; e.g. entries false, true, false give position
                    // 1.
                    for (int i = 0; i < Buy_Flow_ListView_Adapter.getMaps().size(); i++) {
                        if (Buy_Flow_ListView_Adapter.getMaps().get(i)) {
                            position = i;
                        }
                    }
                    if (position != -1) {
                        // A null IMEI shows notice1 instead of the dialog.
                        if (Utils.getImei() != null) {
                            dialog.setId1("IMEI号：" + Utils.getImei() + "\n车名：" + Utils.getCarName());
                            dialog.setcarName("SIM卡号：" + Utils.getSIM());
                            dialog.setId2("流量套餐：" + flowList.getData().get(position).getName() + "\n支付金额："+
                                    flowList.getData().get(position).getAllPaid());
                            dialog.show();

                        } else {
                            toast(getString(R.string.notice1));
                        }
                    } else {
                        toast("您未选择流量套餐");
                    }
                }
                break;
            default:
                break;
        }
    }



    @Override
    public void getFlowList(final FlowList flowList) {
        CancleLoadingDialog();
        if (flowList!=null){
            // A failed result, null data or empty list counts as an error: the server message is
            // toasted on the UI thread and the screen finishes 1000 ms later through mHandler.
            if (!flowList.isResult() || flowList.getData() == null || flowList.getData().size() <= 0) {

                //如果请求错误，提示用户，并finish掉Activity
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast(flowList.getMsg());
                    }
                });
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },1000);
            }else {
                mHandler.sendMessage(getMessage(flowList,1));
            }

        }
    }

    /**
     * 获取流量续费时产生的订单号
     */
    @Override
    public void getFlowIndent(final BuyIndent flowIndent) {
        // A null order or null order data is ignored, leaving the button as it was.
        if (flowIndent != null && flowIndent.getData() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (flowIndent.isResult()) {
                        // The order number is stored in Utils before the pay request, and the
                        // button stays disabled until mHandler handles the next message.
                        Utils.setOrderNumber(flowIndent.getData().getOrderNumber());
                        mFlowBuyButton.setClickable(false);
                        mFlowBuyButton.setText("获取订单...");
                        mFlowBuyButton.setBackgroundResource(R.drawable.shape_button_gray);
                        if (CheckPay) {
                            netWorkController.getaliPay(ALI_PAY, String.valueOf(flowIndent.getData().getId()), Activity_Buy.this);
                        } else {
                            netWorkController.getweChatPay(WECHAT_PAY, String.valueOf(flowIndent.getData().getId()), Activity_Buy.this);
                        }
                    } else {
                        toast(flowIndent.getMsg());
                    }
                }
            });
        }
    }

    @Override
    public void getMoreJsonIterface(int Flag, String json) {
        if (json != null) {
            // Flag becomes the message what; null json posts nothing, so the button reset in
            // mHandler does not run.
            mHandler.sendMessage(getMessage(json,Flag));
        }
    }
}
