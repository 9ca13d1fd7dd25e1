package com.fentedex.electrocar;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.fentedex.electrocar.Utils.SharepreferencesUtils;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.SystemUtils.OkHttpUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.HistoryRecord;
import com.fentedex.electrocar.bean.IHistoryRecord;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.bean.Voice;
import com.fentedex.electrocar.policeman.bean.FirstCarList;
import com.fentedex.electrocar.policeman.bean.IFirstCarList;
import com.fentedex.electrocar.policeman.bean.IScanRecord;
import com.fentedex.electrocar.policeman.bean.ScanRecord;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form-POST client for the server's .ashx endpoints. Every request sends an "action" name and the
 * current token, and each reply is handed to the caller's listener on the callback's thread.
 */
public class NetWorkController {


    /**
     * Shared by all instances and replaced with a new Gson in several response handlers, so the
     * value here is whichever handler ran last.
     */
    private static Gson gson;
    /**
     * Read once, when the class loads, from the "NetWork" preference, falling back to the built-in
     * host.
     */
    public static String ip = SharepreferencesUtils.getInstance().getString("NetWork", "http://www.server.example");
    /**
     * These URLs are fixed when the class initialises. Later changes to ip or to the preference
     * never reach them; only getVoice reads ip again on each call.
     */
    private static final String Url_Businesst = ip + "/apI/Businesst.ashx";
    private static final String Url_Car = ip + "/apI/Car.ashx";
    private static final String Url_CarLocationInfo = ip + "/apI/CarLocationInfo.ashx";
    private static final String Url_Order = ip + "/apI/Order.ashx";
    private static final String Url_SecondaryInfo = ip + "/API/SecondaryInfo.ashx";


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
        FormBody body = new FormBody.Builder()
                .add("action", "GetLocation")
                .add("Token", Utils.getToken())
                .add("uid",uid)
                .build();
        OkHttpUtils.LogUrl(Url_SecondaryInfo, body);
        OkHttpUtils.post(Url_SecondaryInfo, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Unlike the other requests here, a network failure never calls the listener, so
                // callers waiting on it get no reply at all.
                mHandler.sendEmptyMessage(0);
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
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }
    /**
     * 下载尚未保存的语音文件
     */
    public void getVoice(final Context context) {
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
                if (getJsonObject(result)) {
                    gson = new Gson();
                    iFirstCarList.getCarList(gson.fromJson(result, FirstCarList.class));
                } else {
                    iFirstCarList.getCarList(null);
                }
            }
        });

    }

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


}
