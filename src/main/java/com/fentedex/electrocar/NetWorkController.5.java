package com.fentedex.electrocar;

import com.google.gson.Gson;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.SystemUtils.MD5;
import com.fentedex.electrocar.Utils.SystemUtils.OkHttpUtils;
import com.fentedex.electrocar.Utils.Tools;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.CarCode;
import com.fentedex.electrocar.bean.CarTime;
import com.fentedex.electrocar.bean.CountList;
import com.fentedex.electrocar.bean.DriverRecord;
import com.fentedex.electrocar.bean.HistoryRecord;
import com.fentedex.electrocar.bean.ICarCode;
import com.fentedex.electrocar.bean.ICarTime;
import com.fentedex.electrocar.bean.ICountList;
import com.fentedex.electrocar.bean.IDriverRecord;
import com.fentedex.electrocar.bean.IHistoryRecord;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.ILostState;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.bean.ISuggest;
import com.fentedex.electrocar.bean.LostState;
import com.fentedex.electrocar.bean.Suggest;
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

/**
 * Wraps the app's form-POST calls. Every request reads Utils.getToken() at call time, so a token
 * change applies to the next call. Listeners get null both on network failure and when
 * getJsonObject rejects the body, so the two cases look the same to callers.
 */
public class NetWorkController {

    /**
     * Each endpoint is the ip prefix plus a fixed handler path, built once when the class loads.
     * The "action" field in each body picks the operation within that handler.
     */
    private static final String Url_User = ip + "/apI/User.ashx";
    private static final String Url_Equipment = ip + "/apI/Equipment.ashx";
    private static final String Url_Businesst = ip + "/apI/Businesst.ashx";
    private static final String Url_Additional = ip + "/apI/Additional.ashx";
    private static final String Url_UserManage = ip + "/apI/UserManage.ashx";


    /**
     * Shared by all instances. Each successful response assigns a fresh Gson here before parsing.
     */
    private static Gson gson;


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
        Tiny.FileCompressOptions option = new Tiny.FileCompressOptions();
        // The upload starts only inside the compression callback, so the server receives the
        // compressed copy, not the caller's file.
        Tiny.getInstance().source(file).asFile().withOptions(option).compress(new FileCallback() {
            @Override
            public void callback(boolean b, String outfile) {
                // The outfile path is used whether or not the compression flag b is true.
                File file = new File(outfile);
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
     * 远程断电
     */
    public void outage(final String passWord, final IMoreJsonIterface iMoreJsonIterface) {
        // Only the MD5 of passWord is put in the body; the plain password is never sent.
        FormBody body = new FormBody.Builder()
                .add("action", "Duandian")
                .add("Token", Utils.getToken())
                .add("password", MD5.getMD5(passWord))
                .build();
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
}
