/*
 * Drives the home screen of a vehicle-tracking app. It loads the user's car list, shows the chosen
 * car's position on an AMap view along with its battery, mileage, signal and lock state, and sends
 * remote commands to the server: arm/disarm, power cut, seat unlock and start/stop. Replies arrive
 * through the many callback interfaces and are moved onto the UI thread, mostly as numbered
 * messages to mHandler. The message number is the tag the caller chose when sending: flag,
 * ReFortifyHandler, or the int given to openSeatLock or getPowerFailure. The selected car and its
 * status are shared with other screens through static Utils setters and the
 * sharedPreferences/editor pair. A normal load runs onResume → AllCarList → message 0 → details,
 * location and user info → getUserInfo, which then requests signal, ECU, voltage, mileage and
 * equipment info, while five bubble buttons fan out around the big button under bubblesCollapsed
 * and awaitingBubbleReveal.
 */
package com.fentedex.electrocar.electroCar;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.fentedex.electrocar.NetWorkController;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SharepreferencesUtils;
import com.fentedex.electrocar.Utils.SystemUtils.AppUtils;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.Utils.SystemUtils.OkHttpUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.Utils.download.AppDownloadManager;
import com.fentedex.electrocar.Utils.view.Constants;
import com.fentedex.electrocar.Utils.view.DownLoadRunnable;
import com.fentedex.electrocar.Utils.view.DownloadDialog;
import com.fentedex.electrocar.bean.AllCarList;
import com.fentedex.electrocar.bean.CarInfo;
import com.fentedex.electrocar.bean.Equipment;
import com.fentedex.electrocar.bean.EquipmentDetails;
import com.fentedex.electrocar.bean.EquipmentList;
import com.fentedex.electrocar.bean.IAllCarList;
import com.fentedex.electrocar.bean.ICarInfo;
import com.fentedex.electrocar.bean.IEquipment;
import com.fentedex.electrocar.bean.IEquipmentDetails;
import com.fentedex.electrocar.bean.IEquipmentList;
import com.fentedex.electrocar.bean.IIsReadCount;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.bean.ITrueInfo;
import com.fentedex.electrocar.bean.IUserInfo;
import com.fentedex.electrocar.bean.TrueInfo;
import com.fentedex.electrocar.bean.Update;
import com.fentedex.electrocar.bean.UserInfo;
import com.fentedex.electrocar.bean.hardwareBean.CarFacility;
import com.fentedex.electrocar.bean.hardwareBean.CarMessageManager;
import com.fentedex.electrocar.bean.hardwareBean.Carlocation;
import com.fentedex.electrocar.bean.hardwareBean.EquipmentInfo;
import com.fentedex.electrocar.bean.hardwareBean.GSMGPSSignal;
import com.fentedex.electrocar.bean.hardwareBean.ICarFacility;
import com.fentedex.electrocar.bean.hardwareBean.ICarMessageManager;
import com.fentedex.electrocar.bean.hardwareBean.ICarMessageManagerTwo;
import com.fentedex.electrocar.bean.hardwareBean.ICarlocation;
import com.fentedex.electrocar.bean.hardwareBean.IEquipmentInfo;
import com.fentedex.electrocar.bean.hardwareBean.IGSMGPSSignal;
import com.fentedex.electrocar.bean.hardwareBean.ISpeedInfo;
import com.fentedex.electrocar.bean.hardwareBean.SpeedInfo;
import com.fentedex.electrocar.bean.payBean.IInsuranceIndentList;
import com.fentedex.electrocar.bean.payBean.InsuranceIndentList;
import com.fentedex.electrocar.bean.visitorBean.IVisitorCar;
import com.fentedex.electrocar.bean.visitorBean.IVisitorCarInfo;
import com.fentedex.electrocar.bean.visitorBean.IVisitorInfo;
import com.fentedex.electrocar.bean.visitorBean.VisitorCar;
import com.fentedex.electrocar.bean.visitorBean.VisitorCarInfo;
import com.fentedex.electrocar.bean.visitorBean.VisitorInfo;
import com.fentedex.electrocar.electroCar.loginPage.Activity_Login;
import com.fentedex.electrocar.electroCar.mainPage.Activity_Kilometre;
import com.fentedex.electrocar.electroCar.mainPage.Activity_MyCount;
import com.fentedex.electrocar.electroCar.mainPage.Activity_Power;
import com.fentedex.electrocar.electroCar.mainPage.Dialog_Input_Password;
import com.fentedex.electrocar.electroCar.mainPage.Dialog_Signal;
import com.fentedex.electrocar.electroCar.mainPage.MainBaseAdapter;
import com.fentedex.electrocar.electroCar.myMessage.Activity_MyMessage_Two;
import com.fentedex.electrocar.electroCar.myMessage.Dialog_Notices;
import com.fentedex.electrocar.electroCar.setting.Activity_Account_Change;
import com.fentedex.electrocar.electroCar.setting.Activity_Car_Message;
import com.fentedex.electrocar.electroCar.setting.Activity_Norm_Web;
import com.fentedex.electrocar.electroCar.setting.Activity_UserMessage;
import com.fentedex.electrocar.electroCar.setting.aboutMe.Activity_AboutMe;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_ALL_Manager;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Car_Location;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Car_Manage_Hobby;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Car_Manager;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Car_Manager_Two;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Car_Message_Mageger;
import com.fentedex.electrocar.electroCar.setting.checked.Activity_Checked;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance_Buy;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance_Buy_List;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance_List;
import com.fentedex.electrocar.electroCar.setting.myflow.Activity_Flow;
import com.fentedex.electrocar.electroCar.setting.recharge.Activity_Recharge;
import com.fentedex.electrocar.electroCar.setting.recharge.Activity_Recharge_Record;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_True_Name;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_True_Name_Success;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_True_Name_Success2;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_True_Name_Success_Bg;
import com.fentedex.electrocar.policeman.bean.CarMainButton;
import com.fentedex.electrocar.policeman.bean.ICarMainButton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements one callback interface per kind of server reply, and netWorkController is handed
 * MainActivity.this as the listener for each. Most callbacks pass the parsed bean to mHandler so
 * view work runs on the main thread. Several fields (IsDefense, Isoutage, IsStart, flag,
 * ReFortifyHandler) hold the state that a later reply is read against. They must therefore be set
 * before the matching request is sent and changed only by the reply that answers it.
 */
public class MainActivity extends BaseActivity implements AMap.OnMapClickListener, IMoreJsonIterface, IEquipment, IEquipmentDetails, ITrueInfo, ICarInfo, IUserInfo, ICarMainButton, ICarMessageManager, ICarlocation, ICarMessageManagerTwo, IGSMGPSSignal, ICarFacility, IVisitorInfo, IVisitorCar, IVisitorCarInfo, IEquipmentList, IInsuranceIndentList, ISpeedInfo, IEquipmentInfo, IIsReadCount, SwipeRefreshLayout.OnRefreshListener, IAllCarList {
    /**
     * Milliseconds used by the bubble show and hide animations, and also the delay after which
     * hideBubble sets the overlay and the bubble GONE, so both finish together.
     */
    private static final int DURATION = 300;
    /**
     * Request code for the five-permission prompt in init; onRequestPermissionsResult reads the
     * grant array only when this code comes back, and runs the update check in either branch.
     */
    private static final int LOCATION_PERMISSION = 10002;

    DrawerLayout mMainDrawable;
    RelativeLayout mBackground;
    RelativeLayout mBackgroundPopupwindow;
    LinearLayout leftDrawable;
    ImageView mMianDrawerLeft;
    LinearLayout mMianChooseCar;
    ImageView carIcon;
    TextView mMianCarName;
    ImageView mMianMessage;
    TextView mMianKilometre;
    LinearLayout mMainPower;
    TextView mMianPower;
    ImageView mIcEletric01;
    ImageView mIcEletric02;
    ImageView mIcEletric03;
    ImageView mIcEletric04;
    ImageView mIcEletric05;
    ImageView mIcEletric06;
    ImageView mIcEletric07;
    ImageView mIcEletric08;
    ImageView mIcEletric09;
    ImageView mIcEletric10;
    RadioButton mMainHome;
    RadioButton mMainService;
    TextView mTitleText;
    ImageView mTitleHome;
    ImageView mMianBigButton;
    ImageView mMianBigButton1;
    RelativeLayout mMenu0;
    RelativeLayout mMenu1;
    RelativeLayout mMenu2;
    RelativeLayout mMenu3;
    RelativeLayout mMenu4;
    RelativeLayout mMenu5;
    RelativeLayout mMenu6;
    RelativeLayout mMenu7;
    RelativeLayout mMenu10;
    RelativeLayout mMenu12;
    RelativeLayout mMenu13;
    RelativeLayout mMenu14;
    RelativeLayout menu15;
    RelativeLayout menu16;
    RelativeLayout menu17;
    RelativeLayout menu99;
    TextView mCarLockText;
    ImageView mGsmSingal;
    LinearLayout mMainKilometre;
    TextView mMianLogout;
    ImageView mainCharging;
    TextView makeUse;
    SwipeRefreshLayout main_swipeRefresh;
    LinearLayout mMapsImage;
    ImageView mMainImage;
    TextView mMainMessageHint;
    TextView noticesText;

    private AMap aMap;
    private MapView mMapView;
    private Marker mMarker;
    /**
     * Last car-list reply handled by message 0; its data is copied into lists on each reply.
     */
    private AllCarList equipment;
    /**
     * Backing list of the car picker. Picker item positions index straight into it, and the saved
     * mainPopupWindowPosition refers to an index in it.
     */
    private ArrayList<AllCarList.DataBean> lists;
    private CameraUpdate mCameraUpdate;
    private Carlocation mCarlocation;
    private CarFacility mCarFacility;
    private SpeedInfo mSpeedInfo;
    /**
     * Last point drawn by getMarker. Case 6, case 13 and getCarMainButton reuse it to redraw the
     * marker when the online or power-cut state changes, without waiting for a new location.
     */
    private LatLng markerLatLng;
    private LocationManager lm;
    private AlertDialog alertDialog;
    private AppDownloadManager appDownloadManager;
    /**
     * The ten battery segment views in display order, filled by getListImage; getPower addresses
     * them by index 0–9, so that list must be built first.
     */
    private ArrayList<ImageView> ic_images;
    private Dialog_Signal dialogSignal;
    private Dialog_Input_Password dialog_input_password;
    private View popupView;
    private PopupWindow popupWindow;
    private PopupWindow popupWindowCenter;
    private MainBaseAdapter popupAdapter;
    private ListView popupListView;
    /**
     * Screen metrics read once in init, used to make the drawer panel full width and to turn the
     * INT_ distances into pixels.
     */
    private DisplayMetrics displayMetrics;
    /**
     * Set through setIsFinishLoadBaseMessage once base account data has loaded; menu4 waits for it
     * before letting Utils.IfCarManager decide the user's rights, and onDestroy resets it.
     */
    private boolean isFinishLoadBaseMessage;
    private int trueState;
    // 完善个人信息按钮动画
    private ImageView image0, image1, image2, image3, image4;
    /**
     * Bubble offsets. init rescales INT_182…INT_340 as value / 3 × density, with the integer
     * division first. INT_300 becomes 100 × density (300 px at density 3.0, 200 px at 2.0),
     * INT_212 becomes 70 × density and INT_202 becomes 67 × density. INT_45 and INT_65 are left as
     * they are and serve as dp text sizes for the mileage.
     */
    private int INT_45 = 45, INT_65 = 65, INT_182 = 182, INT_192 = 192, INT_202 = 202, INT_212 = 212, INT_242 = 242, INT_252 = 252, INT_280 = 280, INT_300 = 300, INT_340 = 340;
    /**
     * Copy of IsDefense taken when setIsDefand builds its dialog; on confirm the command goes out
     * only if IsDefense still equals it.
     */
    private boolean IsShow = false;
    /**
     * True means the car is currently off, so the next start/stop command is a start.
     * getCarMainButton sets it from the ECU CarStart value, and message 8 flips it after a
     * successful command.
     */
    private boolean IsStart;
    /**
     * Last known armed state. Messages 9 and 14 treat it as the state before the command and flip
     * it on success, and setDefand forces it to true just before sending a disarm.
     */
    private boolean IsDefense;
    /**
     * True while the car's power is cut. It chooses value 0 (restore) or 1 (cut) for
     * getPowerFailure, makes isPowerOn refuse other commands, and is flipped by message 6.
     */
    private boolean Isoutage;
    /**
     * One-shot request to show the insurance notice: init and a picker selection set it, and
     * message 1 clears it on the first details reply that carries data.
     */
    private boolean IsShowDialog = false;
    /**
     * Handler message number used for the next true-name or insurance reply. menu7 sets 2, menu4
     * sets 3 for the purchase check, and case 3 then sets 11 or 12 before asking for the true-name
     * state again.
     */
    private int flag = 2;
    /**
     * Marks that an ECU action is waiting for the loading dialog to close; the dismiss listeners
     * set by setCarECU_Info and RefreshECUInfo act only while it is true.
     */
    private boolean RefreshECUInfoRecevier;

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that builds the
     * activity, the main thread; messages and posts here can touch views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Car-list reply, posted by getAllCarList and the other list callbacks. It
                    // copies the data into lists, resets the screen when the list is empty, and
                    // otherwise picks one car and starts its detail requests.
                    equipment = (AllCarList) msg.obj;
                    lists = new ArrayList<>();
                    for (int i = 0; i < equipment.getData().size(); i++) {
                        lists.add(equipment.getData().get(i));
                    }
                    // No cars: the selected IMEI is cleared, the picker gets an empty adapter, and
                    // power, mileage, lock text, name, map placeholder and signal icon return to
                    // their empty look. Each view is null-checked first.
                    if (lists.size() <= 0) {
                        Utils.setImei(null);
                        if (lists != null) {
                            lists.clear();
                            popupAdapter = new MainBaseAdapter(getActivity(), lists);
                            popupListViewsetAdapter(popupAdapter);
                        }
                        if (mMianPower != null) {
                            mMianPower.setText("0");
                        }
                        if (mMianKilometre != null) {
                            mMianKilometre.setText("0");
                        }
                        if (mCarLockText != null) {
                            mCarLockText.setText("已离线");
                        }
                        if (mMianCarName != null) {
                            mMianCarName.setText("设备名称");
                        }
                        if (mMapsImage != null) {
                            mMapsImage.setVisibility(View.VISIBLE);
                        }
                        if (mMainImage != null) {
                            mMainImage.setClickable(false);
                        }
                        if (mMainMessageHint != null) {
                            mMainMessageHint.setVisibility(View.GONE);
                        }
                        // "0" makes getPower grey all ten segments.
                        getPower("0");
                        if (mGsmSingal != null) {
                            mGsmSingal.setImageResource(R.mipmap.line_ic_eletric_12);
                        }
                    }

                    // Restores the car picked last time, whose index the picker click saved. A
                    // saved index is used only while it is still inside the list: a saved 3 with
                    // four cars selects the fourth, but with two cars it falls back to index 0.
                    if (sharedPreferences.getInt("mainPopupWindowPosition", -1) != -1) {
                        if (lists.size() > sharedPreferences.getInt("mainPopupWindowPosition", -1)) {
                            int position = sharedPreferences.getInt("mainPopupWindowPosition", -1);
                            if (lists.size() > 0) {
                                mMainImage.setClickable(true);
                                // Details, location and user info are requested here. The
                                // getUserInfo reply then asks for signal, ECU, voltage, mileage
                                // and equipment info using Utils.getImei(), which this same block
                                // sets a few lines below.
                                netWorkController.getEquipmentDetails(lists.get(position).getImei(), MainActivity.this);   //车辆详情
                                netWorkController.getCarLocation("GetCarLocation_Info", lists.get(position).getImei(), MainActivity.this); //设备坐标
                                popupAdapter = new MainBaseAdapter(getActivity(), lists);
                                popupListViewsetAdapter(popupAdapter);
                                mMianCarName.setText(lists.get(position).getName());
                                // Wires picker clicks to this new list, so positions chosen later
                                // index into the cars just loaded.
                                getPopupwindowClick(popupListView, lists);
                                Utils.setCarName(lists.get(position).getName());
                                Utils.setImei(lists.get(position).getImei());
                                Utils.setPortType(lists.get(position).getPortType());
                                // Chooses the arm/disarm message code and button layout for this
                                // car's port type.
                                setPortType(lists.get(position).getPortType());
                                Utils.setShareTrack(lists.get(position).isShareTrack());
                                netWorkController.getUserInfo(MainActivity.this);//获取个人信息
                            }
                        } else {
                            if (lists.size() > 0) {
                                mMainImage.setClickable(true);
                                netWorkController.getEquipmentDetails(lists.get(0).getImei(), MainActivity.this);   //车辆详情
                                netWorkController.getCarLocation("GetCarLocation_Info", lists.get(0).getImei(), MainActivity.this); //设备坐标
                                popupAdapter = new MainBaseAdapter(getActivity(), lists);
                                popupListViewsetAdapter(popupAdapter);
                                mMianCarName.setText(lists.get(0).getName());
                                getPopupwindowClick(popupListView, lists);
                                Utils.setCarName(lists.get(0).getName());
                                Utils.setImei(lists.get(0).getImei());
                                Utils.setPortType(lists.get(0).getPortType());
                                setPortType(lists.get(0).getPortType());
                                Utils.setShareTrack(lists.get(0).isShareTrack());
                                netWorkController.getUserInfo(MainActivity.this);//获取个人信息
                            }
                        }
                    } else if (lists.size() > 0) {
                        mMainImage.setClickable(true);
                        netWorkController.getEquipmentDetails(lists.get(0).getImei(), MainActivity.this);   //车辆详情
                        netWorkController.getCarLocation("GetCarLocation_Info", lists.get(0).getImei(), MainActivity.this); //设备坐标
                        popupAdapter = new MainBaseAdapter(getActivity(), lists);
                        popupListViewsetAdapter(popupAdapter);
                        mMianCarName.setText(lists.get(0).getName());
                        getPopupwindowClick(popupListView, lists);
                        Utils.setCarName(lists.get(0).getName());
                        Utils.setImei(lists.get(0).getImei());
                        Utils.setPortType(lists.get(0).getPortType());
                        setPortType(lists.get(0).getPortType());
                        Utils.setShareTrack(lists.get(0).isShareTrack());
                        netWorkController.getUserInfo(MainActivity.this);//获取个人信息
                    }
                    break;
                // Details reply. SIM, install state, authentication and parent uid go into Utils,
                // and the car picture is shown when one is set. When IsShowDialog is pending and
                // the parent uid is "0", authentication "1", "2" or "3" opens the matching notice
                // from getstartActivity. Authentication "0" shows none, and the flag is cleared in
                // every case.
                case 1: // 车辆详情
                    EquipmentDetails equipmentDetails = (EquipmentDetails) msg.obj;
                    if (equipmentDetails.isResult()) {
                        Utils.setSIM(equipmentDetails.getData().getSIM());
                        Utils.setIsInstall(equipmentDetails.getData().getIsInstall());
                        Utils.setAuthentication(equipmentDetails.getData().getAuthentication());
                        Utils.setParentUid(equipmentDetails.getData().getParentUid());
                        if (!TextUtils.isEmpty(equipmentDetails.getData().getImg())) {
                            carIcon.setVisibility(View.VISIBLE);
                            // The image URL is the server base address followed by the relative
                            // path from the reply.
                            Glide.with(MainActivity.this).load(NetWorkController.ip + equipmentDetails.getData().getImg()).into(carIcon);
                        } else {
                            carIcon.setVisibility(View.GONE);
                        }
                        if (IsShowDialog) {
                            IsShowDialog = false;
                            if (equipmentDetails.getData().getParentUid().equals("0") && equipmentDetails.getData().getAuthentication().equals("0")) {
                                // Leaves the whole switch, so the three notice checks below are
                                // skipped for this case.
                                break;
                            }
                            if (equipmentDetails.getData().getParentUid().equals("0") && equipmentDetails.getData().getAuthentication().equals("1")) {
                                Intent detailsIntent = new Intent(MainActivity.this, Activity_Insurance_Buy_List.class).putExtra("imei", equipmentDetails.getData().getImei());
                                detailsIntent.putExtra("state", 1);
                                getstartActivity(1, detailsIntent);
                            } else if (equipmentDetails.getData().getParentUid().equals("0") && equipmentDetails.getData().getAuthentication().equals("2")) {
                                Intent detailsIntent = new Intent(MainActivity.this, Activity_True_Name_Success.class).putExtra("State", 2);
                                getstartActivity(2, detailsIntent);
                            } else if (equipmentDetails.getData().getParentUid().equals("0") && equipmentDetails.getData().getAuthentication().equals("3")) {
                                Intent detailsIntent = new Intent(MainActivity.this, Activity_True_Name.class);
                                getstartActivity(3, detailsIntent);
                            }
                        }
                    }
                    break;
                // True-name reply routed with flag 2 from menu7. No data or state 3 opens the
                // true-name form, state 1 opens the Bg result page, and state 0 opens Success2
                // with the state. Any other state opens Success with the state.
                case 2:
                    TrueInfo trueInfo = (TrueInfo) msg.obj;
                    if (trueInfo.getData() == null) {
                        startActivity(new Intent(MainActivity.this, Activity_True_Name.class));
                    } else {
                        if (trueInfo.getData() != null) {
                            if (trueInfo.getData().getState() == 3) {
                                startActivity(new Intent(MainActivity.this, Activity_True_Name.class));
                            } else if (trueInfo.getData().getState() == 1) {
                                startActivity(new Intent(MainActivity.this, Activity_True_Name_Success_Bg.class));
                            } else if (trueInfo.getData().getState() == 0) {
                                startActivity(new Intent(MainActivity.this, Activity_True_Name_Success2.class).
                                        putExtra("State", trueInfo.getData().getState()));
                            } else {
                                startActivity(new Intent(MainActivity.this, Activity_True_Name_Success.class).
                                        putExtra("State", trueInfo.getData().getState()));
                            }
                        }
                    }
                    break;
                case 4:
                    break;
                // Power cut/restore reply. Isoutage still holds the state before the command. True
                // means power was cut and is now restored, so the icon is cleared and ECU status
                // fetched again. False means power is now cut, so the marker at markerLatLng
                // switches to the white icon. The flag is flipped and copied to Utils only when
                // Result is true.
                case 6:  // 断电 、 供电
                    String s6 = (String) msg.obj;
                    try {
                        JSONObject json = new JSONObject(s6);
                        toast(json.getString("Msg"));
                        if (json.getBoolean("Result")) {
                            if (Isoutage) {
                                Drawable d0 = getResources().getDrawable(R.drawable.selector_main_button_lost_un);
                                image1.setImageDrawable(d0);
                                // In this branch the loading dialog stays up while the ECU status
                                // is fetched again.
                                netWorkController.getECUInfo(Utils.getImei(), Utils.getUid(), MainActivity.this);
                            } else {
                                if (mMarker != null) {
                                    mMarker.remove();
                                }
                                mMarker = aMap.addMarker(new MarkerOptions().position(markerLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_carposition_mark_w)));
                                Drawable d0 = getResources().getDrawable(R.drawable.selector_main_button_lost_on);
                                image1.setImageDrawable(d0);
                                CancleLoadingDialog();
                            }
                            Isoutage = !Isoutage;
                            Utils.setReOutage(Isoutage);
                        } else {
                            CancleLoadingDialog();
                            // Fallback text for a server refusal that carries no message of its
                            // own.
                            if (TextUtils.isEmpty(json.getString("Msg"))) {
                                toast("服务器禁止该操作了");
                            }
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON closes the loading dialog and shows a
                        // generic error toast.
                        CancleLoadingDialog();
                        toast("抱歉，出错了");
                        e.printStackTrace();
                    }
                    break;
                // Seat unlock reply: only closes the dialog and shows the server message, with no
                // state change.
                case 7: // 打开坐桶
                    String s7 = (String) msg.obj;
                    try {
                        JSONObject json = new JSONObject(s7);
                        CancleLoadingDialog();
                        toast(json.getString("Msg"));
                    } catch (JSONException e) {
                        CancleLoadingDialog();
                        toast("抱歉，出错了");
                        e.printStackTrace();
                    }
                    break;
                // Start/stop reply. IsStart true means the command was a start, so success turns
                // image4 red, counts a start with CountNum("StartingNum") and marks the car
                // started. Otherwise success marks it stopped and turns the button green. A
                // refusal changes nothing.
                case 8: ///  启动 、 熄火
                    String s8 = (String) msg.obj;
                    try {
                        JSONObject json = new JSONObject(s8);
                        toast(json.getString("Msg"));
                        if (json.getBoolean("Result")) {
                            if (IsStart) {
                                Drawable d0 = getResources().getDrawable(R.drawable.selector_main_button_start_red);
                                image4.setImageDrawable(d0);
                                netWorkController.CountNum("StartingNum");
                                IsStart = false;
                                Utils.setIsCarStart(true);
                                CancleLoadingDialog();
                            } else {
                                IsStart = true;
                                Utils.setIsCarStart(false);
                                image4.setImageResource(R.drawable.selector_main_button_start_green);
                                CancleLoadingDialog();
                            }
                        } else {
                            CancleLoadingDialog();
                            if (TextUtils.isEmpty(json.getString("Msg"))) {
                                toast("服务器禁止该操作了");
                            }
                        }
                    } catch (JSONException e) {
                        CancleLoadingDialog();
                        toast("抱歉，出错了");
                        e.printStackTrace();
                    }
                    break;
                // Arm/disarm reply used when ReFortifyHandler is 9. IsDefense is the state before
                // the command: true means the car is now disarmed, false that it is now armed. A
                // successful disarm opens the bubbles if setDefand asked for that through
                // awaitingBubbleReveal. A successful arm collapses them and clears the request.
                case 9: // 设防 、 撤防
                    String s9 = (String) msg.obj;
                    try {
                        JSONObject json = new JSONObject(s9);
                        toast(json.getString("Msg"));
                        if (json.getBoolean("Result")) {
                            if (IsDefense) {
                                Drawable d0 = getResources().getDrawable(R.drawable.selector_main_button_lock_un);
                                image0.setImageDrawable(d0);
                                Drawable d1 = getResources().getDrawable(R.drawable.selector_main_button);
                                mMianBigButton.setImageDrawable(d1);
                                mCarLockText.setText("已撤防");
                                Utils.setIsReFortify(false);
                                // Opening order: image1 up, image0 left, image2 right, image3
                                // up-right, image4 up-left; bubblesCollapsed goes false so the
                                // next big-button tap closes them.
                                if (awaitingBubbleReveal) {
                                    showBubbleUp(image1);
                                    showBubbleSideways(image0, -1);
                                    showBubbleSideways(image2, 1);
                                    showBubbleDiagonal(image3, 1);
                                    showBubbleDiagonal(image4, -1);
                                    bubblesCollapsed = false;
                                    awaitingBubbleReveal = false;
                                }
                                IsDefense = false;
                                CancleLoadingDialog();
                            } else {
                                Drawable d0 = getResources().getDrawable(R.drawable.selector_main_button_lock_on);
                                image0.setImageDrawable(d0);
                                Drawable d1 = getResources().getDrawable(R.drawable.selector_main_button_fortify_red);
                                mMianBigButton.setImageDrawable(d1);
                                mCarLockText.setText("已设防");
                                Utils.setIsReFortify(true);
                                // bubblesCollapsed is set before the hide so the next big-button
                                // tap opens the menu again instead of trying to close it.
                                bubblesCollapsed = true;
                                awaitingBubbleReveal = false;
                                hideAllBubbles();
                                IsDefense = true;
                                CancleLoadingDialog();
                            }
                        } else {
                            if (awaitingBubbleReveal) {
                                showBubbleUp(image1);
                                showBubbleSideways(image0, -1);
                                showBubbleSideways(image2,  1);
                                showBubbleDiagonal(image3, 1);
                                showBubbleDiagonal(image4, -1);
                                bubblesCollapsed = false;
                                awaitingBubbleReveal = false;
                            }

                            if (TextUtils.isEmpty(json.getString("Msg"))) {
                                toast("服务器禁止该操作了");
                            }
                            CancleLoadingDialog();
                        }
                    } catch (JSONException e) {
                        CancleLoadingDialog();
                        toast("抱歉，出错了");
                        e.printStackTrace();
                    }
                    break;
                // Sets the push alias to the stored jpush string with sequence 0; init sends this
                // message, and mTagAliasCallback sends it again.
                case 10:
                    String s10 = (String) msg.obj;
                    JPushInterface.setAlias(MainActivity.this, 0, s10);
                    break;
                // True-name reply after the insurance check found no purchase (flag 11). No data
                // opens the insurance page, state 1 the insurance list, state 3 the insurance
                // page, state 0 the buy page, and state 2 the true-name result with an insurance
                // extra. Any other state opens nothing.
                case 11:
                    CancleLoadingDialog();
                    Log.e("主页", ">>>>> 判断保险的实名认证 <<<<< ");
                    TrueInfo trueInfoo = (TrueInfo) msg.obj;
                    TrueInfo.DataBean dataBean = trueInfoo.getData();
                    if (dataBean == null) {
                        startActivity(new Intent(MainActivity.this, Activity_Insurance.class));
                    } else {
                        int code = dataBean.getState();
                        Log.e("主页", ">>>>> 已实名认证 <<<<< state ===== " + code);
                        if (code == 1) {
                            startActivity(new Intent(MainActivity.this, Activity_Insurance_List.class));
                        } else if (code == 3) {
                            startActivity(new Intent(MainActivity.this, Activity_Insurance.class));
                        } else if (code == 0) {
                            startActivity(new Intent(MainActivity.this, Activity_Insurance_Buy.class));
                        } else if (code == 2) {
                            startActivity(new Intent(MainActivity.this, Activity_True_Name_Success.class).
                                    putExtra("State", 2).putExtra("insurance", "insurance"));
                        }
                    }
                    break;
                // True-name reply after an existing purchase (flag 12). The state falls back to 3
                // when there is no data. The buy list opens with the current IMEI and that state
                // only when Result is true.
                case 12:
                    CancleLoadingDialog();
                    if (msg.obj != null && msg.obj instanceof TrueInfo) {
                        TrueInfo trueInfoo1 = (TrueInfo) msg.obj;
                        int code1 = trueInfoo1.getData() == null ? 3 : trueInfoo1.getData().getState();
                        Log.e("主页", ">>>>> 保存实名状态 <<<<<" + ">>>>>>>>>> Utils.getImei() = " + Utils.getImei() + " , state = " + code1);
                        if (trueInfoo1.isResult()) {
                            startActivity(new Intent(MainActivity.this, Activity_Insurance_Buy_List.class).
                                    putExtra("imei", Utils.getImei()).putExtra("state", code1));
                        }
                    }
                    break;
                // Insurance purchase reply for flag 3 from menu4. Data present: the list is cached
                // and flag becomes 12. The no-purchase message, or any successful reply other than
                // the action-parameter error, sets flag 11. Both paths ask for the true-name state
                // again, so the next getTrueInfo lands in case 11 or 12, and a failed reply toasts
                // its own message.
                case 3:
                    InsuranceIndentList insuranceIndentList = (InsuranceIndentList) msg.obj;
                    if (insuranceIndentList.isResult()) {
                        if (insuranceIndentList.getData() != null) {
                            Utils.setInsuranceIndentList(insuranceIndentList);
                            flag = 12;
                            loadingDialog.show();
                            netWorkController.getTrueState(MainActivity.this);
                        } else if (insuranceIndentList.getMsg().equals("没有购买信息")) {
                            flag = 11;
                            loadingDialog.show();
                            netWorkController.getTrueState(MainActivity.this);
                        } else {
                            if (insuranceIndentList.getMsg().equals("Action参数错误")) {
                                toast("网络加载错误");
                            } else {
                                flag = 11;
                                loadingDialog.show();
                                netWorkController.getTrueState(MainActivity.this);
                            }
                        }
                    } else {
                        if (insuranceIndentList.getMsg().equals("没有购买信息")) {
                            flag = 11;
                            loadingDialog.show();
                            netWorkController.getTrueState(MainActivity.this);
                        } else {
                            toast(insuranceIndentList.getMsg());
                        }
                    }
                    break;
                // Equipment info reply. The online flag, generation and refresh interval go into
                // Utils, and the marker is redrawn because its icon depends on online state. The
                // lock text then shows offline, or the armed/disarmed label kept in
                // defenseStateText.
                case 13:
                    EquipmentInfo equipmentInfo = (EquipmentInfo) msg.obj;
                    Utils.setEquipmentOnline(equipmentInfo.getData().isOnline());
                    Utils.setGeneration(equipmentInfo.getData().getGeneration());
                    Utils.setRefreshTime(equipmentInfo.getData().getGPSSpaInt());
                    if (markerLatLng != null) {
                        getMarker(markerLatLng);
                    }
                    if (!equipmentInfo.getData().isOnline()) {
                        mCarLockText.setText("已离线");
                    } else {
                        if (!TextUtils.isEmpty(defenseStateText)) {
                            mCarLockText.setText(defenseStateText);
                        }
                    }
                    break;
                // Arm/disarm reply for port types 3 and 6 (ReFortifyHandler 14). It follows the
                // same IsDefense rule as case 9, but only image0, the lock text and Utils change;
                // the big button and the bubbles are left alone.
                case 14:
                    String s0 = (String) msg.obj;
                    try {
                        JSONObject json = new JSONObject(s0);
                        toast(json.getString("Msg"));
                        if (json.getBoolean("Result")) {
                            if (IsDefense) {
                                Drawable d10 = getResources().getDrawable(R.drawable.selector_main_button_lock_un);
                                image0.setImageDrawable(d10);
                                mCarLockText.setText("已撤防");
                                Utils.setIsReFortify(false);
                                IsDefense = false;
                                CancleLoadingDialog();
                            } else {
                                Drawable d10 = getResources().getDrawable(R.drawable.selector_main_button_lock_on);
                                image0.setImageDrawable(d10);
                                mCarLockText.setText("已设防");
                                Utils.setIsReFortify(true);
                                IsDefense = true;
                                CancleLoadingDialog();
                            }
                        } else {
                            if (TextUtils.isEmpty(json.getString("Msg"))) {
                                toast("服务器禁止该操作了");
                            }
                            CancleLoadingDialog();
                        }
                    } catch (JSONException e) {
                        toast("抱歉，出错了");
                        CancleLoadingDialog();
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Message number sent along with SendECU_SetDefense so the reply reaches case 9 or case 14.
     * setPortType sets it each time a car is selected.
     */
    public int ReFortifyHandler = 9;
    /**
     * Armed/disarmed label from the last ECU reply, shown again by case 13 when the device is
     * online; while empty, case 13 leaves the lock text as it is.
     */
    private String defenseStateText = "";

    /**
     * Non-zero codes other than 6002 do nothing. On success, and only while Isjpush is still
     * false, message 10 is sent once more and Isjpush is saved as true, so later successes skip
     * this step.
     */
    private TagAliasCallback mTagAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            if (code != 0) {
                if (code == 6002) {
                    // 3秒后重试设置别名
                    mHandler.sendMessageDelayed(getMessage(sharedPreferences.getString("jpush", ""), 10), 3000);
                }
            } else if (!sharedPreferences.getBoolean("Isjpush", false)) {
                Log.d("Login", "gotResult: -----------极光别名设置成功");
                mHandler.sendMessage(mHandler.obtainMessage(10, sharedPreferences.getString("jpush", "")));
                editor.putBoolean("Isjpush", true);
                editor.apply();
            }
        }
    };

    /**
     * runOnUiThread lets a caller on any thread close the loading dialog that menu4 opened while
     * it waited; the flag itself is stored right after the close is queued.
     */
    public void setIsFinishLoadBaseMessage(boolean isFinishLoadBaseMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CancleLoadingDialog();
            }
        });
        this.isFinishLoadBaseMessage = isFinishLoadBaseMessage;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * The adapter is set first because setListViewHeight measures a row from the list's adapter
     * and returns early when there is none.
     */
    private void popupListViewsetAdapter(MainBaseAdapter adapter) {
        popupListView.setAdapter(adapter);
        setListViewHeight(popupListView);
    }

    // 根据车辆接口类型切换设防指令和按钮
    private void setPortType(int portType) {
        // Port types other than 3 and 6 use message 9 and collapse image0 where it rests. Types 3
        // and 6 use message 14, show image0 alone at its resting spot (offset 0) and hide both big
        // buttons.
        if (portType != 3 && portType != 6) {
            ReFortifyHandler = 9;
            hideBubble(image0, 0, 0, 0, 0);
        } else {
            ReFortifyHandler = 14;
            showBubbleSideways(image0, 0f);
            mMianBigButton.setVisibility(View.GONE);
            mMianBigButton1.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a notice whose text and button label depend on flag 1, 2 or 3. The button closes the
     * notice and starts the given intent. Another flag keeps the dialog's default text, and when
     * getButtonGo returns null the notice shows without a working button.
     */
    private void getstartActivity(int flag, Intent intent) {
        final Dialog_Notices dialog_notices = new Dialog_Notices(MainActivity.this);
        Button bt = dialog_notices.getButtonGo();
        if (bt != null) {
            if (flag == 1) {
                dialog_notices.setMessage("您购买的车辆保险尚未核保，请及时提交资料进行核保，保险将在核保通过后生效");
                bt.setText("去投保");
            } else if (flag == 2) {
                dialog_notices.setMessage("您购买的车辆保险实名认证审核退回，请及时修改实名资料并提交审核。");
                bt.setText("去修改");
            } else if (flag == 3) {
                dialog_notices.setMessage("您购买的车辆保险尚未实名认证，请及时实名认证，再提交资料进行核保，保险将在核保通过后生效");
                bt.setText("去实名");
            }
            bt.setVisibility(View.VISIBLE);
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog_notices.dismiss();
                    startActivity(intent);
                }
            });
        }
        if (dialog_notices.getTextViewTitle() != null) {
            dialog_notices.getTextViewTitle().setText("提示");
        }
        dialog_notices.show();
    }

    /**
     * Publishes the position through Utils for other screens, then recentres the map and redraws
     * the marker there.
     */
    private void getCarLocation(LatLng latLng) {
        Utils.setLatLng(latLng);
        moveCameraTo(latLng);
    }

    /**
     * Jumps without animation to zoom 16, tilt 0, bearing 30, then redraws the marker at the same
     * point.
     */
    private void moveCameraTo(LatLng latLng) {
        mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 30));
        aMap.moveCamera(mCameraUpdate);
        getMarker(latLng);
    }

    /**
     * Keeps the point in markerLatLng and in the la/lo prefs so initView can show it at the next
     * start. It removes any old marker and adds one whose icon follows state: offline → _h, online
     * with power cut → _w, otherwise _n.
     */
    private void getMarker(LatLng latLng) {
        markerLatLng = latLng;
        editor.putString("la", String.valueOf(latLng.latitude));
        editor.putString("lo", String.valueOf(latLng.longitude));
        editor.apply();
        if (!Utils.isEquipmentOnline()) {  // 判断车辆是否在线
            if (mMarker != null) {
                mMarker.remove();
            }
            mMarker = aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_carposition_mark_h)));
        } else {
            if (Utils.isReOutage()) {  // 判断车辆是否断电
                if (mMarker != null) {
                    mMarker.remove();
                }
                mMarker = aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_carposition_mark_w)));
            } else {
                if (mMarker != null) {
                    mMarker.remove();
                }
                mMarker = aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_carposition_mark_n)));
            }
        }
    }

    @Override
    protected void checkedToekn() {
        super.checkedToekn();
        if (sharedPreferences != null) {
            if (!TextUtils.isEmpty(sharedPreferences.getString("Token", null))) {
                Utils.setToken(sharedPreferences.getString("Token", null));
                Utils.setPhone(sharedPreferences.getString("Phone", null));
                Utils.setUid(sharedPreferences.getString("Uid", null));
            }
        }
    }

    /**
     * Visitor mode is on when the launching intent carries a non-empty "visitor" extra. The answer
     * is also saved in Utils, which the click handlers check through Utils.isVisitor().
     */
    private boolean IsVisitor() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("visitor"))) {
            Utils.setIsVisitor(true);
            return true;
        } else {
            Utils.setIsVisitor(false);
            return false;
        }
    }

    @Override
    public void doWork(Context context) {

        if (IsVisitor()) {
            netWorkController.getVisitorInfo(MainActivity.this);
            netWorkController.getVisitorCar(MainActivity.this);
            netWorkController.getVisitorCarInfo(MainActivity.this);
            mMianLogout.setText("退出游客模式");
        } else {
            loadingDialog.show();
            netWorkController.getSelectList(1, "GetBGColor_List", MainActivity.this);
            netWorkController.getSelectList(2, "GetGPSSpaInt_List", MainActivity.this);
            netWorkController.getSelectList(3, "GetECUReTime_List", MainActivity.this);
            netWorkController.getSelectList(4, "GetCarSelfMotion_List", MainActivity.this);

            getPopupwindowList();
        }

        // A push payload stored under TuiSongUser is sent again as a JPush message-received
        // broadcast with that payload as its extra, so it is handled now.
        String TuiSongUser = SharepreferencesUtils.getInstance().getString("TuiSongUser");
        if (!TextUtils.isEmpty(TuiSongUser)) {
            Intent intent = new Intent();
            intent.setAction(JPushInterface.ACTION_MESSAGE_RECEIVED);
            Bundle bundle = new Bundle();
            bundle.putString(JPushInterface.EXTRA_EXTRA, TuiSongUser);
            intent.putExtras(bundle);
            sendBroadcast(intent);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        netWorkController.appAdvertisement(this);    //获取首页广告
        netWorkController.getVoice(this);   //语音播报接口

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The drawer panel is stretched to the full screen width.
        ViewGroup.LayoutParams lp = leftDrawable.getLayoutParams();
        lp.width = displayMetrics.widthPixels;
        leftDrawable.setLayoutParams(lp);

        // The first details reply may show the insurance notice.
        IsShowDialog = true;
        Utils.setEMainActivity(this);
        Utils.setUid(sharedPreferences.getString("Uid", ""));
        // The push alias is set right away from the stored value, through message 10.
        mHandler.sendMessage(mHandler.obtainMessage(10, sharedPreferences.getString("jpush", "")));
        mMapView = (MapView) $(R.id.amap);
        // The MapView needs the activity's lifecycle calls: onCreate here, then onResume, onPause,
        // onSaveInstanceState and onDestroy below.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        UiSettings mUiSettings = aMap.getUiSettings();
        // Zoom buttons and all gestures are off, so the map works as a still preview; a tap goes
        // to onMapClick, which opens the full location screen.
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setAllGesturesEnabled(false);

        appDownloadManager = new AppDownloadManager(MainActivity.this);

        // If any of the five permissions is missing, all five are requested and the update check
        // waits for onRequestPermissionsResult; otherwise the check runs at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||   //  检查权限
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, LOCATION_PERMISSION);
        } else {
            checkUpdateVerName();
        }

        aMap.setOnMapClickListener(this);
        mMapsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(MainActivity.this);
                }
            }
        });

        main_swipeRefresh.setOnRefreshListener(this);
        //下拉刷新显示的圆圈的颜色，可以添加多个，有几个颜色，那么圆圈转一圈就会显示几个不同的颜色
        main_swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_color));
        // Worked example at density 2.0: 182 / 3 = 60 in integer math, ×2 = 120 px; 300 / 3 = 100,
        // ×2 = 200 px; 212 / 3 = 70, ×2 = 140 px.
        INT_182 = (int) (INT_182 / 3 * displayMetrics.density);
        INT_192 = (int) (INT_192 / 3 * displayMetrics.density);
        INT_202 = (int) (INT_202 / 3 * displayMetrics.density);
        INT_212 = (int) (INT_212 / 3 * displayMetrics.density);
        INT_242 = (int) (INT_242 / 3 * displayMetrics.density);
        INT_252 = (int) (INT_252 / 3 * displayMetrics.density);
        INT_280 = (int) (INT_280 / 3 * displayMetrics.density);
        INT_300 = (int) (INT_300 / 3 * displayMetrics.density);
        INT_340 = (int) (INT_340 / 3 * displayMetrics.density);

    }

    @Override
    public void initView() {
        // Shows the last saved position before any network reply. getMarker writes la/lo, and a
        // failed location reply blanks them, which makes this step skip on the next start.
        if (!TextUtils.isEmpty(sharedPreferences.getString("la", null)) && !TextUtils.isEmpty(sharedPreferences.getString("lo", null))) {
            mMapsImage.setVisibility(View.GONE);
            LatLng latLng = new LatLng(Double.valueOf(sharedPreferences.getString("la", null)), Double.valueOf(sharedPreferences.getString("lo", null)));
            moveCameraTo(latLng);
        }
        getListImage();
        // Opens car details for the selected IMEI. Taps stay disabled until message 0 finds at
        // least one car.
        mMainImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(Utils.getImei())) {
                    startActivity(new Intent(MainActivity.this, Activity_Car_Message.class).putExtra("Imei", Utils.getImei()));
                }else  toast("还没有添加车辆，请添加车辆后再操作");
            }
        });
        mMainImage.setClickable(false);
        mTitleText.setOnClickListener(null);
        mBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Full-screen centre popup that closes on an outside touch, with an empty bitmap
        // background set; onKeyUp also dismisses it on back.
        popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_mian_center, null);
        popupWindowCenter = new PopupWindow(popupView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        popupWindowCenter.setOutsideTouchable(true);
        popupWindowCenter.setTouchable(true);
        popupWindowCenter.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        dialogSignal = new Dialog_Signal(MainActivity.this);
        // Asks to switch GPS on when the provider is off.
        checkGPSLocation();
    }

    //---------------------------------------------------------------   电量显示  -----------------------------------------------------------------------
    private void getListImage() {
        ic_images = new ArrayList<>();
        ic_images.add(mIcEletric01);
        ic_images.add(mIcEletric02);
        ic_images.add(mIcEletric03);
        ic_images.add(mIcEletric04);
        ic_images.add(mIcEletric05);
        ic_images.add(mIcEletric06);
        ic_images.add(mIcEletric07);
        ic_images.add(mIcEletric08);
        ic_images.add(mIcEletric09);
        ic_images.add(mIcEletric10);
    }

    /**
     * First sets all ten segments to their lit images, then greys some based on the text of the
     * value. "0" greys all ten. One character greys segments 1–9, leaving one lit. Three
     * characters, such as "100", leave all ten lit. Any other length lights as many as the first
     * digit: "56" gives ic_power 5, so segments 5–9 are grey and five stay lit.
     */
    private void getPower(String power_Str) {
        ic_images.get(0).setImageResource(R.mipmap.ic_eletric_01);
        ic_images.get(1).setImageResource(R.mipmap.ic_eletric_02);
        ic_images.get(2).setImageResource(R.mipmap.ic_eletric_03);
        ic_images.get(3).setImageResource(R.mipmap.ic_eletric_04);
        ic_images.get(4).setImageResource(R.mipmap.ic_eletric_05);
        ic_images.get(5).setImageResource(R.mipmap.ic_eletric_06);
        ic_images.get(6).setImageResource(R.mipmap.ic_eletric_07);
        ic_images.get(7).setImageResource(R.mipmap.ic_eletric_08);
        ic_images.get(8).setImageResource(R.mipmap.ic_eletric_09);
        ic_images.get(9).setImageResource(R.mipmap.ic_eletric_10);
        if (power_Str.equals("0")) {
            for (int i = 0; i < ic_images.size(); i++) {
                ic_images.get(i).setImageResource(R.mipmap.ic_eletric_11);
            }
        } else {
            if (power_Str.length() == 1) {
                for (int i = 1; i < ic_images.size(); i++) {
                    ic_images.get(i).setImageResource(R.mipmap.ic_eletric_11);
                }
            } else if (power_Str.length() != 3) {
                int ic_power = Integer.parseInt(power_Str.substring(0, 1));
                for (int i = ic_power; i < ic_images.size(); i++) {
                    ic_images.get(i).setImageResource(R.mipmap.ic_eletric_11);
                }
            }
        }
    }
    //---------------------------------------------------------------   控件点击 -----------------------------------------------------------------------

    @Override
    public void initListener() {
        mMianChooseCar.setOnClickListener(this);//左上方下拉框
        mMianMessage.setOnClickListener(this);
        mMainPower.setOnClickListener(this);
        mMainKilometre.setOnClickListener(this);
        mMianDrawerLeft.setOnClickListener(this);
        mMianBigButton.setOnClickListener(this);
        mMainService.setOnClickListener(this);
        mTitleHome.setOnClickListener(this);
        //左侧
        mMenu0.setOnClickListener(this);
        mMenu1.setOnClickListener(this);
        mMenu2.setOnClickListener(this);
        mMenu3.setOnClickListener(this);
        mMenu4.setOnClickListener(this);
        mMenu5.setOnClickListener(this);
        mMenu6.setOnClickListener(this);
        mMenu7.setOnClickListener(this);
        mMenu10.setOnClickListener(this);
        mMenu12.setOnClickListener(this);
        mMenu13.setOnClickListener(this);
        mMenu14.setOnClickListener(this);
        menu15.setOnClickListener(this);   // 我的钱包
        menu16.setOnClickListener(this);   // 充值
        menu17.setOnClickListener(this);   // 充值记录
        menu99.setOnClickListener(this);

        mGsmSingal.setOnClickListener(this);
        mainCharging.setOnClickListener(this);
        // The five bubble views are looked up here, so the bubble helpers and setPortType work
        // only after initListener has run.
        image0 = (ImageView) findViewById(R.id.image0);
        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
        image3 = (ImageView) findViewById(R.id.image3);
        image4 = (ImageView) findViewById(R.id.image4);
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);
        image0.setOnClickListener(this);
        // All five shrink to scale 0 over 10 ms, so they start hidden but stay laid out; the show
        // animations grow them from 0 back to 1.
        shrinkBubble(image0);
        shrinkBubble(image1);
        shrinkBubble(image2);
        shrinkBubble(image3);
        shrinkBubble(image4);
        // A tap on the dim overlay closes the menu and marks it collapsed.
        mBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAllBubbles();
                bubblesCollapsed = true;
            }
        });
    }

    @Override
    public void widgetClick(View v) {

        // The intent field is cleared so only the cases that set it start an activity at the end;
        // the other cases act directly or show a toast.
        intent = null;
        switch (v.getId()) {
            case R.id.gsm_singal:
                if (!TextUtils.isEmpty(Utils.getImei())) {
                    // The signal dialog opens at once and is filled when the getGSMGPSSignal reply
                    // arrives.
                    netWorkController.getGSMGPSSignal(Utils.getImei(), Utils.getUid(), MainActivity.this);
                    dialogSignal.show();
                } else {
                    toast("还没有添加车辆，请添加车辆后再操作");
                }
                break;
            case R.id.main_charging:
                // Starts a barcode scan with ChargingScanActivity as the capture screen, with
                // orientation locked and the beep off.
                new IntentIntegrator(this).
                        setOrientationLocked(true).
                        setCaptureActivity(ChargingScanActivity.class).
                        setPrompt("请将二维码/条形码置于中间").setBeepEnabled(false).initiateScan();
                break;
            case R.id.mian_choose_car:
                if (popupWindow != null) {
                    // Drops the car picker below the car name and fades in the dim layer over
                    // popupWindowDuration; nothing happens until getPopupwindowList has built the
                    // window.
                    popupWindow.showAsDropDown(mMianCarName, 0, 10);
                    mBackgroundPopupwindow.setVisibility(View.VISIBLE);
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(mBackgroundPopupwindow, "alpha", 0, 1);
                    alpha.setDuration(popupWindowDuration);
                    alpha.start();
                }
                break;
            case R.id.mian_message:
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(MainActivity.this);
                } else {
                    intent = new Intent(MainActivity.this, Activity_MyMessage_Two.class);
                }
                break;
            case R.id.title_home:
                mMainDrawable.closeDrawer(Gravity.LEFT);
                break;
            case R.id.main_power:
                if (!TextUtils.isEmpty(Utils.getImei())) {
                    intent = new Intent(MainActivity.this, Activity_Power.class);
                    intent.putExtra("power", mCarFacility);
                } else {
                    toast("还没有添加车辆，请添加车辆后再操作");
                }
                break;
            case R.id.main_service:
                intent = new Intent(MainActivity.this, Activity_Car_Manager.class);
                break;
            case R.id.main_kilometre:
                if (!TextUtils.isEmpty(Utils.getImei())) {
                    intent = new Intent(MainActivity.this, Activity_Kilometre.class);
                    intent.putExtra("kilometre", mSpeedInfo);
                } else {
                    toast("还没有添加车辆，请添加车辆后再操作");
                }
                break;
            case R.id.mian_drawerLeft:
                mMainDrawable.openDrawer(Gravity.LEFT);
                break;
            case R.id.mian_big_button:
                // The big button acts only for port types other than 3. When the bubbles are
                // collapsed it refreshes ECU status and opens them; when they are open it closes
                // them.
                int type_port = Utils.getPortType();
                if (type_port != 3) {
                    if (bubblesCollapsed) {
                        // The ECU refresh is asynchronous, so the IsDefense test that follows uses
                        // the value already held.
                        RefreshECUInfo(0);
                        if (!IsDefense) {
                            bubblesCollapsed = false;
                            showBubbleUp(image1);
                            showBubbleSideways(image0, -1);
                            showBubbleSideways(image2, 1);
                            showBubbleDiagonal(image3, 1);
                            showBubbleDiagonal(image4, -1);
                        } else {
                            if (Utils.isVisitor()) {
                                bubblesCollapsed = false;
                                showBubbleUp(image1);
                                showBubbleSideways(image0, -1);
                                showBubbleSideways(image2, 1);
                                showBubbleDiagonal(image3, 1);
                                showBubbleDiagonal(image4, -1);
                            } else {
                                // When armed, a connected car manager with power on and the device
                                // online is first asked to disarm; the bubbles then open from case
                                // 9 through awaitingBubbleReveal. Offline, power cut, or without
                                // manager rights, they open straight away. With no network nothing
                                // happens.
                                if (NetUtils.isConnected(MainActivity.this)) {
                                    if (!Isoutage && Utils.getIsCarManager(MainActivity.this)) {
                                        if (Utils.isEquipmentOnline()) {
                                            setDefand();
                                        } else {
                                            bubblesCollapsed = false;
                                            showBubbleUp(image1);
                                            showBubbleSideways(image0, -1);
                                            showBubbleSideways(image2, 1);
                                            showBubbleDiagonal(image3, 1);
                                            showBubbleDiagonal(image4, -1);
                                        }
                                    } else {
                                        bubblesCollapsed = false;
                                        showBubbleUp(image1);
                                        showBubbleSideways(image0, -1);
                                        showBubbleSideways(image2, 1);
                                        showBubbleDiagonal(image3, 1);
                                        showBubbleDiagonal(image4, -1);
                                    }
                                }
                            }
                        }
                    } else {
                        hideAllBubbles();
                        bubblesCollapsed = true;
                    }
                }
                break;
            // Arm/disarm icon. It needs an IMEI, a network, manager rights and an online device.
            // With the key off, port types 3 and 6 go straight to setIsDefand. Other types need
            // power on and the car not started, or, if it is started while the key is on and the
            // car is armed, they offer a disarm. With the key on, only a started, armed car can be
            // disarmed.
            case R.id.image0: // 设防 、 撤防
                if (Utils.isVisitor()) {   //游客模式
                    Utils.getVisitorDialog(MainActivity.this);
                } else {  //车主模式
                    if (!TextUtils.isEmpty(Utils.getImei())) {
                        int port = Utils.getPortType();
                        if (NetUtils.isConnected(MainActivity.this)) {
                            if (Utils.getIsCarManager(MainActivity.this)) {
                                if (Utils.isEquipmentOnline()) {
                                    if (Utils.isKeyOff(MainActivity.this)) {
                                        if (port == 3 || port == 6) {
                                            setIsDefand();
                                        } else {
                                            if (isPowerOn()) {
                                                if (!Utils.isCarStart()) {
                                                    setIsDefand();
                                                } else {
                                                    if (Utils.getKeyON() && IsDefense) {
                                                        setDefand();
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        if (Utils.isCarStart() && IsDefense) {
                                            setDefand();
                                        } else {
                                            toast("车辆启动中");
                                        }
                                    }
                                } else {
                                    toast(R.string.hint_Online);
                                }
                            }
                        }
                    } else {
                        toast("请先添加车辆");
                    }
                }
                break;
            // Power cut/restore. Manager rights, or a stored manager state of "1", open a password
            // dialog. The confirmed request is tagged 6 so its reply reaches case 6, with value 0
            // (restore) when Isoutage is true and 1 (cut) otherwise.
            case R.id.image1://断电
                if (Utils.isVisitor()) {   //游客模式
                    Utils.getVisitorDialog(MainActivity.this);
                } else {
                    if (!TextUtils.isEmpty(Utils.getImei())) {   //车主模式
                        if (Utils.getIsCarManager(MainActivity.this) || Utils.IsCarManager().equals("1")) {
                            dialog_input_password = new Dialog_Input_Password(MainActivity.this);
                            dialog_input_password.show();
                            dialog_input_password.setComfirm(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!TextUtils.isEmpty(dialog_input_password.getTextString())) {
                                        if (!TextUtils.isEmpty(Utils.getImei()) && !TextUtils.isEmpty(Utils.getUid())) {
                                            loadingDialog.show();
                                            if (Isoutage) {
                                                netWorkController.getPowerFailure(true, 6, Utils.getImei(), Utils.getUid(), dialog_input_password.getTextString(), 0, MainActivity.this);
                                            } else {
                                                netWorkController.getPowerFailure(true, 6, Utils.getImei(), Utils.getUid(), dialog_input_password.getTextString(), 1, MainActivity.this);
                                            }
                                            dialog_input_password.dismiss();
                                        } else {
                                            toast("还没有添加车辆，请添加车辆后再操作");
                                        }
                                    } else {
                                        toast("请输入密码");
                                    }
                                }
                            });
                        }
                    } else {
                        toast("请先添加车辆");
                    }
                }
                break;
            // Opens the check screen only for a car manager whose car has port type 7; isTypeTong
            // shows the hint for other types.
            case R.id.image2:
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(MainActivity.this);
                } else {
                    if (!TextUtils.isEmpty(Utils.getImei())) {
                        if (Utils.getIsCarManager(MainActivity.this) && isTypeTong()) {
                            startActivity(new Intent(MainActivity.this, Activity_Checked.class));
                        }
                    } else {
                        toast("请先添加车辆");
                    }
                }
                break;
            // Seat unlock needs port type 1, 2 or 7, power on, an online device and the car not
            // armed. The confirmed request is tagged 7.
            case R.id.image3: // 打开坐桶
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(MainActivity.this);
                } else {
                    if (!TextUtils.isEmpty(Utils.getImei())) {
                        if (NetUtils.isConnected(MainActivity.this)) {
                            if (Utils.getIsCarManager(MainActivity.this)) {
                                if (isTypeTong1()) {
                                    if (isPowerOn()) {
                                        if (Utils.isEquipmentOnline()) {
                                            if (!Utils.isReFortify()) {
                                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                                                alertDialog.setTitle("提示");
                                                alertDialog.setMessage("您确定要打开坐桶吗？");
                                                alertDialog.setNegativeButton("取消", null);
                                                alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        if (!TextUtils.isEmpty(Utils.getImei()) && !TextUtils.isEmpty(Utils.getUid())) {
                                                            loadingDialog.show();
                                                            netWorkController.openSeatLock(true, 7, "SendECU_OpenSeatLock", Utils.getImei(), Utils.getUid(), 1, MainActivity.this);
                                                        } else {
                                                            toast("还没有添加车辆，请添加车辆后再操作");
                                                        }
                                                    }
                                                });
                                                alertDialog.create().show();
                                            } else {
                                                toast("车辆设防中");
                                            }
                                        } else {
                                            toast(R.string.hint_Online);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        toast("请先添加车辆");
                    }
                }
                break;
            // With the key off and the car disarmed, asks to confirm a start (value 1) or a stop
            // (value 0) depending on IsStart, tagged 8. When the car is armed it offers a disarm
            // first, with value 0 under ReFortifyHandler.
            case R.id.image4:   //判断是启动还是熄火
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(MainActivity.this);
                } else {
                    if (!TextUtils.isEmpty(Utils.getImei())) {
                        if (NetUtils.isConnected(MainActivity.this)) {
                            if (Utils.getIsCarManager(MainActivity.this)) {
                                if (isPowerOn()) {
                                    if (Utils.isEquipmentOnline()) {
                                        if (Utils.isKeyOff(MainActivity.this)) {
                                            if (!Utils.isReFortify()) {
                                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                                                alertDialog.setTitle("提示");
                                                alertDialog.setNegativeButton("取消", null);
                                                alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        if (!TextUtils.isEmpty(Utils.getImei()) && !TextUtils.isEmpty(Utils.getUid())) {
                                                            loadingDialog.show();
                                                            if (!IsStart) {
                                                                IsStart = false;
                                                                netWorkController.openSeatLock(true, 8, "SendECU_Start", Utils.getImei(), Utils.getUid(), 0, MainActivity.this);

                                                            } else {
                                                                IsStart = true;
                                                                netWorkController.openSeatLock(true, 8, "SendECU_Start", Utils.getImei(), Utils.getUid(), 1, MainActivity.this);
                                                            }
                                                        } else {
                                                            toast("还没有添加车辆，请添加车辆后再操作");
                                                        }
                                                    }
                                                });
                                                // The message is chosen from IsStart at tap time,
                                                // which is also the value the confirm button reads.
                                                if (IsStart) {
                                                    alertDialog.setMessage("您确定要启动吗？");
                                                } else {
                                                    alertDialog.setMessage("您确定要熄火吗？");
                                                }
                                                alertDialog.create().show();
                                            } else {
                                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                                                alertDialog.setTitle("提示");
                                                alertDialog.setNegativeButton("取消", null);
                                                alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        if (!TextUtils.isEmpty(Utils.getImei()) && !TextUtils.isEmpty(Utils.getUid())) {
                                                            loadingDialog.show();
                                                            netWorkController.openSeatLock(true, ReFortifyHandler, "SendECU_SetDefense", Utils.getImei(), Utils.getUid(), 0, MainActivity.this);
                                                        } else {
                                                            toast("还没有添加车辆，请添加车辆后再操作");
                                                        }
                                                    }
                                                });
                                                alertDialog.setMessage("车辆处于设防状态，确定要撤防吗？");
                                                alertDialog.create().show();
                                            }
                                        }
                                    } else {
                                        toast(R.string.hint_Online);
                                    }
                                }


                            }
                        }
                    } else {
                        toast("请先添加车辆");
                    }

                }
                break;
            case R.id.menu0:
                intent = new Intent(MainActivity.this, Activity_ALL_Manager.class);
                break;
            case R.id.menu1:
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(MainActivity.this);
                } else if (!TextUtils.isEmpty(Utils.getImei())) {
                    if (Utils.getIsCarManager(MainActivity.this) && isTypeTong()) {
                        intent = new Intent(MainActivity.this, Activity_Checked.class);
                    }
                } else {
                    toast("请先添加车辆");
                }
                break;
            case R.id.menu2:
                intent = new Intent(MainActivity.this, Activity_Car_Manager_Two.class);
                break;
            case R.id.menu3:
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(MainActivity.this);
                } else if (!TextUtils.isEmpty(Utils.getImei())) {
                    intent = new Intent(MainActivity.this, Activity_Car_Manage_Hobby.class);
                } else {
                    toast("请先添加车辆");
                }
                break;
            // Insurance entry. It needs a network, a non-visitor user, a click that passes
            // Utils.fastClick and a selected car.
            case R.id.menu4:
                if (NetUtils.isConnected(MainActivity.this)) {
                    if (Utils.isVisitor()) {
                        Utils.getVisitorDialog(MainActivity.this);
                    } else if (Utils.fastClick()) {
                        if (!TextUtils.isEmpty(Utils.getImei())) {
                            String managerState = Utils.IsCarManager();
                            Log.e("FUCK", ">>>>>>>>>>> 操 s = " + managerState);
                            // A stored manager state of "1" goes to the purchase check with flag
                            // 3. Otherwise Utils.IfCarManager runs once base data is loaded;
                            // before that the loading dialog is shown until
                            // setIsFinishLoadBaseMessage closes it.
                            if (managerState.equals("1")) {
                                flag = 3;
                                netWorkController.getInsuranceIsbuy(Utils.getImei(), MainActivity.this);
                            } else if (isFinishLoadBaseMessage) {
                                Utils.IfCarManager(MainActivity.this);
                            } else {
                                toast("正在获取账号信息，请稍后");
                                loadingDialog.show();
                            }
                        } else {
                            toast("请先添加车辆");
                        }
                    }
                }
                break;
            case R.id.menu5:
                if (NetUtils.isConnected(MainActivity.this)) {
                    if (Utils.isVisitor()) {
                        Utils.getVisitorDialog(MainActivity.this);
                    } else if (!TextUtils.isEmpty(Utils.getImei())) {
                        intent = new Intent(MainActivity.this, Activity_Flow.class);
                    } else {
                        toast("请先添加车辆");
                    }
                }
                break;
            case R.id.menu6:
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(MainActivity.this);
                } else {
                    intent = new Intent(MainActivity.this, Activity_UserMessage.class);
                }
                break;
            case R.id.menu7:
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(MainActivity.this);
                } else {
                    // Flag 2 sends the true-name reply to case 2.
                    flag = 2;
                    netWorkController.getTrueState(MainActivity.this);
                }
                break;
            case R.id.menu10:
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(MainActivity.this);
                } else {
                    intent = new Intent(MainActivity.this, Activity_Car_Message_Mageger.class);
                }
                break;
            case R.id.menu12:
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(MainActivity.this);
                } else {
                    intent = new Intent(MainActivity.this, Activity_Account_Change.class);
                }
                break;
            case R.id.menu13:
                intent = new Intent(MainActivity.this, Activity_AboutMe.class);
                break;
            case R.id.menu14:
                startActivity(new Intent(MainActivity.this, Activity_Logout.class));
                break;
            case R.id.menu15:
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(MainActivity.this);
                } else {
                    intent = new Intent(MainActivity.this, Activity_MyCount.class);
                }
                break;
            case R.id.menu16:
                intent = new Intent(MainActivity.this, Activity_Recharge.class);
                break;
            case R.id.menu17:
                intent = new Intent(MainActivity.this, Activity_Recharge_Record.class);
                break;
            case R.id.menu99:
                // Opens the privacy page, which is served from the same server base address.
                Activity_Norm_Web.newInstance(MainActivity.this, "隐私政策", NetWorkController.ip + "/API/App_PrivacyAgreement.html");
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Returns true only for port type 7. Types 1 and 2 get their own hint toast, and any other
     * type gets the generic one.
     */
    private boolean isTypeTong() {
        if (Utils.getPortType() == 1) {
            toast(getString(R.string.hint_car1));
            return false;
        } else if (Utils.getPortType() == 2) {
            toast(getString(R.string.hint_car2));
            return false;
        } else if (Utils.getPortType() != 7) {
            toast(getString(R.string.hint_car3));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true for port types 1, 2 and 7; any other type shows the generic hint and returns
     * false.
     */
    private boolean isTypeTong1() {
        if (Utils.getPortType() == 1 || Utils.getPortType() == 2 || Utils.getPortType() == 7) {
            return true;
        } else {
            toast(getString(R.string.hint_car3));
            return false;
        }
    }

    // 撤防确认
    private void setDefand() {
        // On confirm, awaitingBubbleReveal is set so case 9 opens the bubbles after the reply.
        // IsDefense is forced to true so that reply is read as a disarm, and the command value is
        // 0.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this, AlertDialog.THEME_HOLO_LIGHT);
        alertDialog.setTitle("提示");
        alertDialog.setNegativeButton("取消", null);
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                awaitingBubbleReveal = true;
                IsDefense = true;
                loadingDialog.show();
                netWorkController.openSeatLock(true, ReFortifyHandler, "SendECU_SetDefense", Utils.getImei(), Utils.getUid(), 0, MainActivity.this);

            }
        });
        alertDialog.setMessage("您确定要撤防吗？");
        alertDialog.create().show();
    }

    /**
     * IsShow records which question was asked. On confirm the command is sent only if IsDefense
     * still matches it; if the state changed in between, for example through an ECU refresh, the
     * current state is toasted instead. Value 0 disarms an armed car and 1 arms a disarmed one,
     * both tagged with ReFortifyHandler.
     */
    private void setIsDefand() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this, AlertDialog.THEME_HOLO_LIGHT);
        alertDialog.setTitle("提示");
        alertDialog.setNegativeButton("取消", null);
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (!TextUtils.isEmpty(Utils.getImei()) && !TextUtils.isEmpty(Utils.getUid())) {
                    if (IsShow == IsDefense) {
                        loadingDialog.show();
                        if (IsDefense) {
                            IsDefense = true;
                            netWorkController.openSeatLock(true, ReFortifyHandler, "SendECU_SetDefense", Utils.getImei(), Utils.getUid(), 0, MainActivity.this);
                        } else {
                            IsDefense = false;
                            netWorkController.openSeatLock(true, ReFortifyHandler, "SendECU_SetDefense", Utils.getImei(), Utils.getUid(), 1, MainActivity.this);
                        }
                    } else {
                        if (IsDefense) {
                            toast("您的车辆已处于设防状态");
                        } else {
                            toast("您的车辆已处于撤防状态");
                        }
                    }
                } else {
                    toast("还没有添加车辆，请添加车辆后再操作");
                }
            }
        });
        if (!IsDefense) {
            IsShow = false;
            alertDialog.setMessage("您确定要设防吗？");
        } else {
            IsShow = true;
            alertDialog.setMessage("您确定要撤防吗？");
        }
        alertDialog.create().show();
    }

    // ---------------------------------------------------------------获取车辆的列表 -----------------------------------------------------------------------------------------
    private void getPopupwindowList() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_listview, null);
        popupListView = (ListView) contentView.findViewById(R.id.popupwindow_listView);
        popupWindow = new PopupWindow(contentView, FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.setAnimationStyle(R.style.popupwindowStyle);
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    popupWindow.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ObjectAnimator alpha = ObjectAnimator.ofFloat(mBackgroundPopupwindow, "alpha", 1, 0);
                alpha.setDuration(popupWindowDuration);
                alpha.start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBackgroundPopupwindow.setVisibility(View.GONE);
                    }
                }, popupWindowDuration);
            }
        });
    }

    /**
     * The height is one measured row times the row count, capped at seven rows. With ten cars and
     * 120 px rows the list is 840 px tall and scrolls. Any exception is printed and the previous
     * layout params stay in place.
     */
    private void setListViewHeight(ListView listView) {
        try {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter == null) {
                // pre-condition
                return;
            }
            View listItem = listAdapter.getView(0, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs for both sides, so the row reports its
            // natural height.
            listItem.measure(0, 0);
            int totalHeight = listItem.getMeasuredHeight();
            LinearLayout.LayoutParams params;
            int listSize = listAdapter.getCount();
            if (listSize <= 7) {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalHeight * listSize);
            } else {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalHeight * 7);
            }
            listView.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selecting a car sets IsShowDialog so its details reply may show the notice, and updates the
     * name, IMEI and port type in Utils. It sends eight requests for the new IMEI, closes the
     * picker, and saves the position and Imei so message 0 restores this car next time.
     */
    private void getPopupwindowClick(ListView listView, final ArrayList<AllCarList.DataBean> lists) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IsShowDialog = true;
                mMianCarName.setText(lists.get(position).getName());
                Utils.setCarName(lists.get(position).getName());
                Utils.setImei(lists.get(position).getImei());
                Utils.setPortType(MainActivity.this.lists.get(position).getPortType());
                setPortType(MainActivity.this.lists.get(position).getPortType());
                netWorkController.getEquipmentDetails(lists.get(position).getImei(), MainActivity.this);    // 车辆详情
                netWorkController.getECUInfo(lists.get(position).getImei(), Utils.getUid(), MainActivity.this);
                netWorkController.getGSMGPSSignal(lists.get(position).getImei(), Utils.getUid(), MainActivity.this);
                netWorkController.getCarFacility(lists.get(position).getImei(), Utils.getUid(), MainActivity.this);
                netWorkController.getCarSpeedInfo(lists.get(position).getImei(), Utils.getUid(), MainActivity.this);
                netWorkController.getEquipmentInfo(lists.get(position).getImei(), Utils.getUid(), MainActivity.this);
                netWorkController.getCarLocation("GetCarLocation_Info", lists.get(position).getImei(), MainActivity.this);
                netWorkController.getAccCarUser(lists.get(position).getImei());
                popupWindow.dismiss();
                editor.putInt("mainPopupWindowPosition", position);
                editor.putString("Imei", lists.get(position).getImei());
                editor.apply();
            }
        });
    }
    // ---------------------------------------------------------------生命周期管理 -----------------------------------------------------------------------------------------

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is released, the load flag is reset, and Utils.clearUtils wipes the shared state
        // that other screens read.
        mMapView.onDestroy();
        isFinishLoadBaseMessage = false;
        Utils.clearUtils();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();


        // Each resume re-registers this activity in Utils. For a signed-in owner it also reloads
        // the car list, which runs the message 0 chain again, and refreshes the unread count.
        mMapView.onResume();
        Utils.setMainActivity(this);
        if (popupAdapter != null) {
            popupAdapter.notifyDataSetChanged();
        }
        if (!Utils.isVisitor()) {
            if (!TextUtils.isEmpty(Utils.getUid())) {
                loadingDialog.show();
                netWorkController.AllCarList(Utils.getUid(), this);   //车辆列表
                netWorkController.IsReadCount(MainActivity.this);
            }
        }
        if (appDownloadManager != null) {
            appDownloadManager.resume();
        }
    }

    /**
     * When the GPS provider is off, offers to open the location settings with request 1315. The
     * prompt is kept in alertDialog so onActivityResult can close it.
     */
    private void checkGPSLocation() {
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("GPS未开启");
            builder.setMessage("GPS定位未开启，将会导致某些功能精确度下降，是否开启GPS？");
            builder.setNegativeButton("否", null);
            builder.setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 1315);
                }
            });
            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1315) {
                lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (ok) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Public entry that reloads the car list, going through message 0 again, when a uid is set.
     */
    public void RefreshEquipment() {
        if (!TextUtils.isEmpty(Utils.getUid())) {
            loadingDialog.show();
            netWorkController.AllCarList(Utils.getUid(), this);
        }
    }

    /**
     * Parses an ECU status JSON with CarStart, KeyON, ReFortify, ReOutage, UState and UCar into a
     * CarMainButton and applies it through getCarMainButton. While the loading dialog is up, the
     * work waits in a dismiss listener, which replaces any listener set earlier. A missing key
     * throws JSONException, which is printed, and the rest is skipped.
     */
    public void setCarECU_Info(final String json) {

        if (loadingDialog.isShowing()) {
            RefreshECUInfoRecevier = true;
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (RefreshECUInfoRecevier) {
                        try {
                            JSONObject json1 = new JSONObject(json);
                            CarMainButton carMainButton = new CarMainButton();
                            CarMainButton.DataBean dataBean = new CarMainButton.DataBean();
                            dataBean.setCarStart(json1.getBoolean("CarStart"));
                            dataBean.setKeyON(json1.getBoolean("KeyON"));
                            dataBean.setReFortify(json1.getBoolean("ReFortify"));
                            dataBean.setReOutage(json1.getBoolean("ReOutage"));
                            carMainButton.setData(dataBean);
                            getCarMainButton(carMainButton);
                            Utils.setIsCarManager(json1.getString("UState"));
                            Utils.setUCar(json1.getString("UCar"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            try {
                JSONObject json1 = new JSONObject(json);
                CarMainButton carMainButton = new CarMainButton();
                CarMainButton.DataBean dataBean = new CarMainButton.DataBean();
                dataBean.setCarStart(json1.getBoolean("CarStart"));
                dataBean.setKeyON(json1.getBoolean("KeyON"));
                dataBean.setReFortify(json1.getBoolean("ReFortify"));
                dataBean.setReOutage(json1.getBoolean("ReOutage"));
                carMainButton.setData(dataBean);
                getCarMainButton(carMainButton);
                Utils.setIsCarManager(json1.getString("UState"));//用户权限
                Utils.setUCar(json1.getString("UCar"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Requests ECU status and getAccCarUser again for the current car when uid and IMEI are set.
     * With flag 1 and the dialog showing, the requests wait until it is dismissed. The listener
     * stays attached afterwards, so RefreshECUInfoRecevier is cleared after it runs. Clearing the
     * flag at the start also makes a parse left waiting by setCarECU_Info skip when its listener
     * fires.
     */
    public void RefreshECUInfo(int flag) {
        if (!TextUtils.isEmpty(Utils.getUid()) && !TextUtils.isEmpty(Utils.getImei())) {
            RefreshECUInfoRecevier = false;
            if (flag == 1) {
                if (loadingDialog.isShowing()) {
                    RefreshECUInfoRecevier = true;
                    loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            if (RefreshECUInfoRecevier) {
                                netWorkController.getAccCarUser(Utils.getImei());
                                netWorkController.getECUInfo(Utils.getImei(), Utils.getUid(), MainActivity.this);
                                RefreshECUInfoRecevier = false;
                            }
                        }
                    });
                } else {
                    netWorkController.getAccCarUser(Utils.getImei());
                    netWorkController.getECUInfo(Utils.getImei(), Utils.getUid(), MainActivity.this);
                }
            } else {
                netWorkController.getAccCarUser(Utils.getImei());
                netWorkController.getECUInfo(Utils.getImei(), Utils.getUid(), MainActivity.this);
            }
        }
    }

    public void RefreshMessage() {
        netWorkController.IsReadCount(MainActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Open bubbles are collapsed so the menu is closed when the screen comes back; the map and
        // the download manager are paused as well.
        mMapView.onPause();
        if (!bubblesCollapsed) {
            bubblesCollapsed = true;
            hideAllBubbles();
        }
        if (appDownloadManager != null) {
            appDownloadManager.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                L.i("定位权限未开启");
            } else if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                L.i("定位权限未开启");
            } else if (grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                L.i("定位权限未开启");
            } else if (grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                L.i("定位权限未开启");
            } else if (grantResults[4] == PackageManager.PERMISSION_GRANTED) {
                L.i("定位权限未开启");
            } else {
                toast("定位权限未开启");
            }
            checkUpdateVerName();
        } else {
            checkUpdateVerName();
        }
    }

    /**
     * Time of the last back press that showed the exit hint.
     */
    private long firstTime;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindowCenter != null) {
                popupWindowCenter.dismiss();
            }
            if (mMainDrawable.isDrawerOpen(Gravity.LEFT)) {
                mMainDrawable.closeDrawer(Gravity.LEFT);
            } else {
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {
                    firstTime = secondTime;
                    Snackbar.make(mMainDrawable, "再按一次退出程序", 2000).setAction("Ok", null).show();
                } else {
                    System.exit(0);
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (Utils.isVisitor()) {
            Utils.getVisitorDialog(MainActivity.this);
        } else {
            startActivity(new Intent(this, Activity_Car_Location.class).putExtra("gps", getGps()).putExtra("time", getTime()));
        }
    }

    /**
     * Falls back to "GPS" when no location reply is held or its positioning type is empty.
     */
    private String getGps() {
        if (mCarlocation != null && mCarlocation.getData() != null && !TextUtils.isEmpty(mCarlocation.getData().getIsPosition())) {
            return mCarlocation.getData().getIsPosition();
        } else {
            return "GPS";
        }
    }

    /**
     * Falls back to an empty string when no location reply is held or its time is empty.
     */
    private String getTime() {
        if (mCarlocation != null && mCarlocation.getData() != null && !TextUtils.isEmpty(mCarlocation.getData().getDataTime())) {
            return mCarlocation.getData().getDataTime();
        } else {
            return "";
        }
    }
    //----------------------------------------------------------------获取的数据--------------------------------------------------------------

    @Override
    public void getMoreJsonIterface(int i, final String s) {
        if (s != null) {
            switch (i) {
                case 1: //退出登录
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CancleLoadingDialog();
                        }
                    });
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            logout(s);
                        }
                    });
                    break;
                case 0:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CancleLoadingDialog();
                        }
                    });
                    break;
                case 6:  //断电 、 供电
                    mHandler.sendMessage(getMessage(s, 6));
                    break;
                case 7: //打开坐桶
                    mHandler.sendMessage(getMessage(s, 7));
                    break;
                case 8: ///  启动 、 熄火
                    mHandler.sendMessage(getMessage(s, 8));
                    break;
                case 9:
                    mHandler.sendMessage(getMessage(s, 9));
                    break;
                case 14:
                    mHandler.sendMessage(getMessage(s, 14));
                    break;
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toast("加载失败");
                }
            });
        }
    }

    /**
     * Local sign-out after 1.5 s without any server reply. It clears Token, Uid and the saved map
     * position, opens login and finishes, then wipes Utils.
     */
    private void NoLineLogout() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CancleLoadingDialog();
                toast("退出登录成功");
                editor.remove("Token");
                editor.remove("Uid");
                editor.remove("la");
                editor.remove("lo");
                editor.apply();
                startActivity(new Intent(MainActivity.this, Activity_Login.class));
                finish();
                Utils.clearUtils();//消除所有的信息
            }
        }, 1500);
    }

    /**
     * Clears the same keys and leaves only when the reply has Result true. A false result or null
     * data shows a failure toast, and a JSON error is only printed.
     */
    private void logout(String data) {
        if (data != null) {
            try {
                JSONObject json = new JSONObject(data);
                if (json.getBoolean("Result")) {
                    toast("退出登录成功");
                    editor.remove("Token");
                    editor.remove("Uid");
                    editor.remove("la");
                    editor.remove("lo");
                    editor.apply();
                    startActivity(new Intent(MainActivity.this, Activity_Login.class));
                    finish();
                    Utils.clearUtils();//消除所有的信息
                } else {
                    toast("退出登录失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        } else {
            toast("退出登录失败");
        }
    }

    @Override
    public void getEquipment(Equipment equipment) {
        CancleLoadingDialog();
        // A reply with data is posted as message 0 after the dialog closes; an empty reply only
        // closes the dialog.
        if (equipment != null && equipment.getData() != null) {
            mHandler.sendMessage(getMessage(equipment, 0));
        }
    }

    @Override
    public void getEquipmentList(EquipmentList equipmentList) {
        CancleLoadingDialog();
        if (equipmentList != null && equipmentList.getData() != null) {
            mHandler.sendMessage(getMessage(equipmentList, 0));
        }
    }

    @Override
    public void getAllCarList(AllCarList equipmentList) {
        // Main source of message 0. The dialog closes first, so an empty reply leaves the previous
        // list on screen.
        CancleLoadingDialog();
        if (equipmentList != null && equipmentList.getData() != null) {
            mHandler.sendMessage(getMessage(equipmentList, 0));
        }
    }

    // 获取车辆详情
    @Override
    public void getEquipmentDetails(EquipmentDetails equipmentDetails) {
        // A reply without data clears the map, marker included, and zeroes power and mileage; a
        // null reply is ignored.
        if (equipmentDetails != null) {
            if (equipmentDetails.getData() != null) {
                mHandler.sendMessage(getMessage(equipmentDetails, 1));
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        aMap.clear();
                        mMianPower.setText("0");
                        mMianKilometre.setText("0");
                    }
                });
            }
        }
    }

    @Override
    public void getTrueInfo(TrueInfo trueInfo) {
        // The reply is routed by the current flag: 2 goes to case 2, and 11 or 12 to the insurance
        // cases.
        if (trueInfo != null) {
            // A reply still pending when a new insurance request set flag 3 is dropped.
            if (flag != 3) mHandler.sendMessage(getMessage(trueInfo, flag));
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    toast("获取实名认证信息失败");
                }
            });
        }
    }

    @Override
    public void getCarInfo(CarInfo carInfo) {
        // Data goes out as message 4, which the handler ignores; this callback mainly closes the
        // dialog.
        CancleLoadingDialog();
        if (carInfo != null && carInfo.getData() != null) {
            mHandler.sendMessage(getMessage(carInfo, 4));
        }
    }

    @Override
    public void getUserInfo(UserInfo userInfo) {//获取用户信息
        CancleLoadingDialog();
        if (userInfo != null) {
            if (userInfo.getData() != null) {
                Utils.setImg(NetWorkController.ip + userInfo.getData().getHeadImg());
                Utils.setUid(String.valueOf(userInfo.getData().getUid()));
                Utils.setEmergencyPhone(userInfo.getData().getEmergencyPhone());
                Utils.setShareLocation(userInfo.getData().isShareLocation());
                // 手机警报设置
                Utils.setAlarmSet(userInfo.getData().getAlarmSet());
                trueState = userInfo.getData().getMessage();
                if (!TextUtils.isEmpty(Utils.getImei())) {
                    netWorkController.getGSMGPSSignal(Utils.getImei(), String.valueOf(userInfo.getData().getUid()), MainActivity.this);    //网络信号
                    netWorkController.getECUInfo(Utils.getImei(), String.valueOf(userInfo.getData().getUid()), MainActivity.this);
                    netWorkController.getCarFacility(Utils.getImei(), String.valueOf(userInfo.getData().getUid()), MainActivity.this);   // 电压
                    netWorkController.getCarSpeedInfo(Utils.getImei(), String.valueOf(userInfo.getData().getUid()), MainActivity.this);  // 里程
                    netWorkController.getEquipmentInfo(Utils.getImei(), String.valueOf(userInfo.getData().getUid()), MainActivity.this);
                    netWorkController.getAccCarUser(Utils.getImei());
                }
            } else {
                getMyUserInfo();
            }
        } else {
            getMyUserInfo();
        }
    }

    private void getMyUserInfo() {   // 从本地缓存恢复用户信息
        // Only the head image and uid are restored, each step parsing the cached JSON again; an
        // empty cache or a cache without data leaves Utils as it was.
        if (!TextUtils.isEmpty(sharedPreferences.getString("userInfo", ""))) {
            if (gson.fromJson(sharedPreferences.getString("userInfo", ""), UserInfo.class).getData() != null) {
                Utils.setImg(NetWorkController.ip + gson.fromJson(sharedPreferences.getString("userInfo", ""), UserInfo.class).getData().getHeadImg());
                Utils.setUid(String.valueOf(gson.fromJson(sharedPreferences.getString("userInfo", ""), UserInfo.class).getData().getUid()));
            }
        }
    }

    /**
     * Returns false and shows the power-cut hint while Isoutage is true, so commands that need
     * power stop here.
     */
    private boolean isPowerOn() {
        if (!Isoutage) {
            return true;
        } else {
            toast(R.string.hint_Isoutage);
            return false;
        }
    }

    @Override
    public void getCarMainButton(final CarMainButton carMainButton) {
        CancleLoadingDialog();
        if (carMainButton != null && carMainButton.getData() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.setKeyON(carMainButton.getData().isKeyON());
                    if (carMainButton.getData().isReFortify()) {
                        IsDefense = true;
                        Drawable d0 = getResources().getDrawable(R.drawable.selector_main_button_lock_on);
                        image0.setImageDrawable(d0);
                        Drawable d1 = getResources().getDrawable(R.drawable.selector_main_button_fortify_red);
                        mMianBigButton.setImageDrawable(d1);
                        defenseStateText = "已设防";
                        if (!Utils.isEquipmentOnline()) {
                            mCarLockText.setText("已离线");
                        } else {
                            mCarLockText.setText("已设防");
                        }
                    } else {
                        IsDefense = false;
                        Drawable d0 = getResources().getDrawable(R.drawable.selector_main_button_lock_un);
                        image0.setImageDrawable(d0);
                        Drawable d1 = getResources().getDrawable(R.drawable.selector_main_button);
                        mMianBigButton.setImageDrawable(d1);
                        defenseStateText = "已撤防";
                        if (!Utils.isEquipmentOnline()) {
                            mCarLockText.setText("已离线");
                        } else {
                            mCarLockText.setText("已撤防");
                        }
                    }
                    Utils.setReOutage(carMainButton.getData().isReOutage());
                    if (carMainButton.getData().isReOutage()) {
                        Isoutage = true;
                        Drawable d0 = getResources().getDrawable(R.drawable.selector_main_button_lost_on);
                        image1.setImageDrawable(d0);
                    } else {
                        Isoutage = false;
                        Drawable d0 = getResources().getDrawable(R.drawable.selector_main_button_lost_un);
                        image1.setImageDrawable(d0);
                    }
                    if (!carMainButton.getData().isCarStart()) {
                        IsStart = true;
                        Drawable d0 = getResources().getDrawable(R.drawable.selector_main_button_start_green);
                        image4.setImageDrawable(d0);
                    } else {
                        IsStart = false;
                        Drawable d0 = getResources().getDrawable(R.drawable.selector_main_button_start_red);
                        image4.setImageDrawable(d0);
                    }
                    Utils.setIsReFortify(carMainButton.getData().isReFortify());
                    Utils.setIsCarStart(carMainButton.getData().isCarStart());
                    // Redraws only when a position is already known, since getMarker needs a
                    // point.
                    if (markerLatLng != null) {
                        getMarker(markerLatLng);
                    }
                }
            });
        }
    }

    @Override
    public void getCarMessageManager(CarMessageManager carMessageManager) {

    }

    @Override
    public void getCarlocation(final Carlocation carlocation) {
        if (carlocation != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (carlocation.isResult()) {
                        mCarlocation = carlocation;
                        LatLng latLng = new LatLng(Double.valueOf(carlocation.getData().getLatitude()), Double.valueOf(carlocation.getData().getLongitude()));
                        getCarLocation(latLng);
                        mMapsImage.setVisibility(View.GONE);
                    } else {
                        noticesText.setText(carlocation.getMsg());
                        Utils.setLatLng(null);
                        editor.putString("la", "");
                        editor.putString("lo", "");
                        editor.apply();
                        mMapsImage.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void getCarMessageManager(int i, CarMessageManager carMessageManager) {
        switch (i) {
            case 1:
                if (carMessageManager != null && carMessageManager.getData() != null) {
                    Map<String, String> map = new HashMap<>();
                    for (int K = 0; K < carMessageManager.getData().size(); K++) {
                        map.put(carMessageManager.getData().get(K).getKey(), carMessageManager.getData().get(K).getValue());
                    }
                    Utils.setMaps(map);
                }
                break;
            case 2:
                if (carMessageManager != null && carMessageManager.getData() != null) {
                    Map<String, String> map = new HashMap<>();
                    for (int K = 0; K < carMessageManager.getData().size(); K++) {
                        map.put(carMessageManager.getData().get(K).getKey(), carMessageManager.getData().get(K).getValue());
                    }
                    Utils.setMaps2(map);
                }
                break;
            case 3:
                if (carMessageManager != null && carMessageManager.getData() != null) {
                    Map<String, String> map = new HashMap<>();
                    for (int K = 0; K < carMessageManager.getData().size(); K++) {
                        map.put(carMessageManager.getData().get(K).getKey(), carMessageManager.getData().get(K).getValue());
                    }
                    Utils.setMaps3(map);
                }
                break;
            case 4:
                if (carMessageManager != null && carMessageManager.getData() != null) {
                    Map<String, String> map = new HashMap<>();
                    for (int K = 0; K < carMessageManager.getData().size(); K++) {
                        map.put(carMessageManager.getData().get(K).getKey(), carMessageManager.getData().get(K).getValue());
                    }
                    Utils.setMaps4(map);
                }
                break;
        }
    }

    @Override
    public void getGSMGPSSignal(final GSMGPSSignal gsmgpsSignal) {// 获取网络信号
        if (gsmgpsSignal != null && gsmgpsSignal.getData() != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    switch (gsmgpsSignal.getData().getGPSSignal()) {
                        case "00":
                            dialogSignal.setImage01(R.mipmap.ic_sinal_01);
                            dialogSignal.setState1("差");
                            dialogSignal.setState1Color(R.color.color_red);
                            mGsmSingal.setImageResource(R.mipmap.line_ic_eletric_12);
                            break;
                        case "01":
                            dialogSignal.setImage01(R.mipmap.ic_sinal_02);
                            dialogSignal.setState1("差");
                            dialogSignal.setState1Color(R.color.color_red);
                            mGsmSingal.setImageResource(R.mipmap.line_ic_eletric_02);
                            break;
                        case "02":
                            dialogSignal.setImage01(R.mipmap.ic_sinal_03);
                            dialogSignal.setState1("差");
                            dialogSignal.setState1Color(R.color.color_red);
                            mGsmSingal.setImageResource(R.mipmap.line_ic_eletric_04);
                            break;
                        case "03":
                            dialogSignal.setImage01(R.mipmap.ic_sinal_04);
                            dialogSignal.setState1("良");
                            dialogSignal.setState1Color(R.color.text_color_yellow);
                            mGsmSingal.setImageResource(R.mipmap.line_ic_eletric_06);
                            break;
                        case "04":
                            dialogSignal.setImage01(R.mipmap.ic_sinal_05);
                            dialogSignal.setState1("良");
                            dialogSignal.setState1Color(R.color.text_color_yellow);
                            mGsmSingal.setImageResource(R.mipmap.line_ic_eletric_08);
                            break;
                        case "05":
                            dialogSignal.setImage01(R.mipmap.ic_sinal_06);
                            dialogSignal.setState1("优");
                            dialogSignal.setState1Color(R.color.app_color);
                            mGsmSingal.setImageResource(R.mipmap.line_ic_eletric_10);
                            break;
                        case "FF":
                            dialogSignal.setImage01(R.mipmap.ic_sinal_07);
                            dialogSignal.setState1("差");
                            dialogSignal.setState1Color(R.color.color_red);
                            mGsmSingal.setImageResource(R.mipmap.line_ic_eletric_12);
                            break;
                        default:
                            dialogSignal.setImage01(R.mipmap.ic_sinal_07);
                            dialogSignal.setState1("差");
                            dialogSignal.setState1Color(R.color.color_red);
                            mGsmSingal.setImageResource(R.mipmap.line_ic_eletric_12);
                            break;
                    }
                    // The GSM value only updates the dialog's second row.
                    switch (gsmgpsSignal.getData().getGSMSignal()) {
                        case "00":
                            dialogSignal.setImage02(R.mipmap.ic_sinal_01);
                            dialogSignal.setState2("差");
                            dialogSignal.setState2Color(R.color.color_red);
                            break;
                        case "01":
                            dialogSignal.setImage02(R.mipmap.ic_sinal_02);
                            dialogSignal.setState2("差");
                            dialogSignal.setState2Color(R.color.color_red);
                            break;
                        case "02":
                            dialogSignal.setImage02(R.mipmap.ic_sinal_03);
                            dialogSignal.setState2("差");
                            dialogSignal.setState2Color(R.color.color_red);
                            break;
                        case "03":
                            dialogSignal.setImage02(R.mipmap.ic_sinal_04);
                            dialogSignal.setState2("良");
                            dialogSignal.setState2Color(R.color.text_color_yellow);
                            break;
                        case "04":
                            dialogSignal.setImage02(R.mipmap.ic_sinal_05);
                            dialogSignal.setState2("良");
                            dialogSignal.setState2Color(R.color.text_color_yellow);
                            break;
                        case "05":
                            dialogSignal.setImage02(R.mipmap.ic_sinal_06);
                            dialogSignal.setState2("优");
                            dialogSignal.setState2Color(R.color.app_color);
                            break;
                        case "FF":
                            dialogSignal.setImage02(R.mipmap.ic_sinal_07);
                            dialogSignal.setState2("差");
                            dialogSignal.setState2Color(R.color.color_red);
                            break;
                        default:
                            dialogSignal.setImage02(R.mipmap.ic_sinal_07);
                            dialogSignal.setState2("差");
                            dialogSignal.setState2Color(R.color.color_red);
                            break;
                    }
                    // Both rows show the same DataTime from the reply.
                    dialogSignal.setDate1(gsmgpsSignal.getData().getDataTime());
                    dialogSignal.setDate2(gsmgpsSignal.getData().getDataTime());
                }
            });
        } else {
            // A null reply, or one without data, rates both rows low and sets the toolbar icon to
            // its empty state.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialogSignal.setImage01(R.mipmap.ic_sinal_07);
                    dialogSignal.setState1("差");
                    dialogSignal.setState1Color(R.color.color_red);
                    mGsmSingal.setImageResource(R.mipmap.line_ic_eletric_12);
                    dialogSignal.setImage02(R.mipmap.ic_sinal_07);
                    dialogSignal.setState2("差");
                    dialogSignal.setState2Color(R.color.color_red);
                }
            });
        }
    }

    @Override
    public void getCarFacility(final CarFacility carFacility) {  // 获取车辆设施状态（电压）
        if (carFacility != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (carFacility.isResult()) {
                        mCarFacility = carFacility;
                        mMianPower.setText(carFacility.getData().getVoltage());
                        if (mMianPower.getText().toString().equals("-")) {
                            getPower("0");
                        } else {
                            getPower(mMianPower.getText().toString());
                        }
                    } else {
                        mCarFacility = null;
                        mMianPower.setText("0");
                        getPower("0");
                    }
                }
            });
        }
    }

    @Override
    public void getSpeedInfo(final SpeedInfo speedInfo) {    // 获取行车信息（里程）
        if (speedInfo != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (speedInfo.isResult()) {
                        mSpeedInfo = speedInfo;
                        mMianKilometre.setText(speedInfo.getData().getMileage());
                        if ((speedInfo.getData().getAllmileage()).length() > 5) {
                            mMianKilometre.setTextSize(TypedValue.COMPLEX_UNIT_DIP, INT_45);
                        } else {
                            mMianKilometre.setTextSize(TypedValue.COMPLEX_UNIT_DIP, INT_65);
                        }
                    } else {
                        mSpeedInfo = null;
                        mMianKilometre.setText("0");
                    }
                }
            });
        }
    }

    @Override
    public void getVisitorInfo(final VisitorInfo visitorInfo) {
        if (visitorInfo != null && visitorInfo.getData() != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Utils.setVisitorInfo(visitorInfo);
                    Utils.setImei(visitorInfo.getData().getImei());
                    LatLng latLng = new LatLng(Double.valueOf(visitorInfo.getData().getLatitude()), Double.valueOf(visitorInfo.getData().getLongitude()));
                    getCarLocation(latLng);
                    mMapsImage.setVisibility(View.GONE);
                    mMainImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(MainActivity.this, Activity_Car_Message.class));
                        }
                    });
                    mMianKilometre.setText(visitorInfo.getData().getMileage());
                    mMianPower.setText(visitorInfo.getData().getElec());
                    getPower(visitorInfo.getData().getElec());

                }
            });
        }
    }

    @Override
    public void getVisitorCar(final VisitorCar visitorCar) {
        if (visitorCar != null && visitorCar.getData() != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Utils.setVisitorCar(visitorCar);
                    mMianCarName.setText(visitorCar.getData().getName());
                }
            });
        }
    }

    @Override
    public void getVisitorCarInfo(final VisitorCarInfo visitorCarInfo) {
        if (visitorCarInfo != null && visitorCarInfo.getData() != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Utils.setVisitorCarInfo(visitorCarInfo);
                }
            });
        }
    }

    @Override
    public void getInsuranceIndentList(InsuranceIndentList insuranceIndentList) {
        if (insuranceIndentList != null) {
            mHandler.sendMessage(getMessage(insuranceIndentList, flag));
        } else {
            toast(R.string.hint_network);
        }
    }

    @Override
    public void getEquipmentInfo(EquipmentInfo equipmentInfo) {
        if (equipmentInfo != null && equipmentInfo.isResult()) {
            mHandler.sendMessage(getMessage(equipmentInfo, 13));
        }
    }

    @Override
    public void getIsReadCount(final String string) {   //未读消息数量
        if (string != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject object = new JSONObject(string);
                        if (object.getBoolean("Result")) {
                            String string1 = object.getString("Data");
                            if (string1.equals("0") || string1.equals("null")) {
                                mMainMessageHint.setVisibility(View.GONE);
                            } else {
                                mMainMessageHint.setVisibility(View.VISIBLE);
                                mMainMessageHint.setText(string1);
                            }
                        } else {
                            mMainMessageHint.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }catch (Exception e){
                        mMainMessageHint.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Reveals call this first because only it makes the dim overlay visible and swaps the big
     * button for mMianBigButton1. It moves the view up by INT_300 while scaling it from 0 to 1 and
     * fading the overlay in.
     */
    private void showBubbleUp(View view) {

        mBackground.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mBackground, "alpha", 0, 1);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", 0, 0);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0, -INT_300);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(translationX, translationY, scaleX, scaleY, alpha);
        animatorSet.setDuration(DURATION);

        animatorSet.start();
        mMianBigButton1.setVisibility(View.VISIBLE);
        mMianBigButton.setVisibility(View.INVISIBLE);
    }

    /**
     * num picks the side: −1 moves left, 1 moves right and 0 keeps the view in place, as
     * setPortType uses it. With INT_300 at 300 px, −1 ends at −300 px.
     */
    private void showBubbleSideways(View view, float num) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mBackground, "alpha", 0, 1);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", 0, num * INT_300);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(translationX, translationY, scaleX, scaleY, alpha);
        animatorSet.setDuration(DURATION);
        animatorSet.start();
    }

    /**
     * Moves up by INT_202 and sideways by num × INT_212: with 1 and density 3.0, that is 210 px
     * right and 201 px up.
     */
    private void showBubbleDiagonal(View view, float num) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mBackground, "alpha", 0, 1);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", 0, num * INT_212);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0, -INT_202);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(translationX, translationY, scaleX, scaleY, alpha);
        animatorSet.setDuration(DURATION);
        animatorSet.start();
    }

    /**
     * Each bubble starts from the offset where its show animation ends, so the views slide back to
     * rest: image1 from above, image3 and image4 from the diagonals, image2 from the right and
     * image0 from the left.
     */
    private void hideAllBubbles() {
        hideBubble(image1, 0, 0, -INT_300, 0);
        hideBubble(image3, INT_212, 0, -INT_202, 0);
        hideBubble(image4, -INT_212, 0, -INT_202, 0);
        hideBubble(image2, INT_300, 0, 0, 0);
        hideBubble(image0, -INT_300, 0, 0, 0);
    }

    /**
     * Slides the view from the given offsets back to rest while shrinking it and fading the
     * overlay. After DURATION the overlay and the view are set GONE through mHandler, but the big
     * buttons swap back at once.
     */
    private void hideBubble(View view, float fromX, float toX, float fromY, float toY) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mBackground, "alpha", 1, 0);
        ObjectAnimator acrossX = ObjectAnimator.ofFloat(view, "translationX", fromX, toX);
        ObjectAnimator acrossY = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 0);
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(acrossX, acrossY, scaleX, scaleY, alpha);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(DURATION);
        animatorSet.start();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackground.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            }
        }, DURATION);
        mMianBigButton1.setVisibility(View.INVISIBLE);
        mMianBigButton.setVisibility(View.VISIBLE);
    }

    /**
     * A 10 ms shrink to scale 0 with no fade, used once per bubble at set-up.
     */
    private void shrinkBubble(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 0);

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(10);
        animatorSet.start();
    }

    /**
     * True while the five bubbles are closed. The big button, the overlay tap, onPause and the
     * arm/disarm replies read and set it.
     */
    private boolean bubblesCollapsed = true;
    /**
     * Set by setDefand so case 9 opens the bubbles after the disarm reply; cleared once that reply
     * is handled.
     */
    private boolean awaitingBubbleReveal = false;
    /**
     * Milliseconds for the picker's dim-layer fade, and the delay before the layer is hidden.
     */
    private int popupWindowDuration = 200;

    /**
     * Asks the server for the latest version name on an OkHttp thread. Replies "0" and "-1" are
     * ignored. A version the user chose to skip, stored in appUpdateVerName, is ignored too.
     * Otherwise setUp runs only if the server version is higher than the installed one.
     */
    private void checkUpdateVerName() {
        FormBody formBody = new FormBody.Builder().add("action", "GetAppVer_Info").build();
        OkHttpUtils.post(NetWorkController.Url_AppVer, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                L.d("checkUpdateVerName", "网络错误");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String string = response.body().string();
                L.w("checkUpdateVerName", string);
                if (!string.equals("0")) {
                    if (!string.equals("-1")) {
                        String verName = sharedPreferences.getString("appUpdateVerName", null);
                        if (!TextUtils.isEmpty(verName)) {
                            if (!verName.equals(string)) {
                                if (checkVerNameBig(string, AppUtils.getVersionName(MainActivity.this))) {
                                    setUp(string);
                                }
                            }
                        } else {
                            if (checkVerNameBig(string, AppUtils.getVersionName(MainActivity.this))) {
                                setUp(string);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Compares dotted versions part by part, padding the shorter one with zeros. "1.2.10" vs
     * "1.2.9" returns true at the third part because 10 > 9. "1.2" vs "1.2.0" are equal and return
     * false. A non-numeric part throws, is caught, and returns false.
     */
    private boolean checkVerNameBig(String str1, String str2) {
        try {
            String[] s1 = str1.split("\\.");
            String[] s2 = str2.split("\\.");
            for (int i = 0; i < Math.max(s1.length, s2.length); i++) {
                int v1 = i < s1.length ? Integer.parseInt(s1[i]) : 0;
                int v2 = i < s2.length ? Integer.parseInt(s2[i]) : 0;
                if (v1 != v2) {
                    if (v1 < v2) {
                        return false;
                    } else if (v1 > v2) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void setUp(final String verName) {
        FormBody formBody = new FormBody.Builder().add("action", "GetUpdateApp_Info").build();
        OkHttpUtils.post(NetWorkController.Url_AppVer, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                L.d("setUp", "网络错误");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The cached APK is deleted before the update info is read, so a later download
                // starts clean.
                File file = DownLoadRunnable.getCacheFile(Constants.APPNAME);
                if (file.exists()) {
                    file.delete();
                }

                final String result1 = response.body().string();
                L.d("setUp", result1);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Update mUpdateBean = gson.fromJson(result1, Update.class);
                            final String downUrl = NetWorkController.ip + "/" + (mUpdateBean.getData().getUpFile()).replace("\\", "/");
                            final String downUrl2 = (mUpdateBean.getData().getUpUrl()).replace("\\u0026", "&");
                            L.out("-------------------------->" + downUrl);
                            L.out("应用宝下载路径------------>" + downUrl2);
                            //如果当前版本名称和升级文件版本名称不一致
                            if (!mUpdateBean.getData().getVer().equals(AppUtils.getVersionName(MainActivity.this))) {
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
                                alertDialog.setTitle(mUpdateBean.getData().getTitle());
                                alertDialog.setMessage((mUpdateBean.getData().getUpSummary().replace("\\n", "\n")));
                                alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Prefers the store link, then the direct file; with
                                        // neither, the dialog just closes.
                                        if (!TextUtils.isEmpty(downUrl2)) {
                                            appDownloadManager.downloadApk(downUrl2, "电动车", "版本更新");
                                        } else {
                                            if (!TextUtils.isEmpty(downUrl)) {
                                                appDownloadManager.downloadApk(downUrl, "电动车", "版本更新");
                                            } else {
                                                dialog.dismiss();
                                            }
                                        }
                                    }
                                });
                                alertDialog.setNegativeButton("取消", null);
                                // Saves this version name so checkUpdateVerName stays silent for
                                // it until a newer name arrives.
                                alertDialog.setNeutralButton("暂不提醒", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        editor.putString("appUpdateVerName", verName);
                                        editor.apply();
                                    }
                                });
                                alertDialog.show();
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private DownloadDialog downloadDialog;//下载进度条
    /**
     * Receives progress from DownLoadRunnable. 1 opens the progress dialog, STATUS_RUNNING carries
     * an int percentage, STATUS_SUCCESSFUL fills to 100 and closes, and STATUS_FAILED closes.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: //显示下载进度条
                    showDialog();
                    break;
                case DownloadManager.STATUS_RUNNING:  //更新下载进度
                    int progress = (int) msg.obj;
                    downloadDialog.setProgress(progress);
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    downloadDialog.setProgress(100);
                    cancleDialog();
                    break;
                case DownloadManager.STATUS_FAILED://取消下载进度条
                    cancleDialog();
                    break;
            }
            return false;
        }
    });

    /**
     * Shows the progress dialog first, then runs the download on a new thread that reports to
     * handler1.
     */
    public void downLoad(String url) {
        showDialog();
        new Thread(new DownLoadRunnable(url, Constants.FORCIBLEY, handler1, getApplicationContext())).start();
    }

    /**
     * Creates the dialog on first use and reuses it, showing it only if it is not already up.
     */
    public void showDialog() {
        if (downloadDialog == null) {
            downloadDialog = new DownloadDialog(MainActivity.this);
        }
        if (!downloadDialog.isShowing()) {
            downloadDialog.show();
        }
    }

    public void cancleDialog() {
        if (downloadDialog != null) {
            if (downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }
        }
    }

    // 下拉刷新车辆状态
    @Override
    public void onRefresh() {
        // The spinner stops after 1 s whether or not the requests have answered.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                main_swipeRefresh.setRefreshing(false);
            }
        }, 1000);
        // Only null values are skipped here; otherwise the same seven status requests as a car
        // selection go out.
        if (Utils.getImei() != null && Utils.getUid() != null) {
            netWorkController.getCarFacility(Utils.getImei(), Utils.getUid(), MainActivity.this);    //电压
            netWorkController.getCarSpeedInfo(Utils.getImei(), Utils.getUid(), MainActivity.this);   //里程
            netWorkController.getECUInfo(Utils.getImei(), Utils.getUid(), MainActivity.this);
            netWorkController.getGSMGPSSignal(Utils.getImei(), Utils.getUid(), MainActivity.this);
            netWorkController.getEquipmentInfo(Utils.getImei(), Utils.getUid(), MainActivity.this);
            netWorkController.getCarLocation("GetCarLocation_Info", Utils.getImei(), MainActivity.this);
            netWorkController.getAccCarUser(Utils.getImei());
        }
    }
}
