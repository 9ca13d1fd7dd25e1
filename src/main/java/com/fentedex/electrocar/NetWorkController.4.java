package com.fentedex.electrocar;

import com.google.gson.Gson;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.SystemUtils.OkHttpUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.Utils.loadingDialog.LoadingDialog;
import com.fentedex.electrocar.bean.ApplyList;
import com.fentedex.electrocar.bean.CarManager;
import com.fentedex.electrocar.bean.CarUpdate;
import com.fentedex.electrocar.bean.Dealer;
import com.fentedex.electrocar.bean.Grand;
import com.fentedex.electrocar.bean.IApplyList;
import com.fentedex.electrocar.bean.ICarManager;
import com.fentedex.electrocar.bean.ICarUpdate;
import com.fentedex.electrocar.bean.IDealer;
import com.fentedex.electrocar.bean.IGrand;
import com.fentedex.electrocar.bean.IIllegal;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.IMessage;
import com.fentedex.electrocar.bean.IMessageTwo;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.bean.IMycarList;
import com.fentedex.electrocar.bean.INumber;
import com.fentedex.electrocar.bean.ISystemMessage;
import com.fentedex.electrocar.bean.ISystemMessageTwo;
import com.fentedex.electrocar.bean.Illegal;
import com.fentedex.electrocar.bean.MessageTwo;
import com.fentedex.electrocar.bean.MyCarList;
import com.fentedex.electrocar.bean.SystemMessage;
import com.fentedex.electrocar.bean.SystemMessageTwo;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * Wraps the server's form-post actions. Each method hands its listener either the parsed result or
 * null. Null covers both a failed call and a reply that getJsonObject rejects, and only the
 * failure path also sends message 0 to mHandler.
 */
public class NetWorkController {

    private static Gson gson;
    /**
     * Each URL is fixed once, when the class initializes. The qualified NetWorkController.ip
     * compiles even if ip is declared further down, so ip must already hold its value by then, as
     * a compile-time constant does. Later changes to ip do not reach these three URLs.
     */
    private static final String Url_Equipment = NetWorkController.ip + "/apI/Equipment.ashx";
    private static final String Url_Additional = NetWorkController.ip + "/apI/Additional.ashx";
    private static final String Url_UserManage = NetWorkController.ip + "/apI/UserManage.ashx";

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
        OkHttpUtils.post(Url_Additional, body, new Callback() {

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                String str = response.body().string();
                L.d("getMessageList", str);
                if (getJsonObject(str)) {
                    gson = new Gson();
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

}
