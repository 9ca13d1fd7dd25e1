package com.fentedex.electrocar;

import com.google.gson.Gson;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.SystemUtils.MD5;
import com.fentedex.electrocar.Utils.SystemUtils.OkHttpUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.Utils.loadingDialog.LoadingDialog;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.bean.hardwareBean.CarMessageManager;
import com.fentedex.electrocar.bean.hardwareBean.ICarMessageManager;
import com.fentedex.electrocar.policeman.bean.CarIllegal;
import com.fentedex.electrocar.policeman.bean.CarMainButton;
import com.fentedex.electrocar.policeman.bean.ICarIllegal;
import com.fentedex.electrocar.policeman.bean.ICarMainButton;
import com.fentedex.electrocar.policeman.bean.IIllegalItem;
import com.fentedex.electrocar.policeman.bean.IScanRecord;
import com.fentedex.electrocar.policeman.bean.IScanRecordTwo;
import com.fentedex.electrocar.policeman.bean.IllegalItem;
import com.fentedex.electrocar.policeman.bean.ScanRecord;
import com.fentedex.electrocar.policeman.bean.ScanRecordTwo;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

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

/**
 * Each method posts one form request and reports through a listener. On a network failure it sends
 * empty message 0 to mHandler and hands the listener null. Every request carries the token from
 * Utils.getToken(). OkHttp's FormBody rejects a null value with an exception, so callers must pass
 * non-null strings.
 */
public class NetWorkController {
    /**
     * Many operations share this endpoint and are told apart only by the "action" field.
     */
    private static final String Url_Car = ip + "/apI/Car.ashx";
    private static final String Url_ScanRecord = ip + "/apI/ScanRecord.ashx";
    private static final String Url_GetCarECUInfo = ip + "/apI/GetCarECUInfo.ashx";

    private static Gson gson;

    /**
     * 扫描记录列表
     */
    public void getScanRecord(final IScanRecord iScanRecord) {
        FormBody body = new FormBody.Builder()
                .add("action", "carDeductLogListTos")
                .add("Token", Utils.getToken())
                .build();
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
     * User operations post to a separate endpoint from the car records above.
     */
    private static final String Url_User = ip + "/apI/User.ashx";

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
     * 获取ECU参数列表
     */
    private static final String Url_GetECUSetList = ip + "/apI/GetECUSetList.ashx";

    /**
     * The caller's action selects which list the server returns. Every reply is parsed as
     * CarMessageManager whatever the action was.
     */
    public void getSelectList(String action, final ICarMessageManager iCarMessageManager) {
        FormBody body = new FormBody.Builder()
                .add("action", action)
                .add("Token", Utils.getToken())
                .build();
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

}
