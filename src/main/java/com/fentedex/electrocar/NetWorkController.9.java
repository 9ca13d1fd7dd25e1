package com.fentedex.electrocar;

import com.google.gson.Gson;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.SystemUtils.MD5;
import com.fentedex.electrocar.Utils.SystemUtils.OkHttpUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.bean.hardwareBean.CarChecked;
import com.fentedex.electrocar.bean.hardwareBean.CarFacility;
import com.fentedex.electrocar.bean.hardwareBean.CarMessageManager;
import com.fentedex.electrocar.bean.hardwareBean.CarPreference;
import com.fentedex.electrocar.bean.hardwareBean.Carlocation;
import com.fentedex.electrocar.bean.hardwareBean.EquipmentInfo;
import com.fentedex.electrocar.bean.hardwareBean.GSMGPSSignal;
import com.fentedex.electrocar.bean.hardwareBean.ICarChecked;
import com.fentedex.electrocar.bean.hardwareBean.ICarFacility;
import com.fentedex.electrocar.bean.hardwareBean.ICarMessageManagerTwo;
import com.fentedex.electrocar.bean.hardwareBean.ICarPreference;
import com.fentedex.electrocar.bean.hardwareBean.ICarlocation;
import com.fentedex.electrocar.bean.hardwareBean.IEquipmentInfo;
import com.fentedex.electrocar.bean.hardwareBean.IGSMGPSSignal;
import com.fentedex.electrocar.bean.hardwareBean.ISpeedInfo;
import com.fentedex.electrocar.bean.hardwareBean.ITime;
import com.fentedex.electrocar.bean.hardwareBean.SpeedInfo;
import com.fentedex.electrocar.bean.hardwareBean.Time;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each public method posts one form and reports through the listener it is given. A null result
 * means the request failed or getJsonObject rejected the body, so every listener must accept null.
 */
public class NetWorkController {

	private static Gson gson;
	/**
	 * Every endpoint path is appended to ip, so all requests in this class go to the same host.
	 */
	private static final String Url_ECU = ip+"/apI/ECU.ashx";
	private static final String Url_GetCarInfo = ip+"/apI/GetCarInfo.ashx";
	private static final String Url_GetCarECUInfo = ip+"/apI/GetCarECUInfo.ashx";
	private static final String Url_GetECUSetList = ip+"/apI/GetECUSetList.ashx";
    private static final String Url_CarLocationInfo = ip+"/apI/CarLocationInfo.ashx";

    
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
								UpdateECUInfo(false , flag, Uid, Imei, action, MsgData, iMoreJsonIterface);
							}else{
								iMoreJsonIterface.getMoreJsonIterface(flag, result);
							}
						}
					} catch (JSONException e) {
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
    	OkHttpUtils.post(Url_ECU, body, new okhttp3.Callback() {
			
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				L.d("getPowerFailure",result);
				if(getJsonObject(result)){
					try {
						JSONObject object = new JSONObject(result);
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
						e.printStackTrace();
					}
				}else{
					iMoreJsonIterface.getMoreJsonIterface(flag, null);
				}
			}
			
			@Override
			public void onFailure(Call call, IOException e) {
				if(temp){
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
						mHandler.sendEmptyMessage(0);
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
					iCarChecked.getCarChecked(null);
				}
			}
		});
    }
    
    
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
    
    
}
