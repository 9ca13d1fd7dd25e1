/*
 * Lets the user pick insurance items for the vehicle identified by the stored IMEI, confirm them
 * in a dialog and pay by WeChat or Alipay. doWork requests the item list, and its callback builds
 * the list adapter, whose selections drive the confirmation dialog. Confirming creates an order
 * through getbuyInsuranace. getFlowIndent then requests payment parameters tagged with a flag, and
 * getMoreJsonIterface forwards that reply to mHandler, which starts the Alipay or WeChat SDK.
 * payWay, set by the two pay rows, chooses the branch at each step.
 */
package com.fentedex.electrocar.electroCar.setting.insurance;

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

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.PayResult;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.Utils.Tools;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.IInsurance;
import com.fentedex.electrocar.bean.IInsuranceList;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.bean.Insurance;
import com.fentedex.electrocar.bean.InsuranceList;
import com.fentedex.electrocar.bean.payBean.BuyIndent;
import com.fentedex.electrocar.bean.payBean.IBuyIndent;
import com.fentedex.electrocar.electroCar.setting.myflow.Dialog_Flow_Buy;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Insurance_Ok extends BaseActivity implements IInsurance, IInsuranceList, IBuyIndent, IMoreJsonIterface {
    Button mBuyInsurance;
    ImageView wetChat, ali;
    RelativeLayout wetChatRelative, aliRelative;
    /**
     * These are message codes: ALI_PAY and WECHAT_PAY are passed as flags to the payment requests
     * and come back as msg.what, while SDK_PAY_FLAG tags the Alipay SDK result that the pay thread
     * posts back.
     */
    private static final int SDK_PAY_FLAG = 100000001;
    private static final int ALI_PAY = 10000001;
    private static final int WECHAT_PAY = 10000002;
    private IWXAPI api;
    // 发起微信支付请求时置为0，默认值为-1
    public static int weChatInsurancePay = -1;
    /**
     * true selects WeChat and false selects Alipay. It starts on WeChat and is read both when the
     * dialog text is built and when getFlowIndent chooses which payment request to send.
     */
    private boolean payWay = true;
    LinearLayout payLinear;
    private ListView insurance_listView;
    private List<InsuranceList.DataBean> lists;
    private Adapter_ListView_Insurance adapter;
    private String companyId = "";
    /**
     * Holds the comma-joined ids of the selected items; it is a field because the confirm listener
     * reads it after showDialog returns, and it is rebuilt on each showDialog call.
     */
    private StringBuilder sbId;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_insurance_ok;
    }

    @Override
    public void doWork(Context context) {
        // getStringExtra gives null when the launching intent has no companyId, which replaces the
        // empty default.
        companyId = getIntent().getStringExtra("companyId");
        // Without an IMEI no request is made, so no adapter is ever built and onClick keeps asking
        // for a selection.
        if (!TextUtils.isEmpty(Utils.getImei())) {
            loadingDialog.show();
            netWorkController.getNewInsuranaceList(Utils.getImei(), companyId, this);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("购买保险");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        insurance_listView = (ListView) $(R.id.insurance_listView);
        // Wires the two payment rows; aliRelative and wetChatRelative are filled by the view
        // binding, not by $().
        getPayClick();
    }

    /**
     * Makes the two pay rows act as a radio pair: the tapped row shows its own check image, hides
     * the other one and sets payWay.
     */
    private void getPayClick() {
        aliRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ali.setVisibility(View.VISIBLE);
                wetChat.setVisibility(View.GONE);
                payWay = false;
            }
        });
        wetChatRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ali.setVisibility(View.GONE);
                wetChat.setVisibility(View.VISIBLE);
                payWay = true;
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void widgetClick(View v) {
    }

    // 购买按钮点击
    public void onClick() {
        // adapter stays null until a non-empty list arrives, and getListStr holds the selected
        // items, so both the no-list case and the nothing-selected case end in the selection
        // toast.
        if (adapter != null && adapter.getListStr().size() > 0) {
            if (payWay) {
                showDialog("微信");
            } else {
                showDialog("支付宝");
            }
        } else {
            toast("请选择险种");
        }
    }

    // 显示对话框
    private void showDialog(String pay) {
        // Joins names with a full-width comma and ids with an ASCII comma, and sums the prices.
        // The last item is handled after the loop so that no separator trails. For example, items
        // (id 3, 10.0) and (id 7, 25.5) give ids "3,7" and a total of 35.5. At least one selection
        // is needed, which onClick checks.
        StringBuilder builder = new StringBuilder();
        sbId = new StringBuilder();
        double money = 0;
        for (int i = 0; i < adapter.getListStr().size() - 1; i++) {
            builder.append(adapter.getListStr().get(i).getName()).append("，");
            sbId.append(adapter.getListStr().get(i).getId()).append(",");
            money += adapter.getListStr().get(i).getPrice();
        }
        builder.append(adapter.getListStr().get(adapter.getListStr().size() - 1).getName());
        sbId.append(adapter.getListStr().get(adapter.getListStr().size() - 1).getId());
        money += adapter.getListStr().get(adapter.getListStr().size() - 1).getPrice();
        final Dialog_Flow_Buy dialog = new Dialog_Flow_Buy(Activity_Insurance_Ok.this);
        dialog.setCancle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, the tap does nothing and the dialog stays open.
                if (NetUtils.isConnected(Activity_Insurance_Ok.this)) {
                    dialog.dismiss();
                    loadingDialog.show();
                    // The server reply to this order request arrives in getFlowIndent.
                    netWorkController.getbuyInsuranace(sbId.toString(), Utils.getImei(), Activity_Insurance_Ok.this);
                }
            }
        });
        // The dialog text is filled only when an IMEI is stored; otherwise the notice toast is
        // shown.
        if (Utils.getImei() != null) {
            dialog.setTitle("购买保险确认");
            dialog.setId1("选择险种：" + builder.toString());
            dialog.setId2("支付方式：" + pay + "\n" + "共计金额：￥" + money);
            dialog.setcarName("车辆Imei号：" + Utils.getImei());
            dialog.show();
        } else {
            toast(getString(R.string.notice1));
        }
        dialog.show();
    }

    @Override
    public void getInsuranceList(final Insurance insurance) {
        CancleLoadingDialog();
        if (insurance != null) {
            // The view work is posted with runOnUiThread, while the loading dialog is dismissed
            // whether or not a result came back.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI(insurance);
                }
            });
        }
    }

    private void updateUI(Insurance insurance) {
    }

    @Override
    public void getInsuranceList(final InsuranceList insuranceList) {
        CancleLoadingDialog();

        // A null or empty list leaves any earlier adapter in place, so onClick keeps its previous
        // behaviour.
        if (insuranceList != null && insuranceList.getData() != null) {
            if (insuranceList.getData() != null && insuranceList.getData().size() > 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateUITwo(insuranceList);
                    }
                });
            }
        }
    }


    /**
     * Replaces the adapter with one over the new data; onClick and showDialog read the user's
     * selections from this adapter.
     */
    private void updateUITwo(InsuranceList insuranceList) {
        lists = insuranceList.getData();
        adapter = new Adapter_ListView_Insurance(this, lists, payLinear, 1);
        insurance_listView.setAdapter(adapter);
        insurance_listView.setDivider(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utils.setMainActivity(this);
    }

    @Override
    public void getFlowIndent(final BuyIndent flowIndent) {
        CancleLoadingDialog();
        // A successful order stores its order number in Utils and disables and grays the buy
        // button while the payment parameters are fetched. It then requests WeChat or Alipay
        // parameters for the order id, and the flag passed with that request returns with the
        // reply in getMoreJsonIterface. A failed order shows the server's message instead.
        if (flowIndent != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (flowIndent.isResult()) {
                        Utils.setOrderNumber(flowIndent.getData().getOrderNumber());
                        mBuyInsurance.setClickable(false);
                        mBuyInsurance.setBackgroundResource(R.drawable.shape_button_gray);
                        if (payWay) {
                            netWorkController.getweChatPay(WECHAT_PAY, String.valueOf(flowIndent.getData().getId()), Activity_Insurance_Ok.this);
                        } else {
                            netWorkController.getaliPay(ALI_PAY, String.valueOf(flowIndent.getData().getId()), Activity_Insurance_Ok.this);
                        }
                    } else {
                        toast(flowIndent.getMsg());
                    }
                }
            });
        }
    }

    @Override
    public void getMoreJsonIterface(int flag, String json) {
        // A null reply is dropped. Otherwise the JSON and the flag are posted to mHandler, which
        // reads the flag as msg.what and the JSON as msg.obj.
        if (json != null) {
            mHandler.sendMessage(getMessage(json, flag));
        }
    }

    /**
     * Created while the activity is built, so messages are handled on the main thread, where the
     * toasts and SDK calls run. Every message first re-enables the buy button.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mBuyInsurance.setClickable(true);
            mBuyInsurance.setBackgroundResource(R.drawable.shape_login_button);
            switch (msg.what) {
                case ALI_PAY:
                    String json = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // The reply has a boolean Result and, under Data, the Alipay order string;
                        // a missing key throws JSONException, which is only logged.
                        if (jsonObject.getBoolean("Result")) {
                            final String orderInfo = jsonObject.getString("Data");
                            // PayTask.pay blocks until the user finishes paying, so it runs on its
                            // own thread and posts the raw result back under SDK_PAY_FLAG.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(Activity_Insurance_Ok.this);
                                    String result = alipay.pay(orderInfo, true);
                                    mHandler.sendMessage(getMessage(result, SDK_PAY_FLAG));
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            toast("请求失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case SDK_PAY_FLAG:
                    String resultText = String.valueOf(msg.obj);
                    PayResult result = new PayResult(resultText);
                    String resultStatus = result.getResultStatus();
                    // Status "9000" leads to the success toast and the next screen, "8000" only
                    // reports the payment as still being confirmed, and any other status is
                    // reported as failed.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(Activity_Insurance_Ok.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Authenticated users go to Activity_Insurance_Buy with a checkcar extra
                        // and everyone else goes to Activity_Insurance_Submit; this screen then
                        // closes.
                        if (Utils.getAuthentication().equals(getString(R.string.authentication_yes))) {
                            startActivity(new Intent(Activity_Insurance_Ok.this, Activity_Insurance_Buy.class).putExtra("checkcar", "checkcar"));
                        } else {
                            startActivity(new Intent(Activity_Insurance_Ok.this, Activity_Insurance_Submit.class));
                        }
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(Activity_Insurance_Ok.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(Activity_Insurance_Ok.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case WECHAT_PAY:
                    // Here Data is itself a JSON string holding the WeChat order fields, so it is
                    // parsed a second time and copied field by field into PayReq.
                    if (Tools.isWeixinAvilible(Activity_Insurance_Ok.this)) {
                        api = WXAPIFactory.createWXAPI(Activity_Insurance_Ok.this, getString(R.string.wetChat_APPKEY));
                        Toast.makeText(Activity_Insurance_Ok.this, "获取订单中...", Toast.LENGTH_SHORT).show();
                        String weChatJson = (String) msg.obj;
                        try {
                            JSONObject jsonObject = new JSONObject(weChatJson);
                            if (jsonObject.getBoolean("Result")) {
                                String weChatOrderInfo = jsonObject.getString("Data");
                                JSONObject weChatInfo = new JSONObject(weChatOrderInfo);
                                weChatInsurancePay = 0;
                                PayReq req = new PayReq();
                                req.appId = weChatInfo.getString("appid");
                                req.nonceStr = weChatInfo.getString("noncestr");
                                req.packageValue = weChatInfo.getString("package");
                                req.partnerId = weChatInfo.getString("partnerid");
                                req.prepayId = weChatInfo.getString("prepayid");
                                req.sign = weChatInfo.getString("sign");
                                req.timeStamp = weChatInfo.getString("timestamp");
                                // The app is registered with the same key right before sendReq,
                                // and this handler has no case for the WeChat payment result.
                                api.registerApp(getString(R.string.wetChat_APPKEY));
                                api.sendReq(req);
                            } else {
                                toast("请求失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        toast("您还未安装微信客户端");
                    }
                    break;
            }
        }
    };
}
