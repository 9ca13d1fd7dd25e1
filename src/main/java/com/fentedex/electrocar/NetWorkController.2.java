package com.fentedex.electrocar;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.SystemUtils.MD5;
import com.fentedex.electrocar.Utils.SystemUtils.OkHttpUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.Car;
import com.fentedex.electrocar.bean.CarInfo;
import com.fentedex.electrocar.bean.CarMessage;
import com.fentedex.electrocar.bean.Equipment;
import com.fentedex.electrocar.bean.EquipmentDetails;
import com.fentedex.electrocar.bean.EquipmentList;
import com.fentedex.electrocar.bean.FenceList;
import com.fentedex.electrocar.bean.Flow;
import com.fentedex.electrocar.bean.ICar;
import com.fentedex.electrocar.bean.ICarInfo;
import com.fentedex.electrocar.bean.ICarMessage;
import com.fentedex.electrocar.bean.IEquipment;
import com.fentedex.electrocar.bean.IEquipmentDetails;
import com.fentedex.electrocar.bean.IEquipmentList;
import com.fentedex.electrocar.bean.IFenceList;
import com.fentedex.electrocar.bean.IFlow;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.bean.IMyFlow;
import com.fentedex.electrocar.bean.IPayBean;
import com.fentedex.electrocar.bean.IUserRegister;
import com.fentedex.electrocar.bean.MyFlow;
import com.fentedex.electrocar.bean.PayBean;
import com.fentedex.electrocar.electroCar.loginPage.Activity_Login;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class NetWorkController {

    private Activity mActivity;
    private SharedPreferences.Editor mEditor;
    private static final String Url_User = ip + "/apI/User.ashx";
    private static final String Url_Equipment = ip + "/apI/Equipment.ashx";
    private static final String Url_Businesst = ip + "/apI/Businesst.ashx";
    private static final String Url_Additional = ip + "/apI/Additional.ashx";
    private static Gson gson;

    //获取设备列表
    public void getEquipment(int page, final IEquipment iEquipment) {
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
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("Msg").equals("登录Token已过时")) {
                        mHandler.sendEmptyMessage(1);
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
                    e.printStackTrace();
                }
            }
        });
    }


    //添加围栏
    public void AddFence(String title, String lalng, String Region, final IMoreJsonIterface iMoreJsonIterface) {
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


}
