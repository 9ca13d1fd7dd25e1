package com.fentedex.electrocar;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.SystemUtils.OkHttpUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.BaseBean;
import com.fentedex.electrocar.bean.EmergencyPhoneBean;
import com.fentedex.electrocar.bean.ICanChangeImei;
import com.fentedex.electrocar.bean.IEmergencyPhone;
import com.fentedex.electrocar.bean.IInsuranceList;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.bean.InsuranceList;
import com.fentedex.electrocar.bean.payBean.Authentication;
import com.fentedex.electrocar.bean.payBean.BuyIndent;
import com.fentedex.electrocar.bean.payBean.FlowIndentDetails;
import com.fentedex.electrocar.bean.payBean.FlowList;
import com.fentedex.electrocar.bean.payBean.IAuthentication;
import com.fentedex.electrocar.bean.payBean.IAuthentication2;
import com.fentedex.electrocar.bean.payBean.IBuyIndent;
import com.fentedex.electrocar.bean.payBean.IFlowIndentDetails;
import com.fentedex.electrocar.bean.payBean.IFlowList;
import com.fentedex.electrocar.bean.payBean.IInsuranceIndentList;
import com.fentedex.electrocar.bean.payBean.IInsuranceItem;
import com.fentedex.electrocar.bean.payBean.InsuranceIndentList;
import com.fentedex.electrocar.bean.payBean.InsuranceItem;
import com.fentedex.electrocar.bean.visitorBean.IVisitorCar;
import com.fentedex.electrocar.bean.visitorBean.IVisitorCarInfo;
import com.fentedex.electrocar.bean.visitorBean.IVisitorInfo;
import com.fentedex.electrocar.bean.visitorBean.VisitorCar;
import com.fentedex.electrocar.bean.visitorBean.VisitorCarInfo;
import com.fentedex.electrocar.bean.visitorBean.VisitorInfo;
import com.fentedex.electrocar.electroCar.loginPage.Activity_Login;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the app's form POST requests. Each request method reports to its listener once per
 * request. null means the network failed, the body was not a JSON object with a "Msg" field, or
 * the login token had expired.
 */
public class NetWorkController {

    private Activity mActivity;
    private SharedPreferences.Editor mEditor;

    /**
     * Each response handler sets this to a new Gson before parsing, so no parser settings carry
     * from one response to the next.
     */
    private static Gson gson;
    private static final String Url_Default = NetWorkController.ip + "/apI/Default.ashx";
    private static final String Url_User = NetWorkController.ip + "/apI/User.ashx";
    private static final String Url_Equipment = NetWorkController.ip + "/apI/Equipment.ashx";
    private static final String Url_Additional = NetWorkController.ip + "/apI/Additional.ashx";
    private static final String Url_Additional2 = NetWorkController.ip + "/API/Additional.ashx";
    private static final String Url_Order = NetWorkController.ip + "/apI/Order.ashx";
    private static final String Url_APPPay = NetWorkController.ip + "/apI/APPPay.ashx";
    /**
     * This URL uses the "/API/" path casing, while Url_User uses "/apI/". Each method posts to the
     * one it names.
     */
    public static final String Url_User1 = NetWorkController.ip + "/API/User.ashx";

    /**
     * Posting through mHandler means the Toast is built on that handler's thread, not on the
     * caller's thread.
     */
    private void toast(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends no Token field. On network failure mHandler gets message 0 and the listener gets null.
     */
    public void getVisitorInfo(final IVisitorInfo iVisitorInfo) {
        final FormBody body = new FormBody.Builder()
                .add("action", "DefaultEquipment")
                .build();
        OkHttpUtils.post(Url_Default, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iVisitorInfo.getVisitorInfo(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getVisitorInfo", result);
                // getJsonObject also handles an expired token. In that case it returns false, so
                // the listener still gets exactly one null.
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iVisitorInfo.getVisitorInfo(gson.fromJson(result, VisitorInfo.class));
                } else {
                    iVisitorInfo.getVisitorInfo(null);
                }
            }
        });
    }

    /**
     * Same pattern as getVisitorInfo: no Token field, message 0 on failure, and null on any
     * unusable body.
     */
    public void getVisitorCar(final IVisitorCar iVisitorCar) {
        final FormBody body = new FormBody.Builder()
                .add("action", "DefaultCar")
                .build();
        OkHttpUtils.post(Url_Default, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iVisitorCar.getVisitorCar(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getVisitorCar", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iVisitorCar.getVisitorCar(gson.fromJson(result, VisitorCar.class));
                } else {
                    iVisitorCar.getVisitorCar(null);
                }
            }
        });
    }

    /**
     * Same pattern as getVisitorInfo, for the "DefaultCarInfo" action.
     */
    public void getVisitorCarInfo(final IVisitorCarInfo iVisitorCarInfo) {
        final FormBody body = new FormBody.Builder()
                .add("action", "DefaultCarInfo")
                .build();
        OkHttpUtils.post(Url_Default, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iVisitorCarInfo.getVisitorCarInfo(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getVisitorCarInfo", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iVisitorCarInfo.getVisitorCarInfo(gson.fromJson(result, VisitorCarInfo.class));
                } else {
                    iVisitorCarInfo.getVisitorCarInfo(null);
                }
            }
        });
    }

    //获取流量包列表
    public void getFlowList(String imei, final IFlowList iFlowList) {
        // Utils.getToken() is read while the body is built. A token cleared after this point does
        // not change this request.
        final FormBody body = new FormBody.Builder()
                .add("action", "GetData")
                .add("Imei", imei)
                .add("Token", Utils.getToken())
                .build();
        L.out(imei);
        OkHttpUtils.post(Url_Order, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iFlowList.getFlowList(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getFlowList", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iFlowList.getFlowList(gson.fromJson(result, FlowList.class));
                } else {
                    iFlowList.getFlowList(null);
                }
            }
        });
    }

    //购买流量
    public void buyFlow(String imei, int DataId, final IBuyIndent iFlowIndent) {
        // DataId is sent as its decimal string, so 12 becomes "12".
        final FormBody body = new FormBody.Builder()
                .add("action", "BuyData")
                .add("Imei", imei)
                .add("Token", Utils.getToken())
                .add("DataId", String.valueOf(DataId))
                .build();
        OkHttpUtils.post(Url_Order, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iFlowIndent.getFlowIndent(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("buyFlow-Intent", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iFlowIndent.getFlowIndent(gson.fromJson(result, BuyIndent.class));
                } else {
                    iFlowIndent.getFlowIndent(null);
                }
            }
        });
    }

    //支付时获取服务器返回的字符串信息————》支付宝
    public void getaliPay(final int flag, String orderId, final IMoreJsonIterface iMoreJsonIterface) {
        // flag is passed back unchanged along with the raw JSON text, so one listener can tell its
        // requests apart. paytype is always "1".
        final FormBody body = new FormBody.Builder()
                .add("action", "ALiPay")
                .add("orderId", orderId)
                .add("paytype", "1")
                .add("Token", Utils.getToken())
                .build();
        OkHttpUtils.post(Url_APPPay, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iMoreJsonIterface.getMoreJsonIterface(flag, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getaliPay", result);
                if (getJsonObject(result)) {
                    iMoreJsonIterface.getMoreJsonIterface(flag, result);
                } else {
                    iMoreJsonIterface.getMoreJsonIterface(flag, null);
                }
            }
        });
    }

    //支付时获取服务器返回的字符串信息————》微信
    public void getweChatPay(final int flag, String orderId, final IMoreJsonIterface iMoreJsonIterface) {
        // Same contract as getaliPay, but for the "WxPay" action: the caller's flag comes back
        // with the raw JSON text, or with null.
        final FormBody body = new FormBody.Builder()
                .add("action", "WxPay")
                .add("orderId", orderId)
                .add("paytype", "1")
                .add("Token", Utils.getToken())
                .build();
        OkHttpUtils.post(Url_APPPay, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iMoreJsonIterface.getMoreJsonIterface(flag, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getweChatPay", result);
                if (getJsonObject(result)) {
                    iMoreJsonIterface.getMoreJsonIterface(flag, result);
                } else {
                    iMoreJsonIterface.getMoreJsonIterface(flag, null);
                }
            }
        });
    }

    //======================保险类执行访问数据========================
    //获取保险产品列表
    public void getNewInsuranaceList(String imei, String id, final IInsuranceList iInsuranceList) {
        // id is sent as "companyId". The imei is logged before the request goes out.
        final FormBody body = new FormBody.Builder()
                .add("action", "GetInsurance")
                .add("Token", Utils.getToken())
                .add("companyId", id)
                .add("Imei", imei)
                .build();
        L.out("getNewInsuranaceList==" + imei);
        OkHttpUtils.post(Url_Order, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iInsuranceList.getInsuranceList(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getNewInsuranaceList", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iInsuranceList.getInsuranceList(gson.fromJson(result, InsuranceList.class));
                } else {
                    iInsuranceList.getInsuranceList(null);
                }
            }
        });
    }

    //购买保险
    public void getbuyInsuranace(String dataId, String imei, final IBuyIndent iBuyIndent) {
        // Uses the same IBuyIndent callback and BuyIndent shape as buyFlow. Only the action
        // differs.
        final FormBody body = new FormBody.Builder()
                .add("action", "BuyInsurance")
                .add("Token", Utils.getToken())
                .add("DataId", dataId)
                .add("Imei", imei)
                .build();
        L.out("dataId==" + dataId);
        OkHttpUtils.post(Url_Order, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iBuyIndent.getFlowIndent(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getbuyInsuranace", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iBuyIndent.getFlowIndent(gson.fromJson(result, BuyIndent.class));
                } else {
                    iBuyIndent.getFlowIndent(null);
                }
            }
        });
    }

    //获取已经购买的保险列表
    public void getInsuranceIsbuy(String imei, final IInsuranceIndentList insuranceIndentList) {
        final FormBody body = new FormBody.Builder()
                .add("action", "GetBuyInsuranceList")
                .add("Token", Utils.getToken())
                .add("Imei", imei)
                .build();
        OkHttpUtils.post(Url_Order, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                insuranceIndentList.getInsuranceIndentList(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getInsuranceIsbuy", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    insuranceIndentList.getInsuranceIndentList(gson.fromJson(result, InsuranceIndentList.class));
                } else {
                    insuranceIndentList.getInsuranceIndentList(null);
                }
            }
        });
    }

    //获取已经购买的保险的具体项目
    public void getInsuranceItem(int orderId, final IInsuranceItem iInsuranceItem) {
        // orderId is sent as its decimal string under "OrderId".
        final FormBody body = new FormBody.Builder()
                .add("action", "GetInsuranceItem")
                .add("Token", Utils.getToken())
                .add("OrderId", String.valueOf(orderId))
                .build();
        // Logs the URL and form fields before the request is sent.
        OkHttpUtils.LogUrl(Url_Order, body);
        OkHttpUtils.post(Url_Order, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iInsuranceItem.getInsuranceItem(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getInsuranceItem", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iInsuranceItem.getInsuranceItem(gson.fromJson(result, InsuranceItem.class));
                } else {
                    iInsuranceItem.getInsuranceItem(null);
                }
            }
        });
    }

    //支付————判断支付是否成功
    public static void RetrunPayReslut(String OrderNumber, final IJsonInterface iJsonInterface) {
        // This is static, so it needs no instance. It skips getJsonObject: the listener gets the
        // raw body even if it is not JSON or reports an expired token. null comes only from a
        // network failure, and mHandler gets no message.
        FormBody body = new FormBody.Builder()
                .add("action", "RetrunPayReslut")
                .add("Token", Utils.getToken())
                .add("OrderNumber", OrderNumber)
                .build();
        OkHttpUtils.post(Url_APPPay, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("RetrunPayReslut", result);
                iJsonInterface.getJsonString(result);
            }
        });
    }

    //获取授权信息
    public void getAuthentication(String Imei, final IAuthentication iAuthentication){
        // From here on, failures send nothing to mHandler. Only the listener's null reports them.
        final FormBody body=new FormBody.Builder()
                .add("action","GetAuthentication")
                .add("Token",Utils.getToken())
                .add("Imei",Imei)
                .build();
        OkHttpUtils.post(Url_Additional, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iAuthentication.getAuthentication(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result=response.body().string();
                L.d("getAuthentication",result);
                if (getJsonObject(result)){
                    gson=new Gson();
                    iAuthentication.getAuthentication(gson.fromJson(result,Authentication.class));
                }else {
                    iAuthentication.getAuthentication(null);
                }
            }
        });
    }

    //获取授权信息v2
    public void getAuthentication2(String Imei, final IAuthentication2 iAuthentication2) {
        // The key is "Action" and the URL is Url_Additional2. The body gets no "Msg" check, so an
        // expired token reaches the listener as a parsed Authentication and no login redirect
        // happens. Network failure goes to onFail with a message, never to a null result.
        final FormBody formBody = new FormBody.Builder()
                .add("Action", "GetAuthenticationV2")
                .add("Token", Utils.getToken())
                .add("Imei", Imei)
                .build();
        OkHttpUtils.post(Url_Additional2, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iAuthentication2.onFail("获取信息失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result=response.body().string();
                gson=new Gson();
                iAuthentication2.getAuthentication2(gson.fromJson(result,Authentication.class));
            }
        });
    }

    //=================流量查询执行访问数据==========================
    public void getBuyData(String imei, final IFlowIndentDetails iFlowIndentDetails){
        // Same contract as getAuthentication: a parsed FlowIndentDetails or null, with no mHandler
        // message.
        final FormBody body = new FormBody.Builder()
                .add("action", "GetBuyData")
                .add("Token", Utils.getToken())
                .add("Imei",imei)
                .build();
        OkHttpUtils.post(Url_Order, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iFlowIndentDetails.getFlowIndentDetails(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getBuyData",result);
                if (getJsonObject(result)){
                    gson=new Gson();
                    iFlowIndentDetails.getFlowIndentDetails(gson.fromJson(result,FlowIndentDetails.class));
                }else {
                    iFlowIndentDetails.getFlowIndentDetails(null);
                }
            }
        });
    }

    //=====================检查是否可以更换设备执行访问数据方法=======================
    public void checkChangeImei(String imei, final ICanChangeImei iCanChangeImei){
        // The response is parsed into a plain BaseBean. null covers both network failure and an
        // unusable body.
        FormBody body=new FormBody.Builder()
                .add("action","CanChangeImei")
                .add("Token",Utils.getToken())
                .add("Imei",imei)
                .build();
        OkHttpUtils.post(Url_Equipment, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iCanChangeImei.checkCanChangeImei(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result=response.body().string();
                L.d("getCanChange",result);
                if (getJsonObject(result)){
                    gson=new Gson();
                    iCanChangeImei.checkCanChangeImei(gson.fromJson(result,BaseBean.class));
                }else {
                    iCanChangeImei.checkCanChangeImei(null);
                }
            }
        });
    }

    //==========================获取紧急电话接口============================

    public void getEmergencyPhone(final IEmergencyPhone iEmergencyPhone) {
        // The token field is named "token" in lowercase here, and the request posts to Url_User1.
        FormBody body = new FormBody.Builder()
                .add("action", "GetEmergencyPhone")
                .add("token", Utils.getToken())
                .build();
        OkHttpUtils.post(Url_User1, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iEmergencyPhone.getEmergencyPhone(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iEmergencyPhone.getEmergencyPhone(gson.fromJson(result, EmergencyPhoneBean.class));
                } else {
                    iEmergencyPhone.getEmergencyPhone(null);
                }
            }
        });


    }


    /**
     * Fire and forget. Failures are ignored, and the response is only logged next to type.
     */
    public void CountNum(final String type) {
        FormBody body = new FormBody.Builder()
                .add("action", "NumUser")
                .add("Type", type)
                .add("Token", Utils.getToken())
                .build();
        OkHttpUtils.post(Url_User, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("CountNum", type + "<-------->" + result);
            }
        });
    }

    //登录Token过时则清除Token并跳转登录页，返回false；无法解析时也返回false
    private boolean getJsonObject(String result) {
        try {
            // A top-level JSON array or any non-JSON text throws here, so the method returns
            // false.
            JSONObject jsonObject = new JSONObject(result);
            // getString throws when "Msg" is absent, so such a body also returns false. Any other
            // Msg, including server error text, returns true, and callers then parse the body as
            // it is.
            String msg = jsonObject.getString("Msg");
            if (msg.equals("登录Token已过时")) {
                // Expiry handling runs in this order: notify mHandler, drop the token, close the
                // screens, then open login.
                mHandler.sendEmptyMessage(1);
                // The token is removed and applied before the login screen starts, so that screen
                // opens with no stored token.
                mEditor.remove("Token");
                mEditor.apply();
                mActivity.finish();
                // The main activity is also finished when one is registered, so Back from the
                // login screen does not return to it.
                if (Utils.getMainActivity() != null) {
                    Utils.getMainActivity().finish();
                }
                mActivity.startActivity(new Intent(mActivity, Activity_Login.class));
                Utils.clearUtils();
                // Returning false makes every caller report null for this response.
                return false;
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses minute precision in the device's default time zone. The "yyyyMMddHHmm" pattern gives 12
     * digits, so 14:05 ends in "1405".
     */
    private String getDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        return str;
    }

}
