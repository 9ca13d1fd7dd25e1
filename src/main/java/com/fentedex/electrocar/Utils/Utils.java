/*
 * Holds the app's login session, user profile, visitor data and vehicle state in static fields, so
 * any screen can read and change them without passing objects around. Values stay until a setter
 * replaces them or clearUtils resets them, and several getters return a default instead of null.
 * Dialog helpers are tied to stored objects: getDialog_logout returns null until setDialog runs,
 * and getDialog_Notices returns null until setActivity runs. The class also has stand-alone
 * helpers for reading text input, capping a count, showing alert dialogs and toasts, and naming
 * the weekday for a date.
 */
package com.fentedex.electrocar.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.fentedex.electrocar.bean.payBean.InsuranceIndentList;
import com.fentedex.electrocar.bean.visitorBean.VisitorCar;
import com.fentedex.electrocar.bean.visitorBean.VisitorCarInfo;
import com.fentedex.electrocar.bean.visitorBean.VisitorInfo;
import com.fentedex.electrocar.electroCar.MainActivity;
import com.fentedex.electrocar.electroCar.loginPage.Dialog_Logout;
import com.fentedex.electrocar.electroCar.myMessage.Dialog_Notices;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class Utils {

    /**
     * Public and static, so any class can read or overwrite this shared click time directly.
     */
    public static long lastClick = 0;
    public static final String IS_SHOW_PRIVACY = "privacy";
    /**
     * Starts as "" but clearUtils sets it to null, so reads should go through getImei, which turns
     * null back into "".
     */
    private static String Imei = "";
    public static final String TuiSongUser = "TuiSongUser";
    public static final String ADV = "Advertisement";
    /**
     * Key used by getToken to read the saved token from SharepreferencesUtils when no token is
     * held in memory.
     */
    public static final String TOKEN = "Token";

    private static String name;
    private static String OrderNumber;
    private static String nickName;
    private static InsuranceIndentList insuranceIndentList;
    private static String IsInstall;
    private static String img;
    private static String email;
    private static String carName;
    private static String Token;
    private static String Uid;
    private static Activity mainActivity;
    private static String phone;
    private static String authentication;
    private static String SIM;
    private static boolean IsVisitor;
    private static VisitorInfo sVisitorInfo;
    private static VisitorCar sVisitorCar;
    private static VisitorCarInfo sVisitorCarInfo;
    /**
     * Starts at -1, and clearUtils puts it back to -1.
     */
    private static int trueState = -1;//车辆启动状态
    private static boolean EquipmentOnline=false;//车辆是否在线
    private static String Generation="0";
    private static LatLng latLng;
    /**
     * Four separate maps that are filled only through their setters; clearUtils resets maps, maps2
     * and maps3 but does not touch maps4.
     */
    private static Map<String, String> maps;
    private static Map<String, String> maps2;
    private static Map<String, String> maps3;
    private static Map<String, String> maps4;
    private static Activity activity;
    private static Dialog_Logout dialog_logout;
    /**
     * Public as well as having accessors, so it can be changed either directly or through
     * setIsCarStart.
     */
    public static boolean IsCarStart;
    public static boolean IsReFortify;//是否重新请求fortify
    private static int illegal=-1;
    /**
     * -1 means no value has been set; getRefreshTime returns 15 instead, and clearUtils puts the
     * field back to -1.
     */
    private static int refreshTime=-1;
    private static MainActivity EMainActivity;
    private static boolean ReOutage=false;
    private static String IsCarManager="";
    private static Dialog_Notices dialog_notices;
    /**
     * Starts as "" rather than null because getIsCarManager calls equals on it; clearUtils does
     * not reset it.
     */
    private static String UCar="";//车主=1
    private static boolean KeyON;
    /**
     * Defaults to "0" and is not changed by clearUtils.
     */
    private static String parentUid="0";
    private static String EmergencyPhone;
    private static boolean ShareLocation;//车辆位置
    private static boolean ShareTrack;//运动轨迹
    private static int AlarmSet=0;//报警设置
    /**
     * Decides what getGeneration returns: 1 (the default) returns the stored Generation, and any
     * other value makes it return "1".
     */
    private static int PortType=1;//是否是1.0设备


    /**
     * Returns null rather than "" when the field is empty, so callers must check for null. The
     * text is read twice, once for the test and once for the result.
     */
    public static String getEditText(EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString())) {
            return null;
        }
        return editText.getText().toString();
    }

    /**
     * Returns the smaller of x and the list size. For example, with 3 items, x = 5 gives 3 and x =
     * 2 gives 2. A negative x is returned unchanged, and a null list throws.
     */
    public static int getIntCount(List<?> lists, int x) {
        if (x > lists.size()) {
            return lists.size();
        } else {
            return x;
        }
    }

    /**
     * 快速点击检测
     */
    public static boolean fastClick() {
        lastClick = 0;
        if (System.currentTimeMillis() - lastClick <= 2500) {
            return false;
        } else {
            lastClick = System.currentTimeMillis();
            return true;
        }
    }

    /**
     * Builds a holo-light alert with a single neutral button whose null listener just closes the
     * dialog. The context must be able to show a window, such as a running Activity.
     */
    public static void IfCarManager(Context context){

        //提示请求结果
        android.app.AlertDialog.Builder alerDialog =new android.app.AlertDialog.Builder(context,AlertDialog.THEME_HOLO_LIGHT);

        alerDialog.setTitle("提示");
        alerDialog.setMessage("您不是本车的车主，无法查看本车保险信息。");

        alerDialog.setNeutralButton("确定", null);

        android.app.AlertDialog dialog=alerDialog.create();

        // Lets a tap outside the dialog close it, as well as the button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    //提示请求结果
    public static void insuranceMessage(Context context, String title, String message) {
        android.app.AlertDialog.Builder alerDialog = new android.app.AlertDialog.Builder(context);

        alerDialog.setTitle(title);
        alerDialog.setMessage(message);

        alerDialog.setPositiveButton("确定", null);

        android.app.AlertDialog dialog = alerDialog.create();

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Calendar months count from 0, so the 1-based month is lowered by one: month "3" is set as 2.
     * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and subtracting one gives the index into
     * weeks, whose entry 0 is Sunday. Any non-numeric part throws NumberFormatException, and the
     * lenient Calendar rolls over an out-of-range day into the next month.
     */
    public static String getWeek(String year, String month, String day) {
        String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};
        int yearInt = Integer.parseInt(year);
        int monthInt = Integer.parseInt(month);
        int dayInt = Integer.parseInt(day);
        Calendar calendar = Calendar.getInstance();
        calendar.set(yearInt, monthInt - 1, dayInt);
        int weekIndex1 = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        String week = weeks[weekIndex1];
        return "星期" + week;
    }

    /**
     * Same weekday lookup as the three-argument version, but takes a single year-month-day string
     * split on "-". A string with fewer than three parts throws ArrayIndexOutOfBoundsException.
     */
    public static String getWeek(String date) {
        String year=date.split("-")[0];
        String month=date.split("-")[1];
        String day=date.split("-")[2];
        String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};
        int yearInt = Integer.parseInt(year);
        int monthInt = Integer.parseInt(month);
        int dayInt = Integer.parseInt(day);
        Calendar calendar = Calendar.getInstance();
        calendar.set(yearInt, monthInt - 1, dayInt);

        int weekIndex1 = calendar.get(Calendar.DAY_OF_WEEK) -1;
        String week = weeks[weekIndex1];
        return "星期" + week;
    }

    /**
     * Resets session and vehicle fields to their starting values, for example when the user logs
     * out. It leaves maps4, SIM, IsInstall, IsVisitor, UCar, parentUid, KeyON, the sharing and
     * alarm flags, PortType, activity and dialog_logout as they were.
     */
    public static void clearUtils() {
        maps = null;
        maps2 = null;
        maps3 =null;
        latLng = null;
        nickName = null;
        name = null;
        img = null;
        authentication = null;
        phone = null;
        // Set to null here, unlike its "" starting value; getImei hides the difference from
        // callers.
        Imei = null;
        carName = null;
        Uid = null;
        Token = null;
        mainActivity = null;
        email = null;
        OrderNumber=null;
        insuranceIndentList=null;
        trueState=-1;
        EquipmentOnline=false;
        Generation="0";
        illegal=-1;
        refreshTime=-1;
        EMainActivity=null;
        ReOutage=false;
        IsCarManager="";
        dialog_notices=null;
        EmergencyPhone=null;
        sVisitorInfo = null;
        sVisitorCar = null;
        sVisitorCarInfo = null;
    }


    public static Activity getMainActivity() {
        return mainActivity;
    }

    public static void setMainActivity(Activity mainActivity) {
        Utils.mainActivity = mainActivity;
    }


    /**
     * Loads the token lazily. When the in-memory value is null or empty, it is read from
     * preferences under TOKEN and cached. If preferences also hold nothing, every call reads them
     * again.
     */
    public static String getToken() {
        if (TextUtils.isEmpty(Token)) {
            Token = SharepreferencesUtils.getInstance().getString(TOKEN);
            return Token;
        }
        return Token;
    }

    public static void setToken(String token) {
        Token = token;
    }


    public static String getUid() {
        return Uid;
    }

    public static void setUid(String uid) {
        Uid = uid;
    }

    public static String getCarName() {
        return carName;
    }

    public static void setCarName(String carName) {
        Utils.carName = carName;
    }

    /**
     * Returns "" in place of null, which covers the null left by clearUtils.
     */
    public static String getImei() {
        if (Imei==null){
            return "";
        }
        return Imei;
    }

    public static void setImei(String imei) {
        Imei = imei;
    }


    public static String getPhone() {
        return phone;
    }

    public static void setPhone(String phones) {
        phone = phones;
    }

    /**
     * Returns "" for both null and empty values, so callers never receive null.
     */
    public static String getAuthentication() {
        if (TextUtils.isEmpty(authentication)) {
            return "";
        } else {
            return authentication;
        }
    }

    public static void setAuthentication(String authentications) {
        authentication = authentications;
    }


    public static Map<String, String> getMaps() {
        return maps;
    }

    public static void setMaps(Map<String, String> maps) {
        Utils.maps = maps;
    }



    public static String getImg() {
        return img;
    }

    public static void setImg(String img) {
        Utils.img = img;
    }

    public static String getName() {
        return name;
    }

    public static void setName(String name) {
        Utils.name = name;
    }

    public static String getNickName() {
        return nickName;
    }

    public static void setNickName(String nickNames) {
        nickName = nickNames;
    }

    public static LatLng getLatLng() {
        return latLng;
    }

    public static void setLatLng(LatLng latLngs) {
        latLng = latLngs;
    }

    public static Map<String, String> getMaps2() {
        return maps2;
    }

    public static void setMaps2(Map<String, String> maps2) {
        Utils.maps2 = maps2;
    }

    public static Map<String, String> getMaps3() {
        return maps3;
    }

    public static void setMaps3(Map<String, String> maps3) {
        Utils.maps3 = maps3;
    }

    public static Map<String, String> getMaps4() {
        return maps4;
    }

    public static void setMaps4(Map<String, String> maps4) {
        Utils.maps4 = maps4;
    }

    public static String getEmail() {
        return email;
    }

    public static void setEmail(String email) {
        Utils.email = email;
    }

    public static boolean isVisitor() {
        return IsVisitor;
    }

    public static void setIsVisitor(boolean isVisitor) {
        IsVisitor = isVisitor;
    }

    public static VisitorInfo getVisitorInfo() {
        return sVisitorInfo;
    }

    public static void setVisitorInfo(VisitorInfo visitorInfo) {
        sVisitorInfo = visitorInfo;
    }

    public static VisitorCar getVisitorCar() {
        return sVisitorCar;
    }

    public static void setVisitorCar(VisitorCar visitorCar) {
        sVisitorCar = visitorCar;
    }

    public static VisitorCarInfo getVisitorCarInfo() {
        return sVisitorCarInfo;
    }

    public static void setVisitorCarInfo(VisitorCarInfo visitorCarInfo) {
        sVisitorCarInfo = visitorCarInfo;
    }

    /**
     * Only shows a short toast asking the user to log in first; despite the name, no dialog is
     * built.
     */
    public static void getVisitorDialog(Context context) {
        Toast.makeText(context, "请确定先登录", Toast.LENGTH_SHORT).show();
    }

    /**
     * Like getAuthentication, this turns null or empty into "".
     */
    public static String getIsInstall() {//车辆类型
        if (TextUtils.isEmpty(IsInstall)) {
            return "";
        } else {
            return IsInstall;
        }
    }

    public static void setIsInstall(String isInstall) {
        IsInstall = isInstall;
    }

    public static String getOrderNumber() {
        return OrderNumber;
    }

    public static void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public static InsuranceIndentList getInsuranceIndentList() {
        return insuranceIndentList;
    }

    public static void setInsuranceIndentList(InsuranceIndentList insuranceIndentLists) {
        insuranceIndentList = insuranceIndentLists;
    }

    public static int getTrueState() {
        return trueState;
    }

    public static void setTrueState(int trueStates) {
        trueState = trueStates;
    }

    /**
     * Turns null or empty into ""; clearUtils does not reset this field.
     */
    public static String getSIM() {
        if (TextUtils.isEmpty(SIM)){
            return "";
        }
        return SIM;
    }

    public static void setSIM(String sim) {
        SIM = sim;
    }

    /**
     * Creates a new Dialog_Logout on every call, replacing any earlier one. It must run before
     * getDialog_logout is used, or that getter returns null.
     */
    public static void setDialog(Context context) {
        dialog_logout = new Dialog_Logout(context);
    }

    public static Dialog_Logout getDialog_logout() {
        return dialog_logout;
    }

    public static boolean isEquipmentOnline() {
        return EquipmentOnline;
    }

    public static void setEquipmentOnline(boolean equipmentOnline) {
        EquipmentOnline = equipmentOnline;
    }

    /**
     * Returns the stored Generation (default "0") only when PortType is 1; for any other port type
     * it always returns "1", whatever Generation holds.
     */
    public static String getGeneration() {
        if (Utils.getPortType()==1){
            return Generation;
        }else {
            return "1";//如果是4G设备
        }
    }

    public static void setGeneration(String generation) {
        Generation = generation;
    }

    public static Activity getActivity() {
        return activity;
    }

    /**
     * Also builds a new Dialog_Notices on the given activity, so getDialog_Notices stays null
     * until this runs. clearUtils clears dialog_notices but keeps activity.
     */
    public static void setActivity(Activity activity) {
        Utils.activity = activity;
        dialog_notices=new Dialog_Notices(activity);
    }

    public static Dialog_Notices getDialog_Notices() {
        return dialog_notices;
    }

    public static void setDialog_Notices(Dialog_Notices dialog_notices) {
        Utils.dialog_notices = dialog_notices;
    }

    public static boolean isReFortify() {
        return IsReFortify;
    }

    public static void setIsReFortify(boolean isReFortify) {
        IsReFortify = isReFortify;
    }

    public static boolean isCarStart() {
        return IsCarStart;
    }

    public static void setIsCarStart(boolean isCarStart) {
        IsCarStart = isCarStart;
    }

    public static int getIllegal() {
        return illegal;
    }

    public static void setIllegal(int illegals) {
        illegal = illegals;
    }

    /**
     * Maps the -1 sentinel to a default of 15, so callers never see -1. Any other value, including
     * 0, is returned as stored.
     */
    public static int getRefreshTime() {
        return refreshTime==-1?15:refreshTime;
    }

    public static void setRefreshTime(int refreshTimes) {
        refreshTime = refreshTimes;
    }

    public static MainActivity getEMainActivity() {
        return EMainActivity;
    }

    public static void setEMainActivity(MainActivity EMainActivitys) {
        EMainActivity = EMainActivitys;
    }

    public static boolean isReOutage() {
        return ReOutage;
    }

    public static void setReOutage(boolean reOutage) {
        ReOutage = reOutage;
    }

    //获取车主标志IsCarManager
    public static String IsCarManager() {
        return IsCarManager;
    }

    //判断权限
    public static boolean getIsCarManager( Context context){
        if (UCar.equals("1")){//车主
            return true;
        }else if (IsCarManager.equals("1")){//被授权人使用
            Toast.makeText(context, "该车辆有正在授权用户，结束授权后才能使用车辆", Toast.LENGTH_SHORT).show();
        }else if (IsCarManager.equals("3")){
            Toast.makeText(context, "用户暂未授权或已解除授权", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(context, "该车辆有正在授权用户，结束授权后才能使用车辆", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    public static void setUCar(String UCar) {
        Utils.UCar = UCar;
    }

    /**
     * The stored value is compared in getIsCarManager, so passing null would make that method
     * throw.
     */
    public static void setIsCarManager(String data) {//服务器接到的值
        IsCarManager = data;
    }

    public static String getParentUid() {
        return parentUid;
    }

    public static void setParentUid(String parentUid) {
        Utils.parentUid = parentUid;
    }

    /**
     * Returns true when the key is not ON. When KeyON is set, it shows a toast and returns false,
     * so callers can stop the action.
     */
    public static boolean isKeyOff(Context context) {
        if (KeyON){
            Toast.makeText(context, "车辆钥匙ON状态", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean getKeyON() {
        return KeyON;
    }

    public static void setKeyON(boolean keyON) {
        KeyON = keyON;
    }

    public static String getEmergencyPhone() {
        return EmergencyPhone;
    }

    public static void setEmergencyPhone(String emergencyPhone) {
        EmergencyPhone = emergencyPhone;
    }

    public static boolean isShareLocation() {
        return ShareLocation;
    }

    public static void setShareLocation(boolean shareLocation) {
        ShareLocation = shareLocation;
    }

    public static boolean isShareTrack() {
        return ShareTrack;
    }

    public static void setShareTrack(boolean shareTrack) {
        ShareTrack = shareTrack;
    }

    public static int getAlarmSet() {
        return AlarmSet;
    }

    public static void setAlarmSet(int alarmSet) {
        AlarmSet = alarmSet;
    }

    public static int getPortType() {
        return PortType;
    }

    public static void setPortType(int portType) {
        PortType = portType;
    }
}
