/*
 * Wraps the app's HTTP API behind one controller built from an Activity and a preferences editor.
 * Each public method builds a form or multipart body, usually from an action name plus the token
 * from Utils.getToken, posts it to one of the handler URLs derived from ip, and reports through a
 * listener interface. Most replies pass through getJsonObject. It accepts a JSON object with a Msg
 * key and, on the expired-token Msg, clears the stored token, closes the current and main
 * activities and opens the login screen. Accepted bodies are handed on raw or parsed with Gson
 * into a bean, while most network failures send message 0 to mHandler and null to the listener.
 * Image uploads compress with Tiny first and build the request inside its callback.
 */
package com.fentedex.electrocar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;
import android.util.Log;

import com.google.gson.Gson;
import com.fentedex.electrocar.Utils.SharepreferencesUtils;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.SystemUtils.MD5;
import com.fentedex.electrocar.Utils.SystemUtils.OkHttpUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.Utils.loadingDialog.LoadingDialog;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.bean.IUserInfo;
import com.fentedex.electrocar.bean.IUserLogin;
import com.fentedex.electrocar.bean.IUserRegister;
import com.fentedex.electrocar.bean.IUserWallt;
import com.fentedex.electrocar.bean.UserInfo;
import com.fentedex.electrocar.bean.UserLogin;
import com.fentedex.electrocar.bean.UserWallt;
import com.fentedex.electrocar.electroCar.loginPage.Activity_Login;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;
import com.fentedex.electrocar.Utils.Tools;
import com.fentedex.electrocar.bean.AccountList;
import com.fentedex.electrocar.bean.AccountManager;
import com.fentedex.electrocar.bean.AllCarList;
import com.fentedex.electrocar.bean.ApplyList;
import com.fentedex.electrocar.bean.BaseBean;
import com.fentedex.electrocar.bean.BeanShare;
import com.fentedex.electrocar.bean.Car;
import com.fentedex.electrocar.bean.CarCode;
import com.fentedex.electrocar.bean.CarInfo;
import com.fentedex.electrocar.bean.CarManager;
import com.fentedex.electrocar.bean.CarManagerList;
import com.fentedex.electrocar.bean.CarMessage;
import com.fentedex.electrocar.bean.CarTime;
import com.fentedex.electrocar.bean.CarUpdate;
import com.fentedex.electrocar.bean.CountList;
import com.fentedex.electrocar.bean.Dealer;
import com.fentedex.electrocar.bean.DriverRecord;
import com.fentedex.electrocar.bean.DriverRecordTwo;
import com.fentedex.electrocar.bean.EmergencyPhoneBean;
import com.fentedex.electrocar.bean.Equipment;
import com.fentedex.electrocar.bean.EquipmentDetails;
import com.fentedex.electrocar.bean.EquipmentList;
import com.fentedex.electrocar.bean.FenceList;
import com.fentedex.electrocar.bean.Flow;
import com.fentedex.electrocar.bean.Grand;
import com.fentedex.electrocar.bean.HistoryRecord;
import com.fentedex.electrocar.bean.IAccountList;
import com.fentedex.electrocar.bean.IAccountManager;
import com.fentedex.electrocar.bean.IAllCarList;
import com.fentedex.electrocar.bean.IApplyList;
import com.fentedex.electrocar.bean.IBeanShare;
import com.fentedex.electrocar.bean.ICanChangeImei;
import com.fentedex.electrocar.bean.ICancelInsurance;
import com.fentedex.electrocar.bean.ICar;
import com.fentedex.electrocar.bean.ICarCode;
import com.fentedex.electrocar.bean.ICarInfo;
import com.fentedex.electrocar.bean.ICarManager;
import com.fentedex.electrocar.bean.ICarManagerList;
import com.fentedex.electrocar.bean.ICarMessage;
import com.fentedex.electrocar.bean.ICarTime;
import com.fentedex.electrocar.bean.ICarUpdate;
import com.fentedex.electrocar.bean.ICountList;
import com.fentedex.electrocar.bean.IDealer;
import com.fentedex.electrocar.bean.IDriverRecord;
import com.fentedex.electrocar.bean.IDriverRecordTwo;
import com.fentedex.electrocar.bean.IEmergencyPhone;
import com.fentedex.electrocar.bean.IEquipment;
import com.fentedex.electrocar.bean.IEquipmentDetails;
import com.fentedex.electrocar.bean.IEquipmentList;
import com.fentedex.electrocar.bean.IFenceList;
import com.fentedex.electrocar.bean.IFlow;
import com.fentedex.electrocar.bean.IGrand;
import com.fentedex.electrocar.bean.IHistoryRecord;
import com.fentedex.electrocar.bean.IIllegal;
import com.fentedex.electrocar.bean.IInsurance;
import com.fentedex.electrocar.bean.IInsuranceList;
import com.fentedex.electrocar.bean.IIsReadCount;
import com.fentedex.electrocar.bean.IJsonInterface2;
import com.fentedex.electrocar.bean.ILostState;
import com.fentedex.electrocar.bean.IMessage;
import com.fentedex.electrocar.bean.IMessageTwo;
import com.fentedex.electrocar.bean.IMyFlow;
import com.fentedex.electrocar.bean.IMycarList;
import com.fentedex.electrocar.bean.INumber;
import com.fentedex.electrocar.bean.IOnline;
import com.fentedex.electrocar.bean.IOnlineShop;
import com.fentedex.electrocar.bean.IPayBean;
import com.fentedex.electrocar.bean.IProvince;
import com.fentedex.electrocar.bean.ISuggest;
import com.fentedex.electrocar.bean.ISystemMessage;
import com.fentedex.electrocar.bean.ISystemMessageTwo;
import com.fentedex.electrocar.bean.ITrueInfo;
import com.fentedex.electrocar.bean.IUploadFile;
import com.fentedex.electrocar.bean.Illegal;
import com.fentedex.electrocar.bean.Insurance;
import com.fentedex.electrocar.bean.InsuranceList;
import com.fentedex.electrocar.bean.JsonBean;
import com.fentedex.electrocar.bean.LostState;
import com.fentedex.electrocar.bean.MessageTwo;
import com.fentedex.electrocar.bean.MyCarList;
import com.fentedex.electrocar.bean.MyFlow;
import com.fentedex.electrocar.bean.Online;
import com.fentedex.electrocar.bean.OnlineShop;
import com.fentedex.electrocar.bean.PayBean;
import com.fentedex.electrocar.bean.Province;
import com.fentedex.electrocar.bean.Suggest;
import com.fentedex.electrocar.bean.SystemMessage;
import com.fentedex.electrocar.bean.SystemMessageTwo;
import com.fentedex.electrocar.bean.TrueInfo;
import com.fentedex.electrocar.bean.Voice;
import com.fentedex.electrocar.bean.hardwareBean.CarChecked;
import com.fentedex.electrocar.bean.hardwareBean.CarFacility;
import com.fentedex.electrocar.bean.hardwareBean.CarMessageManager;
import com.fentedex.electrocar.bean.hardwareBean.CarPreference;
import com.fentedex.electrocar.bean.hardwareBean.Carlocation;
import com.fentedex.electrocar.bean.hardwareBean.EquipmentInfo;
import com.fentedex.electrocar.bean.hardwareBean.GSMGPSSignal;
import com.fentedex.electrocar.bean.hardwareBean.ICarChecked;
import com.fentedex.electrocar.bean.hardwareBean.ICarFacility;
import com.fentedex.electrocar.bean.hardwareBean.ICarMessageManager;
import com.fentedex.electrocar.bean.hardwareBean.ICarMessageManagerTwo;
import com.fentedex.electrocar.bean.hardwareBean.ICarPreference;
import com.fentedex.electrocar.bean.hardwareBean.ICarlocation;
import com.fentedex.electrocar.bean.hardwareBean.IEquipmentInfo;
import com.fentedex.electrocar.bean.hardwareBean.IGSMGPSSignal;
import com.fentedex.electrocar.bean.hardwareBean.ISpeedInfo;
import com.fentedex.electrocar.bean.hardwareBean.ITime;
import com.fentedex.electrocar.bean.hardwareBean.SpeedInfo;
import com.fentedex.electrocar.bean.hardwareBean.Time;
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
import com.fentedex.electrocar.policeman.bean.CarIllegal;
import com.fentedex.electrocar.policeman.bean.CarMainButton;
import com.fentedex.electrocar.policeman.bean.FirstCarList;
import com.fentedex.electrocar.policeman.bean.ICarIllegal;
import com.fentedex.electrocar.policeman.bean.ICarMainButton;
import com.fentedex.electrocar.policeman.bean.IFirstCarList;
import com.fentedex.electrocar.policeman.bean.IIllegalItem;
import com.fentedex.electrocar.policeman.bean.IScanRecord;
import com.fentedex.electrocar.policeman.bean.IScanRecordTwo;
import com.fentedex.electrocar.policeman.bean.IllegalItem;
import com.fentedex.electrocar.policeman.bean.ScanRecord;
import com.fentedex.electrocar.policeman.bean.ScanRecordTwo;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONArray;

public class NetWorkController {
    /**
     * Preference key for the server base address. It is read once, when the class is initialised,
     * to build every handler URL below, so a value stored under this key later is only picked up
     * once the class is loaded again. In practice that means a new process.
     */
    public static final String NETWORK = "NetWork";
    /**
     * Shared by all instances and all callback threads. Each parse assigns a fresh Gson and calls
     * fromJson on it within the same callback, so no parse relies on an instance left by another
     * request.
     */
    private static Gson gson;

    /**
     * Read during class initialisation, with the built-in default used when nothing is stored
     * under NETWORK. The field is public and not final. Reassigning it changes the download URLs
     * built in getVoice, which read ip while running, but not the handler constants below, which
     * were already concatenated when the class loaded.
     */
    public static String ip = SharepreferencesUtils.getInstance().getString(NETWORK, "http://www.carserver.example");
    /**
     * Each handler URL is ip followed by a fixed path, fixed when the class loads. The mixed-case
     * "apI" segment is part of the path these requests use, so keep each constant spelled as it
     * is; Url_Additional and Url_Additional2 differ only in that segment's case.
     */
    private static final String Url_Default = ip + "/apI/Default.ashx";
    private static final String Url_User = ip + "/apI/User.ashx";
    private static final String Url_Equipment = ip + "/apI/Equipment.ashx";
    private static final String Url_Businesst = ip + "/apI/Businesst.ashx";
    private static final String Url_Additional = ip + "/apI/Additional.ashx";
    /**
     * Same handler path as Url_Additional but with an upper-case "API" segment. Among the shown
     * calls only SubmitInsuranceSource2 and getAuthentication2 post here, while the other
     * Additional actions use Url_Additional, so keep each method on the constant it uses now.
     */
    private static final String Url_Additional2 =ip + "/API/Additional.ashx";
    /**
     * Used by addScanRecord and getScanRecordList, the two methods that send GongAnId.
     */
    private static final String Url_ScanRecord = ip + "/apI/ScanRecord.ashx";
    /**
     * Account and authorisation actions post here: applications, authorised-account lists, cars
     * per account, removals and the sharing check in getAccCarUser. Several of them page with
     * PageCount and RecordCount rather than "page".
     */
    private static final String Url_UserManage = ip + "/apI/UserManage.ashx";
    /**
     * deleteCar is the one method that posts to this handler.
     */
    private static final String Url_SetCarInfo = ip + "/apI/SetCarInfo.ashx";
    /**
     * The violation and deduct-log actions, the Imei check in checkCar and the policeman car
     * lookup all share this handler. Only the action field tells them apart.
     */
    private static final String Url_Car = ip + "/apI/Car.ashx";
    /**
     * Command actions go here: UpdateECUInfo, getPowerFailure, both openSeatLock overloads and
     * getCarCheck. Several of them retry once when the caller passes temp as true.
     */
    private static final String Url_ECU = ip + "/apI/ECU.ashx";
    /**
     * GSM/GPS signal, facility state, speed and equipment information all come from this one
     * handler. The action value alone selects which reply shape is returned.
     */
    private static final String Url_GetCarInfo = ip + "/apI/GetCarInfo.ashx";
    /**
     * getECUInfo, getECUPreferenceInfo and getintervalTime read from this handler, each sending
     * Imei and Uid with the token.
     */
    private static final String Url_GetCarECUInfo = ip + "/apI/GetCarECUInfo.ashx";
    /**
     * Both getSelectList overloads post here with an action chosen by the caller. Every reply is
     * parsed as CarMessageManager whatever that action was.
     */
    private static final String Url_GetECUSetList = ip + "/apI/GetECUSetList.ashx";
    /**
     * Track lists, single track points, the current car location and the owner map query come from
     * this handler.
     */
    private static final String Url_CarLocationInfo = ip + "/apI/CarLocationInfo.ashx";
    /**
     * Order-related actions go here: flow lists and purchases, insurance products, purchases and
     * items, the flow ratio, purchase details and CancelInsurance.
     */
    private static final String Url_Order = ip + "/apI/Order.ashx";
    /**
     * getaliPay, getweChatPay and the static RetrunPayReslut post to this handler.
     */
    private static final String Url_APPPay = ip + "/apI/APPPay.ashx";
    /**
     * Public so other classes can use it. Like the private constants it is built from ip at class
     * load, so it keeps the address read at that moment.
     */
    public static final String Url_Protocal = ip + "/API/App_Agreement.aspx";


    /**
     * The blacklist, protege, share-setting, circle, alarm, location, advertisement, voice and
     * GetInsurance actions post here. Each of these methods passes its body to OkHttpUtils.LogUrl
     * before the post.
     */
    private static final String Url_SecondaryInfo = ip + "/API/SecondaryInfo.ashx";

    /**
     * Public and derived from ip at class load, the same way as the private constants.
     */
    public static final String Url_AppVer=ip+"/API/AppVer.ashx";
    /**
     * Same User handler as Url_User but with an upper-case "API" segment. getEmergencyPhone is the
     * method here that posts to it.
     */
    public static final String Url_User1=ip+"/API/User.ashx";
    /**
     * Used by uploadFile2, which expects the stored file names back in a "Data" array.
     */
    public static final String Url_ImgOperate = ip + "/API/ImgOperate.ashx";
    /**
     * Editor from the constructor. getUserInfo writes "userInfo" through it, getJsonObject removes
     * "Token" and applies, and the expired-token branches clear it. Its target preferences are
     * whatever the caller opened.
     */
    private SharedPreferences.Editor mEditor;


    /**
     * Kept between messages so repeated login timeouts update one toast's text rather than
     * stacking new toasts.
     */
    private Toast mToast;
    /**
     * Created with the no-argument Handler constructor inside a field initialiser, so it binds to
     * the Looper of the thread that constructs the controller. That thread must have a Looper.
     * Messages posted from network callbacks are then handled on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 0 is the generic failure signal sent from most failure paths and is accepted
            // with no action. what 1 comes from the expired-token branches and shows the timeout
            // toast.
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    // The first timeout creates the toast with mActivity as context. Later ones
                    // reuse it and only reset its text before showing it again.
                    if (mToast == null) {
                        mToast = Toast.makeText(mActivity, "登录超时", Toast.LENGTH_SHORT);
                        mToast.show();
                    } else {
                        mToast.setText("登录超时");
                        mToast.show();
                    }
                    break;
            }
        }
    };

    /**
     * Context for toasts and Intents, and the activity finished when a token expires. A request
     * that completes after this activity has finished still calls finish and startActivity on it.
     */
    private Activity mActivity;


    /**
     * The field initialiser that creates mHandler runs as part of this constructor, so the
     * controller must be built on a thread with a Looper, normally the main thread. The editor is
     * held as given and is not committed here.
     */
    public NetWorkController(Activity activity, SharedPreferences.Editor editor) {
        this.mActivity = activity;
        this.mEditor = editor;

    }

    /**
     * Requests an SMS code. time is the current millisecond clock as text, and Code is the MD5 of
     * the action name, that same time and a fixed suffix joined with "#", so both fields describe
     * one instant. flag is not sent; it returns unchanged to the listener.
     */
    public void getPhoneCodeOnline(final Button mButton, final int flag, String phone, final IMoreJsonIterface iMoreJsonIterface) {
        String time = String.valueOf(System.currentTimeMillis());
        FormBody body = new FormBody.Builder()
                .add("action", "SendPhoneCode")
                .add("phone", phone)
                .add("time", time)
                .add("Code", MD5.getMD5("SendPhoneCode#" + time + "#YOUR_SALT"))
                .build();
        // On any reply the button is left as it is. A transport failure makes it clickable again
        // and restores shape_login_button, so after a reply the caller decides when the button
        // comes back.
        OkHttpUtils.post(Url_User, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                L.d("getPhoneCodeOnline",e.toString());
                iMoreJsonIterface.getMoreJsonIterface(flag, null);
                mButton.setClickable(true);
                mButton.setBackgroundResource(R.drawable.shape_login_button);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getPhoneCodeOnline"+"<----->flag", result);
                // getJsonObject accepts any JSON object that has a Msg key, so a server-side
                // refusal still arrives as raw text. null means a transport failure, text that is
                // not such an object, or an expired token.
                if (getJsonObject(result)) {
                    iMoreJsonIterface.getMoreJsonIterface(flag, result);
                } else {
                    iMoreJsonIterface.getMoreJsonIterface(flag, null);
                }
            }
        });
    }

    /**
     * Same request as the four-argument overload plus a "name" field. The time, Code digest,
     * button reset and flag handling are the same.
     */
    public void getPhoneCodeOnline(final Button mButton, final int flag, String phone, final String name, final IMoreJsonIterface iMoreJsonIterface) {
        String time = String.valueOf(System.currentTimeMillis());
        FormBody body = new FormBody.Builder()
                .add("action", "SendPhoneCode")
                .add("phone", phone)
                .add("time", time)
                .add("name", name)
                .add("Code", MD5.getMD5("SendPhoneCode#" + time + "#YOUR_SALT"))
                .build();


        OkHttpUtils.post(Url_User, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                L.d("getPhoneCodeOnline"+"<----->flag", e.toString());
                iMoreJsonIterface.getMoreJsonIterface(flag, null);
                mButton.setClickable(true);
                mButton.setBackgroundResource(R.drawable.shape_login_button);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into result, which is then used for the check and for the
                // listener.
                String result = response.body().string();
                L.d("getPhoneCodeOnline"+"<----->flag", result);
                if (getJsonObject(result)) {
                    iMoreJsonIterface.getMoreJsonIterface(flag, result);
                } else {
                    iMoreJsonIterface.getMoreJsonIterface(flag, null);
                }
            }

        });
    }

    /**
     * Registers an account. Both passwords go out as MD5 digests and Type is fixed at "1". This
     * reply does not go through getJsonObject, so an expired-token Msg brings no login redirect
     * here; the outcome depends only on the Result flag.
     */
    public void UserRegister(Context context, String phone, String password, String oldPassword, String code, final IUserRegister mRegister) {

        FormBody body = new FormBody.Builder()
                .add("action", "Register")
                .add("username", phone)
                .add("password", MD5.getMD5(password))
                .add("oldpassword", MD5.getMD5(oldPassword))
                .add("code", code)
                .add("Type", String.valueOf(1))
                .build();
        OkHttpUtils.post(Url_User, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                mRegister.getUserRegister(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("UserRegister", result);
                // The listener gets one of three values. Result true gives the "Data" value as
                // text, for example {"Result":true,"Data":"ok"} gives "ok". Result false gives the
                // fixed failure text. A body that is not JSON, has no Result, or has Result true
                // but no Data gives null through the catch.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("Result")) {
                        mRegister.getUserRegister(jsonObject.getString("Data"));
                    } else {
                        mRegister.getUserRegister("注册失败");
                    }
                } catch (JSONException e) {
                    mRegister.getUserRegister(null);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Logs in with the name and password exactly as passed, so any hashing is the caller's job.
     * The login type goes under "PutNe" and the action is "LoginV2".
     */
    public void getUserLogin(String loginType, String strName, String strPass, final IUserLogin iUserLogin) {
        FormBody mRequestBody = new FormBody.Builder()
                .add("action", "LoginV2")
                .add("username", strName)
                .add("password", strPass)
                .add("PutNe", loginType)
                .build();
        OkHttpUtils.LogUrl(Url_User, mRequestBody);
        OkHttpUtils.post(Url_User,mRequestBody,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iUserLogin.getUserLogin(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // There is no getJsonObject check. Every body goes straight to Gson, so a refused
                // login still reaches the listener as a UserLogin whose fields the caller must
                // inspect. Gson returns null for an empty body, so null can also mean an empty
                // reply.
                String result = response.body().string();
                L.d("getUserLogin", result);
                gson = new Gson();
                UserLogin mUserLogin = gson.fromJson(result, UserLogin.class);
                iUserLogin.getUserLogin(mUserLogin);
            }

        });
    }

    /**
     * Fetches the profile for the current token. It checks Msg itself instead of calling
     * getJsonObject, and on success it also caches the raw body under "userInfo" through the
     * editor given to the constructor.
     */
    public void getUserInfo(final IUserInfo mUserInfo) {
        FormBody mRequestBody = new FormBody.Builder()
                .add("action", "GetUserInfo")
                .add("Token", Utils.getToken())
                .build();
        OkHttpUtils.LogUrl(Url_User, mRequestBody);
        OkHttpUtils.post(Url_User, mRequestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                mUserInfo.getUserInfo(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    L.d("getUserInfo", result);
                    JSONObject jsonObject = new JSONObject(result);
                    // get throws JSONException when Msg is missing, which lands in the catch and
                    // reports null. Any Msg other than the expiry text counts as success,
                    // including an error message, and that body is parsed and cached.
                    if (!jsonObject.get("Msg").equals("登录Token已过时")) {
                        gson = new Gson();
                        UserInfo mUserInfo1 = gson.fromJson(result, UserInfo.class);
                        // The listener runs before the body is cached. Code inside the listener
                        // that reads "userInfo" from the preferences still sees the previous
                        // value.
                        mUserInfo.getUserInfo(mUserInfo1);

                        mEditor.putString("userInfo", result);
                        mEditor.apply();

                    } else {
                        mHandler.sendEmptyMessage(1);
                        mActivity.finish();
                        if (Utils.getMainActivity() != null) {
                            Utils.getMainActivity().finish();
                        }
                        mActivity.startActivity(new Intent(mActivity, Activity_Login.class));
                        Utils.clearUtils();
                        mEditor.clear();
                    }
                } catch (JSONException e) {
                    mUserInfo.getUserInfo(null);
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * UpdateMsg does double duty: it is the value of "Acic" and also the name of the field that
     * carries updateName. Passing ("Name", "abc") sends Acic=Name and Name=abc, so UpdateMsg must
     * be a field name the server reads.
     */
    public void ChangeUserInfo(String UpdateMsg, String updateName, final IJsonInterface iJsonInterface) {
        FormBody mRequestBody = new FormBody.Builder()
                .add("action", "EditUserInfos")
                .add("Token", Utils.getToken())
                .add("Acic", UpdateMsg)
                .add(UpdateMsg, updateName)
                .build();
        OkHttpUtils.post(Url_User, mRequestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    L.d("ChangeUserInfo", result);
                    // Msg is checked by hand. After the expiry branch runs, control still reaches
                    // the Result check, so the listener is called as well. Result true gives the
                    // raw body, false gives null, and a missing Msg or Result gives null through
                    // the catch.
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.get("Msg").equals("登录Token已过时")){
                        mHandler.sendEmptyMessage(1);
                        mActivity.finish();
                        if (Utils.getMainActivity() != null) {
                            Utils.getMainActivity().finish();
                        }
                        mActivity.startActivity(new Intent(mActivity, Activity_Login.class));
                        Utils.clearUtils();
                        mEditor.clear();
                    }if (jsonObject.getBoolean("Result")) {
                        iJsonInterface.getJsonString(result);
                    } else {
                        iJsonInterface.getJsonString(null);
                    }
                } catch (JSONException e) {
                    iJsonInterface.getJsonString(null);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Same request as the IJsonInterface overload. flag is not sent and only tags the reply, on
     * success, refusal and failure alike.
     */
    public void ChangeUserInfo(int flag, String UpdateMsg, String updateName, final IMoreJsonIterface iMoreJsonIterface) {
        FormBody mRequestBody = new FormBody.Builder()
                .add("action", "EditUserInfos")
                .add("Token", Utils.getToken())
                .add("Acic", UpdateMsg)
                .add(UpdateMsg, updateName)
                .build();
        OkHttpUtils.post(Url_User, mRequestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iMoreJsonIterface.getMoreJsonIterface(flag, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    L.d("ChangeUserInfo", result);
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.get("Msg").equals("登录Token已过时")){
                        mHandler.sendEmptyMessage(1);
                        mActivity.finish();
                        if (Utils.getMainActivity() != null) {
                            Utils.getMainActivity().finish();
                        }
                        mActivity.startActivity(new Intent(mActivity, Activity_Login.class));
                        Utils.clearUtils();
                        mEditor.clear();
                    }if (jsonObject.getBoolean("Result")) {
                       iMoreJsonIterface.getMoreJsonIterface(flag, result);
                    } else {
                        iMoreJsonIterface.getMoreJsonIterface(flag, null);
                    }
                } catch (JSONException e) {
                    iMoreJsonIterface.getMoreJsonIterface(flag, null);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Updates the user's region in one request. "Provinc" is the Acic value this update uses, kept
     * as written. The three ids go as decimal text, so province 11, city 1101 and area 110105
     * become "11", "1101" and "110105".
     */
    public void ChangeUserInfoArea(int province, int city, int area, final IJsonInterface iJsonInterface) {
        FormBody mRequestBody = new FormBody.Builder()
                .add("action", "EditUserInfos")
                .add("Token", Utils.getToken())
                .add("Acic", "Provinc")
                .add("Province", String.valueOf(province))
                .add("City", String.valueOf(city))
                .add("Area", String.valueOf(area))
                .build();
        OkHttpUtils.post(Url_User, mRequestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("ChangeUserInfoArea", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }

        });
    }

    /**
     * Uploads a new avatar. Tiny compresses the file with default options, and the request is
     * built inside that callback, so nothing is sent until compression finishes. The part is named
     * user_icon.jpg whatever the source file is called.
     */
    public void ChangeUserIcon(File file, final IJsonInterface iJsonInterface) {
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(file).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile) {
                // isSuccess is not checked, so the upload reads whatever file outfile names.
                File mFile = new File(outfile);
                // Each upload makes its own OkHttpClient and enqueues directly instead of using
                // OkHttpUtils.post, so this request runs with OkHttp's default settings.
                OkHttpClient client = new OkHttpClient();
                RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("action", "UpdateHeadImg")
                        .addFormDataPart("image", "user_icon.jpg", RequestBody.create(MediaType.parse("application/octet-stream"), mFile))
                        .addFormDataPart("Token", Utils.getToken())
                        .build();
                Request mRequest = new Request.Builder().url(Url_User)
                        .post(body)
                        .build();
                client.newCall(mRequest).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(0);
                        iJsonInterface.getJsonString(null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The raw body reaches the listener without getJsonObject. An expired
                        // token brings no redirect here, and a non-JSON reply is still passed on.
                        String result = response.body().string();
                        iJsonInterface.getJsonString(result);
                        L.d("ChangeUserIcon", result);

                    }
                });

            }
        });
    }

    /**
     * Asks the server to email a code. There is no listener. A failure only sends message 0, and a
     * reply is only read and passed to L.d, so the caller learns nothing about the outcome.
     */
    public void getEmailCode(String email) {
        // getDate gives minute precision, unlike the millisecond stamp used for phone codes. The
        // same text feeds both the time field and the Code digest, so the two stay consistent
        // within one request.
        String time = getDate();
        FormBody body = new FormBody.Builder()
                .add("action", "SendEmailCode")
                .add("Email", email)
                .add("time", time)
                .add("Code", MD5.getMD5("SendPhoneCode#" + time + "#YOUR_SALT"))
                .build();
        OkHttpUtils.post(Url_User, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getEmailCode", result);
            }

        });
    }

    /**
     * Binds an email using a code from getEmailCode. Msg is checked by hand: the expiry text
     * redirects to login without calling the listener, an empty Msg means success, and any other
     * Msg means failure.
     */
    public void BindEmail(final LoadingDialog loadingDialog, String email, String code, final IJsonInterface iJsonInterface) {
        FormBody mRequestBody = new FormBody.Builder()
                .add("action", "BUserEmail")
                .add("Token", Utils.getToken())
                .add("code", code)
                .add("Email", email)
                .build();
        OkHttpUtils.post(Url_User, mRequestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("BindEmail", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("Msg").equals("登录Token已过时")) {
                        mHandler.sendEmptyMessage(1);
                        mActivity.finish();
                        if (Utils.getMainActivity() != null) {
                            Utils.getMainActivity().finish();
                        }
                        mActivity.startActivity(new Intent(mActivity, Activity_Login.class));
                        Utils.clearUtils();
                        mEditor.clear();
                    } else if (TextUtils.isEmpty(jsonObject.getString("Msg"))) {
                        // On success the listener gets Result as text. org.json's getString turns
                        // a boolean true into "true", so the caller compares against that string
                        // rather than a boolean.
                        iJsonInterface.getJsonString(jsonObject.getString("Result"));
                    } else {
                        // The dialog is dismissed on this failure branch; on success, on expiry
                        // and on transport failure the caller has to close it, and a null dialog
                        // is accepted here.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        iJsonInterface.getJsonString(null);
                    }
                } catch (JSONException e) {
                    iJsonInterface.getJsonString(null);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Tells the server to end the session. Nothing is reported back and no local token is removed
     * here, so callers clear their own state.
     */
    public void Logout() {
        FormBody mRequestBody = new FormBody.Builder()
                .add("action", "LoginOut")
                .add("Token", Utils.getToken())
                .build();
        OkHttpUtils.post(Url_User, mRequestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("Logout", result);
            }

        });
    }

    /**
     * Reads the wallet and parses it into UserWallt. The Gson instance is created before the
     * check, whether or not the body turns out to be usable.
     */
    public void getPmWallt(final IUserWallt iUserWalltInterface){
        FormBody mRequestBody = new FormBody.Builder()
                .add("action", "GetPmWallt")
                .add("Token", Utils.getToken())
                .build();
        OkHttpUtils.post(Url_User, mRequestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iUserWalltInterface.getPmWallt(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getPmWallt", result);
                gson = new Gson();
                if (getJsonObject(result)) {
                    iUserWalltInterface.getPmWallt(gson.fromJson(result, UserWallt.class));
                } else {
                    iUserWalltInterface.getPmWallt(null);
                }
            }

        });
    }

    /**
     * Submits feedback text with an empty title; despite the name this writes data rather than
     * reading it. uid is sent next to the token, and the listener gets the raw reply or null.
     */
    public void getSuggest(String uid,String content,final IJsonInterface iJsonInterface){
        FormBody mRequestBody = new FormBody.Builder()
                .add("action", "FeedBack")
                .add("uid", uid)
                .add("title", "")
                .add("content", content)
                .add("Token", Utils.getToken())
                .build();
        OkHttpUtils.post(Url_User, mRequestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getSuggest", result);

                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }

            }
        });
    }

    //获取设备列表
    public void getEquipment(int page, final IEquipment iEquipment) {
        // Same handler and action as getAllCarInfo, but this reply is parsed into Equipment rather
        // than CarManager. Two callers asking for the same page therefore get different bean types
        // from one server reply.
        FormBody body = new FormBody.Builder()
                .add("action", "CarInfoListTo")
                .add("page", String.valueOf(page))//加载的页码
                .add("Token", Utils.getToken())
                .build();
        OkHttpUtils.post(Url_Equipment, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iEquipment.getEquipment(null);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getEquipment", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    Equipment equipment = gson.fromJson(result, Equipment.class);
                    iEquipment.getEquipment(equipment);
                } else {
                    iEquipment.getEquipment(null);
                }
            }
        });
    }

    // 获取设备下拉列表
    public void getEquipment(String uid, final IEquipmentList iEquipmentList) {
        // This overload sends uid and asks for "GetUaerCarList", spelled exactly as the server
        // receives it, and returns the drop-down list as EquipmentList. Java picks between the two
        // getEquipment methods by argument types alone.
        FormBody body = new FormBody.Builder()
                .add("action", "GetUaerCarList")
                .add("uid", uid)
                .add("Token", Utils.getToken())
                .build();
        OkHttpUtils.post(Url_Equipment, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iEquipmentList.getEquipmentList(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getEquipment", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    EquipmentList equipmentList = gson.fromJson(result, EquipmentList.class);
                    iEquipmentList.getEquipmentList(equipmentList);
                } else {
                    iEquipmentList.getEquipmentList(null);
                }
            }
        });
    }

    //查询当前设备信息
    public void getEquipmentDetails(String Imei, final IEquipmentDetails iEquipmentDetails) {
        // Looks up one device by Imei. The action "getEquipmentDate" starts with a lower-case
        // letter and form values are sent exactly as written, so keep its spelling.
        FormBody body = new FormBody.Builder()
                .add("action", "getEquipmentDate")
                .add("Imei", Imei)
                .add("Token", Utils.getToken())
                .build();
        OkHttpUtils.post(Url_Equipment, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iEquipmentDetails.getEquipmentDetails(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getEquipmentDetails", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    EquipmentDetails equipmentDetails = gson.fromJson(result, EquipmentDetails.class);
                    iEquipmentDetails.getEquipmentDetails(equipmentDetails);
                } else {
                    iEquipmentDetails.getEquipmentDetails(null);
                }
            }
        });
    }

    //获取流量购买的选项
    public void getFlowBuyList(int page, final IFlow iFlow) {
        // Lists purchasable data plans from the Businesst handler with action "BusDateType", one
        // page per call.
        FormBody body = new FormBody.Builder()
                .add("action", "BusDateType")
                .add("page", String.valueOf(page))//加载的页码
                .add("Token", Utils.getToken())
                .build();
        OkHttpUtils.post(Url_Businesst, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iFlow.getFlow(null);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                // Unlike the other callbacks, the body is passed to L.d here without a tag.
                L.d(result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    Flow flow = gson.fromJson(result, Flow.class);
                    iFlow.getFlow(flow);
                } else {
                    iFlow.getFlow(null);
                }

            }
        });
    }

    //获取支付方式
    public void getPayway(int page, String imei, final IPayBean payBean) {
        // Despite its name, this requests the "LiuLiangList" action with Type fixed at "1" and
        // parses the reply into PayBean. The parsed object is named payBean1 because payBean is
        // already taken by the listener parameter.
        FormBody body = new FormBody.Builder()
                .add("action", "LiuLiangList")
                .add("page", String.valueOf(page))
                .add("Token", Utils.getToken())
                .add("Imei", imei)
                .add("Type", String.valueOf(1))
                .build();
        OkHttpUtils.post(Url_Additional, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                payBean.getPayway(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getFlowBuyList", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    PayBean payBean1 = gson.fromJson(result, PayBean.class);
                    payBean.getPayway(payBean1);
                } else {
                    payBean.getPayway(null);
                }
            }
        });
    }

    //我的历史流量
    public void getMyFlow(String imei, final IMyFlow myFlow) {
        //借口地址Url_Additional,
        FormBody body = new FormBody.Builder()
                .add("action", "MyLiuliang")
                .add("Imei", imei)
                .add("Token", Utils.getToken())
                .build();
        // Posts only Imei and the token to Url_Additional, and parses the reply into MyFlow.
        OkHttpUtils.post(Url_Additional, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                myFlow.getMyFlow(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getMyFlow", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    MyFlow flow = gson.fromJson(result, MyFlow.class);
                    myFlow.getMyFlow(flow);
                } else {
                    myFlow.getMyFlow(null);
                }
            }
        });
    }


    //修改密码
    public void ChangePassword(String newPass, String code, final IUserRegister iUserRegister) {
        // Only the new password is sent, as an MD5 digest, together with the verification code;
        // the old password is not part of this request. The raw reply goes to IUserRegister, the
        // same listener type UserRegister uses.
        FormBody body = new FormBody.Builder()
                .add("action", "EditPassWord")
                .add("code", code)
                .add("pwNew", MD5.getMD5(newPass))
                .add("Token", Utils.getToken())
                .build();
        OkHttpUtils.post(Url_User, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iUserRegister.getUserRegister(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("ChangePassword", result);
                if (getJsonObject(result)) {
                    iUserRegister.getUserRegister(result);
                } else {
                    iUserRegister.getUserRegister(null);
                }
            }
        });
    }


    //添加车辆
    public void AddCar(String uid, String name, String Imei, String dateBuy, String cyid, String modelId, String carNumber, String carFrame, String BrandId, final IMoreJsonIterface iMoreJsonIterface) {
        // Registers a car. modelId travels as "CarId" and the other arguments under their own
        // capitalised keys, and every value must be non-null for FormBody. cyid goes out in lower
        // case while BrandId and CarFrame keep their capitals.
        FormBody body = new FormBody.Builder()
                .add("action", "CheLiangAdd")
                .add("Token", Utils.getToken())
                .add("Name", name)
                .add("Imei", Imei)
                .add("DateBuy", dateBuy)
                .add("cyid", cyid)
                .add("CarId", modelId)
                .add("CarNumber", carNumber)
                .add("BrandId", BrandId)
                .add("CarFrame", carFrame)
                .add("Uid", uid)
                .build();
        L.out("name==" + name);
        L.out("Imei==" + Imei);
        L.out("dateBuy==" + dateBuy);
        L.out("cyid==" + cyid);
        L.out("modelId==" + modelId);
        L.out("carNumber==" + carNumber);
        L.out("carFrame==" + carFrame);
        L.out("uid==" + uid);
        L.out("BrandId==" + BrandId);
        // Every outcome here is tagged 0. A listener shared with ChangeCarIcon, which uses tag 1,
        // can still tell the two replies apart.
        OkHttpUtils.post(Url_Equipment, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iMoreJsonIterface.getMoreJsonIterface(0, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("AddCar", result);
                if (getJsonObject(result)) {
                    iMoreJsonIterface.getMoreJsonIterface(0, result);
                } else {
                    iMoreJsonIterface.getMoreJsonIterface(0, null);
                }

            }
        });
    }


    //获取车辆相关信息
    public void getCatInfo(String uid, String imei, final ICarInfo carInfo) {
        // Despite the name, this fetches car information: action "carInfo" with Imei and "Uid",
        // parsed into CarInfo.
        FormBody body = new FormBody.Builder()
                .add("action", "carInfo")
                .add("Token", Utils.getToken())
                .add("Imei", imei)
                .add("Uid", uid)
                .build();
        OkHttpUtils.post(Url_Equipment, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                carInfo.getCarInfo(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getCatInfo", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    CarInfo carInfo1 = gson.fromJson(result, CarInfo.class);
                    carInfo.getCarInfo(carInfo1);
                } else {
                    carInfo.getCarInfo(null);
                }

            }
        });
    }


    // 获取车辆状态
    public void getCar(String imei, final ICar iCar) {
        // Vehicle condition comes from the Additional handler, not Equipment, and is parsed into
        // Car. The listener method is getcar in lower case.
        FormBody body = new FormBody.Builder()
                .add("action", "VehicleCondition")
                .add("Token", Utils.getToken())
                .add("Imei", imei)
                .build();
        OkHttpUtils.post(Url_Additional, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iCar.getcar(null);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getCar", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    Car car = gson.fromJson(result, Car.class);
                    iCar.getcar(car);
                } else {
                    iCar.getcar(null);
                }

            }
        });
    }


    //获取车辆信息：
    public void getCarMessge(String imei, final ICarMessage icarMessage) {
        // Action "CompleteCarInfo" on the Additional handler. The parsed CarMessage goes to the
        // listener, or null after a failure or a rejected body.
        FormBody body = new FormBody.Builder()
                .add("action", "CompleteCarInfo")
                .add("Token", Utils.getToken())
                .add("Imei", imei)
                .build();
        OkHttpUtils.post(Url_Additional, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                icarMessage.getCarMessage(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getCarMessge", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    CarMessage carMessage = gson.fromJson(result, CarMessage.class);
                    icarMessage.getCarMessage(carMessage);
                } else {
                    icarMessage.getCarMessage(null);
                }

            }
        });
    }


    //忘记密码
    public void ForgetPassword(String phone, String old, String newPass, String code, final IMoreJsonIterface iMoreJsonIterface) {
        // Resets a forgotten password by phone and code. Both passwords go out as MD5 digests
        // under "pwNew" and "olepwNew", and no token is sent.
        FormBody body = new FormBody.Builder()
                .add("action", "WangJiPassWord")
                .add("code", code)
                .add("phone", phone)
                .add("pwNew", MD5.getMD5(newPass))
                .add("olepwNew", MD5.getMD5(old))
                .build();
        OkHttpUtils.post(Url_User, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iMoreJsonIterface.getMoreJsonIterface(0, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("ForgetPassword", result);
                // Msg is checked by hand instead of through getJsonObject. Any other Msg, success
                // or error, passes the raw body on with tag 0; there is no Result check, so the
                // caller reads the outcome from the text.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("Msg").equals("登录Token已过时")) {
                        mHandler.sendEmptyMessage(1);
                        // Token is removed and applied before the screens close, the same order
                        // getJsonObject uses. The listener is not called on this branch.
                        mEditor.remove("Token");
                        mEditor.apply();
                        mActivity.finish();
                        if (Utils.getMainActivity() != null)
                            Utils.getMainActivity().finish();
                        mActivity.startActivity(new Intent(mActivity, Activity_Login.class));
                        Utils.clearUtils();
                        mEditor.clear();
                    } else {
                        iMoreJsonIterface.getMoreJsonIterface(0, result);
                    }
                } catch (JSONException e) {
                    iMoreJsonIterface.getMoreJsonIterface(0, null);
                    e.printStackTrace();
                }
            }
        });
    }


    //添加围栏
    public void AddFence(String title, String lalng, String Region, final IMoreJsonIterface iMoreJsonIterface) {
        // Polygon fence: points carries the outline in whatever format the caller built. Imei and
        // Uid come from Utils rather than from arguments, Type is fixed at "2", and replies are
        // tagged 1.
        FormBody body = new FormBody.Builder()
                .add("action", "AddPmFence")
                .add("Token", Utils.getToken())
                .add("Imei", Utils.getImei())
                .add("Uid", Utils.getUid())
                .add("points", lalng)
                .add("Name", title)
                .add("Type", "2")
                .add("Region", Region)
                .build();
        L.out("Region==" + Region);
        OkHttpUtils.post(Url_Businesst, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iMoreJsonIterface.getMoreJsonIterface(1, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("AddFence", result);
                if (getJsonObject(result)) {
                    iMoreJsonIterface.getMoreJsonIterface(1, result);
                } else {
                    iMoreJsonIterface.getMoreJsonIterface(1, null);
                }

            }
        });
    }

    /**
     * Circle fence: a centre and radius replace points, with the same Type "2" and Utils-supplied
     * Imei and Uid. Replies are tagged 0, so one listener can tell this overload from the polygon
     * one, which uses tag 1.
     */
    public void AddFence(String radius, String title, String latitude, String longitude, String Region, final IMoreJsonIterface iMoreJsonIterface) {
        FormBody body = new FormBody.Builder()
                .add("action", "AddPmFence")
                .add("Token", Utils.getToken())
                .add("Imei", Utils.getImei())
                .add("Uid", Utils.getUid())
                .add("Latitude", latitude)
                .add("Longitude", longitude)
                .add("Name", title)
                .add("Radius", radius)
                .add("Type", "2")
                .add("Region", Region)
                .build();
        L.out("Region==" + Region);
        OkHttpUtils.post(Url_Businesst, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iMoreJsonIterface.getMoreJsonIterface(0, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("AddFence", result);
                if (getJsonObject(result)) {
                    iMoreJsonIterface.getMoreJsonIterface(0, result);
                } else {
                    iMoreJsonIterface.getMoreJsonIterface(0, null);
                }

            }
        });
    }

    //获取围栏列表
    public void getFenceList(String imei, int page, final IFenceList iFenceList) {

        // Fences for one device, one page per call, parsed into FenceList. page goes out as
        // decimal text, so 1 becomes "1".
        FormBody body = new FormBody.Builder()
                .add("action", "GetPmFenceList")
                .add("Imei", imei)
                .add("Token", Utils.getToken())
                .add("page", String.valueOf(page))
                .build();
        OkHttpUtils.post(Url_Businesst, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iFenceList.getFenceList(null);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getFenceList", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    FenceList fenceList = gson.fromJson(result, FenceList.class);
                    iFenceList.getFenceList(fenceList);
                } else {
                    iFenceList.getFenceList(null);
                }

            }
        });
    }


    //删除围栏
    public void DeleteFence(String imei, int id, final IJsonInterface iJsonInterface) {
        // Deletes one fence by id. The device key is lower-case "imei" here while AddFence sends
        // "Imei". Form names are case-sensitive strings, so keep each one as written.
        FormBody body = new FormBody.Builder()
                .add("action", "DePmFenceInfo")
                .add("id", String.valueOf(id))
                .add("imei", imei)
                .add("Token", Utils.getToken()).build();
        OkHttpUtils.post(Url_Businesst, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("DeleteFence", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }
        });
    }

    //添加联系人
    //    {
//     "action":"EmergencyPhone",
//     "Emergency":"紧急联系人",
//     "EmergencyPhone":"联系人手机号码",
//     "Token":"指定用户令牌"
//      }
    public void AddContacts(String name, String phone, final IJsonInterface iJsonInterface) {
        FormBody body = new FormBody.Builder()
                .add("action", "EmergencyPhone")
                .add("Emergency", name)//联系人名字
                .add("EmergencyPhone", phone)//联系人的电话号码
                .add("Token", Utils.getToken())//登录Token 标识
                .build();
        // Posted to the User handler. The listener gets the raw JSON text, or null after a
        // transport failure or a body that getJsonObject rejects.
        OkHttpUtils.post(Url_User, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("AddContacts", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }
        });
    }

    /**
     * 添加真实姓名
     * @param file 证件照片
     */
    public void AddTrueUser(final File[] file, final String contact, final String idcard, final String Address, final IJsonInterface iJsonInterface){


        // Compression runs first and the request is built only inside its callback, so the server
        // receives the compressed copies, not the original files.
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(file).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile) {
                // isSuccess is not checked, so the form is built from whatever paths outfile
                // holds. A new client is made for each call.
                OkHttpClient okHttpClient=new OkHttpClient();
                MultipartBody.Builder builder=new MultipartBody.Builder();
                // Every value given to addFormDataPart must be non-null, because the OkHttp body
                // builders reject null names and values.
                builder.setType(MultipartBody.FORM).addFormDataPart("action","Certification")
                        .addFormDataPart("contact",contact).addFormDataPart("idcard",idcard).addFormDataPart("Address",Address)
                        .addFormDataPart("Token", Utils.getToken());

                // All images share the "image" field name, so the server sees them in the order
                // Tiny returns the compressed paths.
                for(String s:outfile){
                    // This local file shadows the file array parameter inside the loop body only.
                    File file=new File(s);
                    builder.addFormDataPart("image",file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),file));

                }

                // The extra flag is sent only when exactly two compressed files come back. One
                // file, or three or more, leaves it out.
                if(outfile.length==2){
                    builder.addFormDataPart("ImgHandIsNull","1");

                }

                RequestBody requestBody=builder.build();
                // Posted to the User handler, like the text-only account actions, under action
                // "Certification".
                Request request=new Request.Builder().post(requestBody).url(Url_User).build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(0);
                        iJsonInterface.getJsonString(null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // An OkHttp response body can be read only once. result is the single copy
                        // used both for the check and for the listener.
                        String result = response.body().string();
                        L.d("AddTrueUser",result);
                        // The listener receives the raw JSON string rather than a parsed bean, so
                        // the caller parses it.
                        if(getJsonObject(result)){
                            iJsonInterface.getJsonString(result);
                        }else{
                            iJsonInterface.getJsonString(null);
                        }
                    }
                });

            }
        });


    }

    /**
     * 取消订单
     * @param insuranceId
     * @param iCancelInsurance
     */
    public void cancelInsurance(int insuranceId, final ICancelInsurance iCancelInsurance){

        // The id is sent under the key "orderId" to the order handler, with a lower-case "token"
        // key.
        RequestBody requestBody=new FormBody.Builder().add("action","CancelInsurance").add("token", Utils.getToken())
                .add("orderId",String.valueOf(insuranceId)).build();
        // Posted to the Order handler. Unlike most callbacks here, the body is not passed to L.d
        // before the check.
        OkHttpUtils.post(Url_Order, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iCancelInsurance.cancelInsurance(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                if(getJsonObject(result)){


                    // Parsed into JsonBean rather than handed on as text, so the listener gets a
                    // bean or null.
                    gson=new Gson();
                    JsonBean jsonBean = gson.fromJson(result, JsonBean.class);
                    iCancelInsurance.cancelInsurance(jsonBean);

                }else {
                    iCancelInsurance.cancelInsurance(null);
                }
            }
        });

    }

    /**
     * 获取是否认证
     * @param iTrueInfo
     */
    public void getTrueState(final ITrueInfo iTrueInfo){

        // Asks the User handler for "GetAuthentication" with only the token and parses TrueInfo.
        // getAuthentication sends the same action name to the Additional handler with an Imei and
        // parses a different bean, so keep each method on its own URL.
        RequestBody requestBody=new FormBody.Builder().add("action","GetAuthentication").add("Token",Utils.getToken()).build();
        OkHttpUtils.post(Url_User, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iTrueInfo.getTrueInfo(null);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getTrueState",result);
                if(getJsonObject(result)){
                    gson=new Gson();
                    TrueInfo trueInfo = gson.fromJson(result, TrueInfo.class);
                    iTrueInfo.getTrueInfo(trueInfo);
                }else {
                    iTrueInfo.getTrueInfo(null);
                }
            }
        });

    }

    /**
     * 获取所有省份
     * @param iProvince
     */
    public void getProvince(final IProvince iProvince){
        // Province list from the Additional handler, parsed into Province and delivered through
        // IProvince.
        RequestBody requestBody=new FormBody.Builder().add("action","Province").add("Token",Utils.getToken()).build();
        OkHttpUtils.post(Url_Additional, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iProvince.getProvince(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getProvince",result);
                if(getJsonObject(result)){
                    gson=new Gson();
                    Province province = gson.fromJson(result, Province.class);
                    iProvince.getProvince(province);
                }else {
                    iProvince.getProvince(null);
                }
            }
        });
    }

    /**
     * 获取省份下面的城市
     * @param ProvinceID 省份的id
     * @param iProvince
     */
    public void getCity(int ProvinceID,final IProvince iProvince){

        // Cities come back in the same Province shape and through the same IProvince callback as
        // getProvince. A listener shared by both cannot tell the two replies apart from the
        // callback alone.
        RequestBody requestBody=new FormBody.Builder().add("action","City").add("Token",Utils.getToken())
                .add("id",String.valueOf(ProvinceID)).build();

        OkHttpUtils.post(Url_Additional, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iProvince.getProvince(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once here and reused for L.d, the check and Gson.
                String result=response.body().string();
                L.d("getCity",result);
                if(getJsonObject(result)){
                    gson=new Gson();
                    Province province = gson.fromJson(result, Province.class);
                    iProvince.getProvince(province);
                }else{
                    iProvince.getProvince(null);
                }
            }
        });

    }

    /**
     * 获取保险种类
     */
    public void getInsuranceList(int page,final IInsurance iInsurance){

        // Insurance product types, one page per call, from the Businesst handler with action
        // "BusInsuranceType".
        RequestBody requestBody=new FormBody.Builder().add("action","BusInsuranceType").add("Token",Utils.getToken())
                .add("page",String.valueOf(page)).build();
        OkHttpUtils.post(Url_Businesst, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iInsurance.getInsuranceList(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                L.d("getInsuranceList",result);
                if(getJsonObject(result)){
                    gson=new Gson();
                    Insurance insurance = gson.fromJson(result, Insurance.class);
                    iInsurance.getInsuranceList(insurance);
                }else{
                    iInsurance.getInsuranceList(null);
                }



            }
        });

    }

    /**
     * 提交购买保险资料
     * @param files     上传的图片的文件
     * @param OrderNumber  订单编号
     * @param imei         imei
     * @param date         日期
     * @param Area
     * @param iJsonInterface
     */
    public void SubmitInsuranceSource(final File[] files, final String OrderNumber, final String imei, final String date, final String Area, final IJsonInterface iJsonInterface){


        // Compresses the files and sends them with the order fields under action "Authentication".
        // uploadFile posts the same action to the same URL without these fields, so the extra text
        // parts are the only difference between the two requests.
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(files).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile) {

                // isSuccess is not checked. A new client is made per call, and its callbacks run
                // on OkHttp's own threads.
                OkHttpClient okHttpClient=new OkHttpClient();
                MultipartBody.Builder multipartBody=new MultipartBody.Builder();
                multipartBody.setType(MultipartBody.FORM);
                multipartBody.addFormDataPart("action","Authentication");
                multipartBody.addFormDataPart("imei",imei);
                multipartBody.addFormDataPart("DrivingArea",Area);
                multipartBody.addFormDataPart("date",date);
                multipartBody.addFormDataPart("Token",Utils.getToken());
                multipartBody.addFormDataPart("OrderNumber",OrderNumber);


                // Part file names come from the index, not the source name. Three files go up as
                // insurance0.jpg, insurance1.jpg and insurance2.jpg, whatever their real format.
                for(int i=0;i<outfile.length;i++){

                    multipartBody.addFormDataPart("image","insurance"+i+".jpg",RequestBody.create(MediaType.parse("application/octet-stream"),new File(outfile[i])));
                }


                RequestBody requestBody=multipartBody.build();
                Request request=new Request.Builder().post(requestBody).url(Url_Additional).build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(0);
                        iJsonInterface.getJsonString(null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result=response.body().string();
                        L.d("SubmitInsuranceSource",result);
                        if(getJsonObject(result)){
                            iJsonInterface.getJsonString(result);
                        }else{
                            iJsonInterface.getJsonString(null);
                        }

                    }
                });

            }
        });



    }

    /**
     * 提交保险资料 新
     * @param lists

     * @param OrderNumber
     * @param imei
     * @param date
     * @param Province
     * @param City
     * @param Area
     * @param iJsonInterface
     */

    public void SubmitInsuranceSource2(final List<String> lists, final String OrderNumber, final String imei, final String date,
                                       final String Province, final String City, final String Area, final IJsonInterface2 iJsonInterface){


                // Nothing is compressed or read from disk here. Each entry of lists is sent as a
                // plain text field, not a file part.
                OkHttpClient okHttpClient=new OkHttpClient();
                MultipartBody.Builder multipartBody=new MultipartBody.Builder();
                multipartBody.setType(MultipartBody.FORM);
                multipartBody.addFormDataPart("action","AuthenticationV2");
                multipartBody.addFormDataPart("imei",imei);
                multipartBody.addFormDataPart("Province",Province);
                multipartBody.addFormDataPart("City",City);
                multipartBody.addFormDataPart("Area",Area);
                multipartBody.addFormDataPart("date",date);
                // The token key is lower-case "token" here, while SubmitInsuranceSource sends
                // "Token". Keep each spelling, since the two requests go to differently cased
                // paths.
                multipartBody.addFormDataPart("token",Utils.getToken());
                multipartBody.addFormDataPart("OrderNumber",OrderNumber);
                // Writes imei, the province, city and area, the date and the order number to
                // logcat at warn level on every call.
                Log.w("httpLog", Url_Additional2 + " action= AuthenticationV2 imei= "+imei+ " Province= " + Province +
                        " City= " + City + " Area= " + Area+" date= " + date+" OrderNumber= " +OrderNumber);
                // Position decides the field: index 0 goes to QualifiedImg, 1 to InvoiceImg, 2 to
                // DrivingImg, 3 to CarImg1 and 4 to CarImg2. A shorter list leaves the later
                // fields out. Entries from index 5 on are logged but never sent. Reordering the
                // list changes which field each value lands in.
                for(int i=0;i<lists.size();i++){
                    Log.w("httpLog", "QualifiedImg= "+lists.get(i));
                    if(i==0){
                        multipartBody.addFormDataPart("QualifiedImg",lists.get(0));
                    }
                    if(i==1){
                        multipartBody.addFormDataPart("InvoiceImg",lists.get(1));
                    }
                    if(i==2){
                        multipartBody.addFormDataPart("DrivingImg",lists.get(2));
                    }
                    if(i==3){
                        multipartBody.addFormDataPart("CarImg1",lists.get(3));
                    }
                    if(i==4){
                        multipartBody.addFormDataPart("CarImg2",lists.get(4));
                    }


                }


                RequestBody requestBody=multipartBody.build();
                // Goes to Url_Additional2, the upper-case path, not Url_Additional. The entries
                // from lists travel as text values, so they must already be whatever strings the
                // server stores, for example names returned by uploadFile2.
                Request request=new Request.Builder().post(requestBody).url(Url_Additional2).build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(0);
                        iJsonInterface.getJsonString(null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        // Uses the same log tag as SubmitInsuranceSource and uploadFile, so their
                        // replies look alike in the log.
                        L.d("SubmitInsuranceSource",result);
                        if(getJsonObject(result)){
                            iJsonInterface.getJsonString(result);
                        }else{
                            iJsonInterface.getJsonString(null);
                        }

                    }
                });



    }

    /**
     * 向服务器传图 并获得文件名
     * @param file    文件
     * @param iUploadFile
     */
    public void uploadFile(final File[] file, final IUploadFile iUploadFile){


        //压缩图片
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(file).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile) {
                // isSuccess is not checked, so the loop builds parts from whatever outfile holds.
                OkHttpClient okHttpClient=new OkHttpClient();
                MultipartBody.Builder multipartBody=new MultipartBody.Builder();
                multipartBody.setType(MultipartBody.FORM);
                multipartBody.addFormDataPart("action","Authentication");
                multipartBody.addFormDataPart("token", Utils.getToken());
                // list collects the local compressed paths, not server-side names. It is filled
                // before the request goes out, so the listener gets the same paths on success,
                // rejection and transport failure.
                List<String> list=new ArrayList<>();

                for(int i=0;i<outfile.length;i++){

                    // The full local path of each compressed file is used as the part's file name.
                    multipartBody.addFormDataPart("image",outfile[i],RequestBody.create(MediaType.parse("application/octet-stream"),new File(outfile[i])));
                    list.add(outfile[i]);
                }

                RequestBody requestBody=multipartBody.build();
                // Posted to Url_Additional under action "Authentication" with a lower-case "token"
                // and no order fields.
                Request request=new Request.Builder().post(requestBody).url(Url_Additional).build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        mHandler.sendEmptyMessage(0);
                        iUploadFile.uploadString(list,null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result=response.body().string();

                        L.d("SubmitInsuranceSource",result);
                        if(getJsonObject(result)){

                            // list holds the local compressed paths collected above, and result is
                            // the server's raw text. The caller reads any stored names from that
                            // text.
                            iUploadFile.uploadString(list,result);

                        }else {
                            iUploadFile.uploadString(list,null);
                        }

                    }
                });

            }
        });

    }

    /**
     * 向服务器发送图片文件  服务器提供文件名
     * @param file
     * @param iUploadFile
     */
    public void uploadFile2(final File[] file, final IUploadFile iUploadFile){


        //压缩图片
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(file).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile) {
                OkHttpClient okHttpClient=new OkHttpClient();
                MultipartBody.Builder multipartBody=new MultipartBody.Builder();
                multipartBody.setType(MultipartBody.FORM);
                multipartBody.addFormDataPart("action","UploadCarImg");
                multipartBody.addFormDataPart("token", Utils.getToken());
                // Starts empty and is filled only from the server reply. On transport failure or a
                // rejected reply, the listener gets an empty list.
                List<String> list=new ArrayList<>();

                for(int i=0;i<outfile.length;i++){

                    // Files go under the "Files" field. Their stored names are read back from the
                    // reply, not taken from these part names.
                    multipartBody.addFormDataPart("Files",outfile[i],RequestBody.create(MediaType.parse("application/octet-stream"),new File(outfile[i])));

                }

                RequestBody requestBody=multipartBody.build();
                // Goes to Url_ImgOperate with action "UploadCarImg". The names in the reply are
                // the ones SubmitInsuranceSource2 can later send as plain fields.
                Request request=new Request.Builder().post(requestBody).url(Url_ImgOperate).build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        mHandler.sendEmptyMessage(0);
                        iUploadFile.uploadString(list,null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result=response.body().string();

                        if(getJsonObject(result)){

                            try {
                                // Expects a "Data" array of objects that each carry a "name". For
                                // example, Data [{"name":"a.jpg"},{"name":"b.jpg"}] yields list
                                // ["a.jpg","b.jpg"], kept in the server's order.
                                JSONArray jsonArray=new JSONObject(result).getJSONArray("Data");
                                for(int i=0;i<jsonArray.length();i++){
                                    String fileName = jsonArray.getJSONObject(i).getString("name");
                                    list.add(fileName);
                                }
                                iUploadFile.uploadString(list,result);

                            } catch (JSONException e) {

                                // If "Data" is malformed, the listener still gets the raw result
                                // together with whatever names were added before parsing stopped.
                                // Here the listener runs before message 0, the reverse of the
                                // transport-failure path.
                                iUploadFile.uploadString(list,result);
                                mHandler.sendEmptyMessage(0);
                                e.printStackTrace();
                            }



                        }else {
                            iUploadFile.uploadString(list,null);
                        }

                    }
                });

            }
        });

    }
    /**
     * 激活码
     * @param key 保险激活码
     */
    public void ActivateCode(String key ,final IMoreJsonIterface iMoreJsonIterface){

        // Redeems an insurance activation key on the Additional handler. key is sent exactly as
        // given under "InsuranceKey".
        RequestBody requestBody=new FormBody.Builder().add("action","InsuranceKey").add("Token", Utils.getToken())
                .add("InsuranceKey",key).build();
        OkHttpUtils.post(Url_Additional, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                mHandler.sendEmptyMessage(0);
                // This method passes 0 as the first argument on every path.
                iMoreJsonIterface.getMoreJsonIterface(0,null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                L.d("ActivateCode",result);
                if(getJsonObject(result)){

                    iMoreJsonIterface.getMoreJsonIterface(0,result);
                }else {
                    iMoreJsonIterface.getMoreJsonIterface(0,null);
                }
            }
        });

    }

    /**
     * 获取一键上网的点
     * @param page
     * @param Type
     * @param iOnline
     */
    public void getMapOnline(int page, int Type,final IOnline iOnline){


        // page and Type are sent as decimal strings; for example, page 2 is sent as "2".
        RequestBody requestBody=new FormBody.Builder().add("action","GetRepairAddressList").add("Token",Utils.getToken())
                .add("page",String.valueOf(page)).add("Type",String.valueOf(Type)).build();

        // Paged points from the Equipment handler under action "GetRepairAddressList". Type is
        // sent next to the page and the reply is parsed into Online.
        OkHttpUtils.post(Url_Equipment, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iOnline.getOnline(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result=response.body().string();
                L.d("getMapOnline",result);
                if(getJsonObject(result)){

                    gson=new Gson();
                    Online online = gson.fromJson(result, Online.class);
                    iOnline.getOnline(online);
                }else {
                    iOnline.getOnline(null);
                }
            }
        });
    }

    /**
     * 一键上网点的店
     * @param type
     * @param islogin
     * @param name
     * @param imei
     * @param latitu
     * @param longit
     * @param ids
     * @param iOnlineShop
     */
    public void getOnlineShop(int type,int islogin,String name,String imei, String latitu, String longit, String ids, final IOnlineShop iOnlineShop){
        // name, imei, latitu, longit and ids are all added to the form, so each must be non-null.
        // An empty string is still sent as a field with no value.
        RequestBody requestBody=new FormBody.Builder().add("action","GetRepairAddressListByType").add("Token",Utils.getToken())
                .add("Imei",imei).add("idlist",ids).add("type",String.valueOf(type)).add("longit",longit).add("latitu",latitu)
                .add("name",name).add("islogin",String.valueOf(islogin)).build();
        // Posted to Equipment and parsed into OnlineShop. islogin and type go out as decimal text,
        // so 1 becomes "1".
        OkHttpUtils.post(Url_Equipment, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iOnlineShop.getOnlineShop(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                L.d("getOnlineShop",result);
                if(getJsonObject(result)){


                    gson=new Gson();
                    OnlineShop onlineShop = gson.fromJson(result, OnlineShop.class);
                    iOnlineShop.getOnlineShop(onlineShop);


                }else {

                    iOnlineShop.getOnlineShop(null);
                }

            }
        });



    }
    /**
     * 一键上网点的店  根据uid
     * @param type
     * @param islogin
     * @param name
     * @param imei
     * @param latitu
     * @param longit
     * @param ids
     * @param iOnlineShop
     */
    public void getOnlineShop(int type,int islogin,String uid ,String name,String imei, String latitu, String longit, String ids, final IOnlineShop iOnlineShop){
        // Same action, URL and listener type as the other overload, plus a "uid" field. A caller
        // can't tell from the reply which overload produced it.
        RequestBody requestBody=new FormBody.Builder().add("action","GetRepairAddressListByType").add("Token",Utils.getToken())
                .add("Imei",imei).add("idlist",ids).add("type",String.valueOf(type)).add("longit",longit).add("latitu",latitu)
                .add("name",name).add("uid",uid).add("islogin",String.valueOf(islogin)).build();
        // Failure sends message 0 and null first, then passes a fixed text to L.d.
        OkHttpUtils.post(Url_Equipment, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iOnlineShop.getOnlineShop(null);
                L.d("getOnlineShop","Asdasdasd");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                L.d("getOnlineShop",result);
                if(getJsonObject(result)){


                    gson=new Gson();
                    OnlineShop onlineShop = gson.fromJson(result, OnlineShop.class);
                    iOnlineShop.getOnlineShop(onlineShop);


                }else {

                    iOnlineShop.getOnlineShop(null);
                }

            }
        });

    }

    /**
     * 违规记录列表
     *
     * @param page
     * @param mes      设备imei
     * @param iIllegal
     */
    public void getIllegal(final int page, String mes, final IIllegal iIllegal) {
        // FormBody.Builder.add throws NullPointerException on a null value, so a null mes or token
        // stops the call before anything is sent. page is sent as its decimal text, e.g. page 3
        // becomes "3".
        FormBody body = new FormBody.Builder().add("action", "WeiGuiList")
                .add("page", page + "").add("imei", mes).add("Token", Utils.getToken())
                .build();
        // Posted to the Additional handler with action "WeiGuiList". The Callback declares
        // onResponse before onFailure; OkHttp calls them by name, so the order has no effect.
        OkHttpUtils.post(Url_Additional, body, new Callback() {

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                // string() reads the whole body into memory and closes it, so it can be read only
                // once; every later step works on str. Any HTTP status reaches onResponse, so only
                // getJsonObject(str) decides between a result and null.
                String str = response.body().string();
                L.d("getIllegal", str);
                // Parsing runs only when getJsonObject(str) returns true. Otherwise the listener
                // gets null, the same value it gets on a network failure.
                if (getJsonObject(str)) {
                    // gson is a static field, replaced on every parse and shared by all instances.
                    // The result here comes from the instance created on the line itself.
                    gson = new Gson();
                    Illegal illegal = gson.fromJson(str, Illegal.class);
                    iIllegal.getIllegal(illegal);
                } else {
                    iIllegal.getIllegal(null);

                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // The message goes out before the listener runs. It is sent only on transport
                // failure, not when the server replies with text that getJsonObject rejects.
                mHandler.sendEmptyMessage(0);
                iIllegal.getIllegal(null);
            }
        });
    }

    /**
     * 添加维修地址
     *
     * @param Name      ；机构名
     * @param Type      ：机构类型
     * @param Province  ：省份
     * @param City      ： 市区
     * @param Area      ：区域
     * @param Address   ：详细地址
     * @param Telephone ：联系方式
     * @param Remark    ：机构备注
     * @param Latitude  ：纬度
     * @param Longitude ：经度
     * @param BrandIds  ：品牌类型
     * @param rid       ：要修改的记录rid
     */
    public void AddarRepairAddress(String Name, int Type, int Province, int City, int Area, String Address, String Telephone, String Remark, double Latitude, double Longitude, String BrandIds, String rid, final IJsonInterface iJsonInterface) {
        // This overload adds Province, City, Area, Remark, BrandIds and rid under the same action;
        // rid names the record to change. Every string here must be non-null, since add() rejects
        // null. Coordinates go out through Double.toString, so 30.25 becomes "30.25" but 0.0005
        // becomes "5.0E-4". The longitude key is "longtitude" in both overloads; keep it as
        // written.
        FormBody body = new FormBody.Builder().add("action", "AddarRepairAddress")
                .add("Token", Utils.getToken()).add("Name", Name).add("Type", Type + "")
                .add("Province", Province + "").add("City", City + "").add("Area", Area + "")
                .add("Address", Address).add("Telephone", Telephone).add("Remark", Remark)
                .add("Latitude", Latitude + "").add("longtitude", Longitude + "").add("BrandIds", BrandIds)
                .add("rid", rid).build();
        L.v("Latitude", Latitude + "");
        L.v("longtitude", Longitude + "");
        // Posted to Equipment. The listener gets the raw reply text when getJsonObject accepts it,
        // otherwise null.
        OkHttpUtils.post(Url_Equipment, body, new Callback() {

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                String str = response.body().string();
                L.d("AddarRepairAddress", str);
                if (getJsonObject(str)) {
                    iJsonInterface.getJsonString(str);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);

            }
        });
    }

    /**
     * 提交信息上传接口
     *
     * @param Name      机构名称
     * @param Type      机构类型
     * @param Address   详细地址
     * @param Telephone 联系方式
     * @param Latitude  纬度
     * @param Longitude 经度
     */
    public void AddarRepairAddress(String Name, int Type, String Address, String Telephone, double Latitude, double Longitude, final IJsonInterface iJsonInterface) {
        // Same action as the longer overload, but without Province, City, Area, Remark, BrandIds
        // or rid. Those fields are left out of the form, not sent empty.
        FormBody body = new FormBody.Builder().add("action", "AddarRepairAddress")
                .add("Token", Utils.getToken()).add("Name", Name).add("Type", Type + "")
                .add("Address", Address).add("Telephone", Telephone).add("Latitude", Latitude + "")
                .add("longtitude", Longitude + "").build();
        // Same handler and reply handling as the longer overload, except that the body is passed
        // to L.d with no tag.
        OkHttpUtils.post(Url_Equipment, body, new Callback() {

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                String str = response.body().string();
                L.d(str);
                if (getJsonObject(str)) {
                    iJsonInterface.getJsonString(str);
                } else {
                    iJsonInterface.getJsonString(null);

                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }
        });
    }

    /**
     * 维修记录列表
     *
     * @param page
     */
    public void getCarUpdate(final int page, String imei,
                             final ICarUpdate iCarUpdate) {
        // Sends the device ID under lowercase "imei", as getIllegal does, while the sub-account
        // methods use "Imei". Form keys go out exactly as written, so keep each method's spelling
        // and case.
        FormBody body = new FormBody.Builder().add("action", "WeiXiuList").add("Token", Utils.getToken()).
                add("imei", imei).add("page", page + "")
                .build();
        // Repair records come from the Additional handler and are parsed into CarUpdate, one page
        // per call.
        OkHttpUtils.post(Url_Additional, body, new Callback() {

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                String str = response.body().string();
                L.d("getCarUpdate", str);
                if (getJsonObject(str)) {
                    gson = new Gson();
                    CarUpdate ct = gson.fromJson(str, CarUpdate.class);
                    iCarUpdate.getCarUpdate(ct);
                } else {
                    iCarUpdate.getCarUpdate(null);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iCarUpdate.getCarUpdate(null);
            }
        });
    }

    /**
     * 全部车辆列表
     *
     * @param page
     * @param iCarManager
     */
    public void getAllCarInfo(final int page, final ICarManager iCarManager) {
        // Sends "CarInfoListTo", while getMyCarInfoList sends "CarInfoList". Both parse into
        // CarManager, so one ICarManager listener can serve either.
        FormBody body = new FormBody.Builder().add("action", "CarInfoListTo")
                .add("Token", Utils.getToken()).add("page", page + "")
                .build();
        // Same handler and action as getEquipment(int, IEquipment), which parses the identical
        // request into Equipment instead of CarManager.
        OkHttpUtils.post(Url_Equipment, body, new Callback() {

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                String str = response.body().string();
                L.d("getAllCarInfo", str);
                if (getJsonObject(str)) {
                    gson = new Gson();
                    CarManager cm = gson.fromJson(str, CarManager.class);
                    iCarManager.getCarManager(cm);
                } else {
                    iCarManager.getCarManager(null);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iCarManager.getCarManager(null);
            }
        });
    }

    /**
     * 厂商介绍
     *
     * @param cyId
     * @param IDealer
     */
    public void getDealer(int cyId, final IDealer IDealer) {
        // cyId goes out as its decimal text under the lowercase key "cyid".
        FormBody body = new FormBody.Builder()
                .add("action", "cyCompanyInfo")
                .add("Token", Utils.getToken())
                .add("cyid", cyId + "").build();
        // Dealer details from the Equipment handler. getCompanyInfo sends the same "cyCompanyInfo"
        // action with paging and a search field and parses the same Dealer bean.
        OkHttpUtils.post(Url_Equipment, body, new Callback() {

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                String str = response.body().string();
                L.d("getDealer", str);
                if (getJsonObject(str)) {
                    gson = new Gson();
                    Dealer d = gson.fromJson(str, Dealer.class);
                    IDealer.getDealer(d);
                } else {
                    IDealer.getDealer(null);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                IDealer.getDealer(null);
            }
        });

    }

    /**
     * 请求分类信息
     *
     * @param grand
     */
    public void getGrand(final IGrand grand) {
        // Category configuration with only the token, parsed into Grand. The tag passed to L.d is
        // "getDealer", the same as getDealer's.
        FormBody body = new FormBody.Builder().add("action", "cfgCategory")
                .add("Token", Utils.getToken())
                .build();
        OkHttpUtils.post(Url_Equipment, body, new Callback() {

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                String str = response.body().string();
                L.d("getDealer", str);
                if (getJsonObject(str)) {
                    gson = new Gson();
                    Grand g = gson.fromJson(str, Grand.class);
                    grand.getGrand(g);
                } else {
                    grand.getGrand(null);

                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                grand.getGrand(null);
            }
        });
    }

    /**
     * 根据品牌ID获取信息
     *
     * @param mes 品牌ID
     */
    public void getNumber(final String mes, final INumber inumber) {
        // mes is the brand ID and goes out as "BrandId". A null mes throws in add() before the
        // request is sent.
        FormBody body = new FormBody.Builder()
                .add("action", "carStandard").add("BrandId", mes)
                .add("Token", Utils.getToken())
                .build();
        // Posted to Equipment with action "carStandard" and parsed into the project's Number bean.
        OkHttpUtils.post(Url_Equipment, body, new Callback() {

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                String str = response.body().string();
                L.d("getNumber", str);
                if (getJsonObject(str)) {
                    gson = new Gson();
                    // Fully qualified, because a bare Number would resolve to java.lang.Number.
                    com.fentedex.electrocar.bean.Number number = gson.fromJson(str, com.fentedex.electrocar.bean.Number.class);
                    inumber.getNumber(number);
                } else {
                    inumber.getNumber(null);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                inumber.getNumber(null);
            }
        });
    }

    /**
     * 获取一级新闻资讯分页
     *
     * @param page
     * @param iMessage
     */
    public void getMessageList(final int page, final IMessage iMessage) {
        // This request carries no Token, unlike the other actions here, including
        // getMeesgaeTwoList, which posts the same action.
        FormBody body = new FormBody.Builder().add("action", "GetinfoArticleList")
                .add("page", page + "").build();
        // Article pages come from the Additional handler, one page per call, parsed into the
        // project's Message bean.
        OkHttpUtils.post(Url_Additional, body, new Callback() {

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                String str = response.body().string();
                L.d("getMessageList", str);
                if (getJsonObject(str)) {
                    gson = new Gson();
                    // Written fully qualified because android.os.Message is imported, so a bare
                    // Message here would mean the Android class.
                    com.fentedex.electrocar.bean.Message message = gson.fromJson(str, com.fentedex.electrocar.bean.Message.class);
                    iMessage.getMessage(message);
                } else {
                    iMessage.getMessage(null);

                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iMessage.getMessage(null);

            }
        });
    }

    /**
     * 根据栏目获取二级页面资讯
     *
     * @param page
     * @param CategoryId
     * @param iMessageTwo
     */
    public void getMeesgaeTwoList(final int page, final int CategoryId, final IMessageTwo iMessageTwo) {
        // Same action as getMessageList. The added CategoryId and Token select the second-level
        // list, which is parsed into MessageTwo instead of Message.
        FormBody body = new FormBody.Builder().add("action", "GetinfoArticleList")
                .add("CategoryId", CategoryId + "").add("page", page + "")
                .add("Token", Utils.getToken()).build();
        OkHttpUtils.post(Url_Additional, body, new Callback() {

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                String str = response.body().string();
                L.d("getMeesgaeTwoList", str);
                if (getJsonObject(str)) {
                    gson = new Gson();
                    // MessageTwo is a separate bean from Message, so the two list levels need
                    // different listener types.
                    MessageTwo message = gson.fromJson(str, MessageTwo.class);
                    iMessageTwo.getMessageTwo(message);
                } else {
                    iMessageTwo.getMessageTwo(null);

                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iMessageTwo.getMessageTwo(null);

            }
        });
    }

    /**
     * 我的车辆信息列表
     *
     * @param page
     * @param IMyCarInfo
     */
    public void getMyCarInfoList(final int page, final ICarManager IMyCarInfo) {

        // Same handler as getAllCarInfo but action "CarInfoList". Both deliver a CarManager
        // through ICarManager, so a listener shared by the two cannot tell which list arrived.
        FormBody body = new FormBody.Builder().add("action", "CarInfoList")
                .add("page", page + "")
                .add("Token", Utils.getToken())
                .build();

        OkHttpUtils.post(Url_Equipment, body, new Callback() {

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                String str = response.body().string();
                L.d("getMyCarInfoList", str);
                if (getJsonObject(str)) {
                    gson = new Gson();
                    CarManager myCarInfo = gson.fromJson(str, CarManager.class);
                    IMyCarInfo.getCarManager(myCarInfo);
                } else {
                    IMyCarInfo.getCarManager(null);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                IMyCarInfo.getCarManager(null);
            }
        });
    }

    /**
     * 子账号列表
     *
     * @param page
     * @param Imei
     * @param iMycarList
     */
    public void getCarList(final int page, String Imei, final IMycarList iMycarList) {
        // Sub-accounts for one device, paged, parsed into MyCarList. The action is spelled
        // "UserZiZhanghaoList" with a lower-case "h".
        FormBody body = new FormBody.Builder().add("action", "UserZiZhanghaoList").add("page", page + "").
                add("Imei", Imei).add("Token", Utils.getToken()).build();
        OkHttpUtils.post(Url_Equipment, body, new Callback() {

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                String str = response.body().string();
                L.d("getCarList", str);
                if (getJsonObject(str)) {
                    gson = new Gson();
                    MyCarList ml = gson.fromJson(str, MyCarList.class);
                    iMycarList.getMyCarList(ml);
                } else {
                    iMycarList.getMyCarList(null);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iMycarList.getMyCarList(null);
            }
        });
    }

    /**
     * 添加子账号
     *
     * @param phone
     * @param IJsonObject
     */
    public void AddUserZiZhangHao(String imei, String phone, final IJsonInterface IJsonObject) {
        // The listener receives the raw reply text, not a parsed object, so the caller reads the
        // outcome from str.
        FormBody body = new FormBody.Builder().add("action", "AddUserZiZhanghao")
                .add("phone", phone).add("Imei", imei).add("Token", Utils.getToken())
                .build();
        OkHttpUtils.post(Url_Equipment, body, new Callback() {

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                String str = response.body().string();
                L.d("AddUserZiZhangHao", str);
                if (getJsonObject(str)) {
                    // gson is assigned but the body is passed on as text, so nothing is parsed
                    // here.
                    gson = new Gson();
                    IJsonObject.getJsonString(str);
                } else {
                    IJsonObject.getJsonString(null);

                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                IJsonObject.getJsonString(null);
            }
        });

    }

    /**
     * 删除子账号
     *
     * @param position
     * @param id
     * @param imei
     * @param IJsonObject
     */
    public void deleteZiZhangHao(final int position, String id, String imei, final IMoreJsonIterface IJsonObject) {
        // Posts to Url_UserManage, the only method here that uses that endpoint. position is not
        // sent; it is passed back to the listener unchanged so the caller can tell which row the
        // reply belongs to.
        FormBody body = new FormBody.Builder().add("action", "DelPointsAcc_Info").add("ID", id)
                .add("Imei", imei).add("Token", Utils.getToken())
                .build();
        L.out("id==" + id);
        OkHttpUtils.post(Url_UserManage, body, new Callback() {

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                String str = response.body().string();
                L.d("deleteZiZhangHao", str);
                if (getJsonObject(str)) {
                    // position comes back on success and on failure, so deleting the row at
                    // position 3 yields (3, body) or (3, null).
                    IJsonObject.getMoreJsonIterface(position, str);
                } else {
                    IJsonObject.getMoreJsonIterface(position, null);
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                IJsonObject.getMoreJsonIterface(position, null);
            }
        });

    }

    /**
     * 请求审批列表
     *
     * @param page
     * @param iApplyList
     */
    public void getApplyList(final int page, String Imei, final IApplyList iApplyList) {
        // Pending approval requests for one device, parsed into ApplyList. The action is
        // "UserZiZhangHaoChenPi", spelled as written.
        FormBody body = new FormBody.Builder().add("action", "UserZiZhangHaoChenPi")
                .add("Token", Utils.getToken()).add("page", page + "").add("Imei", Imei).build();
        OkHttpUtils.post(Url_Equipment, body, new Callback() {

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                String str = response.body().string();
                L.d("getApplyList", str);
                if (getJsonObject(str)) {
                    gson = new Gson();
                    ApplyList al = gson.fromJson(str, ApplyList.class);
                    iApplyList.getApplyList(al);
                } else {
                    iApplyList.getApplyList(null);

                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iApplyList.getApplyList(null);

            }
        });
    }

    /**
     * 获取系统消息列表
     *
     * @param page
     * @param TypeInfo
     * @param Uid
     * @param Imei
     * @param iSystemMess
     */
    public void getSystemMessage(final int page, final int TypeInfo, String Uid, String Imei, final ISystemMessage iSystemMess) {
        // This overload sends Imei and parses into SystemMessage. The overload below omits Imei
        // and yields SystemMessageTwo, though both send the same action.
        FormBody body = new FormBody.Builder().add("action", "GetpmWarningList").add("page", page + "")
                .add("TypeInfo", TypeInfo + "").add("Token", Utils.getToken()).add("Uid", Uid).add("Imei", Imei).build();
        // Posted to the Additional handler. Uid and Imei must be non-null for FormBody.
        OkHttpUtils.post(Url_Additional, body, new Callback() {

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                String str = response.body().string();
                // The tag includes TypeInfo so replies for different message types can be told
                // apart in the log, e.g. "getSystemMessage---2<----->".
                L.d("getSystemMessage---" + TypeInfo + "<----->", str);
                if (getJsonObject(str)) {
                    gson = new Gson();
                    SystemMessage sm = gson.fromJson(str, SystemMessage.class);
                    iSystemMess.getSystemMessage(sm);
                } else {
                    iSystemMess.getSystemMessage(null);

                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iSystemMess.getSystemMessage(null);
            }
        });
    }

    /**
     * 二级页面
     *
     * @param page
     * @param TypeInfo
     * @param Uid
     * @param iSystemMess
     */
    public void getSystemMessage(final int page, final int TypeInfo, String Uid, final ISystemMessageTwo iSystemMess) {
        FormBody body = new FormBody.Builder().add("action", "GetpmWarningList").add("page", page + "")
                .add("TypeInfo", TypeInfo + "").add("Token", Utils.getToken()).add("Uid", Uid).build();
        // Posted to the same handler as the other overload. Uid must be non-null for FormBody.
        OkHttpUtils.post(Url_Additional, body, new Callback() {

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                String str = response.body().string();
                L.d("getSystemMessage---" + TypeInfo + "<----->", str);
                if (getJsonObject(str)) {
                    gson = new Gson();
                    SystemMessageTwo sm = gson.fromJson(str, SystemMessageTwo.class);
                    iSystemMess.getSystemMessageTwo(sm);
                } else {
                    iSystemMess.getSystemMessageTwo(null);

                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iSystemMess.getSystemMessageTwo(null);
            }
        });
    }

    /**
     * 子账号的状态
     */
    public void giveState(final LoadingDialog dialog, final int position, final int state, int id, String imei, final IMoreJsonIterface iJsonObject) {
        // id and state go out as decimal text under "id" and "State". position is not sent; it
        // returns to the listener unchanged.
        FormBody body = new FormBody.Builder().add("action", "GetAcoountState")
                .add("Token", Utils.getToken()).add("id", id + "")
                .add("State", state + "").add("Imei", imei).build();
        // Posted to Equipment with action "GetAcoountState", spelled as written. dialog must be
        // non-null, because both callbacks dismiss it without a check.
        OkHttpUtils.post(Url_Equipment, body, new Callback() {

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                // The dialog is dismissed first in both callbacks, before the body is read, so it
                // closes even if reading the body throws.
                dialog.dismiss();
                String str = response.body().string();
                L.d("giveState", str);
                if (getJsonObject(str)) {
                    iJsonObject.getMoreJsonIterface(position, str);
                } else {
                    iJsonObject.getMoreJsonIterface(position, null);

                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Dismissed before the failure message and the listener call, matching the order
                // in onResponse.
                dialog.dismiss();
                mHandler.sendEmptyMessage(0);
                iJsonObject.getMoreJsonIterface(position, null);
            }
        });
    }


    /**
     * 获取 历史记录数据
     */
    public void getHistoryRecord(String Imei, String start, String end, final IHistoryRecord iHistoryRecord) {
        // start and end are sent exactly as passed; no date format is applied here.
        FormBody body = new FormBody.Builder()
                .add("action", "GetCarTakList")
                .add("Token", Utils.getToken())
                .add("Imei", Imei)
                .add("start", start)
                .add("end", end)
                .build();
        // Track records between start and end from the Equipment action "GetCarTakList", parsed
        // into HistoryRecord.
        OkHttpUtils.post(Url_Equipment, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Message 0 goes to mHandler before the listener hears null, on every network
                // failure in this class except the static methods.
                mHandler.sendEmptyMessage(0);
                iHistoryRecord.getHistoryRecord(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp lets a response body be read only once, and string() loads it whole. Any
                // later use must go through result.
                String result = response.body().string();
                // The body goes to Tools.showJson here rather than to L.d.
                Tools.showJson(result);
                // Only bodies that pass getJsonObject are parsed. Anything else reaches the
                // listener as null, never as a half-filled HistoryRecord.
                if (getJsonObject(result)) {
                    gson = new Gson();
                    HistoryRecord historyRecord = gson.fromJson(result, HistoryRecord.class);
                    iHistoryRecord.getHistoryRecord(historyRecord);
                } else {
                    iHistoryRecord.getHistoryRecord(null);
                }
            }
        });
    }


    /**
     * 修改车辆图标
     */
    public void ChangeCarIcon(File file, final String Imei, final IMoreJsonIterface iMoreJsonIterface) {
        // Compression uses default options. If the caller's file is missing, Tiny still calls back
        // and the code below runs with the outfile it gets.
        Tiny.FileCompressOptions option = new Tiny.FileCompressOptions();
        // The upload starts only inside the compression callback, so the server receives the
        // compressed copy, not the caller's file.
        Tiny.getInstance().source(file).asFile().withOptions(option).compress(new FileCallback() {
            @Override
            public void callback(boolean b, String outfile) {
                // The outfile path is used whether or not the compression flag b is true.
                File file = new File(outfile);
                // A client per call with OkHttp defaults, rather than OkHttpUtils.post. The
                // request goes to the Equipment handler.
                OkHttpClient okHttpClient = new OkHttpClient();
                RequestBody requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("action", "UpdateCarHeadImg")
                        //"image" 这里是key
                        .addFormDataPart("image", "car_icon.jpg", RequestBody.create(MediaType.parse("application/octet-stream"), file))
                        .addFormDataPart("Token", Utils.getToken())
                        .addFormDataPart("Imei", Imei)
                        .build();
                Request request = new Request.Builder().url(Url_Equipment).post(requestBody).build();
                // OkHttp runs enqueue callbacks on its own worker thread. Listener code that
                // touches views has to switch threads itself.
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(0);
                        // The first argument is 1 in every outcome of this call, so a listener
                        // shared across requests can tell this reply apart from 0 (applyCar) and 6
                        // (outage).
                        iMoreJsonIterface.getMoreJsonIterface(1, null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        L.d("ChangeCarIcon", result);
                        if (getJsonObject(result)) {
                            iMoreJsonIterface.getMoreJsonIterface(1, result);
                        } else {
                            iMoreJsonIterface.getMoreJsonIterface(1, null);
                        }
                    }
                });
            }
        });
    }

    /**
     * 修改车辆信息
     */
    public void ChangeCarInfo(final String updateName0, final String name0, String updateName1, final String name1,
                              String updateName2, final String name2, String updateName, final String name, final String Imei, final IJsonInterface iJsonInterface) {

        // The four field names come from the caller, so this one action can update whichever car
        // fields are named. FormBody rejects a null name or value by throwing before any request
        // is sent, so every pair must be non-null.
        FormBody body = new FormBody.Builder()
                .add("action", "UpdateCarInfo")
                .add("Token", Utils.getToken())
                .add(updateName, name)
                .add(updateName1, name1)
                .add(updateName2, name2)
                .add("Imei", Imei)
                .add(updateName0, name0)
                .build();
        // Imei is the only key this method fixes; the other four come from the caller. If two of
        // them are equal, FormBody sends that field twice, in the order added here.
        OkHttpUtils.LogUrl(Url_Equipment, body);
        OkHttpUtils.post(Url_Equipment, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("ChangeCarInfo", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }
        });
    }

    /**
     * 更换车机IMEI
     */
    public void ChangeCarImei(String oImei, String nImei, final IJsonInterface iJsonInterface) {

        // Both IMEIs go in one request to the Equipment handler; the result is gated by
        // getJsonObject like the others.
        FormBody body = new FormBody.Builder()
                .add("action", "changeImei")
                .add("token", Utils.getToken())
                .add("oImei", oImei)
                .add("nImei", nImei)
                .build();
        // The token key is lower-case "token" here while ChangeCarInfo sends "Token". Form names
        // are sent exactly as written.
        OkHttpUtils.LogUrl(Url_Equipment, body);
        OkHttpUtils.post(Url_Equipment, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                // The tag passed to L.d is "ChangeCarInfo", the same tag ChangeCarInfo and outage
                // use, so their entries look alike.
                L.d("ChangeCarInfo", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }
        });
    }


    /**
     * 远程断电
     */
    public void outage(final String passWord, final IMoreJsonIterface iMoreJsonIterface) {
        // Only the MD5 of passWord is put in the body; the plain password is never sent.
        FormBody body = new FormBody.Builder()
                .add("action", "Duandian")
                .add("Token", Utils.getToken())
                .add("password", MD5.getMD5(passWord))
                .build();
        // Sent to the User handler, not Equipment, under action "Duandian".
        OkHttpUtils.post(Url_User, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                // Tag 6 marks this reply on the shared IMoreJsonIterface, on failure and success
                // alike.
                iMoreJsonIterface.getMoreJsonIterface(6, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("ChangeCarInfo", result);
                if (getJsonObject(result)) {
                    iMoreJsonIterface.getMoreJsonIterface(6, result);
                } else {
                    iMoreJsonIterface.getMoreJsonIterface(6, null);
                }
            }
        });
    }


    /**
     * 申请车辆
     */
    public void applyCar(String Imei,String uid, final IMoreJsonIterface iMoreJsonIterface) {
        // Goes to the UserManage handler with both the car Imei and the Uid; replies are tagged 0.
        FormBody body = new FormBody.Builder()
                .add("action", "Accredit_Apply")
                .add("Token", Utils.getToken())
                .add("Imei", Imei)
                .add("Uid",uid)
                .build();
        // OkHttpUtils.LogUrl receives this body before the post, as in ChangeCarInfo and
        // AllCarList.
        OkHttpUtils.LogUrl(Url_UserManage, body);
        OkHttpUtils.post(Url_UserManage, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iMoreJsonIterface.getMoreJsonIterface(0, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("applyCar", result);
                if (getJsonObject(result)) {
                    iMoreJsonIterface.getMoreJsonIterface(0, result);
                } else {
                    iMoreJsonIterface.getMoreJsonIterface(0, null);
                }
            }
        });
    }

    /**
     * 修改用户名
     */
    public void ChangeUserName(String name, String code, final IJsonInterface iJsonInterface) {
        // Changes the account's name field with a verification code. The action the server
        // receives is "UpdatePhone", whatever this method is called.
        FormBody body = new FormBody.Builder()
                .add("action", "UpdatePhone")
                .add("Token", Utils.getToken())
                .add("Name", name)
                .add("code", code)
                .build();
        OkHttpUtils.post(Url_User, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("ChangeUserName", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }
        });
    }


    /**
     * 驾驶记录
     */
    public void getDriverRecord(int page, String uid, String imei, final IDriverRecord iDriverRecord) {
        // Filters driving records by uid; the overload below filters by a start/end range instead.
        // Both use the same action. page is sent as its decimal text, for example 2 becomes "2".
        FormBody body = new FormBody.Builder()
                .add("action", "GetCarTakRenl")
                .add("Token", Utils.getToken())
                .add("Imei", imei)
                .add("uid", uid)
                .add("page", String.valueOf(page))
                .build();
        // Posted to Equipment; both overloads parse the reply into DriverRecord and use the same
        // L.d tag.
        OkHttpUtils.post(Url_Equipment, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iDriverRecord.getDriverRecord(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getDriverRecord", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iDriverRecord.getDriverRecord(gson.fromJson(result, DriverRecord.class));
                } else {
                    iDriverRecord.getDriverRecord(null);
                }
            }
        });
    }

    /**
     * 驾驶记录
     */
    public void getDriverRecord(int page, String start, String end, String imei, final IDriverRecord iDriverRecord) {
        // Same action as the uid overload, but it sends start and end in place of uid.
        FormBody body = new FormBody.Builder()
                .add("action", "GetCarTakRenl")
                .add("Token", Utils.getToken())
                .add("Imei", imei)
                .add("start", start)
                .add("end", end)
                .add("page", String.valueOf(page))
                .build();
        OkHttpUtils.post(Url_Equipment, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iDriverRecord.getDriverRecord(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getDriverRecord", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iDriverRecord.getDriverRecord(gson.fromJson(result, DriverRecord.class));
                } else {
                    iDriverRecord.getDriverRecord(null);
                }
            }
        });
    }


    /**
     * 查询车机是否存在
     */
    public void CheckImei(String Imei, final IJsonInterface iJsonInterface) {
        // Asks whether a device with this Imei exists, using action "Shifoucunzai". The caller
        // reads the answer from the raw text.
        FormBody body = new FormBody.Builder()
                .add("action", "Shifoucunzai")
                .add("Token", Utils.getToken())
                .add("Imei", Imei)
                .build();
        OkHttpUtils.post(Url_Equipment, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("CheckImei", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }
        });
    }


    /**
     * 修改车机信息
     */
    public void ChangeImeiState(String Imei, final IJsonInterface iJsonInterface) {
        // Action "updateEquipmentinfo" with only Imei and the token. The reply is passed on raw.
        FormBody body = new FormBody.Builder()
                .add("action", "updateEquipmentinfo")
                .add("Token", Utils.getToken())
                .add("Imei", Imei)
                .build();
        OkHttpUtils.post(Url_Equipment, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("ChangeImeiState", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }
        });
    }

    /**
     * 修改品牌型号
     */
    public void updatePinPai(final String Carid, final String Imei, String cyid, String BrandId, final IJsonInterface iJsonInterface) {
        // Changes the car's brand and model. Carid, cyid and BrandId are sent verbatim and must
        // all be non-null.
        FormBody body = new FormBody.Builder()
                .add("action", "UpdatePinPai")
                .add("Token", Utils.getToken())
                .add("Imei", Imei)
                .add("Carid", Carid)
                .add("cyid", cyid)
                .add("BrandId", BrandId)
                .build();
        L.out("cyid==" + cyid);
        L.out("Carid==" + Carid);
        L.out("Imei==" + Imei);
        OkHttpUtils.post(Url_Equipment, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("updatePinPai", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }
        });
    }

    /**
     * 获取车辆时间
     */
    public void getCarTime(String Imei, final ICarTime iCarTime) {
        FormBody body = new FormBody.Builder()
                .add("action", "CarTime")
                .add("Token", Utils.getToken())
                .add("Imei", Imei)
                .build();
        // This request goes to the Additional handler, not Equipment.
        OkHttpUtils.post(Url_Additional, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iCarTime.getCarTime(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getCarTime", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    // The bean is parsed inline and handed straight to the listener.
                    iCarTime.getCarTime(gson.fromJson(result, CarTime.class));
                } else {
                    iCarTime.getCarTime(null);
                }
            }
        });
    }


    /**
     * 获取挂失状态
     */
    public void getLose(String Imei, final ILostState iLostState) {
        FormBody body = new FormBody.Builder()
                .add("action", "GetpmLoseNote")
                .add("Token", Utils.getToken())
                .add("Imei", Imei)
                .build();
        // Lost-state queries go to the Businesst handler.
        OkHttpUtils.post(Url_Businesst, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iLostState.getLostState(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                // The tag passed to L.d is "getCarTime", the same as getCarTime's own.
                L.d("getCarTime", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iLostState.getLostState(gson.fromJson(result, LostState.class));
                } else {
                    iLostState.getLostState(null);
                }
            }
        });
    }


    /**
     * 修改是否已读
     */
    public static void ChangeRead(String id) {
        // Fire-and-forget. Failures are dropped, and nothing is reported back except the logged
        // body.
        FormBody body = new FormBody.Builder()
                .add("action", "IsRead")
                .add("Token", Utils.getToken())
                .add("id", id)
                .build();
        L.out(id + "==id");
        // Being static, this needs no instance and cannot reach mHandler or getJsonObject, so an
        // expired token is not handled here.
        OkHttpUtils.post(Url_Additional, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("ChangeRead", result);
            }
        });
    }


    /**
     * 修改围栏状态
     */
    public static void openFence(int id, int state, final IJsonInterface iJsonInterface) {
        // id is the fence id. Both ints are sent as decimal text, so for example state 1 becomes
        // "1".
        FormBody body = new FormBody.Builder()
                .add("action", "UpdateStatePmFenceInfo")
                .add("Token", Utils.getToken())
                .add("id", String.valueOf(id))//围栏id
                .add("state", String.valueOf(state))
                .build();
        // Unlike the instance methods, this one neither signals mHandler nor checks the body with
        // getJsonObject.
        OkHttpUtils.post(Url_Businesst, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // null reaches the listener only after a transport failure; the failure itself
                // raises no other signal.
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("openFence", result);
                // The raw body is passed on whatever it contains. Only a network failure yields
                // null.
                iJsonInterface.getJsonString(result);
            }
        });
    }

    /**
     * 获取意见列表
     */
    public void getSuggestList(String uid, final ISuggest iSuggest) {
        // Feedback history for a uid from the User handler, parsed into Suggest. The tag passed to
        // L.d is "getSuggest", the same tag the method that submits feedback uses.
        FormBody body = new FormBody.Builder()
                .add("action", "FeedBackList")
                .add("Token", Utils.getToken())
                .add("Uid", uid)
                .build();
        OkHttpUtils.post(Url_User, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iSuggest.getSuggest(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getSuggest", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iSuggest.getSuggest(gson.fromJson(result, Suggest.class));
                } else {
                    iSuggest.getSuggest(null);
                }
            }
        });
    }

    /**
     * 获取次数
     */
    public void getCountList(String uid, final ICountList iCountList) {
        // Count data under action "RiJImun" on the User handler, parsed into CountList.
        FormBody body = new FormBody.Builder()
                .add("action", "RiJImun")
                .add("Token", Utils.getToken())
                .add("Uid", uid)
                .build();
        OkHttpUtils.post(Url_User, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iCountList.getCountList(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getCountList", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iCountList.getCountList(gson.fromJson(result, CountList.class));
                } else {
                    iCountList.getCountList(null);
                }
            }
        });
    }

    /**
     * 获取二维码
     */
    public void getCarCode(String imei, final ICarCode iCarCode) {
        // QR code data for one device, parsed into CarCode from the Equipment action "ERWerM".
        FormBody body = new FormBody.Builder()
                .add("action", "ERWerM")
                .add("Token", Utils.getToken())
                .add("Imei", imei)
                .build();
        OkHttpUtils.post(Url_Equipment, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iCarCode.getCarCode(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getCarCode", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iCarCode.getCarCode(gson.fromJson(result, CarCode.class));
                } else {
                    iCarCode.getCarCode(null);
                }
            }
        });
    }


    /**
     * 添加账户
     */
    public void AddPointsAccount(final int flag, String phone, String imei, final IMoreJsonIterface iMoreJsonIterface) {
        // flag is not sent to the server; it only tags the reply, so callers can choose their own
        // value.
        FormBody body = new FormBody.Builder()
                .add("action", "AddPointsAcc_Info")
                .add("Token", Utils.getToken())
                .add("Imei", imei)
                .add("AccPhone", phone)
                .build();
        // Posted to UserManage. AccPhone names the account to add, and Imei names the car it is
        // added to.
        OkHttpUtils.post(Url_UserManage, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                // The caller's flag comes back unchanged on failure as well as success.
                iMoreJsonIterface.getMoreJsonIterface(flag, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("AddPointsAccount", result);
                if (getJsonObject(result)) {
                    iMoreJsonIterface.getMoreJsonIterface(flag, result);
                } else {
                    iMoreJsonIterface.getMoreJsonIterface(flag, null);
                }
            }
        });
    }


    /**
     * 删除账号
     */
    public void DelPointsAccount(final int flag, int ID, String Imei, final IMoreJsonIterface iMoreJsonIterface) {
        // OkHttp rejects a null form name or value, so Imei must be non-null or the builder throws
        // before any request is sent.
        FormBody body = new FormBody.Builder().add("action", "DelPointsAcc_Info").add("Token", Utils.getToken())
                .add("Imei", Imei).add("Id", String.valueOf(ID))
                .build();
        OkHttpUtils.post(Url_UserManage, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On every failure path, what=0 goes to mHandler first, then the listener receives
                // null.
                mHandler.sendEmptyMessage(0);
                iMoreJsonIterface.getMoreJsonIterface(flag, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so the string is kept and reused for
                // logging and parsing.
                String result = response.body().string();
                L.d("DelPointsAccount", result);
                if (getJsonObject(result)) {
                    iMoreJsonIterface.getMoreJsonIterface(flag, result);
                } else {
                    iMoreJsonIterface.getMoreJsonIterface(flag, null);
                }
            }
        });
    }

    /**
     * 查询账号申请
     */
    public void getPointsAccList(final int pageCount, final String Imei,final IAccountList iAccountList) {
        // PageCount is the page number and RecordCount the page size; at 1000 per page, one page
        // holds up to 1000 applications.
        FormBody body = new FormBody.Builder().add("action", "PointsAcc_List").add("Token", Utils.getToken())
                .add("Imei", Imei).add("PageCount", String.valueOf(pageCount))
                .add("RecordCount", "1000")
                .build();
        OkHttpUtils.LogUrl(Url_UserManage, body);
        OkHttpUtils.post(Url_UserManage, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iAccountList.getAccountList(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into result, then reused for L.d and Gson.
                String result = response.body().string();
                L.d("getPointsAccList", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iAccountList.getAccountList(gson.fromJson(result, AccountList.class));
                } else {
                    iAccountList.getAccountList(null);
                }
            }
        });
    }

    /**
     * 账号申请
     */
    public void accountApply(final int flag, int op_Flag, int Id, int Uid, String Imei, final IMoreJsonIterface iMoreJsonIterface) {
        // op_Flag is sent as given under "Op_Flag", while the flag parameter is only echoed to the
        // listener.
        FormBody body = new FormBody.Builder().add("action", "Accredit_Info").add("Token", Utils.getToken())
                .add("Imei", Imei).add("Uid", String.valueOf(Uid))
                .add("ID", String.valueOf(Id)).add("Op_Flag", String.valueOf(op_Flag))
                .build();
        // Op_Flag is sent as decimal text, so 1 becomes "1". Its meaning is set by the caller and
        // the server, not by this method.
        OkHttpUtils.post(Url_UserManage, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iMoreJsonIterface.getMoreJsonIterface(flag, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("accountApply", result);
                if (getJsonObject(result)) {
                    iMoreJsonIterface.getMoreJsonIterface(flag, result);
                } else {
                    iMoreJsonIterface.getMoreJsonIterface(flag, null);
                }
            }
        });
    }

    /**
     * 车辆授权账号列表
     */
    public void getAccountList(int pageCount,String Imei, final IAccountManager iAccountManager) {
        // Seven records per page: 20 authorised accounts need pages 1 to 3, and page 3 holds the
        // last 6.
        FormBody body = new FormBody.Builder().add("action", "Accredit_List").add("Token", Utils.getToken())
                .add("Imei", Imei).add("PageCount", String.valueOf(pageCount))
                .add("RecordCount", "7")
                .build();
        OkHttpUtils.post(Url_UserManage, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iAccountManager.getAccountManager(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The parsed AccountManager goes to the listener, or null after a failure or a
                // rejected body.
                String result = response.body().string();
                L.d("getAccountList", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    AccountManager accountManager = gson.fromJson(result, AccountManager.class);
                    iAccountManager.getAccountManager(accountManager);
                } else {
                    iAccountManager.getAccountManager(null);
                }
            }
        });
    }

    /**
     * 获取账号名下车辆列表接口
     */
    public void getCarManagerList(String uid,int page,final ICarManagerList iCarManagerList) {
        // A page holds up to 1000 cars, so most owners get all of theirs on page 1.
        FormBody body = new FormBody.Builder().add("action", "AccCar_List").add("Token", Utils.getToken())
                .add("Uid", uid).add("PageCount", String.valueOf(page))
                .add("RecordCount", "1000")
                .build();
        // Posted to UserManage with Uid and paging. The reply is parsed into CarManagerList.
        OkHttpUtils.post(Url_UserManage, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iCarManagerList.getCarManagerList(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getCarManagerList", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    CarManagerList carManagerList = gson.fromJson(result, CarManagerList.class);
                    iCarManagerList.getCarManagerList(carManagerList);
                } else {
                    iCarManagerList.getCarManagerList(null);
                }
            }
        });
    }


    /**
     * 获取离线消息条数
     */
    public void IsReadCount(final IIsReadCount iIsReadCount) {
        // Only the token is sent; the raw JSON string goes to the listener, which must parse the
        // count itself.
        FormBody body = new FormBody.Builder().add("action", "ShifouNoRead").add("Token", Utils.getToken())
                .build();
        // Posted to the Additional handler. IIsReadCount receives a String, not a parsed bean.
        OkHttpUtils.post(Url_Additional, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iIsReadCount.getIsReadCount(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("IsReadCount", result);
                if (getJsonObject(result)) {
                    iIsReadCount.getIsReadCount(result);
                } else {
                    iIsReadCount.getIsReadCount(null);
                }
            }
        });
    }

    public void deleteCar(String imei, String uid, final IJsonInterface iJsonInterface) {
        // uid and imei must both be non-null, or FormBody throws before the request is made.
        FormBody body = new FormBody.Builder().add("action", "DelCar_Operate").add("Token", Utils.getToken())
                .add("Uid", uid).add("Imei", imei)
                .build();
        // Goes to Url_SetCarInfo, the one method that posts there. The raw text reaches the
        // listener.
        OkHttpUtils.post(Url_SetCarInfo, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("deleteCar", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }
        });
    }


    /**
     * 获取所有设备列表
     */
    public void AllCarList(String uid,final IAllCarList iAllCarList) {
        // The parsed AllCarList goes to the listener; a body that fails getJsonObject yields null,
        // not an empty list.
        FormBody build = new FormBody.Builder().add("action", "GetUaerCarListTo").add("Token", Utils.getToken())
                .add("Uid", uid)
                .build();
        OkHttpUtils.LogUrl(Url_Equipment,build);
        OkHttpUtils.post(Url_Equipment, build, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iAllCarList.getAllCarList(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                // The tag passed to L.d is the action name rather than the method name.
                L.d("GetUaerCarListTo", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    AllCarList carList = gson.fromJson(result, AllCarList.class);
                    iAllCarList.getAllCarList(carList);
                } else {
                    iAllCarList.getAllCarList(null);
                }
            }
        });
    }

    /**
     * 分享的，图片
     */
    public void UpLoadShareImg(File files, String logid, String ddate, String mileage, String time, String speed, final IBeanShare iBeanShare) {
        //压缩图片
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        // The upload starts only inside the compression callback, so the server receives the
        // compressed output file, not the source file.
        Tiny.getInstance().source(files).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile) {
                // isSuccess is not checked; the upload uses whatever path outfile names.
                File file = new File(outfile);
                // This call goes through its own OkHttpClient and enqueue, so the listener runs on
                // OkHttp's background thread, not the main thread.
                OkHttpClient client = new OkHttpClient();
                // The image is sent as raw octet-stream bytes, whatever format the compressor
                // wrote.
                RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                // Unlike the form posts, action and Token go as multipart parts next to the file.
                // The file part is always named "image" with the filename "screenshot.jpg",
                // whatever the source name.
                RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("image", "screenshot.jpg", fileBody)
                        .addFormDataPart("action", "UpLoadShareImg")
                        .addFormDataPart("Token", Utils.getToken())
                        .addFormDataPart("logid", logid)
                        .addFormDataPart("ddate", ddate)
                        .addFormDataPart("mileage", mileage)
                        .addFormDataPart("time", time)
                        .addFormDataPart("speed", speed)
                        .build();
                // Posted to Equipment, the same handler as the form-based car actions.
                Request request = new Request.Builder().url(Url_Equipment).post(requestBody).build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(0);
                        iBeanShare.getBeanShare(null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        L.d("UpLoadShareImg", result);
                        if (getJsonObject(result)) {
                            gson = new Gson();
                            BeanShare share = gson.fromJson(result, BeanShare.class);
                            iBeanShare.getBeanShare(share);
                        } else {
                            iBeanShare.getBeanShare(null);
                        }
                    }
                });
            }
        });

    }

    /**
     * 撤销授权
     */
    public void deleteAccredit(final int flag, String id,String imei, final IMoreJsonIterface iMoreJsonIterface) {
        // Here the record key is sent as "ID", the same as in accountApply, while DelPointsAccount
        // sends "Id".
        FormBody body = new FormBody.Builder().add("action", "DelAccredit_Info").add("Token", Utils.getToken())
                .add("ID", id).add("Imei",imei)
                .build();
        OkHttpUtils.post(Url_UserManage, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iMoreJsonIterface.getMoreJsonIterface(flag, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The listener gets the caller's flag with the raw text, or with null.
                String result = response.body().string();
                L.d("deleteAccredit", result);
                if (getJsonObject(result)) {
                    iMoreJsonIterface.getMoreJsonIterface(flag, result);
                } else {
                    iMoreJsonIterface.getMoreJsonIterface(flag, null);
                }
            }
        });
    }

    /**
     * 阅读全部消息
     */
    public void readAllMessage(final IJsonInterface iJsonInterface) {
        // One call marks all messages as read; no message ids are sent.
        FormBody body = new FormBody.Builder().add("action", "IsReadList").add("Token", Utils.getToken())
                .build();
        // Posted to the Additional handler, where ChangeRead marks single messages.
        OkHttpUtils.post(Url_Additional, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("readAllMessage", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }
        });
    }

    /**
     * 验证盒子合法性
     */
    public void checkCar(String imei,final IJsonInterface iJsonInterface) {
        // The raw JSON string is passed on, so the caller reads the verdict on the imei from it.
        FormBody body = new FormBody.Builder().add("action", "ImeiInfo").add("Token", Utils.getToken())
                .add("Imei", imei).build();
        // Posted to the Car handler with action "ImeiInfo".
        OkHttpUtils.post(Url_Car, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("checkCar", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }
        });
    }

    /**
     * 按类型获取我的消息
     */
    public void getMessageItemCount(final int flag, int type, final IMoreJsonIterface iMoreJsonIterface) {
        // type is sent as its decimal text under "TypeInfo"; flag only comes back to the listener.
        FormBody body = new FormBody.Builder().add("action", "MyNews").add("Token", Utils.getToken())
                .add("TypeInfo", String.valueOf(type))
                .build();
        // Posted to the Additional handler with action "MyNews".
        OkHttpUtils.post(Url_Additional, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iMoreJsonIterface.getMoreJsonIterface(flag, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getMessageItemCount", result);
                if (getJsonObject(result)) {
                    iMoreJsonIterface.getMoreJsonIterface(flag, result);
                } else {
                    iMoreJsonIterface.getMoreJsonIterface(flag, null);
                }
            }
        });
    }

    /**
     * 删除维修地址
     */
    public void deleteMyOnline(String id, final IJsonInterface iJsonInterface) {
        // The key is sent under a lower-case "id".
        FormBody body = new FormBody.Builder().add("action", "carRepairAddressdDel").add("Token", Utils.getToken())
                .add("id",id)
                .build();
        // Posted to Equipment with action "carRepairAddressdDel", spelled as written.
        OkHttpUtils.post(Url_Equipment, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("deleteMyOnline", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }
        });
    }

    /**
     * 获取4s经销商
     * type 为搜索字段名，value 为其取值
     */
    public void getCompanyInfo(int page,String BrandId,String type,String value,final IDealer iDealer){
        // type is used as a form field name, not a value, so it must be a non-empty name the
        // server searches on, for example "Name" with value set to the text to match.
        FormBody body = new FormBody.Builder().add("action", "cyCompanyInfo").add("Token", Utils.getToken())
                .add("page",String.valueOf(page)).add("BrandId",BrandId).add(type,value)
                .build();
        L.out(type);
        L.out(value);
        L.out(BrandId);
        // Posted to Equipment. BrandId, type and value must all be non-null for FormBody.
        OkHttpUtils.post(Url_Equipment, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iDealer.getDealer(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getCompanyInfo", result);
                if(getJsonObject(result)){
                    gson = new Gson();
                    Dealer dealer = gson.fromJson(result, Dealer.class);
                    iDealer.getDealer(dealer);
                }else {
                    iDealer.getDealer(null);
                }
            }
        });
    }

    /**
     * 判断是我共享接口
     */
    public void getAccCarUser(String Imei){
       // There is no listener; the result only takes effect through Utils and the main activity.
       FormBody body = new FormBody.Builder().add("action", "AccCarUser_Info").add("Token", Utils.getToken())
                .add("Imei",Imei)
                .build();
        // Posted to UserManage with the car's Imei.
        OkHttpUtils.post(Url_UserManage, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure nothing else happens, so setIsFinishLoadBaseMessage is not called on
                // this path.
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getAccCarUser", result);
                if(getJsonObject(result)){
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Nothing changes unless "Result" is true; a missing "Result" key throws
                        // JSONException and is caught below.
                        if (jsonObject.getBoolean("Result")) {
                            // getString turns a nested object into its JSON text, so "Data" parses
                            // whether the server sends it as an object or as a JSON-encoded
                            // string.
                            JSONObject jsonO = new JSONObject(jsonObject.getString("Data"));
                            Log.e("FUCK", ">>>>>>>>>>>>>>>>> getAccCarUser  ====  ");
                            // Both values are stored before the main activity is marked finished,
                            // so code reacting to that flag already sees UState and UCar.
                            Utils.setIsCarManager(jsonO.getString("UState"));
                            Utils.setUCar(jsonO.getString("UCar"));
                            // Reached only when both keys are present; if "UCar" is missing,
                            // UState has already been stored but the activity is not marked
                            // finished.
                            Utils.getEMainActivity().setIsFinishLoadBaseMessage(true);
                        }
                    } catch (JSONException e) {
                        // A malformed body is only printed; the caller gets no signal.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * All geometry values are passed on as strings with no parsing, so their format is whatever
     * the caller built. Every one must be non-null, or FormBody throws.
     */
    public void updateFence(int flag,String ID, String Latitude, String Longitude,String Name, String points, String Radius, String Region, final IMoreJsonIterface iMoreJsonIterface) {
        // The record key is sent as a lower-case "id" even though the parameter is named ID.
        FormBody body = new FormBody.Builder().add("action", "updatePmFence").add("Token", Utils.getToken())
                .add("id", ID).add("Name", Name)
                .add("points", points).add("Radius", Radius)
                .add("Latitude", Latitude).add("Longitude", Longitude)
                .add("Region", Region)
                .build();
        L.out("Region=="+Region);
        // Posted to the Businesst handler, where the fences were created.
        OkHttpUtils.post(Url_Businesst, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iMoreJsonIterface.getMoreJsonIterface(flag, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("updateFence", result);
                if (getJsonObject(result)) {
                    iMoreJsonIterface.getMoreJsonIterface(flag, result);
                } else {
                    iMoreJsonIterface.getMoreJsonIterface(flag, null);
                }
            }
        });
    }

    /**
     * 历史轨迹
     */
    public void getHistoryList(int pageCount,String Imei,String StartDate,String EndDate,final IDriverRecordTwo iDriverRecordTwo) {
        // Eight track records per page: page 3 covers records 17 to 24. StartDate and EndDate are
        // sent exactly as given, with no format check.
        FormBody body = new FormBody.Builder().add("action", "GetCarTrack_List").add("Token",Utils.getToken())
                .add("PageCount", String.valueOf(pageCount)).add("StartDate", StartDate).add("EndDate", EndDate)
                .add("RecordCount", String.valueOf(8)).add("Imei", Imei)
                .build();
        // Logging comes before the post, so the request line is recorded even when the call fails.
        OkHttpUtils.LogUrl(Url_CarLocationInfo,body);
        L.out("Imei"+Imei);
        // Posted to CarLocationInfo and parsed into DriverRecordTwo.
        OkHttpUtils.post(Url_CarLocationInfo, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iDriverRecordTwo.getDriverRecordTwo(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result = response.body().string();
                L.d("getHistoryList", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    DriverRecordTwo driverRecordTwo = gson.fromJson(result, DriverRecordTwo.class);
                    iDriverRecordTwo.getDriverRecordTwo(driverRecordTwo);
                } else {
                    iDriverRecordTwo.getDriverRecordTwo(null);
                }
            }
        });
    }


    /**
     * 获取服务到期时间
     */
    public void getServicesTime(final int flag, String Imei, final IMoreJsonIterface iMoreJsonIterface) {
        // flag is not sent to the server. It is handed back unchanged so one listener can tell
        // several replies apart.
        FormBody body = new FormBody.Builder()
                .add("action", "busOrderEndTime")
                .add("Token", Utils.getToken())
                .add("Imei", Imei)
                .build();
        OkHttpUtils.post(Url_Businesst, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a transport failure, mHandler gets message 0 and the listener gets null. A
                // null reply therefore means either a failed call or a body rejected by
                // getJsonObject.
                mHandler.sendEmptyMessage(0);
                iMoreJsonIterface.getMoreJsonIterface(flag, null);
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, and string() loads all of it into memory.
                String result = response.body().string();
                L.d("getServicesTime", result);
                // Only bodies that pass getJsonObject reach the listener; everything else becomes
                // null.
                if (getJsonObject(result)) {
                    iMoreJsonIterface.getMoreJsonIterface(flag, result);
                } else {
                    iMoreJsonIterface.getMoreJsonIterface(flag, null);
                }
            }
        });
    }

    /**
     * 获取流量占比
     */
    public void getFlowPercent(final int flag, String Imei, final IMoreJsonIterface iMoreJsonIterface) {
        FormBody body = new FormBody.Builder()
                .add("action", "GetFlowPercent")
                .add("Token", Utils.getToken())
                .add("Imei", Imei)
                .build();
        // Posted to the Order handler with action "GetFlowPercent". The caller reads the values
        // from the raw text, tagged with its own flag.
        OkHttpUtils.post(Url_Order, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iMoreJsonIterface.getMoreJsonIterface(flag, null);
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getFlowPercent", result);
                if (getJsonObject(result)) {
                    iMoreJsonIterface.getMoreJsonIterface(flag, result);
                } else {
                    iMoreJsonIterface.getMoreJsonIterface(flag, null);
                }
            }
        });
    }

    /**
     * 查询历史坐标记录
     */
    public void getCarLocationInfo(String ID, String imei, final IHistoryRecord iHistoryRecord) {
        FormBody body = new FormBody.Builder()
                .add("action", "GetCarTrack_Info")
                .add("Token", Utils.getToken())
                .add("Imei", imei)
                .add("ID", ID)
                .build();
        // Fetches one track point by ID from CarLocationInfo. The reply shares HistoryRecord with
        // getHistoryRecord, so both can feed the same listener.
        OkHttpUtils.post(Url_CarLocationInfo, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iHistoryRecord.getHistoryRecord(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getCarLocationInfo", result);
                if (getJsonObject(result)) {
                    // Parsing happens only after getJsonObject accepts the body. The listener gets
                    // either a HistoryRecord or null, never raw text.
                    gson = new Gson();
                    HistoryRecord historyRecord = gson.fromJson(result, HistoryRecord.class);
                    iHistoryRecord.getHistoryRecord(historyRecord);
                } else {
                    iHistoryRecord.getHistoryRecord(null);
                }
            }
        });
    }

    /**
     * 获取保险数据
     */
    public void getSecondaryInfo(final IJsonInterface iJsonInterface) {
        // "GetInsurance" on SecondaryInfo with only the token. getNewInsuranaceList sends the same
        // action name to Order with companyId and Imei and parses a bean, so keep each on its own
        // URL.
        FormBody body = new FormBody.Builder()
                .add("action", "GetInsurance")
                .add("Token", Utils.getToken())
                .build();
        OkHttpUtils.LogUrl(Url_SecondaryInfo, body);
        OkHttpUtils.post(Url_SecondaryInfo, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getSecondaryInfo", result);
                if (getJsonObject(result)) {
                    // gson is replaced but not used; the listener gets the raw text.
                    gson = new Gson();
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }
        });
    }
     /**
     * 获取黑名单
     */
    public void getBlackList(final IJsonInterface iJsonInterface) {
        // The device comes from Utils under lower-case "imei". addBlackList sends its Utils Imei
        // as "Imei" with a capital I.
        FormBody body = new FormBody.Builder()
                .add("action", "GetBlacklist")
                .add("Token", Utils.getToken())
                .add("imei",Utils.getImei())
                .build();
        OkHttpUtils.LogUrl(Url_SecondaryInfo, body);
        OkHttpUtils.post(Url_SecondaryInfo, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getBlackList", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }
        });
    }

    /**
     * 添加黑名单
     */
    public void addBlackList(String accounts, final IJsonInterface iJsonInterface) {
        // accounts is sent as given, so its format is the caller's. The device comes from Utils,
        // not from an argument.
        FormBody body = new FormBody.Builder()
                .add("action", "AddpmBackList")
                .add("Token", Utils.getToken())
                .add("Imei",Utils.getImei())
                .add("accounts",accounts)
                .build();
        OkHttpUtils.LogUrl(Url_SecondaryInfo, body);
        OkHttpUtils.post(Url_SecondaryInfo, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("addBlackList", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }
        });
    }

    /**
     * 删除黑名单
     */
    public void deleteBlackList(String id, final IJsonInterface iJsonInterface) {
        // Deletes one entry by id. The listener gets the raw text or null.
        FormBody body = new FormBody.Builder()
                .add("action", "DeleteBlacklist")
                .add("Token", Utils.getToken())
                .add("id",id)
                .build();
        OkHttpUtils.LogUrl(Url_SecondaryInfo, body);
        OkHttpUtils.post(Url_SecondaryInfo, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("deleteBlackList", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }
        });
    }

    /**
     * 获取守护人账号
     */
    public void getpmProtege(String pmy, final IJsonInterface iJsonInterface) {
        // pmy is sent exactly as given, and the raw reply goes to the listener.
        FormBody body = new FormBody.Builder()
                .add("action", "GetpmProtege")
                .add("Token", Utils.getToken())
                .add("pmy",pmy)
                .build();
        OkHttpUtils.LogUrl(Url_SecondaryInfo, body);
        OkHttpUtils.post(Url_SecondaryInfo, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getpmProtege", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }
        });
    }

    /**
     * 添加守护人账号
     */
    public void addpmProtege(String account, final IJsonInterface iJsonInterface) {
        // The account argument goes out under "accountName".
        FormBody body = new FormBody.Builder()
                .add("action", "AddpmProtege")
                .add("Token", Utils.getToken())
                .add("accountName",account)
                .build();
        OkHttpUtils.LogUrl(Url_SecondaryInfo, body);
        OkHttpUtils.post(Url_SecondaryInfo, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("addpmProtege", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }
        });
    }

    /**
     * 删除守护人账号
     */
    public void deletepmProtege(String id, final IJsonInterface iJsonInterface) {
        // The action "deleteProtege" has no "pm" prefix, unlike the other protege actions. Action
        // values are matched by the server as sent, so keep it as written.
        FormBody body = new FormBody.Builder()
                .add("action", "deleteProtege")
                .add("Token", Utils.getToken())
                .add("id",id)
                .build();
        OkHttpUtils.LogUrl(Url_SecondaryInfo, body);
        OkHttpUtils.post(Url_SecondaryInfo, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("deletepmProtege", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }
        });
    }

    /**
     * 更新分享设置
     */
    public void updateSettingShare(String action, String imei, String yesno, final IJsonInterface iJsonInterface) {
        // The server action comes from the caller, so this one method serves every share setting
        // that takes imei and yesno.
        FormBody body = new FormBody.Builder()
                .add("action", action)
                .add("Token", Utils.getToken())
                .add("yesno",yesno)
                .add("imei",imei)
                .build();
        // action must be non-null, or FormBody throws before anything is sent.
        OkHttpUtils.LogUrl(Url_SecondaryInfo, body);
        OkHttpUtils.post(Url_SecondaryInfo, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("updateSettingShare", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }
        });
    }

    /**
     * 获取圈子
     */
    public void getCarQuan( final IJsonInterface iJsonInterface) {
        // The device comes from Utils under lower-case "imei". The raw text goes to the listener.
        FormBody body = new FormBody.Builder()
                .add("action", "GetCarQuan")
                .add("Token", Utils.getToken())
                .add("imei",Utils.getImei())
                .build();
        OkHttpUtils.LogUrl(Url_SecondaryInfo, body);
        OkHttpUtils.post(Url_SecondaryInfo, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getCarQuan", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }
        });
    }
    /**
     * 设置圈子
     */
    public void setCarQuan( String yesno,final IJsonInterface iJsonInterface) {
        // yesno is sent exactly as given, next to the Utils device.
        FormBody body = new FormBody.Builder()
                .add("action", "UpdateCarQuan")
                .add("Token", Utils.getToken())
                .add("imei",Utils.getImei())
                .add("yesno",yesno)
                .build();
        OkHttpUtils.LogUrl(Url_SecondaryInfo, body);
        OkHttpUtils.post(Url_SecondaryInfo, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                // The tag passed to L.d is "getCarQuan", the same as the reading method's.
                L.d("getCarQuan", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }
        });
    }

    /**
     * 设置警报
     */
    public void setAlarmSet( String alarmSet, final IJsonInterface iJsonInterface) {
        // alarmSet is sent with only the token; no device field goes with it.
        FormBody body = new FormBody.Builder()
                .add("action", "AlarmSet")
                .add("Token", Utils.getToken())
                .add("alarmSet",alarmSet)
                .build();
        OkHttpUtils.LogUrl(Url_SecondaryInfo, body);
        OkHttpUtils.post(Url_SecondaryInfo, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("setAlarmSet", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }
        });
    }
    /**
     * 上传当前位置
     */
    public static void sendLocation(String guId, String latitude, String longitude,  String address, String uid) {
        // Static fire-and-forget: there is no listener, failures are ignored, and the reply is
        // only logged.
        FormBody body = new FormBody.Builder()
                .add("action", "pmProtegeLocation")
                .add("Token", Utils.getToken())
                .add("guId",guId)
                .add("latitude",latitude)
                .add("longitude",longitude)
                .add("address",address)
                .add("uid",uid)
                .build();
        // Being static, this cannot signal mHandler, and all five values must be non-null for
        // FormBody.
        OkHttpUtils.LogUrl(Url_SecondaryInfo, body);
        OkHttpUtils.post(Url_SecondaryInfo, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("sendLocation", result);

            }
        });
    }
    /**
     * 获取app广告并保存
     */
    public void appAdvertisement(final Context context) {
        // Caches the advertisement reply and has no listener. A transport failure only sends
        // message 0; any reply is stored as described below.
        FormBody body = new FormBody.Builder()
                .add("action", "AppAdvertisement")
                .add("Token", Utils.getToken())
                .build();
        OkHttpUtils.LogUrl(Url_SecondaryInfo, body);
        OkHttpUtils.post(Url_SecondaryInfo, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("appAdvertisement", result);
                // Stores the raw body under "Advertisement" without checking it, replacing any
                // earlier value, even when the server answered with an error.
                SharedPreferences spCarInfoDate = context.getSharedPreferences("ElectroCar", context.MODE_PRIVATE);
                SharedPreferences.Editor editor = spCarInfoDate.edit();
                editor.putString("Advertisement", result);
                // apply() queues an asynchronous write. The commit() that follows also writes
                // synchronously on this callback thread.
                editor.apply();
                editor.commit();
            }
        });
    }

    /**
     * 获取位置
     */
    public void getLocation(String uid,final IJsonInterface iJsonInterface) {
        // The location of uid is asked for with the token; the raw text goes to the listener.
        FormBody body = new FormBody.Builder()
                .add("action", "GetLocation")
                .add("Token", Utils.getToken())
                .add("uid",uid)
                .build();
        OkHttpUtils.LogUrl(Url_SecondaryInfo, body);
        OkHttpUtils.post(Url_SecondaryInfo, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // As with the other requests here, a network failure reports null to the listener.
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getLocation", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }

        });
    }
    /**
     * Both paths are made canonical so that ".." segments and symbolic links are resolved before
     * the comparison.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        // The trailing separator stops a sibling sharing the prefix from matching. With base
        // /a/voice, the path /a/voice2/x fails the check but /a/voice/x passes.
        return path.startsWith(base + File.separator);
    }

    public static File getVoiceWay(Context context) {
        // App-specific external directory "voice". It is created on first use, and the result of
        // mkdir is ignored.
        File file = context.getExternalFilesDir("voice");
        // Created only when absent. If mkdir fails, the same File is still returned.
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }
    /**
     * 下载尚未保存的语音文件
     */
    public void getVoice(final Context context) {
        // Lists voice files the server offers and downloads any not yet on disk. There is no
        // listener, so success shows only as files in getVoiceWay's directory.
        FormBody body = new FormBody.Builder()
                .add("action", "GetVoice")
                .add("Token", Utils.getToken())
                .build();
        OkHttpUtils.LogUrl(Url_SecondaryInfo, body);
        OkHttpUtils.post(Url_SecondaryInfo, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any failure while parsing, building paths or starting downloads is only printed.
                // This method has no listener and sends nothing to mHandler from here.
                try {
                    String result = response.body().string();
                    L.d("getVoice", result);
                    // A local Gson is used here instead of the shared field.
                    Voice voice = new Gson().fromJson(result, Voice.class);
                    // Nothing is downloaded unless the reply's result flag is true and it carries
                    // a data list. An empty list downloads nothing.
                    if (voice.isResult() && (voice.getData() != null)) {
                        String iP;
                        String url;
                        String name;
                        for (int i = 0; i < voice.getData().size(); i++) {
                            name = voice.getData().get(i).getName();
                            // The download URL is the current ip, then "/", then the
                            // server-supplied parent path. The server-supplied name is used only
                            // as the local file name.
                            iP = NetWorkController.ip + "/";
                            url = iP + voice.getData().get(i).getParentPath();
                            File voiceDir = getVoiceWay(context);
                            File file = new File(voiceDir, name);
                            // Entries whose name would resolve outside the voice directory, for
                            // example through "..", are skipped without a download.
                            if (!isInsideDir(voiceDir, file)) {
                                continue;
                            }
                            // A file already on disk is never fetched again, so new content served
                            // under an existing name is not picked up.
                            if (!file.exists()) {
                                // The download is a plain GET built from url, with no token or
                                // form fields.
                                Request request = new Request.Builder().url(url).build();
                                // Downloads are started one per missing file and are not awaited,
                                // so this loop finishes before any file is complete.
                                OkHttpUtils.doDownload(request, file, new OkHttpUtils.OnDownloadListener() {
                                    @Override
                                    public void onDownloadSuccess(File file) {

                                    }

                                    @Override
                                    public void onDownloading(int progress) {

                                    }

                                    @Override
                                    public void onDownloadFailed() {
                                        // A failed download removes its partial file. Without
                                        // this, the exists() check above would keep the broken
                                        // file on every later call.
                                        file.delete();
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 获取车辆扣除记录列表
     */
    public void getsCarDeductLogList(final IFirstCarList iFirstCarList) {
        FormBody body = new FormBody.Builder()
                .add("action", "GetsCarDeductLogList")
                .add("Token", Utils.getToken())
                .build();
        // This and getScanRecord post to the Car endpoint. As elsewhere, the listener gets a
        // parsed object only when getJsonObject accepts the body, and null otherwise.
        OkHttpUtils.post(Url_Car, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iFirstCarList.getCarList(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getsCarDeductLogList", result);
                // The parsed FirstCarList goes to the listener, or null after a failure or a
                // rejected body.
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iFirstCarList.getCarList(gson.fromJson(result, FirstCarList.class));
                } else {
                    iFirstCarList.getCarList(null);
                }
            }
        });

    }

    /**
     * Sends Imei with the "carDeductLogListTos" action. The overload below sends the same action
     * with only the token, and both parse ScanRecord.
     */
    public void getScanRecord(String Imei, final IScanRecord iScanRecord) {

        // Asks the server for the deduction log of the vehicle identified by Imei.
        FormBody body = new FormBody.Builder()
                .add("action", "carDeductLogListTos")
                .add("Token", Utils.getToken())
                .add("Imei",Imei)
                .build();
        OkHttpUtils.post(Url_Car, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iScanRecord.getScanRecord(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getScanRecord", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iScanRecord.getScanRecord(gson.fromJson(result, ScanRecord.class));
                } else {
                    iScanRecord.getScanRecord(null);
                }
            }
        });

    }

    /**
     * 扫描记录列表
     */
    public void getScanRecord(final IScanRecord iScanRecord) {
        FormBody body = new FormBody.Builder()
                .add("action", "carDeductLogListTos")
                .add("Token", Utils.getToken())
                .build();
        // Same handler and action as the overload above but without Imei.
        OkHttpUtils.post(Url_Car, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iScanRecord.getScanRecord(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full exactly once. OkHttp allows a response body to be
                // consumed only a single time, so it is kept in result for both logging and
                // parsing.
                String result = response.body().string();
                L.d("getScanRecord", result);
                // The body is parsed only when getJsonObject accepts it. Otherwise the listener
                // receives null, the same as on a network failure, so callers must handle null.
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iScanRecord.getScanRecord(gson.fromJson(result, ScanRecord.class));
                } else {
                    iScanRecord.getScanRecord(null);
                }
            }
        });
    }

    /**
     * 上报违章图片及内容
     */
    public void addIllegal(File[] files, final String Imei, final String Remark, final String viid, final String phone, final IJsonInterface iJsonInterface) {
        // A null or empty array skips compression and sends a plain url-encoded form. The return
        // at the end of this branch keeps it out of the multipart path. Both paths send the same
        // field names, so the server gets the same keys either way.
        if (files == null || files.length == 0) {
            // Text-only path: same Car handler and action as the multipart upload below.
            FormBody body = new FormBody.Builder()
                    .add("action", "AddIcarDeductLog")
                    .add("Token", Utils.getToken())
                    .add("Imei", Imei)
                    .add("Remark", Remark)
                    .add("viid", viid)
                    .add("phone", phone)
                    .build();
            OkHttpUtils.post(Url_Car, body, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mHandler.sendEmptyMessage(0);
                    iJsonInterface.getJsonString(null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    L.d("addIllegal", result);
                    if (getJsonObject(result)) {
                        iJsonInterface.getJsonString(result);
                    } else {
                        iJsonInterface.getJsonString(null);
                    }
                }
            });
            return;
        }
        // Compression runs asynchronously with default options. The upload is built and sent only
        // inside the callback, after the compressed copies exist.
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(files).batchAsFile().withOptions(options).batchCompress(new
                FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile) {
                // isSuccess is not checked, so the form is built from whatever outfile holds. A
                // new client is made for each call.
                OkHttpClient okHttpClient = new OkHttpClient();
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // Each compressed file becomes its own part under the repeated field name "image",
                // all with the same file name. The content type is sent as octet-stream, not as an
                // image type.
                for (int i = 0; i < outfile.length; i++) {
                    body.addFormDataPart("image", "car.jpg", RequestBody.create(MediaType
                            .parse("application/octet-stream"), new File(outfile[i])));
                }
                // The text fields follow the image parts in the same multipart form. They use the
                // same names as the url-encoded branch above.
                body.addFormDataPart("action", "AddIcarDeductLog");
                body.addFormDataPart("Token", Utils.getToken());
                body.addFormDataPart("Imei", Imei);
                body.addFormDataPart("Remark", Remark);
                body.addFormDataPart("viid", viid);
                body.addFormDataPart("phone", phone);
                RequestBody requestBody = body.build();
                Request request = new Request.Builder().url(Url_Car).post(requestBody).build();
                // enqueue delivers these callbacks on an OkHttp worker thread, so the listener
                // must not touch views directly.
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(0);
                        iJsonInterface.getJsonString(null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        L.d("addIllegal", result);
                        if (getJsonObject(result)) {
                            iJsonInterface.getJsonString(result);
                        } else {
                            iJsonInterface.getJsonString(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取车辆信息
     */
    public void getCarMessage(String Imei, final com.fentedex.electrocar.policeman.bean
            .ICarInfo iCarInfo) {
        // Written fully qualified because bean.ICarInfo and bean.CarInfo are imported under the
        // same simple names, so the policeman types must be spelled out in full.
        FormBody body = new FormBody.Builder().add("action", "UserCarInfo").add("Token", Utils
                .getToken()).add("Imei", Imei).build();
        OkHttpUtils.post(Url_Car, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iCarInfo.getCarInfo(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getCarMessage", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iCarInfo.getCarInfo(gson.fromJson(result, com.fentedex.electrocar.policeman
                                    .bean
                            .CarInfo.class));
                } else {
                    iCarInfo.getCarInfo(null);
                }
            }
        });
    }


    /**
     * 获取违规条目
     */
    public void getIllgalItem(String uid, final IIllegalItem iIllegalItem) {
        // Violation items for a uid from the Car handler, parsed into IllegalItem.
        FormBody body = new FormBody.Builder()
                .add("action", "GetcfgViolationTos")
                .add("uid", uid)
                .add("Token", Utils.getToken())
                .build();
        OkHttpUtils.post(Url_Car, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iIllegalItem.getIllegalItem(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getIllgalItem", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iIllegalItem.getIllegalItem(gson.fromJson(result, IllegalItem.class));
                } else {
                    iIllegalItem.getIllegalItem(null);
                }
            }
        });
    }

    /**
     * 违规记录列表
     */
    public void getAllIllegal(int page, String imei, final ICarIllegal iCarIllegal) {
        // The page is sent as a decimal string, for example page 3 becomes "3".
        FormBody body = new FormBody.Builder()
                .add("action", "carDeductLogListTo")
                .add("Token", Utils.getToken())
                .add("Imei", imei)
                .add("page", String.valueOf(page))
                .build();
        // Posted to the Car handler with the page as text, parsed into CarIllegal.
        OkHttpUtils.post(Url_Car, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iCarIllegal.getCarIllegal(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getAllIllegal", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iCarIllegal.getCarIllegal(gson.fromJson(result, CarIllegal.class));
                } else {
                    iCarIllegal.getCarIllegal(null);
                }
            }
        });
    }

    /**
     * 删除记录
     */
    public void deleteIllegal(final LoadingDialog loadingDialog, int id, final IMoreJsonIterface
            iMoreJsonIterface) {
        // Deletes one record by id. loadingDialog must be non-null, because both callbacks dismiss
        // it without a check.
        FormBody body = new FormBody.Builder()
                .add("action", "DeteleIcarDeductLog")
                .add("Token", Utils.getToken())
                .add("id", String.valueOf(id))
                .build();
        OkHttpUtils.post(Url_Car, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
                mHandler.sendEmptyMessage(0);
                iMoreJsonIterface.getMoreJsonIterface(0, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The dialog is dismissed before the body is read, so it closes even if reading
                // the body throws. The failure path also dismisses it first, so the dialog never
                // stays open after a reply or an error.
                loadingDialog.dismiss();
                String result = response.body().string();
                L.d("deleteIllegal", result);
                if (getJsonObject(result)) {
                    // The first argument is always 0 on every path here. Callers can only tell
                    // success from failure by whether the string is null.
                    iMoreJsonIterface.getMoreJsonIterface(0, result);
                } else {
                    iMoreJsonIterface.getMoreJsonIterface(0, null);
                }
            }
        });
    }

    /**
     * 搜索功能时间
     */
    public void getDateSearch(int page, String Imei, String startTime, String endTime, final
    ICarIllegal iCarIllegal) {
        // This uses the same action and listener type as getAllIllegal, adding the Star and End
        // time bounds. Results go through the same CarIllegal parsing.
        FormBody body = new FormBody.Builder()
                .add("action", "carDeductLogListTo")
                .add("Token", Utils.getToken())
                .add("page", String.valueOf(page))
                .add("Star", startTime)
                .add("End", endTime)
                .add("Imei", Imei)
                .build();
        // Star, End and Imei must all be non-null for FormBody. Their format is the caller's.
        OkHttpUtils.post(Url_Car, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iCarIllegal.getCarIllegal(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getDateSearch", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iCarIllegal.getCarIllegal(gson.fromJson(result, CarIllegal.class));
                } else {
                    iCarIllegal.getCarIllegal(null);
                }
            }
        });
    }

    /**
     * 搜索车牌号和车主姓名和车辆编号
     */
    public void getOtherSearch(int page, String CarNumber, String AccountName, String name,
                               final ICarIllegal iCarIllegal) {
        // This uses the same action again, filtering by car number, account name and name
        // together.
        FormBody body = new FormBody.Builder()
                .add("action", "carDeductLogListTo")
                .add("Token", Utils.getToken())
                .add("page", String.valueOf(page))
                .add("CarNumber", CarNumber)
                .add("AccountName", AccountName)
                .add("name", name)
                .build();
        // All three search values are added even when blank, so an empty string still sends its
        // field.
        OkHttpUtils.post(Url_Car, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iCarIllegal.getCarIllegal(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getOtherSearch", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iCarIllegal.getCarIllegal(gson.fromJson(result, CarIllegal.class));
                } else {
                    iCarIllegal.getCarIllegal(null);
                }
            }
        });
    }

    /**
     * 搜索色车牌号和车主姓名和车辆编号
     */
    public void getOtherSearch(int page, String updateName, String name, final
    ICarIllegal iCarIllegal) {
        // The caller supplies the form key itself: updateName becomes the field name and name its
        // value. For example, ("CarNumber", x) sends the same field as the four-argument overload.
        // This overload differs from the other getOtherSearch only in argument count.
        FormBody body = new FormBody.Builder()
                .add("action", "carDeductLogListTo")
                .add("Token", Utils.getToken())
                .add("page", String.valueOf(page))
                .add(updateName, name)
                .build();
        // updateName must be a non-null field name, or FormBody throws before the request is made.
        OkHttpUtils.post(Url_Car, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iCarIllegal.getCarIllegal(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getOtherSearch", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iCarIllegal.getCarIllegal(gson.fromJson(result, CarIllegal.class));
                } else {
                    iCarIllegal.getCarIllegal(null);
                }
            }
        });
    }

    /**
     * 修改监察员单条违章记录
     */
    public void updateIllegal(File[] files, final int id, final String Remark, final String viid,
                              final IJsonInterface iJsonInterface) {
        // This mirrors addIllegal, but the record is identified by id, and Imei and phone are not
        // sent. A null or empty file array again skips compression.
        if (files == null || files.length == 0) {
            // Text-only update path. Only id, Remark and viid go out with the action and token.
            FormBody body = new FormBody.Builder()
                    .add("action", "UpdateIcarDeductLog")
                    .add("Token", Utils.getToken())
                    .add("id", String.valueOf(id))
                    .add("Remark", Remark)
                    .add("viid", viid)
                    .build();
            OkHttpUtils.post(Url_Car, body, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mHandler.sendEmptyMessage(0);
                    iJsonInterface.getJsonString(null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    // The tag passed to L.d is "addIllegal" in both paths of this method.
                    L.d("addIllegal", result);
                    if (getJsonObject(result)) {
                        iJsonInterface.getJsonString(result);
                    } else {
                        iJsonInterface.getJsonString(null);
                    }
                }
            });
            return;
        }
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(files).batchAsFile().withOptions(options).batchCompress(new
                FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile) {
                // isSuccess is not checked, so parts are built from whatever outfile holds.
                OkHttpClient okHttpClient = new OkHttpClient();
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (int i = 0; i < outfile.length; i++) {
                    // Updated images all go under "image" with the file name Updatecar.jpg.
                    body.addFormDataPart("image", "Updatecar.jpg", RequestBody.create(MediaType
                            .parse("application/octet-stream"), new File(outfile[i])));
                }
                body.addFormDataPart("action", "UpdateIcarDeductLog");
                body.addFormDataPart("Token", Utils.getToken());
                body.addFormDataPart("id", String.valueOf(id));
                body.addFormDataPart("Remark", Remark);
                body.addFormDataPart("viid", viid);
                RequestBody requestBody = body.build();
                Request request = new Request.Builder().url(Url_Car).post(requestBody).build();
                // As with the upload in addIllegal, this callback runs on an OkHttp worker thread.
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(0);
                        iJsonInterface.getJsonString(null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        L.d("addIllegal", result);
                        if (getJsonObject(result)) {
                            iJsonInterface.getJsonString(result);
                        } else {
                            iJsonInterface.getJsonString(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * 修改密码
     */
    public void updatePolicePass(String oldpwd, String newpwd, final IJsonInterface
            iJsonInterface) {
        // Both passwords are hashed with MD5 on the device before sending, so the server only ever
        // receives hashes. The action name is sent exactly as the server expects it.
        FormBody body = new FormBody.Builder()
                .add("action", "jinchaUpdatePhone")
                .add("Token", Utils.getToken())
                .add("newpwd", MD5.getMD5(newpwd))
                .add("oldpwd", MD5.getMD5(oldpwd))
                .build();
        // Posted to the User handler. The reply passes through getJsonObject and is then handed on
        // raw.
        OkHttpUtils.post(Url_User, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iJsonInterface.getJsonString(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("updatePolicFePass", result);
                if (getJsonObject(result)) {
                    iJsonInterface.getJsonString(result);
                } else {
                    iJsonInterface.getJsonString(null);
                }
            }
        });
    }

    /**
     * 增加扫码记录列表
     */

    public void addScanRecord(String imei, String gongAnId) {
        // This method has no listener. Its only result is the record ID passed to
        // Utils.setIllegal. A network failure only sends message 0 to mHandler.
        FormBody body = new FormBody.Builder()
                .add("action", "ScanRecord_Info")
                .add("Token", Utils.getToken())
                .add("GongAnId", gongAnId)
                .add("Imei", imei)
                .build();
        // Posted to Url_ScanRecord; gongAnId is sent under "GongAnId".
        OkHttpUtils.post(Url_ScanRecord, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("addScanRecord", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Data is read as a string and parsed again, so it may arrive either as a
                    // nested object or as a JSON-encoded string. If Data or ID is missing,
                    // JSONException is caught and printed and Utils.setIllegal is not called.
                    JSONObject js = new JSONObject(jsonObject.getString("Data"));
                    // getInt accepts a number or numeric text, so {"Data":{"ID":7}} and
                    // {"Data":{"ID":"7"}} both store 7.
                    Utils.setIllegal(js.getInt("ID"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取到扫描记录列表
     */
    public void getScanRecordList(int page, String gongAnId, final IScanRecordTwo iScanRecordTwo) {
        // Seven records per page, the same page size as getAccountList. Page 2 covers records 8 to
        // 14.
        FormBody body = new FormBody.Builder()
                .add("action", "ScanRecord_List")
                .add("Token", Utils.getToken())
                .add("GongAnId", gongAnId)
                .add("PageCount", String.valueOf(page))
                .add("RecordCount", "7")
                .build();
        OkHttpUtils.post(Url_ScanRecord, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iScanRecordTwo.getScanRecordTwo(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getScanRecordList", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iScanRecordTwo.getScanRecordTwo(gson.fromJson(result, ScanRecordTwo.class));
                } else {
                    iScanRecordTwo.getScanRecordTwo(null);
                }
            }
        });
    }

    /**
     * 获取到车辆监控数据
     */
    public void getECUInfo(String Imei, String Uid, final ICarMainButton iCarMainButton) {
        // Both Imei and Uid are sent with the token. The reply is parsed as CarMainButton.
        FormBody body = new FormBody.Builder()
                .add("action", "GetCarECU_Info")
                .add("Token", Utils.getToken())
                .add("Imei", Imei)
                .add("Uid", Uid)
                .build();
        // Posted to Url_GetCarECUInfo with action "GetCarECU_Info".
        OkHttpUtils.post(Url_GetCarECUInfo, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iCarMainButton.getCarMainButton(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("GetCarECU_Info", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iCarMainButton.getCarMainButton(gson.fromJson(result, CarMainButton.class));
                } else {
                    iCarMainButton.getCarMainButton(null);
                }
            }
        });
    }

    /**
     * The caller's action selects which list the server returns. Every reply is parsed as
     * CarMessageManager whatever the action was.
     */
    public void getSelectList(String action, final ICarMessageManager iCarMessageManager) {
        FormBody body = new FormBody.Builder()
                .add("action", action)
                .add("Token", Utils.getToken())
                .build();
        // Any action can be sent to Url_GetECUSetList. A null action makes FormBody throw before
        // anything is sent.
        OkHttpUtils.post(Url_GetECUSetList, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iCarMessageManager.getCarMessageManager(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getSelectList", result);
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iCarMessageManager.getCarMessageManager(gson.fromJson(result, CarMessageManager
                            .class));
                } else {
                    iCarMessageManager.getCarMessageManager(null);
                }
            }
        });
    }

    
    /**
     * 获取设置的接口信息
     * flag  区分请求
     * */
    public void getSelectList(final int flag , String action , final ICarMessageManagerTwo iCarMessageManagerTwo){
    	FormBody body = new FormBody.Builder()
    	.add("action", action)
    	.add("Token", Utils.getToken())
    	.build();
    	// flag is handed back unchanged, so one listener can tell apart several requests that
    	// share it.
    	OkHttpUtils.post(Url_GetECUSetList, body, new okhttp3.Callback() {
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// An OkHttp response body can be read only once. The text is kept in result and
				// reused for logging, checking and parsing.
				String result =  response.body().string();
				L.d("getSelectList",result);
				if(getJsonObject(result)){
					gson = new Gson();
					iCarMessageManagerTwo.getCarMessageManager(flag, gson.fromJson(result, CarMessageManager.class));
				}else{
					iCarMessageManagerTwo.getCarMessageManager(flag, null);
				}
			}
			
			@Override
			public void onFailure(Call call, IOException e) {
				mHandler.sendEmptyMessage(0);
				iCarMessageManagerTwo.getCarMessageManager(flag, null);
			}
		});
    }
    
    /**
     * 获取是否设置成功的接口
     * flag  区分请求
     * */
    public void UpdateECUInfo(final int flag , final String Uid,final String  Imei, final String action, final String MsgData , final IMoreJsonIterface iMoreJsonIterface){
    	// Single-attempt version: a refusal or failure is reported at once with the caller's flag.
    	FormBody body = new FormBody.Builder()
    	.add("action", action) 
    	.add("Token", Utils.getToken())
    	.add("Uid", Uid)
    	.add("Imei", Imei)
    	.add("MsgData", MsgData)
    	.build();
    	OkHttpUtils.post(Url_ECU, body, new okhttp3.Callback() {
			
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				L.d("UpdateECUInfo",result);
				if(getJsonObject(result)){
					// There is no Result check and no retry here. Any body that getJsonObject
					// accepts reaches the listener, whether or not the server reports success.
					iMoreJsonIterface.getMoreJsonIterface(flag, result);
				}else{
					iMoreJsonIterface.getMoreJsonIterface(flag, null);
				}
			}
			
			@Override
			public void onFailure(Call call, IOException e) {
				mHandler.sendEmptyMessage(0);
				iMoreJsonIterface.getMoreJsonIterface(flag, null);
			}
		});
    }
    
    
    /**
     * 获取是否设置成功的接口
     * flag  区分请求
     * */
    public void UpdateECUInfo( final boolean temp ,final int flag , final String Uid,final String  Imei, final String action, final String MsgData , final IMoreJsonIterface iMoreJsonIterface){
    	// temp allows exactly one retry. The repeat call passes false, so each call sends at most
    	// two requests, whether the first attempt failed on the network or returned Result false.
    	FormBody body = new FormBody.Builder()
    	.add("action", action) 
    	.add("Token", Utils.getToken())
    	.add("Uid", Uid)
    	.add("Imei", Imei)
    	.add("MsgData", MsgData)
    	.build();
    	
    	OkHttpUtils.LogUrl(Url_ECU,body);
    	OkHttpUtils.post(Url_ECU, body, new okhttp3.Callback() {
			
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				L.d("UpdateECUInfo",result);
				if(getJsonObject(result)){
					try {
						JSONObject object = new JSONObject(result);
						// Only Result true is passed on at once. If the last attempt also reports
						// false, the body is still handed to the listener rather than null, so the
						// listener has to read Result itself.
						if(object.getBoolean("Result")){
							iMoreJsonIterface.getMoreJsonIterface(flag, result);
						}else{
							if(temp){
								// The retry builds its body again, so Utils.getToken is read a
								// second time and may differ from the first attempt.
								UpdateECUInfo(false , flag, Uid, Imei, action, MsgData, iMoreJsonIterface);
							}else{
								iMoreJsonIterface.getMoreJsonIterface(flag, result);
							}
						}
					} catch (JSONException e) {
						iMoreJsonIterface.getMoreJsonIterface(flag, null);
						e.printStackTrace();
					}
				}else{
					iMoreJsonIterface.getMoreJsonIterface(flag, null);
				}
			}
			
			@Override
			public void onFailure(Call call, IOException e) {
				// Message 0 goes to mHandler only after the retry is spent, so a first failure
				// that the retry recovers from raises no signal.
				if(temp){
					UpdateECUInfo(false , flag, Uid, Imei, action, MsgData, iMoreJsonIterface);
				}else{
					mHandler.sendEmptyMessage(0);
					iMoreJsonIterface.getMoreJsonIterface(flag, null);
				}
				
			}
		});
    }
    
    /**
     * 获取车辆配置信息 ，即车辆返回状态信息
     * */
    public void getECUPreferenceInfo( final String Imei , final String Uid , final ICarPreference iCarPreference){
    	// Posted to Url_GetCarECUInfo and parsed into CarPreference.
    	FormBody body = new FormBody.Builder()
    	.add("action", "GetECUPreference_Info")
    	.add("Token", Utils.getToken())
    	.add("Imei", Imei)
    	.add("Uid", Uid)
    	.build();
    	L.out(Imei+"<--->"+Uid);
    	OkHttpUtils.LogUrl(Url_GetCarECUInfo,body);
    	OkHttpUtils.post(Url_GetCarECUInfo, body, new okhttp3.Callback() {
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				L.out("--------------getECUPreferenceInfo-------------------1");
				String result = response.body().string();
				L.d("getECUPreferenceInfo",result);
				if(getJsonObject(result)){
					L.out("--------------getECUPreferenceInfo-------------------2>"+result);
					gson = new Gson();
					iCarPreference.getCarPreference(gson.fromJson(result, CarPreference.class));
				}else{
					L.out("--------------getECUPreferenceInfo-------------------3");
					iCarPreference.getCarPreference(null);
				}
			}
			
			@Override
			public void onFailure(Call call, IOException e) {
				L.out("--------------getECUPreferenceInfo-------------------");
				mHandler.sendEmptyMessage(0);
				iCarPreference.getCarPreference(null);
			}
		});
    }
    
    /**
     * 获取时间
     * */
    public void getintervalTime( final String Uid , final String imei , final ITime iTime){
    	// The send interval comes from Url_GetCarECUInfo and is parsed into Time.
    	FormBody body = new FormBody.Builder()
    	.add("action", "GetECUPSendInterval_Info")
    	.add("Token", Utils.getToken())
    	.add("Imei", imei)
    	.add("Uid", Uid)
    	.build();
    	L.out(imei+"<--->"+Uid);
    	OkHttpUtils.LogUrl(Url_GetCarECUInfo,body);
    	OkHttpUtils.post(Url_GetCarECUInfo, body, new okhttp3.Callback() {
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				L.d("getintervalTime",result);
				if(getJsonObject(result)){
					gson = new Gson();
					iTime.getTime(gson.fromJson(result, Time.class));
				}else{
					iTime.getTime(null);
				}
			}
			
			@Override
			public void onFailure(Call call, IOException e) {
				mHandler.sendEmptyMessage(0);
				iTime.getTime(null);
			}
		});
    }
    
    
    /**
     * 停电上传
     * */
    public void getPowerFailure(final boolean temp,final int flag , final String Imei , final String uid,final String pwd,final int MsgData ,final IMoreJsonIterface iMoreJsonIterface){
    	// pwd is sent as its MD5 digest. The retry passes the raw pwd back in, so it is hashed
    	// once per request and never twice.
    	FormBody body = new FormBody.Builder()
    	.add("action", "SendECU_PowerFailure")
    	.add("Token", Utils.getToken())
    	.add("Imei", Imei)
    	.add("Uid", uid)
    	.add("pwd", MD5.getMD5(pwd))
    	.add("MsgData", String.valueOf(MsgData))
    	.build();
    	// Posted to the ECU handler under action "SendECU_PowerFailure".
    	OkHttpUtils.post(Url_ECU, body, new okhttp3.Callback() {
			
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				L.d("getPowerFailure",result);
				if(getJsonObject(result)){
					try {
						JSONObject object = new JSONObject(result);
						// Result true ends at once. false with temp set retries once. false on the
						// retry passes the body on, so the listener can receive text in which
						// Result is false.
						if(object.getBoolean("Result")){
							iMoreJsonIterface.getMoreJsonIterface(flag, result);
						}else{
							if(temp){
								getPowerFailure(false,flag, Imei, uid, pwd, MsgData, iMoreJsonIterface);
							}else{
								iMoreJsonIterface.getMoreJsonIterface(flag, result);
							}
						}
					} catch (JSONException e) {
						iMoreJsonIterface.getMoreJsonIterface(flag, null);
						e.printStackTrace();
					}
				}else{
					iMoreJsonIterface.getMoreJsonIterface(flag, null);
				}
			}
			
			@Override
			public void onFailure(Call call, IOException e) {
				if(temp){
					// A transport failure with temp set retries with no signal. Only the second
					// failure sends message 0 and null.
					getPowerFailure(false,flag, Imei, uid, pwd, MsgData, iMoreJsonIterface);
				}else{
					mHandler.sendEmptyMessage(0);
					iMoreJsonIterface.getMoreJsonIterface(flag, null);
				}
			}
		});
    }
    
    
    /**
     * 启动和锁车
     * */
    public void openSeatLock(final boolean temp,final int flag ,final String action, final String Imei , final String uid,final int MsgData ,final IMoreJsonIterface iMoreJsonIterface){
    	// This uses the same one-retry scheme as getPowerFailure. The caller supplies action, so
    	// this one method serves both start and lock requests.
    	FormBody body = new FormBody.Builder()
    	.add("action", action)
    	.add("Token", Utils.getToken())
    	.add("Imei", Imei)
    	.add("Uid", uid)
    	.add("MsgData", String.valueOf(MsgData))
    	.build();
    	// MsgData is sent as its decimal text, so 1 goes out as "1".
    	OkHttpUtils.post(Url_ECU, body, new okhttp3.Callback() {
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				L.d("openSeatLock",result);
				if(getJsonObject(result)){
					try {
						JSONObject object = new JSONObject(result);
						if(object.getBoolean("Result")){
							iMoreJsonIterface.getMoreJsonIterface(flag, result);
						}else{
							if(temp){
								openSeatLock(false,flag, action, Imei, uid, MsgData, iMoreJsonIterface);
							}else{
								iMoreJsonIterface.getMoreJsonIterface(flag, result);
							}
						}
					} catch (JSONException e) {
						// Unlike getPowerFailure and UpdateECUInfo, a body without Result here
						// also sends message 0 before the null.
						mHandler.sendEmptyMessage(0);
						iMoreJsonIterface.getMoreJsonIterface(flag, null);
						e.printStackTrace();
					}
				}else{
					iMoreJsonIterface.getMoreJsonIterface(flag, null);
				}
			}
			
			@Override
			public void onFailure(Call call, IOException e) {
				if(temp){
					openSeatLock(false,flag, action, Imei, uid, MsgData, iMoreJsonIterface);
				}else{
					mHandler.sendEmptyMessage(0);
					iMoreJsonIterface.getMoreJsonIterface(flag, null);
				}
			}
		});
    }
    
    /**
     * 启动和锁车
     * */
    public void openSeatLock(final int flag ,final String action, final String Imei , final String uid,final int MsgData ,final IMoreJsonIterface iMoreJsonIterface){
    	FormBody body = new FormBody.Builder()
    	.add("action", action)
    	.add("Token", Utils.getToken())
    	.add("Imei", Imei)
    	.add("Uid", uid)
    	.add("MsgData", String.valueOf(MsgData))
    	.build();
    	L.i(action+"<----->MsgData=="+String.valueOf(MsgData));
    	// Posted to the ECU handler with the caller's action.
    	OkHttpUtils.post(Url_ECU, body, new okhttp3.Callback() {
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				L.d("openSeatLock",result);
				// Without temp, any accepted body is passed on unchecked, and a network failure
				// reports null straight away.
				if(getJsonObject(result)){
					
					iMoreJsonIterface.getMoreJsonIterface(flag, result);
				}else{
					iMoreJsonIterface.getMoreJsonIterface(flag, null);
				}
			}
			
			@Override
			public void onFailure(Call call, IOException e) {
				mHandler.sendEmptyMessage(0);
				iMoreJsonIterface.getMoreJsonIterface(flag, null);
			}
		});
    }
    
    /**
     * 获取车辆位置
     * */
    public void getCarLocation(final String action ,final  String Imei  , final ICarlocation icarlocation){
    	// Only Imei is sent here, unlike the other vehicle queries, which also send Uid.
    	FormBody body = new FormBody.Builder()
    	.add("action", action)
    	.add("Token", Utils.getToken())
    	.add("Imei", Imei)
    	.build();
    	// Posted to CarLocationInfo with the caller's action and parsed into Carlocation.
    	OkHttpUtils.post(Url_CarLocationInfo, body, new okhttp3.Callback() {
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				L.d("getCarLocation",result);
				if(getJsonObject(result)){
					gson = new Gson();
					icarlocation.getCarlocation(gson.fromJson(result, Carlocation.class));
				}else{
					icarlocation.getCarlocation(null);
				}
			}
			
			@Override
			public void onFailure(Call call, IOException e) {
				mHandler.sendEmptyMessage(0);
				icarlocation.getCarlocation(null);
			}
		});
    }
    
    
    /**
     * 获取GSM/GPS信号
     * */
    public void getGSMGPSSignal( String Imei , String Uid , final IGSMGPSSignal igsmgpsSignal){
    	FormBody body = new FormBody.Builder()
    	.add("action", "GetGSMGPSSignal_Info")
    	.add("Token", Utils.getToken())
    	.add("Imei", Imei)
    	.add("Uid", Uid)
    	.build();
    	// Posted to Url_GetCarInfo with action "GetGSMGPSSignal_Info" and parsed into
    	// GSMGPSSignal.
    	OkHttpUtils.post(Url_GetCarInfo, body, new okhttp3.Callback() {
			
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				L.d("getGSMGPSSignal",result);
				if(getJsonObject(result)){
					gson = new Gson();
					igsmgpsSignal.getGSMGPSSignal(gson.fromJson(result, GSMGPSSignal.class));
				}else{
					igsmgpsSignal.getGSMGPSSignal(null);
				}
			}
			
			@Override
			public void onFailure(Call call, IOException e) {
				mHandler.sendEmptyMessage(0);
				igsmgpsSignal.getGSMGPSSignal(null);
			}
		});
    }
    
    /**
     * 获取车辆状态
     * */
    public void getCarFacility( String Imei , String Uid , final ICarFacility iCarFacility){
    	FormBody body = new FormBody.Builder()
    	.add("action", "GetCarFacility_Info")
    	.add("Token", Utils.getToken())
    	.add("Imei", Imei)
    	.add("Uid", Uid)
    	.build();
    	OkHttpUtils.LogUrl(Url_GetCarInfo,body);
    	// Parsed into CarFacility with action "GetCarFacility_Info". getCarSpeedInfo and
    	// getEquipmentInfo use the same handler with other actions.
    	OkHttpUtils.post(Url_GetCarInfo, body, new okhttp3.Callback() {
			
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				L.d("getCarFacility",result);
				if(getJsonObject(result)){
					gson = new Gson();
					iCarFacility.getCarFacility(gson.fromJson(result, CarFacility.class));
				}else{
					iCarFacility.getCarFacility(null);
				}
			}
			
			@Override
			public void onFailure(Call call, IOException e) {
				mHandler.sendEmptyMessage(0);
				iCarFacility.getCarFacility(null);
			}
		});
    }
    
    /**
     * Self-inspection command with one retry when temp is true, like getPowerFailure, but the
     * listener gets a parsed CarChecked rather than text.
     */
    public void getCarCheck(final boolean temp  ,String uid , String Imei,final ICarChecked iCarChecked){
    	FormBody body = new FormBody.Builder()
    	.add("action", "SendECU_SelfInspection")
    	.add("Token", Utils.getToken())
    	.add("Imei", Imei)
    	.add("Uid", uid)
    	.build();
    	OkHttpUtils.post(Url_ECU, body, new okhttp3.Callback() {
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				L.d("getCarCheck",result);
				if(getJsonObject(result)){
					try {
						JSONObject object = new JSONObject(result);
						if(object.getBoolean("Result")){
							gson = new Gson();
							iCarChecked.getCarChecked(gson.fromJson(result, CarChecked.class));
						}else{
							if(temp){
								// This retry reads uid and Imei from Utils rather than from this
								// call's arguments, so the second request can name a different
								// vehicle if the two differ.
								getCarCheck(false, Utils.getUid(), Utils.getImei(), iCarChecked);
							}else{
								// On the last attempt the body is parsed into CarChecked even when
								// Result is false, so the listener gets the failed check rather
								// than null.
								gson = new Gson();
								iCarChecked.getCarChecked(gson.fromJson(result, CarChecked.class));
							}
						}
					} catch (JSONException e) {
						// A body without Result is printed here, and the listener is not called on
						// this path.
						e.printStackTrace();
					}
					
				}else{
					iCarChecked.getCarChecked(null);
				}
			}
			
			@Override
			public void onFailure(Call call, IOException e) {
				if(temp){
					getCarCheck(false, Utils.getUid(), Utils.getImei(), iCarChecked);
				}else{
					mHandler.sendEmptyMessage(0);
					// Second transport failure: message 0, then null.
					iCarChecked.getCarChecked(null);
				}
			}
		});
    }
    
    
    /**
     * Posted to CarLocationInfo. The raw text reaches the listener, or null after a failure or
     * rejection.
     */
    public void getMapOwnQuery(final IJsonInterface iJsonInterface){
    	// Only the token is sent, so the query names no vehicle.
    	FormBody body = new FormBody.Builder()
    	.add("action", "GetMapOwnQuery_Info")
    	.add("Token", Utils.getToken())
    	.build();
    	OkHttpUtils.post(Url_CarLocationInfo, body, new okhttp3.Callback() {
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				L.d("getMapOwnQuery",result);
				if(getJsonObject(result)){
					iJsonInterface.getJsonString(result);
				}else{
					iJsonInterface.getJsonString(null);
				}
			}
			
			@Override
			public void onFailure(Call call, IOException e) {
				mHandler.sendEmptyMessage(0);
				iJsonInterface.getJsonString(null);
			}
		});
    }
    
    /**
     * 获取车辆速度
     * */
    public void getCarSpeedInfo(String imei , String uid , final ISpeedInfo iSpeedInfo){
    	// This shares Url_GetCarInfo with getCarFacility and getEquipmentInfo. Only the action
    	// value decides which data comes back.
    	FormBody body = new FormBody.Builder()
    	.add("action", "GetCarFacilityT_Info")
    	.add("Token", Utils.getToken())
    	.add("Uid", uid)
    	.add("Imei", imei)
    	.build();
    	// Posted to Url_GetCarInfo and parsed into SpeedInfo.
    	OkHttpUtils.post(Url_GetCarInfo, body, new okhttp3.Callback() {
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				L.d("getCarSpeedInfo",result);
				if(getJsonObject(result)){
					gson = new Gson();
					iSpeedInfo.getSpeedInfo(gson.fromJson(result, SpeedInfo.class));
				}else{
					iSpeedInfo.getSpeedInfo(null);
				}
				
			}
			
			@Override
			public void onFailure(Call call, IOException e) {
				mHandler.sendEmptyMessage(0);
				iSpeedInfo.getSpeedInfo(null);
			}
		});
    }
    
    
    /**
     * 获取车辆设备信息
     * */
    public void getEquipmentInfo(String imei , String uid , final IEquipmentInfo iEquipmentInfo){
    	
    	// The action value, not the URL, selects equipment data on Url_GetCarInfo.
    	FormBody body = new FormBody.Builder()
    	.add("action", "GetCarFacilityECU_Info")
    	.add("Token", Utils.getToken())
    	.add("Uid", uid)
    	.add("Imei", imei)
    	.build();
    	
    	// Posted to Url_GetCarInfo and parsed into EquipmentInfo.
    	OkHttpUtils.post(Url_GetCarInfo, body, new okhttp3.Callback() {
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				L.d("getEquipmentInfo",result);
				if(getJsonObject(result)){
					gson = new Gson();
					iEquipmentInfo.getEquipmentInfo(gson.fromJson(result, EquipmentInfo.class));
				}else{
					iEquipmentInfo.getEquipmentInfo(null);
				}
			}
			
			@Override
			public void onFailure(Call call, IOException e) {
				mHandler.sendEmptyMessage(0);
				iEquipmentInfo.getEquipmentInfo(null);
			}
		});
    }

    /**
     * Posting through mHandler means the Toast is built on that handler's thread, not on the
     * caller's thread.
     */
    private void toast(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // mActivity supplies the Toast's context.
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
        // Url_Default is used only by the three visitor methods, none of which sends a token.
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
        // Posted to Url_Default under action "DefaultCar" and parsed into VisitorCar.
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
        // Posted to Url_Default and parsed into VisitorCarInfo.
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
        // Posted to the Order handler and parsed into FlowList.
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
        // Posted to the Order handler. The reply is parsed into BuyIndent and delivered through
        // getFlowIndent.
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
        // Posted to Url_APPPay under action "ALiPay" with orderId.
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
        // Posted to Url_APPPay. paytype is "1" here as well.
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
        // Posted to the Order handler and parsed into InsuranceList.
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
        // Posted to the Order handler. dataId goes out as given under "DataId".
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
        // Purchased insurance for one device from the Order handler, parsed into
        // InsuranceIndentList.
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
        // Posted to the Order handler and parsed into InsuranceItem.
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
        // Posted to Url_APPPay with OrderNumber, the same handler the payment methods use.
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
        // Posted to the Additional handler and parsed into Authentication.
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
                // Gson parses whatever arrives. A body that is not JSON is handed to fromJson with
                // no getJsonObject check first.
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
        // Posted to the Order handler and parsed into FlowIndentDetails.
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
        // Posted to Equipment under action "CanChangeImei".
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
        // Posted to Url_User1. The reply is not passed to L.d, and the bean type is
        // EmergencyPhoneBean.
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
        // Posted to the User handler under action "NumUser". type goes out under "Type".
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
        // Gate for the replies of most methods here. Its return value alone decides whether a
        // caller passes on or parses a body, and the expiry side effects happen before it returns.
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
                // Utils.clearUtils runs last, after the login screen has been started.
                Utils.clearUtils();
                // Returning false makes every caller report null for this response.
                return false;
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only through the catch, when the text is not a JSON object or has no Msg.
        return false;
    }

    /**
     * Uses minute precision in the device's default time zone. The "yyyyMMddHHmm" pattern gives 12
     * digits, so 14:05 ends in "1405".
     */
    private String getDate() {
        // A new formatter on each call avoids sharing one SimpleDateFormat, which is not safe to
        // use from several threads at once.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        // With the pattern above the result is 12 digits: four for the year, then two each for
        // month, day, hour and minute.
        String str = formatter.format(curDate);
        return str;
    }

}
