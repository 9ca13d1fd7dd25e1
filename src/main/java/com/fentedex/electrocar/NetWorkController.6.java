package com.fentedex.electrocar;

import android.util.Log;

import com.google.gson.Gson;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.SystemUtils.OkHttpUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.AccountList;
import com.fentedex.electrocar.bean.AccountManager;
import com.fentedex.electrocar.bean.AllCarList;
import com.fentedex.electrocar.bean.BeanShare;
import com.fentedex.electrocar.bean.CarManagerList;
import com.fentedex.electrocar.bean.Dealer;
import com.fentedex.electrocar.bean.DriverRecordTwo;
import com.fentedex.electrocar.bean.IAccountList;
import com.fentedex.electrocar.bean.IAccountManager;
import com.fentedex.electrocar.bean.IAllCarList;
import com.fentedex.electrocar.bean.IBeanShare;
import com.fentedex.electrocar.bean.ICarManagerList;
import com.fentedex.electrocar.bean.IDealer;
import com.fentedex.electrocar.bean.IDriverRecordTwo;
import com.fentedex.electrocar.bean.IIsReadCount;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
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

/**
 * Each public method posts one form to an .ashx endpoint. The "action" field picks the server
 * operation and "Token" comes from Utils.getToken(). Listeners get either a result or null: null
 * covers both a transport failure and a body that fails getJsonObject, so callers cannot tell the
 * two apart.
 */
public class NetWorkController {
    private static Gson gson ;
    /**
     * All endpoint URLs are built from ip once, when the class is initialised; one handler path
     * serves several operations told apart by "action".
     */
    private static final String Url_Equipment = ip+"/apI/Equipment.ashx" ;//设备
    private static final String Url_Businesst = ip + "/apI/Businesst.ashx";//业务
    private static final String Url_Additional = ip + "/apI/Additional.ashx";//附加
    private static final String Url_UserManage = ip + "/apI/UserManage.ashx";//用户管理
    private static final String Url_SetCarInfo = ip + "/apI/SetCarInfo.ashx";//车辆管理
    private static final String Url_Car = ip + "/apI/Car.ashx";
    private static final String Url_CarLocationInfo = NetWorkController.ip + "/apI/CarLocationInfo.ashx";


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
    public void getCarManagerList(String uid,final ICarManagerList iCarManagerList) {
        // Page 1 with size 1000 asks for up to 1000 cars in one call, so no paging is done here.
        FormBody body = new FormBody.Builder().add("action", "AccCar_List").add("Token", Utils.getToken())
                .add("Uid", uid).add("PageCount", "1")
                .add("RecordCount", "1000")
                .build();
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

}
