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

import java.io.File;
import java.io.IOException;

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

public class NetWorkController {
    public static final String NETWORK = "NetWork";
    private static Gson gson;

    public static String ip = SharepreferencesUtils.getInstance().getString(NETWORK, "http://www.carserver.example");
    private static final String Url_Default = ip + "/apI/Default.ashx";
    private static final String Url_User = ip + "/apI/User.ashx";
    private static final String Url_Equipment = ip + "/apI/Equipment.ashx";
    private static final String Url_Businesst = ip + "/apI/Businesst.ashx";
    private static final String Url_Additional = ip + "/apI/Additional.ashx";
    private static final String Url_Additional2 =ip + "/API/Additional.ashx";
    private static final String Url_ScanRecord = ip + "/apI/ScanRecord.ashx";
    private static final String Url_UserManage = ip + "/apI/UserManage.ashx";
    private static final String Url_SetCarInfo = ip + "/apI/SetCarInfo.ashx";
    private static final String Url_Car = ip + "/apI/Car.ashx";
    private static final String Url_ECU = ip + "/apI/ECU.ashx";
    private static final String Url_GetCarInfo = ip + "/apI/GetCarInfo.ashx";
    private static final String Url_GetCarECUInfo = ip + "/apI/GetCarECUInfo.ashx";
    private static final String Url_GetECUSetList = ip + "/apI/GetECUSetList.ashx";
    private static final String Url_CarLocationInfo = ip + "/apI/CarLocationInfo.ashx";
    private static final String Url_Order = ip + "/apI/Order.ashx";
    private static final String Url_APPPay = ip + "/apI/APPPay.ashx";
    public static final String Url_Protocal = ip + "/API/App_Agreement.aspx";


    private static final String Url_SecondaryInfo = ip + "/API/SecondaryInfo.ashx";

    public static final String Url_AppVer=ip+"/API/AppVer.ashx";
    public static final String Url_User1=ip+"/API/User.ashx";
    public static final String Url_ImgOperate = ip + "/API/ImgOperate.ashx";
    private SharedPreferences.Editor mEditor;


    private Toast mToast;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    if (mToast == null) {
                        mToast = Toast.makeText(mActivity, "登录超时", Toast.LENGTH_SHORT);
                        mToast.show();
                    } else {
                        mToast.setText("登录超时");
                    }
                    break;
            }
        }
    };

    private Activity mActivity;


    public NetWorkController(Activity activity, SharedPreferences.Editor editor) {
        this.mActivity = activity;
        this.mEditor = editor;

    }

    public void getPhoneCodeOnline(final Button mButton, final int flag, String phone, final IMoreJsonIterface iMoreJsonIterface) {
        String time = String.valueOf(System.currentTimeMillis());
        FormBody body = new FormBody.Builder()
                .add("action", "SendPhoneCode")
                .add("phone", phone)
                .add("time", time)
                .add("Code", MD5.getMD5("SendPhoneCode#" + time + "#YOUR_SALT"))
                .build();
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
                if (getJsonObject(result)) {
                    iMoreJsonIterface.getMoreJsonIterface(flag, result);
                } else {
                    iMoreJsonIterface.getMoreJsonIterface(flag, null);
                }
            }
        });
    }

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
                mButton.setClickable(true);
                mButton.setBackgroundResource(R.drawable.shape_login_button);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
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
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("Result")) {
                        mRegister.getUserRegister(jsonObject.getString("Data"));
                    } else {
                        mRegister.getUserRegister("注册失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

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
                String result = response.body().string();
                L.d("getUserLogin", result);
                gson = new Gson();
                UserLogin mUserLogin = gson.fromJson(result, UserLogin.class);
                iUserLogin.getUserLogin(mUserLogin);
            }

        });
    }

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
                    if (!jsonObject.get("Msg").equals("登录Token已过时")) {
                        gson = new Gson();
                        UserInfo mUserInfo1 = gson.fromJson(result, UserInfo.class);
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

    public void ChangeUserIcon(File file, final IJsonInterface iJsonInterface) {
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(file).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile) {
                File mFile = new File(outfile);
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
                        String result = response.body().string();
                        iJsonInterface.getJsonString(result);
                        L.d("ChangeUserIcon", result);

                    }
                });

            }
        });
    }

    public void getEmailCode(String email) {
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
                        iJsonInterface.getJsonString(jsonObject.getString("Result"));
                    } else {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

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

}
