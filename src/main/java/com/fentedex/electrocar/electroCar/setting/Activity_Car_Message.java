/*
 * Shows one vehicle's details and lets the user edit them; the vehicle is the one named by the
 * "Imei" intent extra. doWork requests car info through netWorkController. The reply comes back
 * through one of the callback interfaces, which forwards it to mHandler, and handleMessage fills
 * the views or starts the next request. Row taps open editor screens, several of them for a
 * result, and onActivityResult writes each returned value into both the view and mCarInfo, so
 * later editors receive the edited data. The insurance row runs two requests in a row, steered by
 * the flag field. IsRefreshAll and the three static views are shared with other screens through
 * static access.
 */
package com.fentedex.electrocar.electroCar.setting;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fentedex.electrocar.NetWorkController;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.BaseBean;
import com.fentedex.electrocar.bean.CarInfo;
import com.fentedex.electrocar.bean.ICanChangeImei;
import com.fentedex.electrocar.bean.ICarInfo;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.bean.ITrueInfo;
import com.fentedex.electrocar.bean.TrueInfo;
import com.fentedex.electrocar.bean.payBean.IInsuranceIndentList;
import com.fentedex.electrocar.bean.payBean.InsuranceIndentList;
import com.fentedex.electrocar.electroCar.setting.carmanager.fence.Activity_History_Two;
import com.fentedex.electrocar.electroCar.setting.carmessage.Activity_CarCode;
import com.fentedex.electrocar.electroCar.setting.carmessage.Activity_Car_Message_All;
import com.fentedex.electrocar.electroCar.setting.carmessage.Activity_Car_Record;
import com.fentedex.electrocar.electroCar.setting.carmessage.Activity_Car_Update;
import com.fentedex.electrocar.electroCar.setting.carmessage.Activity_Grand;
import com.fentedex.electrocar.electroCar.setting.carmessage.Activity_Grand_Number;
import com.fentedex.electrocar.electroCar.setting.carmessage.Activity_Lose_List;
import com.fentedex.electrocar.electroCar.setting.carmessage.Activity_Update_Car;
import com.fentedex.electrocar.electroCar.setting.carmessage.Activity_Update_CarNumber;
import com.fentedex.electrocar.electroCar.setting.carmessage.Activity_Update_Car_Imei;
import com.fentedex.electrocar.electroCar.setting.carmessage.Activity_Update_Car_Name;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance_Buy;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance_Buy_List;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance_List;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_True_Name_Success;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the callback interfaces that netWorkController calls with its replies. Most callbacks
 * close the loading dialog and then hand the reply to mHandler, where the views are updated.
 */
public class Activity_Car_Message extends BaseActivity implements ICarInfo, IMoreJsonIterface, IInsuranceIndentList, ITrueInfo, ICanChangeImei {

    RelativeLayout carMessageCode;
    /**
     * These two arrows also act as gates. onClick opens the car frame or car number editor only
     * while the matching arrow is VISIBLE, and handler case 0 makes them visible only when
     * isUserCanUpdate() is true.
     */
    ImageView carFrameRightGuide;
    ImageView carNumberRightGuide;
    /**
     * Hidden in handler case 0 when getIsWei() is 1, which also makes the brand row unclickable.
     */
    private ImageView brandGuide;
    /**
     * The eight request codes 10003 to 10010 are all distinct, because onActivityResult and
     * onRequestPermissionsResult tell replies apart only by this number. A new code must not reuse
     * any of them.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACTION_PICK = 10005;
    //修改车牌号
    private static final int CHANGCARNUMBER = 10009;
    //修改车架号
    private static final int CHANGIMEI = 10008;
    //从相册选取
    private static final int ACTION_PICK = 10003;
    /**
     * Request code for the rename screen. Its result carries the new value under "name".
     */
    private static final int CHANGNAME = 10007;
    //照相
    private static final int IMAGE_CAPTURE = 10004;
    /**
     * Request code used when asking for both storage and camera permission before taking a photo.
     */
    private static final int MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE = 10006;
    //修改电动车imei
    private static final int CARIMEI = 10010;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_car_message;
    }


    TextView mItem1Name;
    ImageView mCarImage;
    TextView mCarMessageItem1;
    TextView mCarNumberText;
    /**
     * These three views are static so that setGrandText, called without an instance, can reach
     * them. They hold whatever views the last initView bound, until that screen is destroyed.
     */
    static TextView mItem2Brand;
    static TextView mItem3Number;
    static TextView mItem4DealerText;
    TextView mItem5Insurance;
    TextView mItem6Loss;
    TextView mDateBuyText;
    TextView mItem1Imei;
    TextView item1Sim15;
    /**
     * Set by MakeCarema before the camera starts and read back when the IMAGE_CAPTURE result
     * arrives. The field therefore has to keep its value across that round trip.
     */
    private Uri imageUri;
    TextView item1Ccid16;
    TextView MountingPointText;
    TextView TypeTongText;


    RelativeLayout mCarMessageAll;
    RelativeLayout mCarMessageName;
    RelativeLayout mCarMessageUpdate;
    RelativeLayout mCarMessageId;
    RelativeLayout mCarNumber;
    RelativeLayout mCarMessageBrand;
    RelativeLayout mCarMessageLossDealer;
    RelativeLayout mDateBuy;
    RelativeLayout mCarMessageLoss;
    RelativeLayout mCarMessageIllegal;
    RelativeLayout mCarMessageInsurance;
    RelativeLayout mCarMessageGo;
    RelativeLayout mCarMessageImei;
    RelativeLayout mCarId;


    /**
     * Stays null until the first successful car-info reply reaches handler case 0. Every edit row
     * checks it before calling getData(), and onActivityResult changes its data in place.
     */
    private CarInfo mCarInfo;
    /**
     * Holds the handler case that the next insurance or real-name reply will be sent to. A value
     * of 3 means an insurance-list reply is expected; case 3 then sets it to 11 or 12 for the
     * follow-up getTrueState reply.
     */
    private int flag = 3;
    /**
     * A value of 0 asks for the car info to be reloaded on the next onResume. onResume and
     * onDestroy both reset it to -1.
     */
    public static int IsRefreshAll = -1;

    /**
     * All network replies reach the views through this handler. msg.what picks the branch: 0 is
     * car info, 1 is the icon upload reply, 3 is the insurance order list, 11 and 12 are real-name
     * replies, and 13 and 14 are toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    // Keeps the reply so the click handlers can pass its values to editor screens.
                    mCarInfo = (CarInfo) msg.obj;
                    mItem1Imei.setText(Imei);
                    mItem1Name.setText(getMyText(mCarInfo.getData().getName()));
                    mCarMessageItem1.setText(getMyText(mCarInfo.getData().getCarFrame()));
                    mCarNumberText.setText(getMyText(mCarInfo.getData().getCarNumber()));
                    mItem2Brand.setText(getMyText(mCarInfo.getData().getBrandId()));
                    mItem3Number.setText(getMyText(mCarInfo.getData().getCarName()));
                    mItem4DealerText.setText(getMyText(mCarInfo.getData().getCyID()));
                    mItem6Loss.setText(getMyText(mCarInfo.getData().getLoseNoteSate()));
                    mDateBuyText.setText(getMyText(mCarInfo.getData().getDateBuy()));
                    item1Sim15.setText(getMyText(mCarInfo.getData().getSIM()));
                    item1Ccid16.setText(getMyText(mCarInfo.getData().getICCID()));
                    MountingPointText.setText(getMyText(mCarInfo.getData().getMountingPoint()));
                    TypeTongText.setText(getMyText(mCarInfo.getData().getTypeTong()));
                    // A missing or empty insurance number shows a fixed placeholder text rather
                    // than a blank row.
                    if (!TextUtils.isEmpty(mCarInfo.getData().getInsuranceNumber())) {
                        mItem5Insurance.setText(mCarInfo.getData().getInsuranceNumber());
                    } else {
                        mItem5Insurance.setText("无");
                    }
                    // With getIsWei() equal to 1, the brand row can no longer be tapped and its
                    // arrow is hidden.
                    if (mCarInfo.getData().getIsWei() == 1) {
                        mCarMessageBrand.setClickable(false);
                        brandGuide.setVisibility(View.GONE);
                    }
                    if (mCarInfo.getData().isUserCanUpdate()) {
                        carFrameRightGuide.setVisibility(View.VISIBLE);
                        carNumberRightGuide.setVisibility(View.VISIBLE);
                    }

                    break;
                case 1:
                    // The upload reply is raw JSON with a boolean "Result", the image path in
                    // "Data" on success, or an error text in "Msg".
                    String json = (String) msg.obj;
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(json);
                        if (jsonObject.getBoolean("Result")) {
                            toast("修改成功");
                            // The server returns a relative path, so NetWorkController.ip is put
                            // in front of it before Glide loads the new picture into mCarImage.
                            Glide.with(Activity_Car_Message.this).load(NetWorkController.ip + jsonObject.getString("Data")).into(mCarImage);
                        } else {
                            toast(jsonObject.getString("Msg"));
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged. The user sees no toast and the image
                        // stays as it was.
                        e.printStackTrace();
                    }


                    break;
                case 3:
                    // Success with no order data, or a particular "no purchase" failure message,
                    // sets flag 11. Success with order data stores the list in Utils and sets flag
                    // 12. Either way getTrueState follows, and its reply lands in the case named
                    // by flag.
                    InsuranceIndentList insuranceIndentList = (InsuranceIndentList) msg.obj;
                    if (insuranceIndentList.isResult()) {
                        if (insuranceIndentList.getData() == null) {
                            // Success with empty data and one specific parameter-error message is
                            // treated as a load error, not as "nothing bought".
                            if (!insuranceIndentList.getMsg().equals("Action参数错误")) {
                                flag = 11;
                                netWorkController.getTrueState(Activity_Car_Message.this);
                            } else {
                                toast("网络加载错误");
                            }
                        } else {
                            Utils.setInsuranceIndentList(insuranceIndentList);
                            flag = 12;
                            netWorkController.getTrueState(Activity_Car_Message.this);
                        }
                    } else {
                        // This particular failure message is handled like an empty order list, so
                        // the user still moves on through the flag 11 path.
                        if (insuranceIndentList.getMsg().equals("没有购买信息")) {
                            flag = 11;
                            netWorkController.getTrueState(Activity_Car_Message.this);
                        } else {
                            toast(insuranceIndentList.getMsg());
                        }
                    }
                    break;
                case 11:
                    // Opens an insurance screen according to the real-name state. No data opens
                    // the same screen as state 3. States 1, 0 and 2 each open their own screen,
                    // and any other state opens nothing.
                    TrueInfo trueInfo2 = (TrueInfo) msg.obj;
                    if (trueInfo2.getData() == null) {
                        startActivity(new Intent(Activity_Car_Message.this, Activity_Insurance.class));
                    } else {
                        if (trueInfo2.getData().getState() == 1) {
                            startActivity(new Intent(Activity_Car_Message.this, Activity_Insurance_List.class));

                        } else if (trueInfo2.getData().getState() == 3) {
                            startActivity(new Intent(Activity_Car_Message.this, Activity_Insurance.class));
                        } else if (trueInfo2.getData().getState() == 0) {
                            startActivity(new Intent(Activity_Car_Message.this, Activity_Insurance_Buy.class));

                        } else if (trueInfo2.getData().getState() == 2) {
                            // State 2 opens the success screen with both the state and an
                            // "insurance" marker as extras.
                            startActivity(new Intent(Activity_Car_Message.this, Activity_True_Name_Success.class).putExtra("State", 2).putExtra("insurance", "insurance"));
                        }
                    }

                    break;
                case 12:
                    // Reached only when orders exist. The buy-list screen gets the IMEI and the
                    // state, with 3 standing in when the reply has no data.
                    TrueInfo trueInfo = (TrueInfo) msg.obj;
                    if (trueInfo.isResult()) {
                        if (!TextUtils.isEmpty(Imei)) {
                            startActivity(new Intent(Activity_Car_Message.this, Activity_Insurance_Buy_List.class).putExtra("imei", Imei).putExtra("state", trueInfo.getData() == null ? 3 : trueInfo.getData().getState()));
                        }
                    }
                    break;
                // Both codes just toast the "msg" bundle entry. checkCanChangeImei sends 13 with
                // the server's text and 14 with a fixed default text.
                case 13:
                    toast((String) msg.getData().get("msg"));
                    break;
                case 14:
                    toast((String) msg.getData().get("msg"));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Turns null or empty strings into "", so missing fields show as blank rows.
     */
    private String getMyText(String urlText) {
        if (TextUtils.isEmpty(urlText)) {
            return "";
        }
        return urlText;
    }


    /**
     * A user with both an IMEI and a uid loads live data; the reply comes back through getCarInfo.
     * Without them, cached visitor data fills the rows directly and no request is sent. If neither
     * applies, the views are left unchanged.
     */
    public void doWork(Context context) {
        if (!TextUtils.isEmpty(Imei) && !TextUtils.isEmpty(Utils.getUid())) {
            loadingDialog.show();
            netWorkController.getCatInfo(Utils.getUid(), Imei, this);
        } else if (Utils.getVisitorCarInfo() != null) {
            // The IMEI here comes from getVisitorInfo(), while the other rows come from
            // getVisitorCarInfo().
            mItem1Imei.setText(Utils.getVisitorInfo().getData().getImei());
            mItem1Name.setText(getMyText(Utils.getVisitorCarInfo().getData().getName()));
            mCarMessageItem1.setText(getMyText(Utils.getVisitorCarInfo().getData().getCarFrame()));
            mCarNumberText.setText(getMyText(Utils.getVisitorCarInfo().getData().getCarNumber()));
            mItem2Brand.setText(getMyText(Utils.getVisitorCarInfo().getData().getBrandId()));
            mItem3Number.setText(getMyText(Utils.getVisitorCarInfo().getData().getCarName()));
            mItem4DealerText.setText(getMyText(Utils.getVisitorCarInfo().getData().getCyID()));
            mItem6Loss.setText(getMyText(Utils.getVisitorCarInfo().getData().getLoseNoteSate()));
            mDateBuyText.setText(getMyText(Utils.getVisitorCarInfo().getData().getDateBuy()));

        }
    }


    /**
     * Sets the title and makes the back arrow close this screen.
     */
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("车辆信息");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

    }

    private String Imei;

    /**
     * Reads the vehicle IMEI from the intent. It also binds the three static views that
     * setGrandText writes to and the brand arrow that handler case 0 may hide.
     */
    public void initView() {
        Imei = getIntent().getStringExtra("Imei");
        mItem4DealerText = (TextView) $(R.id.item4_dealer_text);
        mItem3Number = (TextView) $(R.id.item3_number);
        mItem2Brand = (TextView) $(R.id.item2_brand);
        brandGuide = (ImageView) $(R.id.brandGuide);
    }

    public void initListener() {


    }

    public void widgetClick(View v) {

    }

    public void onClick(View v) {
        // The shared intent field is cleared first. Each case either sets it for a plain start at
        // the end of the method, or starts its own activity and leaves it null.
        intent = null;
        switch (v.getId()) {
            //车辆信息更新
            case R.id.car_message_update:
                // Most rows follow the same pattern: a visitor gets the visitor dialog and nothing
                // opens.
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(this);
                } else {
                    intent = new Intent(this, Activity_Car_Update.class).putExtra("Imei", Imei);
                }
                break;

            //车辆名字
            case R.id.car_message_name:
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(this);
                } else {
                    if (mCarInfo != null && mCarInfo.getData() != null) {
                        intent = new Intent(this, Activity_Update_Car_Name.class).putExtra("Imei", Imei)
                                .putExtra("carId", String.valueOf(mCarInfo.getData().getCarId()))
                                .putExtra("carNumber", String.valueOf(mCarInfo.getData().getCarNumber()))
                                .putExtra("carFrame", mCarInfo.getData().getCarFrame())
                                .putExtra("name", mCarInfo.getData().getName());
                        // Started for a result so the new name can be written back. The field is
                        // cleared again so the startActivity at the end does not open the screen a
                        // second time.
                        startActivityForResult(intent, CHANGNAME);
                        intent = null;
                    } else {
                        toast(R.string.hint_network);
                    }
                }
                break;

            //更换IMEI
            case R.id.car_message_Imei:
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(this);
                } else {
                    if (mCarInfo != null && mCarInfo.getData() != null) {
                        // The editor is not opened here. It opens only after the server replies
                        // through checkCanChangeImei and allows the change.
                        loadingDialog.show();
                        netWorkController.checkChangeImei(Imei, this);
                    } else {
                        toast(R.string.hint_network);
                    }
                }
                break;
            case R.id.car_message_loss://丢失状态
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(this);
                } else {
                    startActivity(new Intent(this, Activity_Lose_List.class).putExtra("Imei", Imei));
                }
                break;
            case R.id.car_message_illegal://违章查询代办
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(this);
                } else {
                    intent = new Intent(this, Activity_Car_Record.class).putExtra("Imei", Imei);
                }
                break;
            case R.id.car_message_insurance://投保
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(this);
                } else {
                    // fastClick guards against repeated taps. Only a car manager, where
                    // IsCarManager() equals "1", starts the insurance chain; anyone else is sent
                    // to IfCarManager.
                    if (Utils.fastClick()) {
                        if (Utils.IsCarManager().equals("1")) {
                            // Resetting to 3 sends the coming insurance-list reply to handler case
                            // 3. getTrueInfo also drops any late real-name reply while flag is 3.
                            flag = 3;
                            if (!TextUtils.isEmpty(Imei)) {
                                netWorkController.getInsuranceIsbuy(Imei, this);
                            } else {
                                toast("请先添加车辆");
                            }
                        } else {
                            Utils.IfCarManager(this);
                        }
                    }

                }
                break;
            case R.id.car_message_brand://品牌
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(this);
                } else {
                    // Editing is refused when a global IMEI is set and differs from this screen's
                    // IMEI. For example, a global "A" with this screen on "B" gives a toast; a
                    // global "A" with this screen on "A", or no global IMEI, continues.
                    if (!TextUtils.isEmpty(Utils.getImei()) && !TextUtils.isEmpty(Imei) && !Imei.equals(Utils.getImei())) {
                        toast("请到主页面车辆信息中修改");
                    } else {
                        if (mCarInfo != null && mCarInfo.getData() != null) {
                            // This marker is set before the brand picker opens, and onDestroy
                            // resets it to -1.
                            Activity_Grand_Number.updateGrandNumber = 1;
                            startActivity(new Intent(this, Activity_Grand.class)
                                    .putExtra("carNumber", String.valueOf(mCarInfo.getData().getCarNumber()))
                                    .putExtra("carFrame", mCarInfo.getData().getCarFrame())
                                    .putExtra("nikeName", String.valueOf(mCarInfo.getData().getName()))
                                    .putExtra("grand", mItem2Brand.getText().toString())
                                    .putExtra("grandNumber", mItem3Number.getText().toString())
                                    .putExtra("dealer", mItem4DealerText.getText().toString()));
                        } else {
                            toast(R.string.hint_network);
                        }
                    }
                }
                break;
            case R.id.car_message_code://附加功能
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(this);
                } else {
                    if (mCarInfo != null && mCarInfo.getData() != null) {
                        intent = new Intent(this, Activity_CarCode.class).putExtra("Imei", Imei)
                                .putExtra("carName", mCarInfo.getData().getName());
                    } else {
                        toast(R.string.hint_network);
                    }
                }
                break;
            case R.id.car_message_all://车辆信息界面
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(this);
                } else {
                    if (mCarInfo != null && mCarInfo.getData() != null) {
                        intent = new Intent(this, Activity_Car_Message_All.class).putExtra("Imei", Imei).putExtra("DateBuy", mCarInfo.getData().getDateBuy());
                    }
                }

                break;
            //电子围栏
            case R.id.car_message_go:
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(this);
                } else {
                    startActivity(new Intent(this, Activity_History_Two.class).putExtra("Imei", Imei));
                }
                break;
            case R.id.carId://车架号
                // A tap does nothing at all unless handler case 0 has shown the car frame arrow.
                if (carFrameRightGuide.getVisibility() == View.VISIBLE) {
                    if (Utils.isVisitor()) {
                        Utils.getVisitorDialog(this);
                    } else {
                        if (mCarInfo != null && mCarInfo.getData() != null) {
                            intent = new Intent(this, Activity_Update_Car.class).putExtra("Imei", Imei)
                                    .putExtra("carId", String.valueOf(mCarInfo.getData().getCarId()))
                                    .putExtra("nikeName", String.valueOf(mCarInfo.getData().getName()))
                                    .putExtra("carNumber", String.valueOf(mCarInfo.getData().getCarNumber()))
                                    .putExtra("name", mCarInfo.getData().getCarFrame());
                            // The result comes back under CHANGIMEI, whose branch in
                            // onActivityResult updates the car frame. Clearing intent again
                            // prevents a second start.
                            startActivityForResult(intent, CHANGIMEI);
                            intent = null;
                        } else {
                            toast(R.string.hint_network);
                        }
                    }
                }

                break;
            case R.id.carNumber://车牌号
                // Gated by the car number arrow in the same way as the car frame row.
                if (carNumberRightGuide.getVisibility() == View.VISIBLE) {
                    if (Utils.isVisitor()) {
                        Utils.getVisitorDialog(this);
                    } else {
                        if (mCarInfo != null && mCarInfo.getData() != null) {
                            intent = new Intent(this, Activity_Update_CarNumber.class).putExtra("Imei", Imei)
                                    .putExtra("carId", String.valueOf(mCarInfo.getData().getCarId()))
                                    .putExtra("carFrame", mCarInfo.getData().getCarFrame())
                                    .putExtra("nikeName", String.valueOf(mCarInfo.getData().getName()))
                                    .putExtra("name", mCarInfo.getData().getCarNumber());
                            startActivityForResult(intent, CHANGCARNUMBER);
                            intent = null;
                        } else {
                            toast(R.string.hint_network);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Starts whatever plain screen a case selected. The for-result cases and the visitor cases
        // have left intent null.
        if (intent != null) {
            startActivity(intent);
        }

    }

    @Override
    public void checkCanChangeImei(BaseBean baseBean) {
        CancleLoadingDialog();
        if (baseBean == null || !baseBean.isResult()) {
            if (baseBean == null || baseBean.getMsg() == null) {
                Message message = new Message();
                Bundle bundle = new Bundle();// 存放数据
                bundle.putString("msg", "更改不了哦");
                message.setData(bundle);
                message.what = 14;
                mHandler.sendMessage(message);
            } else {
                Message message = new Message();
                Bundle bundle = new Bundle();// 存放数据
                bundle.putString("msg", baseBean.getMsg());
                message.setData(bundle);
                message.what = 13;
                mHandler.sendMessage(message);
            }
        } else {
            // Uses CARIMEI, so onActivityResult receives the new IMEI under "nImei".
            startActivityForResult(new Intent(this, Activity_Update_Car_Imei.class).putExtra("Imei", Imei), CARIMEI);

        }

    }

    /**
     * Writes brand, model and dealer into the static views. Nothing is written when no live
     * screen holds these fields.
     */
    public static void setGrandText(String grandName, String grandNumber, String dealer) {
        // The views are null before any initView and after onDestroy has cleared them.
        if (mItem2Brand == null) {
            return;
        }
        mItem2Brand.setText(grandName);
        mItem3Number.setText(grandNumber);
        mItem4DealerText.setText(dealer);
    }

    @Override
    public void getCarInfo(CarInfo mCarInfo) {
        CancleLoadingDialog();
        if (mCarInfo != null && mCarInfo.isResult() && mCarInfo.getData() != null) {
            mHandler.sendMessage(getMessage(mCarInfo, 0));
        }

    }


    //从相册选取
    private void takePicture() {
        // Without storage permission, the request is made first and onRequestPermissionsResult
        // calls this method again once it is granted. With permission already granted, the gallery
        // opens and its result arrives as ACTION_PICK.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_ACTION_PICK);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");//相片类型
            startActivityForResult(intent, ACTION_PICK);
        }
    }

    /**
     * Both storage and camera permission must be granted before MakeCarema runs. Otherwise they
     * are requested together, storage first, which is the order onRequestPermissionsResult relies
     * on.
     */
    private void takephoto() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA},
                    MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE);
        } else {
            MakeCarema();
        }
    }

    /**
     * The file the camera writes into. getFile reads its path when the capture result comes back.
     */
    private File output;

    /**
     * Creates the folder on external storage if it is missing, then a new file named after the
     * current time in milliseconds. The camera app is told to write its picture there.
     */
    private void MakeCarema() {

        File carmeraFile = new File(Environment.getExternalStorageDirectory(), "拍照");
        if (!carmeraFile.exists()) {
            carmeraFile.mkdir();
        }
        output = new File(carmeraFile, System.currentTimeMillis() + ".jpg");
        try {
            // Any existing file with the same name is deleted first. If createNewFile fails, the
            // error is only logged and the camera still starts.
            if (output.exists()) {
                output.delete();
            }
            output.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(
                    getApplicationContext(),
                    "com.fentedex.electrocar.fileprovider", output);
        } else {
            imageUri = Uri.fromFile(output);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        startActivityForResult(intent, IMAGE_CAPTURE);

    }

    /**
     * share 0 means uri is a gallery content URI that must be resolved to a file path; any other
     * value means the camera wrote to output. The resulting file goes to uploadIcon. Any
     * exception, such as a missing DATA column or a null cursor, ends in a retry toast.
     */
    private void getFile(int resultCode, Uri uri, int share) {
        String imagePath;
        if (resultCode == RESULT_OK) {

            try {
                if (share == 0) {
                    // Asks the media provider for the DATA column, which holds the file path.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    ContentResolver contentResolver = this.getContentResolver();
                    Cursor picturecursor = contentResolver.query(uri, filePathColumn, null, null, null);
                    try {
                        int columnIndex = picturecursor.getColumnIndexOrThrow(filePathColumn[0]);
                        // Only the first row is read. An empty cursor makes getString throw, and
                        // that lands in the catch below.
                        picturecursor.moveToFirst();
                        imagePath = picturecursor.getString(columnIndex);
                    } finally {
                        if (picturecursor != null) {
                            picturecursor.close();
                        }
                    }
                } else {
                    imagePath = output.toString();
                }
                File imagefile = new File(imagePath);
                uploadIcon(imagefile);

            } catch (NullPointerException e) {
                toast("请再试一次");

            } catch (RuntimeException e) {
                toast("请再试一次");

            } catch (Exception e) {
                toast("请再试一次");

            }
        } else {
            Toast.makeText(Activity_Car_Message.this, "读取图片失败", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Nothing is uploaded when this screen has no IMEI. The server's reply comes back through
     * getMoreJsonIterface and is shown by handler case 1.
     */
    private void uploadIcon(File imagefile) {
        if (!TextUtils.isEmpty(Imei)) {
            loadingDialog.show();
            netWorkController.ChangeCarIcon(imagefile, Imei, this);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Both the shown IMEI and the Imei field are replaced, so later requests and editors
            // use the new device.
            case CARIMEI:
                if (resultCode == RESULT_OK) {
                    mItem1Imei.setText(data.getStringExtra("nImei"));
                    Imei = data.getStringExtra("nImei");
                }

                break;
            case CHANGCARNUMBER:
                if (resultCode == RESULT_OK) {
                    mCarNumberText.setText(data.getStringExtra("carNumber"));
                    // Editors that return here are only started while mCarInfo has data, so
                    // getData() is set by the time the result arrives.
                    mCarInfo.getData().setCarNumber(data.getStringExtra("carNumber"));
                }
                break;
            case CHANGNAME:
                if (resultCode == RESULT_OK) {
                    mItem1Name.setText(data.getStringExtra("name"));
                    mCarInfo.getData().setName(data.getStringExtra("name"));
                }

                break;
            case IMAGE_CAPTURE:
                if (resultCode == RESULT_OK) {
                    getFile(resultCode, imageUri, 1);

                }
                break;
            case CHANGIMEI:
                if (resultCode == RESULT_OK) {
                    // This request code belongs to the car frame editor, which returns the new
                    // frame under the "imei" extra.
                    mCarMessageItem1.setText(data.getStringExtra("imei"));
                    mCarInfo.getData().setCarFrame(data.getStringExtra("imei"));
                }

                break;
            case ACTION_PICK:
                if (resultCode == RESULT_OK) {
                    // The picked image's content URI. getFile resolves it to a path before
                    // uploading.
                    Uri uri = data.getData();
                    getFile(resultCode, uri, 0);
                }
                break;
            default:
                break;
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This if has no braces and covers the whole else-if chain below it. Indexes 0 and 1
        // follow the order of the request array (storage, then camera). Only when both were
        // granted does takephoto run again; otherwise a toast is shown.
        if (requestCode == MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE)
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                takephoto();
            } else {
                Toast.makeText(this, "权限没有设置", Toast.LENGTH_SHORT).show();
            }
        // Gallery permission asks only for storage, so a single grant result is checked before
        // takePicture runs again.
        if (requestCode == MY_PERMISSIONS_REQUEST_ACTION_PICK) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePicture();
            } else {
                Toast.makeText(this, "权限没有设置", Toast.LENGTH_SHORT).show();
            }
        }
        // The super call always runs afterwards, so the base class also sees every permission
        // result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void getMoreJsonIterface(int flag, String json) {
        CancleLoadingDialog();
        if (json != null) {
            mHandler.sendMessage(getMessage(json, 1));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (IsRefreshAll == 0) {
            IsRefreshAll = -1;
            if (!TextUtils.isEmpty(Utils.getUid())) {
                loadingDialog.show();
                netWorkController.getCatInfo(Utils.getUid(), Imei, this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Activity_Grand_Number.updateGrandNumber = -1;
        IsRefreshAll = -1;
        // The static views are cleared only if this instance bound them. A newer instance that
        // already rebound them keeps its views.
        if (mItem2Brand != null && mItem2Brand.getContext() == this) {
            mItem2Brand = null;
            mItem3Number = null;
            mItem4DealerText = null;
        }
    }

    @Override
    public void getInsuranceIndentList(
            InsuranceIndentList mInsuranceIndentList) {
        if (mInsuranceIndentList != null) {
            mHandler.sendMessage(getMessage(mInsuranceIndentList, flag));
        } else {
            toast(R.string.hint_network);
        }
    }

    @Override
    public void getTrueInfo(TrueInfo info) {

        if (info != null) {
            // A reply still pending when a new insurance request set flag 3 is dropped.
            if (flag != 3) mHandler.sendMessage(getMessage(info, flag));
        } else {
            // Posted through the handler so the toast runs on the thread that owns the handler.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    toast(R.string.new_password);
                }
            });
        }

    }
}
