/*
 * Shows and edits a vehicle's controller preferences for the logged-in user and device, then sends
 * each change to the server and waits for a reply. On start it requests the preference record and
 * the timing record. Their callbacks fill text rows and switches. A row tap first checks the
 * car-manager permission. It then records which setting is being edited in selectFlag and related
 * fields, and requests that setting's option list. The list is shown in a bottom-sheet number
 * picker, and confirming sends the chosen key. Switch taps and the start-mode dialog send their
 * value straight away. Every reply returns through getMoreJsonIterface, keyed by a flag: 0 for
 * switches, 1 for picker settings, 2 for start mode.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.Utils.view.CustomNumberPicker;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.bean.hardwareBean.CarMessageManager;
import com.fentedex.electrocar.bean.hardwareBean.CarPreference;
import com.fentedex.electrocar.bean.hardwareBean.ICarMessageManager;
import com.fentedex.electrocar.bean.hardwareBean.ICarPreference;
import com.fentedex.electrocar.bean.hardwareBean.ITime;
import com.fentedex.electrocar.bean.hardwareBean.Time;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives option lists through getCarMessageManager, update replies through getMoreJsonIterface,
 * the preference record through getCarPreference and the timing record through getTime. All four
 * are passed as `this` to netWorkController, so one activity instance owns all pending requests
 * and the edit state they share.
 */
public class Activity_Car_Manage_Hobby extends BaseActivity implements ICarMessageManager, IMoreJsonIterface, ICarPreference, ITime {
    RelativeLayout carMessageECU, carMessageSame, carMessageChargeProtect;
    RelativeLayout hobbySwitchButton17Linear17, hobbySwitchButton18Linear18;
    SwitchButton hobbySwitchButton17, hobbySwitchButton18;
    RelativeLayout carMessageHeartBeat;

    /**
     * Tappable rows that open a picker or dialog; their clicks reach onClick by view id.
     */
    RelativeLayout mHobbyItem1, mHobbyItem2, mHobbyItem3, mHobbyItem4, mHobbyItem5, mHobbyItem6, mHobbyItem7, mHobbyItem71, mHobbyItem8, mHobbyItem9;
    /**
     * Switches only show state. The surrounding RelativeLayout rows (the ...LinearN fields) are
     * the ids onClick handles, and a switch's checked state changes only when the server reply
     * arrives.
     */
    SwitchButton mHobbySwitchButton1, mHobbySwitchButton2, mHobbySwitchButton3, hobbySwitchButton15, hobbySwitchButton16;
    RelativeLayout mHobbySwitchButton1Linear1, mHobbySwitchButton2Linear2, mHobbySwitchButton3Linear3, hobbySwitchButton15Linear15, hobbySwitchButton16Linear16;
    SwitchButton mHobbySwitchButton5, mHobbySwitchButton6, mHobbySwitchButton7;
    RelativeLayout mHobbySwitchButton5Linear5, mHobbySwitchButton6Linear6, mHobbySwitchButton7Linear7;
    SwitchButton mHobbySwitchButton9, mHobbySwitchButton10, mHobbySwitchButton11, mHobbySwitchButton12, mHobbySwitchButton13;
    RelativeLayout mHobbySwitchButton9Linear9, mHobbySwitchButton10Linear10, mHobbySwitchButton11Linear11, mHobbySwitchButton12Linear12, mHobbySwitchButton13Linear13;
    TextView mHobbyItem1Text, mHobbyItem2Text, mHobbyItem3Text, mHobbyItem4Text, mHobbyItem5Text, mHobbyItem6Text, mHobbyItem7Text, mTime1, mTime2, time3, mHobbyItem8Text, mHobbyItem9Text;
    /**
     * Value labels for the vibration level and the charge-protection current, filled from the
     * preference record and from picker confirmations.
     */
    TextView ShakeClass, ChargeProtect;
    /**
     * Identifies the setting being edited, from 2 to 14, matching the cases in the confirm handler
     * and in updateSelect. It also decides in getCarMessageManager whether the free-entry numeric
     * range picker (7 and 8) or the key/label list picker is used.
     */
    private int selectFlag = -1;
    private int pendingValue = -1;
    /**
     * Set by getRecordSelect from the list-size argument each row passes.
     */
    private int listIndex = -1;
    /**
     * Row containers whose visibility updateUIOtherCar sets according to Utils.getPortType().
     */
    LinearLayout linearItem1, linearItem2, linearItem3, linearItem4, linearItem5, linearItem6, linearItem7, linearItem8, linearItem9, linearItem10, linearItem11, linearItem12, linearItem13,
            linearItem14, linearItem15, linearItem16, linearItem17, linearItem18, linearItem19, linearItem20, linearItem21, linearItem22, linearItem24, linearItem25, linearItem26, linearItem27, linearItem101, linearItem102;
LinearLayout    linearItem71;

    /**
     * Target label recorded by getRecordSelect. The local variable of the same name in init is a
     * different object: the title text.
     */
    private TextView mTextView;
    /**
     * The switch whose update request is pending. updateSwitchButton applies the reply's result to
     * it.
     */
    private SwitchButton mSwitchButton;
    /**
     * One bottom sheet, built once in getNumberPicker and reused for every picker setting; its
     * content changes only through numberPicker and edit.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Holds the index into the items/keys arrays, not the key itself. Both confirm and
     * updateSelect read its current value to find the chosen key, so it must not change between
     * sending and the reply.
     */
    private CustomNumberPicker numberPicker;

    /**
     * The state the switch will show if the server accepts the change: the opposite of its state
     * at tap time.
     */
    private boolean ifCheck;
    /**
     * Timing record from getTime. It stays null until that reply arrives, and the three timing
     * rows ignore taps until then.
     */
    private Time mTime;
    /**
     * Start mode that was requested: 0 soft, 1 hard, and -1 before any choice. updateStart changes
     * the UI only for 0 or 1.
     */
    private int startingMode = -1;
    /**
     * Created on the activity's thread without an explicit Looper, so handleMessage runs on that
     * thread's looper and may touch views. getCarPreference reaches the UI this way.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10000:// 获取配置信息
                    // Replaces the cached preference record. Later row taps and updateSelect read
                    // and change this same object.
                    mCarPreference = (CarPreference) msg.obj;
                    mHobbyItem1Text.setText(mCarPreference.getData().getBatteryVoltage() + "V");
                    mHobbyItem2Text.setText(mCarPreference.getData().getTyreSize() + "寸");
                    // Code-valued fields are shown through lookup maps from Utils. When a map is
                    // null the row keeps its previous text.
                    if (Utils.getMaps4() != null) {
                        mHobbyItem3Text.setText(Utils.getMaps4().get(mCarPreference.getData().getCarSelfMotion()));
                    }
                    mHobbyItem4Text.setText(mCarPreference.getData().getAirspeedCalibration() + "km/h");
                    mHobbyItem5Text.setText(mCarPreference.getData().getControlLimiting() + "%");
                    mHobbyItem6Text.setText(mCarPreference.getData().getOutSideAngle() + "°");
                    mHobbyItem7Text.setText(mCarPreference.getData().getShakeAngle() + "°");
                    ShakeClass.setText(mCarPreference.getData().getShakeClass() + "级");
                    ChargeProtect.setText(mCarPreference.getData().getRestrictChargeProtect() + "A");
                    if (Utils.getMaps() != null) {
                        mHobbyItem9Text.setText(Utils.getMaps().get(mCarPreference.getData().getMeterBackLightColor()));
                    }
                    // A false flag is shown as soft start and true as hard start, the same mapping
                    // updateStart uses.
                    if (!mCarPreference.getData().isStartingMode()) {
                        mHobbyItem8Text.setText("软启动");
                    } else {
                        mHobbyItem8Text.setText("硬启动");
                    }
                    // Sets each switch from the record. Sets done here do not send requests,
                    // because requests go out only from row clicks.
                    mHobbySwitchButton1.setChecked(mCarPreference.getData().isControlThrust());
                    mHobbySwitchButton2.setChecked(mCarPreference.getData().isShiftersFaultAuto());
                    mHobbySwitchButton3.setChecked(mCarPreference.getData().isUnderVoltageDriving());
                    mHobbySwitchButton5.setChecked(mCarPreference.getData().isIntelligentMove());
                    mHobbySwitchButton6.setChecked(mCarPreference.getData().isCruiseFunction());
                    mHobbySwitchButton7.setChecked(mCarPreference.getData().isSoundOFF());
                    mHobbySwitchButton9.setChecked(mCarPreference.getData().isTurnLightAuto());
                    mHobbySwitchButton10.setChecked(mCarPreference.getData().isTurntheSound());
                    mHobbySwitchButton11.setChecked(mCarPreference.getData().isHeadlampDelayed());
                    mHobbySwitchButton12.setChecked(mCarPreference.getData().isAutoHeadlamp());
                    mHobbySwitchButton13.setChecked(mCarPreference.getData().isTaillightSharpFlash());
                    hobbySwitchButton15.setChecked(mCarPreference.getData().isBreakChargeProtect());
                    hobbySwitchButton16.setChecked(mCarPreference.getData().isRestorationSystem());
                    hobbySwitchButton17.setChecked(mCarPreference.getData().isBatteryWatch());
                    hobbySwitchButton18.setChecked(mCarPreference.getData().isRestorationGPS());
                    break;
                default:
                    break;
            }
        }
    };
    private CarPreference mCarPreference;
    private EditText edit;

    /**
     * Layout inflated by BaseActivity; it must contain every view id referenced in this class.
     */
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_hobby_setting;
    }

    /**
     * Loads both records for the current uid and IMEI. If either id is empty, nothing is
     * requested, so mCarPreference and mTime stay null and the rows guarded by them ignore taps.
     */
    @Override
    public void doWork(Context context) {
        // One loading dialog covers both requests; getCarPreference dismisses it.
        if (!TextUtils.isEmpty(Utils.getUid()) && !TextUtils.isEmpty(Utils.getImei())) {
            loadingDialog.show();
            netWorkController.getECUPreferenceInfo(Utils.getImei(), Utils.getUid(), this);
            netWorkController.getintervalTime(Utils.getUid(), Utils.getImei(), this);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Finds the title text view. The local variable shadows the mTextView field, which this
        // method does not set.
        TextView mTextView = (TextView) $(R.id.title_text);
        mTextView.setText("驾驶偏好");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Row visibility depends only on the port type, so it is applied once at start.
        updateUIOtherCar();
    }

    private void updateUIOtherCar() {
        // Port types 0–3 and 6 hide nearly every row. Types 4, 5 and 7 hide only linearItem7, plus
        // linearItem27 for 5 and 7. Any other value leaves every row as laid out.
        switch (Utils.getPortType()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 6:
                linearItem2.setVisibility(View.GONE);
                linearItem4.setVisibility(View.GONE);
                linearItem5.setVisibility(View.GONE);
                linearItem6.setVisibility(View.GONE);
                linearItem7.setVisibility(View.GONE);

                linearItem71.setVisibility(View.GONE);
                linearItem8.setVisibility(View.GONE);
                linearItem9.setVisibility(View.GONE);
                linearItem10.setVisibility(View.GONE);
                linearItem101.setVisibility(View.GONE);
                linearItem102.setVisibility(View.GONE);

                linearItem11.setVisibility(View.GONE);
                linearItem12.setVisibility(View.GONE);
                linearItem13.setVisibility(View.GONE);
                linearItem14.setVisibility(View.GONE);
               linearItem15.setVisibility(View.GONE);
                linearItem16.setVisibility(View.GONE);
                linearItem17.setVisibility(View.GONE);
                linearItem18.setVisibility(View.GONE);
                linearItem19.setVisibility(View.GONE);
                linearItem20.setVisibility(View.GONE);
                linearItem21.setVisibility(View.GONE);
                linearItem22.setVisibility(View.GONE);
                linearItem24.setVisibility(View.GONE);
                linearItem25.setVisibility(View.GONE);
                linearItem26.setVisibility(View.GONE);
                linearItem27.setVisibility(View.GONE);
                break;
            case 4:
                linearItem7.setVisibility(View.GONE);
                break;
            case 5:
                linearItem7.setVisibility(View.GONE);
                linearItem27.setVisibility(View.GONE);
                break;
            case 7:
                linearItem7.setVisibility(View.GONE);
                linearItem27.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * Builds the picker sheet before any row can be tapped, because onClick callbacks and
     * updateUI/updateUIList call show() on bottomSheetDialog.
     */
    @Override
    public void initView() {
        getNumberPicker();
    }

    /**
     * Builds the bottom sheet once and wires confirm, cancel and typed entry. Confirm turns the
     * picker index into a key through keys and sends it with the action name matching selectFlag.
     * The text field only moves the picker and never sends anything itself.
     */
    private void getNumberPicker() {
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_numberpicker, null);
        numberPicker = view.findViewById(R.id.numberPicker);
        TextView cancle = (TextView) view.findViewById(R.id.cancle);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        edit = view.findViewById(R.id.edit);
        // Keeps the picker's own text input from taking focus, so typed values come only through
        // edit.
        numberPicker.setClickable(false);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // 设置分割线的颜色值
        numberPicker.setNumberPickerDividerColor(numberPicker);
        // The dialog wraps the inflated view; show() is called only from updateUI or updateUIList,
        // after an option list has arrived.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is converted to a key here; for example, picker value 2 sends keys[2].
                // Flags without a case (-1, or 0 and 1) send nothing, and the sheet still closes.
                switch (selectFlag) {
                    case 2:
                        getSelectChangeOnline("SendECU_BatteryVoltage", keys[numberPicker.getValue()]);
                        break;
                    case 3:
                        getSelectChangeOnline("SendECU_TyreSize", keys[numberPicker.getValue()]);
                        break;
                    case 4:
                        getSelectChangeOnline("SendECU_CarSelfMotion", keys[numberPicker.getValue()]);
                        break;
                    case 5:
                        getSelectChangeOnline("SendECU_AirspeedCalibration", keys[numberPicker.getValue()]);
                        break;
                    case 6:
                        getSelectChangeOnline("SendECU_ControlLimiting", keys[numberPicker.getValue()]);
                        break;
                    case 7:
                        getSelectChangeOnline("SendECU_OutSideAngle", keys[numberPicker.getValue()]);
                        break;
                    case 8:
                        getSelectChangeOnline("SendECU_ShakeAngle", keys[numberPicker.getValue()]);
                        break;
                    case 9:
                        getSelectChangeOnline("SendECU_MeterBackLightColor", keys[numberPicker.getValue()]);
                        break;
                    case 10:
                        getSelectChangeOnline("SendECU_GPSSpaInt", keys[numberPicker.getValue()]);
                        break;
                    case 11:
                        getSelectChangeOnline("SendECU_ECUReTime", keys[numberPicker.getValue()]);
                        break;
                    case 12:
                        getSelectChangeOnline("SendECU_HeartBeatTime", keys[numberPicker.getValue()]);
                        break;
                    case 13:
                        getSelectChangeOnline("SendECU_SetShakeClass", keys[numberPicker.getValue()]);
                        break;
                    case 14:
                        getSelectChangeOnline("SendECU_SetRestrictChargeProtect", keys[numberPicker.getValue()]);
                        break;
                    default:
                        break;
                }
                // Dismissing only hides the sheet, so numberPicker keeps its value for
                // updateSelect when the reply arrives.
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
            }
        });
        // Typed entry, visible only for the angle settings, where updateUIList sets min and max.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is ignored, so clearing the text leaves the picker where it was.
                if (!TextUtils.isEmpty(s.toString())) {
                    // Only values from min to max inclusive move the picker. With min 10 and max
                    // 40, typing 25 sets index 15, while typing 5 or 50 changes nothing.
                    if (Integer.parseInt(s.toString()) >= min && Integer.parseInt(s.toString()) <= max) {
                        numberPicker.setValue(Integer.parseInt(s.toString()) - min);
                    }
                }
            }
        });
    }

    /**
     * Sends a picker setting with reply flag 1, so the answer goes to updateSelect. Without both
     * uid and IMEI no request is made and no loading dialog appears.
     */
    private void getSelectChangeOnline(String action, String key) {
        if (!TextUtils.isEmpty(Utils.getUid()) && !TextUtils.isEmpty(Utils.getImei())) {
            loadingDialog.show();
            netWorkController.UpdateECUInfo(true, 1, Utils.getUid(), Utils.getImei(), action, key, this);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Range bounds for the angle picker, set by updateUIList and read by the text watcher and by
     * updateUIList's index math.
     */
    private int min;
    private int max;

    /**
     * Records everything the list reply and the confirm step need: target label, setting flag,
     * list argument and current value key. The key in text lets updateUI preselect the matching
     * entry.
     */
    private void getRecordSelect(TextView textView, int flag, int listInt, String msg) {
        mTextView = textView;
        selectFlag = flag;
        listIndex = listInt;
        text = msg;
    }

    /**
     * Every setting row follows the same order: check car-manager permission, require the record
     * the value comes from, record the edit state, show loading, then request the option list. The
     * list reply opens the picker.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.car_message_ECU:
                // Without car-manager permission the tap is ignored silently.
                if (Utils.getIsCarManager(this)) {
                    // The timing rows depend on mTime and the preference rows on mCarPreference; a
                    // tap before the matching record has loaded does nothing.
                    if (mTime != null && mTime.getData() != null) {
                        getRecordSelect(mTime2, 11, 4, getStrings(mTime.getData().getECUReTime()));
                        loadingDialog.show();
                        netWorkController.getSelectList("GetECUReTime_List", this);
                    }
                }
                break;
            case R.id.car_message_same:
                if (Utils.getIsCarManager(this)) {
                    if (mTime != null && mTime.getData() != null) {
                        // GPS interval uses flag 10 and updates mTime1; the ECU row above uses
                        // flag 11 and mTime2.
                        getRecordSelect(mTime1, 10, 4, getStrings(mTime.getData().getGPSSpaInt()));
                        loadingDialog.show();
                        netWorkController.getSelectList("GetGPSSpaInt_List", this);
                    }
                }
                break;
            case R.id.hobby_item1:
                if (Utils.getIsCarManager(this)) {
                    if (mCarPreference != null && mCarPreference.getData() != null) {
                        getRecordSelect(mHobbyItem1Text, 2, 4, getStrings(mCarPreference.getData().getBatteryVoltage()));
                        loadingDialog.show();
                        netWorkController.getSelectList("GetBatteryVoltage_List", this);
                    }
                }
                break;
            case R.id.hobby_item2:
                if (Utils.getIsCarManager(this)) {
                    if (mCarPreference != null && mCarPreference.getData() != null) {
                        getRecordSelect(mHobbyItem2Text, 3, 5, getStrings(mCarPreference.getData().getTyreSize()));
                        loadingDialog.show();
                        netWorkController.getSelectList("GetTyreSize_List", this);
                    }
                }
                break;
            case R.id.hobby_item3:
                if (Utils.getIsCarManager(this)) {
                    if (mCarPreference != null && mCarPreference.getData() != null) {
                        getRecordSelect(mHobbyItem3Text, 4, 6, getStrings(mCarPreference.getData().getCarSelfMotion()));
                        loadingDialog.show();
                        netWorkController.getSelectList("GetCarSelfMotion_List", this);
                    }
                }
                break;
            case R.id.hobby_item4:
                if (Utils.getIsCarManager(this)) {
                    if (mCarPreference != null && mCarPreference.getData() != null) {
                        getRecordSelect(mHobbyItem4Text, 5, 7, getStrings(mCarPreference.getData().getAirspeedCalibration()));
                        loadingDialog.show();
                        netWorkController.getSelectList("GetAirspeedCalibration_List", this);
                    }
                }
                break;
            case R.id.hobby_item5:
                if (Utils.getIsCarManager(this)) {
                    if (mCarPreference != null && mCarPreference.getData() != null) {
                        getRecordSelect(mHobbyItem5Text, 6, 8, getStrings(mCarPreference.getData().getControlLimiting()));
                        loadingDialog.show();
                        netWorkController.getSelectList("GetControlLimiting_List", this);
                    }
                }
                break;
            case R.id.hobby_item6:
                if (Utils.getIsCarManager(this)) {
                    if (mCarPreference != null && mCarPreference.getData() != null) {
                        // The angle rows skip getRecordSelect and store the current angle as an
                        // integer in myPosition, because updateUIList preselects by number rather
                        // than by matching key text.
                        selectFlag = 7;
                        // An empty angle gives -1, which updateUIList treats as "no preselection".
                        myPosition = getInteger(mCarPreference.getData().getOutSideAngle());
                        loadingDialog.show();
                        netWorkController.getSelectList("GetOutSideAngle_List", this);
                    }
                }
                break;
            case R.id.hobby_item7:
                if (Utils.getIsCarManager(this)) {
                    if (mCarPreference != null && mCarPreference.getData() != null) {
                        selectFlag = 8;
                        myPosition = getInteger(mCarPreference.getData().getShakeAngle());
                        loadingDialog.show();
                        netWorkController.getSelectList("GetShakeAngle_List", this);
                    }
                }
                break;
            case R.id.hobby_item8:
                if (Utils.getIsCarManager(this)) {
                    // Start mode has only two fixed options, so it uses a plain list dialog
                    // instead of a server-supplied list. The chosen index is sent directly as "0"
                    // or "1" with reply flag 2.
                    AlertDialog.Builder alerDialog = new AlertDialog.Builder(this);
                    String[] items = new String[]{"软启动", "硬启动"};
                    alerDialog.setItems(items, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                //软启动
                                case 0:
                                    if (!TextUtils.isEmpty(Utils.getUid()) && !TextUtils.isEmpty(Utils.getImei())) {
                                        // Records the requested mode before sending so updateStart
                                        // knows which label to show if the server accepts.
                                        startingMode = 0;
                                        loadingDialog.show();
                                        netWorkController.UpdateECUInfo(2, Utils.getUid(), Utils.getImei(), "SendECU_StartingMode", "0", Activity_Car_Manage_Hobby.this);
                                    }
                                    break;
                                //硬启动
                                case 1:
                                    if (!TextUtils.isEmpty(Utils.getUid()) && !TextUtils.isEmpty(Utils.getImei())) {
                                        startingMode = 1;
                                        loadingDialog.show();
                                        netWorkController.UpdateECUInfo(2, Utils.getUid(), Utils.getImei(), "SendECU_StartingMode", "1", Activity_Car_Manage_Hobby.this);
                                    }
                                    break;
                            }


                        }
                    });
                    AlertDialog dialog = alerDialog.create();
                    // Tapping outside closes the dialog without sending anything.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                }
                break;
            case R.id.hobby_item9:
                if (Utils.getIsCarManager(this)) {
                    if (mCarPreference != null && mCarPreference.getData() != null) {
                        getRecordSelect(mHobbyItem9Text, 9, 4, getStrings(mCarPreference.getData().getMeterBackLightColor()));
                        loadingDialog.show();
                        netWorkController.getSelectList("GetBGColor_List", this);
                    }
                }
                break;
            case R.id.hobby_switchButton1_linear1:
                if (Utils.getIsCarManager(this)) {
                    // Each switch row passes its switch and action name; getSwitchButtonOnline
                    // sends the opposite of the switch's current state.
                    getSwitchButtonOnline(mHobbySwitchButton1, "SendECU_ControlThrust");
                }
                break;
            case R.id.hobby_switchButton2_linear2:
                if (Utils.getIsCarManager(this)) {
                    getSwitchButtonOnline(mHobbySwitchButton2, "SendECU_ShiftersFaultAuto");
                }
                break;
            case R.id.hobby_switchButton3_linear3:
                if (Utils.getIsCarManager(this)) {
                    getSwitchButtonOnline(mHobbySwitchButton3, "SendECU_UnderVoltageDriving");
                }
                break;
            case R.id.hobby_switchButton15_linear15:
                if (Utils.getIsCarManager(this)) {
                    getSwitchButtonOnline(hobbySwitchButton15, "SendECU_SetBreakChargeProtect");
                }
                break;
            case R.id.hobby_switchButton16_linear16:
                if (Utils.getIsCarManager(this)) {
                    getSwitchButtonOnline(hobbySwitchButton16, "SendECU_SetRestorationSystem");
                }
                break;
            case R.id.hobby_switchButton17_linear17:
                if (Utils.getIsCarManager(this)) {
                    getSwitchButtonOnline(hobbySwitchButton17, "SendECU_SetBatteryWatch");
                }
                break;
            case R.id.hobby_switchButton18_linear18:
                if (Utils.getIsCarManager(this)) {
                    getSwitchButtonOnline(hobbySwitchButton18, "SendECU_SetRestorationGPS");
                }
                break;
            case R.id.hobby_switchButton5_linear5:
                if (Utils.getIsCarManager(this)) {
                    getSwitchButtonOnline(mHobbySwitchButton5, "SendECU_IntelligentMove");
                }
                break;
            case R.id.hobby_switchButton6_linear6:
                if (Utils.getIsCarManager(this)) {
                    getSwitchButtonOnline(mHobbySwitchButton6, "SendECU_CruiseFunction");
                }
                break;
            case R.id.hobby_switchButton7_linear7:
                if (Utils.getIsCarManager(this)) {
                    getSwitchButtonOnline(mHobbySwitchButton7, "SendECU_SoundOFF");
                }
                break;
            case R.id.hobby_switchButton9_linear9:
                if (Utils.getIsCarManager(this)) {
                    getSwitchButtonOnline(mHobbySwitchButton9, "SendECU_TurnLightAuto");
                }
                break;
            case R.id.hobby_switchButton10_linear10:
                if (Utils.getIsCarManager(this)) {
                    getSwitchButtonOnline(mHobbySwitchButton10, "SendECU_TurntheSound");
                }
                break;
            case R.id.hobby_switchButton11_linear11:
                if (Utils.getIsCarManager(this)) {
                    getSwitchButtonOnline(mHobbySwitchButton11, "SendECU_HeadlampDelayed");
                }
                break;
            case R.id.hobby_switchButton12_linear12:
                if (Utils.getIsCarManager(this)) {
                    getSwitchButtonOnline(mHobbySwitchButton12, "SendECU_AutoHeadlamp");
                }
                break;
            case R.id.hobby_switchButton13_linear13:
                if (Utils.getIsCarManager(this)) {
                    getSwitchButtonOnline(mHobbySwitchButton13, "SendECU_TaillightSharpFlash");
                }
                break;
            case R.id.linear_item10_1://心跳频率
                // Heartbeat interval uses flag 12 and writes to time3 on success.
                if (Utils.getIsCarManager(this)) {
                    if (mTime != null && mTime.getData() != null) {
                        getRecordSelect(time3, 12, 4, getStrings(mTime.getData().getHeartBeatTime()));
                        loadingDialog.show();
                        netWorkController.getSelectList("GetHeartBeatTime_List", this);
                    }
                }
                break;
            case R.id.linear_item10_2://充电保护
                // Charge protection current uses flag 14, and its list reply goes through updateUI
                // because the flag is not 7 or 8.
                if (Utils.getIsCarManager(this)) {
                    if (mCarPreference != null && mCarPreference.getData() != null) {
                        getRecordSelect(ChargeProtect, 14, 4, getStrings(mCarPreference.getData().getRestrictChargeProtect()));
                        loadingDialog.show();
                        netWorkController.getSelectList("GetChargeProtect_List", this);
                    }
                }
                break;
            case R.id.linear_item7_1://震动等级
                // Vibration level uses flag 13 and the ShakeClass label.
                if (Utils.getIsCarManager(this)) {
                    if (mCarPreference != null && mCarPreference.getData() != null) {
                        getRecordSelect(ShakeClass, 13, 4, getStrings(mCarPreference.getData().getShakeClass()));
                        loadingDialog.show();
                        netWorkController.getSelectList("GetShakeClass_List", this);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Converts a stored number string to an int, with -1 for null or empty so callers can tell "no
     * value" apart. A non-numeric string throws NumberFormatException from Integer.parseInt.
     */
    private int getInteger(String msg) {
        if (!TextUtils.isEmpty(msg))
            return Integer.parseInt(msg);
        return -1;
    }

    /**
     * Maps null or empty to "" so the recorded current value is never null when a value is given.
     */
    private String getStrings(String msg) {
        if (!TextUtils.isEmpty(msg))
            return msg;
        return "";
    }

    /**
     * Current angle for the numeric picker; -1 means no preselection.
     */
    private int myPosition = -1;

    /**
     * Sends the inverted switch state with reply flag 0. For example, a checked switch sends "0"
     * and sets ifCheck to false; on a successful reply the switch becomes unchecked, and on a
     * refusal it is set back to checked.
     */
    private void getSwitchButtonOnline(SwitchButton switchButton, String action) {
        // ifCheck and mSwitchButton are recorded even when the request is not sent for lack of
        // ids.
        ifCheck = !switchButton.isChecked();
        mSwitchButton = switchButton;
        if (!TextUtils.isEmpty(Utils.getUid()) && !TextUtils.isEmpty(Utils.getImei())) {
            loadingDialog.show();
            if (switchButton.isChecked()) {
                netWorkController.UpdateECUInfo(true, 0, Utils.getUid(), Utils.getImei(), action, "0", this);
            } else {
                netWorkController.UpdateECUInfo(true, 0, Utils.getUid(), Utils.getImei(), action, "1", this);
            }
        }
    }

    /**
     * Parallel arrays for the current picker list: items holds display labels, keys the values
     * sent to the server, both indexed by picker position. Each list reply replaces both.
     */
    private String[] items;
    private String[] keys;

    /**
     * Receives an option list after a row tap. Loading is dismissed first. A null reply or a reply
     * without data opens no picker.
     */
    @Override
    public void getCarMessageManager(CarMessageManager carMessageManager) {
        CancleLoadingDialog();
        if (carMessageManager != null && carMessageManager.getData() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The flag recorded at tap time picks the layout. Angle settings get the
                    // typed-entry field, cleared of old text, and a generated numeric range; all
                    // other settings hide the field and show the server's labels.
                    if (selectFlag == 7 || selectFlag == 8) {
                        if (edit != null) {
                            edit.setVisibility(View.VISIBLE);
                            edit.setText(null);
                        }
                        updateUIList(carMessageManager);
                    } else {
                        if (edit != null) {
                            edit.setVisibility(View.GONE);
                        }
                        updateUI(carMessageManager);
                    }
                }
            });
        }
    }

    private String text = null;//初始化获取的值

    /**
     * Fills the picker with the server's labels and keys in the order received, then opens the
     * sheet. If the recorded current key matches an entry, that entry is preselected; otherwise
     * the picker keeps the value left after the new range is set.
     */
    private void updateUI(CarMessageManager carMessageManager) {
        int position = -1;
        items = new String[carMessageManager.getData().size()];
        keys = new String[carMessageManager.getData().size()];
        for (int i = 0; i < carMessageManager.getData().size(); i++) {
            items[i] = carMessageManager.getData().get(i).getValue();
            keys[i] = carMessageManager.getData().get(i).getKey();
            // If several entries share the recorded key, the last one wins, because the loop keeps
            // overwriting position.
            if (text.equals(carMessageManager.getData().get(i).getKey())) {
                position = i;
            }
        }
        // Clearing the old labels before changing the range stops the previous label array from
        // being applied to a range it may not cover.
        numberPicker.setDisplayedValues(null);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(items.length - 1);
        numberPicker.setDisplayedValues(items);
        // Wrapping is turned off after the range is set, so the wheel stops at the first and last
        // entries.
        numberPicker.setWrapSelectorWheel(false);
        if (position != -1) {
            numberPicker.setValue(position);
        }
        bottomSheetDialog.show();
    }

    /**
     * Builds a continuous integer range from the first and last keys of the server list. Keys in
     * between are ignored, so for keys "10", "20", "40" the picker offers every value from 10° to
     * 40° (31 entries).
     */
    private void updateUIList(CarMessageManager carMessageManager) {
        // Both end keys must parse as integers, and the list must have at least one entry.
        min = Integer.parseInt(carMessageManager.getData().get(0).getKey());
        max = Integer.parseInt(carMessageManager.getData().get(carMessageManager.getData().size() - 1).getKey());
        // Labels add a degree sign; keys are the bare numbers, which updateSelect sends and
        // stores.
        items = new String[max - min + 1];
        keys = new String[max - min + 1];
        for (int i = 0; i < max - min + 1; i++) {
            items[i] = min + i + "°";
            keys[i] = (min + i) + "";
        }
        numberPicker.setDisplayedValues(null);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(items.length - 1);
        numberPicker.setDisplayedValues(items);
        numberPicker.setWrapSelectorWheel(false);
        //0不能作为条件值，否则会默认选择第一个位置
        if (myPosition != -1) {
            // Index is the angle minus min; for example, angle 25 with min 10 gives index 15.
            numberPicker.setValue(myPosition - min);
        }
        bottomSheetDialog.show();
    }

    /**
     * Applies the reply for a switch change. On a true Result the switch takes the requested
     * state; otherwise it shows the opposite. The server's message is shown as a toast in both
     * cases.
     */
    private void updateSwitchButton(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            toast(jsonObject.getString("Msg"));
            if (jsonObject.getBoolean("Result")) {
                mSwitchButton.setChecked(ifCheck);
            } else {
                mSwitchButton.setChecked(!ifCheck);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Single entry point for all update replies; the flag comes from the value passed with the
     * request. Loading is dismissed before dispatch. Each branch runs on the UI thread because it
     * touches views, and a null body shows a network-failure toast instead.
     */
    @Override
    public void getMoreJsonIterface(int flag, String json) {
        CancleLoadingDialog();
        // Flags other than 0, 1 and 2 only dismiss the loading dialog.
        switch (flag) {
            case 0:
                if (json != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateSwitchButton(json);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toast("网络加载失败");
                        }
                    });
                }
                break;
            case 1:
                if (json != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateSelect(json);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toast("网络加载失败");
                        }
                    });
                }
                break;
            case 2:
                if (json != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateStart(json);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toast("网络加载失败");
                        }
                    });
                }

                break;
        }
    }

    /**
     * Applies a confirmed picker change to both the label and the cached record. It uses the
     * current selectFlag and picker index, so these must still describe the sent value when the
     * reply arrives. A false Result only shows the message.
     */
    private void updateSelect(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            toast(jsonObject.getString("Msg"));
            if (jsonObject.getBoolean("Result")) {
                switch (selectFlag) {
                    // Numeric settings (2, 3, 5–8) display the key plus a unit. Coded settings (4,
                    // 9–14) display the picker label, and every case stores the key.
                    case 2:
                        mHobbyItem1Text.setText(keys[numberPicker.getValue()] + "V");
                        mCarPreference.getData().setBatteryVoltage(keys[numberPicker.getValue()]);
                        break;
                    case 3:
                        mHobbyItem2Text.setText(keys[numberPicker.getValue()] + "寸");
                        mCarPreference.getData().setTyreSize(keys[numberPicker.getValue()]);
                        break;
                    case 4:
                        mHobbyItem3Text.setText(items[numberPicker.getValue()]);
                        mCarPreference.getData().setCarSelfMotion(keys[numberPicker.getValue()]);
                        break;
                    case 5:
                        mHobbyItem4Text.setText(keys[numberPicker.getValue()] + "km/h");
                        mCarPreference.getData().setAirspeedCalibration(keys[numberPicker.getValue()]);
                        break;
                    case 6:
                        mHobbyItem5Text.setText(keys[numberPicker.getValue()] + "%");
                        mCarPreference.getData().setControlLimiting(keys[numberPicker.getValue()]);
                        break;
                    case 7:
                        mHobbyItem6Text.setText(keys[numberPicker.getValue()] + "°");
                        mCarPreference.getData().setOutSideAngle(keys[numberPicker.getValue()]);
                        break;
                    case 8:
                        mHobbyItem7Text.setText(keys[numberPicker.getValue()] + "°");
                        mCarPreference.getData().setShakeAngle(keys[numberPicker.getValue()]);
                        break;
                    case 9:
                        mHobbyItem9Text.setText(items[numberPicker.getValue()]);
                        mCarPreference.getData().setMeterBackLightColor(keys[numberPicker.getValue()]);
                        break;
                    // Timing settings (10–12) update mTime instead of mCarPreference, the record
                    // those rows were opened from.
                    case 10:
                        mTime1.setText(items[numberPicker.getValue()]);
                        mTime.getData().setGPSSpaInt(keys[numberPicker.getValue()]);
                        break;
                    case 11:
                        mTime2.setText(items[numberPicker.getValue()]);
                        mTime.getData().setECUReTime(keys[numberPicker.getValue()]);
                        break;
                    case 12:
                        time3.setText(items[numberPicker.getValue()]);
                        mTime.getData().setHeartBeatTime(keys[numberPicker.getValue()]);
                        break;
                    case 13:
                        ShakeClass.setText(items[numberPicker.getValue()]);
                        mCarPreference.getData().setShakeClass(keys[numberPicker.getValue()]);
                        break;
                    case 14:
                        ChargeProtect.setText(items[numberPicker.getValue()]);
                        mCarPreference.getData().setRestrictChargeProtect(keys[numberPicker.getValue()]);
                        break;
                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a start-mode reply. The label and cached flag change only on success and only when
     * startingMode is 0 or 1.
     */
    private void updateStart(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            toast(jsonObject.getString("Msg"));
            if (jsonObject.getBoolean("Result")) {
                if (startingMode == 0) {
                    mCarPreference.getData().setStartingMode(false);
                    mHobbyItem8Text.setText("软启动");
                }else if(startingMode == 1){
                    mCarPreference.getData().setStartingMode(true);
                    mHobbyItem8Text.setText("硬启动");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Preference record callback. Loading is dismissed even when the record is null or has no
     * data, and in that case nothing is shown and later preference row taps are ignored.
     */
    @Override
    public void getCarPreference(CarPreference carPreference) {
        CancleLoadingDialog();
        if (carPreference != null && carPreference.getData() != null) {
            // The record goes to mHandler with code 10000, so the UI is filled on the handler's
            // thread.
            mHandler.sendMessage(getMessage(carPreference, 10000));
        }
    }

    /**
     * Timing record callback. It does not dismiss the loading dialog, and a null record leaves
     * mTime unset.
     */
    @Override
    public void getTime(Time time) {
        if (time != null && time.getData() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // mTime is assigned on the UI thread together with the labels, so row taps see
                    // the record only after its labels are shown.
                    mTime = time;
                    if (Utils.getMaps2() != null) {
                        mTime1.setText(Utils.getMaps2().get(time.getData().getGPSSpaInt()));
                    }
                    if (Utils.getMaps3() != null) {
                        mTime2.setText(Utils.getMaps3().get(time.getData().getECUReTime()));
                    }
                    // Heartbeat time is shown as the raw value plus a seconds suffix, while the
                    // other two timings go through lookup maps.
                    time3.setText(time.getData().getHeartBeatTime() + "秒");
                }
            });
        }
    }
}
