/*
 * Car service menu screen: onClick routes five menu rows, checking whether the user is a visitor
 * and whether a vehicle IMEI is stored before it opens a feature screen. The insurance row is the
 * one asynchronous path. It asks the server for insurance purchase records, then for the user's
 * real-name state. The private flag travels with each result into mHandler, whose case picks the
 * next query or the destination screen. The network callbacks only forward results, and all
 * branching happens in the handler on the main thread.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.CarManager;
import com.fentedex.electrocar.bean.ICarManager;
import com.fentedex.electrocar.bean.ITrueInfo;
import com.fentedex.electrocar.bean.TrueInfo;
import com.fentedex.electrocar.bean.payBean.IInsuranceIndentList;
import com.fentedex.electrocar.bean.payBean.InsuranceIndentList;
import com.fentedex.electrocar.electroCar.setting.checked.Activity_Checked;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance_Buy;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance_Buy_List;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance_List;
import com.fentedex.electrocar.electroCar.setting.myflow.Activity_Flow;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_True_Name_Success;

public class Activity_Car_Manager extends BaseActivity implements ICarManager, IInsuranceIndentList, ITrueInfo {


    RelativeLayout mMenu1;
    RelativeLayout mMenu2;
    RelativeLayout mMenu3;
    RelativeLayout mMenu4;
    RelativeLayout mMenu5;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_car_service_manager;
    }

    @Override
    public void doWork(Context context) {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView textView = (TextView) $(R.id.title_text);
        textView.setText("车辆服务");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }


    @Override
    public void onClick(View view) {
        // intent is an inherited field; clearing it first means a row that opens nothing (visitor
        // dialog, toast, failed checks) cannot relaunch the screen chosen by an earlier click.
        intent = null;
        switch (view.getId()) {
            case R.id.menu1:
                // Rows 1, 3, 4 and 5 share the same gate: visitors get a dialog, and users with no
                // stored IMEI get the add-a-vehicle toast; row 2 opens its screen with no checks.
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(this);
                } else if (!TextUtils.isEmpty(Utils.getImei())) {
                    // Both conditions must hold; because of short-circuiting, isTypeTong and its
                    // warning toast run only when getIsCarManager is true.
                    if (Utils.getIsCarManager(this) && isTypeTong()) {
                        intent = new Intent(this, Activity_Checked.class);
                    }
                } else {
                    toast("请先添加车辆");
                }
                break;
            case R.id.menu2:
                intent = new Intent(this, Activity_Car_Manager_Two.class);
                break;
            case R.id.menu3:
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(this);
                } else if (!TextUtils.isEmpty(Utils.getImei())) {
                    intent = new Intent(this, Activity_Car_Manage_Hobby.class);
                } else {
                    toast("请先添加车辆");
                }
                break;
            case R.id.menu4:
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(this);
                } else if (Utils.fastClick()) {
                    if (!TextUtils.isEmpty(Utils.getImei())) {
                        // IsCarManager() is compared with the string "1"; any other value hands
                        // off to Utils.IfCarManager instead of querying.
                        if (Utils.IsCarManager().equals("1")) {
                            // flag 0 is set before the request so the purchase-record reply is
                            // handled by case 0 of mHandler; no intent is set here because
                            // navigation happens later in the handler.
                            flag = 0;
                            netWorkController.getInsuranceIsbuy(Utils.getImei(), this);
                        } else Utils.IfCarManager(this);
                    } else toast("请先添加车辆");
                }
                break;
            case R.id.menu5:
                if (Utils.isVisitor()) {
                    Utils.getVisitorDialog(this);
                } else if (!TextUtils.isEmpty(Utils.getImei())) {
                    intent = new Intent(this, Activity_Flow.class);
                } else {
                    toast("请先添加车辆");
                }
                break;
        }
        if (intent != null) startActivity(intent);

    }


    @Override
    public void getCarManager(CarManager carManager) {

    }

    /**
     * Returns false with a port-specific toast when getPortType is 1 or 2, and true for any other
     * value, e.g. 0 or 3.
     */
    private boolean isTypeTong() {
        if (Utils.getPortType() == 1) {
            toast(getString(R.string.hint_car1));
            return false;
        } else if (Utils.getPortType() == 2) {
            toast(getString(R.string.hint_car2));
            return false;
        }
        return true;
    }

    @Override
    public void getInsuranceIndentList(InsuranceIndentList insuranceIndentList) {
        // A null result means the request failed, so the network hint is shown and the chain
        // stops; otherwise the result goes to mHandler tagged with the current flag, which is 0 at
        // this step.
        if (insuranceIndentList != null) {
            mHandler.sendMessage(getMessage(insuranceIndentList, flag));
        } else {
            toast(R.string.hint_network);
        }
    }

    @Override
    public void getTrueInfo(TrueInfo trueInfo) {
        // True-name results are forwarded only after case 0 has moved flag to 1 or 2, and are
        // dropped while flag is 0; with flag at its initial -1 the message matches no handler
        // case.
        if (trueInfo != null && flag != 0) {
            mHandler.sendMessage(getMessage(trueInfo, flag));
        }
    }

    /**
     * Step marker for the insurance flow: -1 initially, 0 while waiting for purchase records, 1
     * when no purchase exists, 2 when records were found.
     */
    private int flag = -1;
    /**
     * Created with no Looper argument while the activity is constructed, so it runs on the main
     * thread and its branches can start activities and toast directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    InsuranceIndentList insuranceIndentList = (InsuranceIndentList) msg.obj;

                    // Case 0 decides whether a purchase exists. Result true with data caches the
                    // records through Utils.setInsuranceIndentList and picks flag 2. Result true
                    // without data, or result false with the fixed no-purchase message, picks flag
                    // 1, and both paths then query the real-name state. The fixed parameter-error
                    // message, or any other failure message, ends the flow with a toast.
                    if (insuranceIndentList.isResult()) {
                        if (insuranceIndentList.getData() == null) {
                            if (!insuranceIndentList.getMsg().equals("Action参数错误")) {
                                flag = 1;
                                netWorkController.getTrueState(Activity_Car_Manager.this);
                            } else {
                                toast("网络加载错误");
                            }
                        } else {
                            Utils.setInsuranceIndentList(insuranceIndentList);
                            flag = 2;
                            netWorkController.getTrueState(Activity_Car_Manager.this);
                        }
                    } else {
                        if (insuranceIndentList.getMsg().equals("没有购买信息")) {
                            flag = 1;
                            netWorkController.getTrueState(Activity_Car_Manager.this);
                        } else {
                            toast(insuranceIndentList.getMsg());
                        }
                    }
                    break;
                case 1:
                    // Case 1, no purchase: the real-name state picks the screen. State 0 opens
                    // Activity_Insurance_Buy, 1 the insurance list, and 2 the success screen with
                    // State 2 and an insurance marker. State 3 or missing data opens
                    // Activity_Insurance, and any other state opens nothing.
                    TrueInfo trueInfo2 = (TrueInfo) msg.obj;
                    if (trueInfo2.getData() == null) {
                        startActivity(new Intent(Activity_Car_Manager.this, Activity_Insurance.class));
                    } else if (trueInfo2.getData().getState() == 1) {
                        startActivity(new Intent(Activity_Car_Manager.this, Activity_Insurance_List.class));
                    } else if (trueInfo2.getData().getState() == 3) {
                        startActivity(new Intent(Activity_Car_Manager.this, Activity_Insurance.class));
                    } else if (trueInfo2.getData().getState() == 0) {
                        startActivity(new Intent(Activity_Car_Manager.this, Activity_Insurance_Buy.class));
                    } else if (trueInfo2.getData().getState() == 2) {
                        startActivity(new Intent(Activity_Car_Manager.this, Activity_True_Name_Success.class).putExtra("State", 2).putExtra("insurance","insurance"));
                    }
                    break;
                case 2:
                    TrueInfo trueInfo3 = (TrueInfo) msg.obj;
                    // Case 2, records exist: the purchased-list screen opens only when the query
                    // succeeded and an IMEI is still stored. It receives the IMEI and the state,
                    // or state 3 when data is null, the same value case 1 treats like missing
                    // data.
                    if (trueInfo3.isResult() && !(TextUtils.isEmpty(Utils.getImei()))){
                        startActivity(new Intent(Activity_Car_Manager.this, Activity_Insurance_Buy_List.class).putExtra("imei", Utils.getImei()).putExtra("state", trueInfo3.getData() == null ? 3 : trueInfo3.getData().getState()));
                    }
                    break;
            }
        }
    };

}
