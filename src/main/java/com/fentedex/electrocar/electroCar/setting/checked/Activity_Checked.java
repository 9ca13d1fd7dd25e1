/*
 * Runs a vehicle fault-check screen. The user selects items in a RecyclerView and confirms in a
 * dialog, which sends a car-check request and starts a background ticker thread. The ticker posts
 * progress messages to a main-thread Handler, which shows a percentage. The network callback
 * stores the result and shortens the tick interval. Once progress passes 100, the Handler ends the
 * run, copies the result rows into the adapter's list, counts failed selected items and shows a
 * summary. Public static flags carry the run state, and onDestroy resets them along with the
 * adapter's static selection.
 */
package com.fentedex.electrocar.electroCar.setting.checked;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.hardwareBean.CarChecked;
import com.fentedex.electrocar.bean.hardwareBean.ICarChecked;
import com.fentedex.electrocar.electroCar.setting.carexception.Activity_Car_Exception;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Online;

import java.util.ArrayList;
import java.util.List;

/**
 * 电车检测
 */
public class Activity_Checked extends BaseActivity implements ICarChecked {
    /**
     * Set to 0 while the shown progress is strictly between 0 and 100, and back to -1 when it
     * reaches 100; onDestroy also restores -1.
     */
    public static int IsCahange = -1;
    public static boolean IsCheck = false;    //是否检测
    public static boolean selectAll = false;  //点击全选切换
    public static boolean checkEnd = false;   //检测完毕为true
    public static boolean offLine = false;    //设备离线或检测失败为true
    public static boolean chooseGONE = false; //设备离线为true
    TextView mCheckedAll;               //全选
    Button mCheckedHelp;                //故障帮助
    Button mCheckedOnline;              //在线检测
    RecyclerView mCheckedRecyclerView;
    private CarChecked mCarChecked;       //车辆检测
    private Adapter_Recy_Checked adapter; //电车检测RecyclerView adapter
    private List<CarChecked.DataBean> lists;
    ImageView mCheckedRotationImage, mCheckedImage;   //旋转图片 检测图片
    TextView mCheckedText, mCheckedDate, mCheckedState;
    LinearLayout mCheckedBottom;
    private ObjectAnimator animation;   //动画

    /**
     * Seventeen labels for the checkable items, handed to the adapter together with the result
     * list and the select-all view.
     */
    private String[] CheckStr = {"仪表设备", "GPS设备", "刹把", "转把", "电机霍尔",
            "控制器", "转换器", "电池", "总线通信", "ECU驱动", "左转向灯", "右转向灯",
            "近光灯", "远光灯", "小灯", "刹车灯", "喇叭"};
    private int itemItem = 1;
    /**
     * Base seconds added to every estimate in gettime and getTextChange.
     */
    private int countTime = 5;//秒
    /**
     * Failures found when a run ends; the summary text depends on whether this is zero.
     */
    private int count = 0;

    /**
     * Created on the main thread, so handleMessage runs there and may update views. It expects
     * what 0 with the progress TextView as obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (checking) {
                    // Values 0 to 100 are shown as a percentage. The first message handled after
                    // progress passes 100 takes the else branch and ends the run.
                    if (progress >= 0 && progress <= 100) {
                        TextView textView = (TextView) msg.obj;
                        textView.setText(progress + "%");
                        if (progress > 0 && progress < 100) {
                            IsCahange = 0;
                        } else if (progress == 100) {
                            IsCahange = -1;
                        }
                    } else {
                        checkEnd = true;
                        checking = false;
                        mCheckedText.setText("检测完毕");
                        mCheckedRotationImage.setVisibility(View.GONE);
                        mCheckedDate.setVisibility(View.GONE);
                        mCheckedBottom.setVisibility(View.VISIBLE);
                        // A stored successful result is appended to the list the adapter shares. A
                        // missing result is treated like an offline device, so the summary reports
                        // offline.
                        if (!offLine) {
                            if (mCarChecked != null && mCarChecked.getData() != null) {
                                for (CarChecked.DataBean mCarCheck : mCarChecked.getData()) {
                                    lists.add(mCarCheck);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                offLine = true;
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // The adapter keeps selected positions as strings, so row i counts as a
                        // failure only when String.valueOf(i) is selected and its varState is "1".
                        // E.g. selection {"0","2"} with varState "1" at rows 2 and 3 adds one.
                        for (int i = 0; i < lists.size(); i++) {
                            if (Adapter_Recy_Checked.getListInt().contains(String.valueOf(i))) {
                                if (lists.get(i).getVarState().equals("1")) {
                                    count++;
                                }
                            }
                        }
                        // With no failures, the text is either "no fault found" or the offline
                        // message, depending on offLine; otherwise it names the count.
                        if (count == 0) {
                            if (!offLine) {
                                mCheckedState.setText("未发现故障");
                            } else {
                                mCheckedState.setText("设备处于离线状态");
                            }
                        } else {
                            mCheckedState.setText("发现" + count + "项故障，点击故障帮助查看");
                        }
                        // Interrupting the ticker makes its sleep throw InterruptedException,
                        // which ends its loop; the rotation is stopped after that.
                        if (ticker != null) {
                            ticker.interrupt();
                        }
                        animation.cancel();
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticker and drops queued progress messages so the Handler does not touch views
        // of a closed screen. It then restores every static flag and the adapter's static
        // selection for the next launch.
        checking = false;
        if (ticker != null) {
            ticker.interrupt();
        }
        mHandler.removeCallbacksAndMessages(null);
        IsCheck = false;
        selectAll = false;
        checkEnd = false;
        offLine = false;
        chooseGONE = false;
        IsCahange = -1;
        progress = 0;
        Adapter_Recy_Checked.setSb(null);
        Adapter_Recy_Checked.setListInt(null);
    }

    //-----------------------------------------------------------
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_checked;
    }

    //-----------------------------------------------------------
    @Override
    public void doWork(Context context) {
        // If the device is offline, this disables starting a check and select-all, greys the
        // select-all text and sets chooseGONE before the adapter redraws.
        if (!Utils.isEquipmentOnline()) {
            mCheckedImage.setClickable(false);
            mCheckedState.setText("设备处于离线状态");
            mCheckedAll.setTextColor(ContextCompat.getColor(this, android.R.color.darker_gray));
            mCheckedAll.setClickable(false);
            chooseGONE = true;
            adapter.notifyDataSetChanged();
        }
    }

    //-----------------------------------------------------------
    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("故障诊断");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A started rotation means a check is under way, so leaving first asks for
                // confirmation.
                if (animation.isStarted()) {
                    AlertDialog.Builder alerDialog = new AlertDialog.Builder(Activity_Checked.this, AlertDialog.THEME_HOLO_LIGHT);
                    alerDialog.setTitle("提示");
                    alerDialog.setMessage("是否要退出检测？");
                    alerDialog.setNegativeButton("取消", null);
                    alerDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    }).create().show();
                } else {
                    finish();
                }
            }
        });
    }

    //-----------------------------------------------------------
    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mCheckedRecyclerView.setLayoutManager(layoutManager);
        // The icon turns from 360 to 0 degrees every 5000 ms. A repeat count of -1 is
        // ValueAnimator.INFINITE, so it keeps turning until the Handler cancels it.
        animation = ObjectAnimator.ofFloat(mCheckedRotationImage, "rotation", 360f, 0f);
        animation.setDuration(5000);
        animation.setRepeatCount(-1);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animation.setInterpolator(linearInterpolator);
        lists = new ArrayList<>();
        // The adapter receives this same list, so rows added by the Handler appear after
        // notifyDataSetChanged.
        adapter = new Adapter_Recy_Checked(this, lists, CheckStr, mCheckedAll);
        mCheckedRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {

    }
    //-----------------------------------------------------------
    @Override
    public void widgetClick(View v) {
    }

    //-----------------------------------------------------------
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checked_all:             //全选
                // Select-all only toggles while no check is running; IsAllCheck is set to 1 and
                // selectAll is flipped before the adapter redraws.
                if (!animation.isRunning()) {  //未在检测状态
                    Adapter_Recy_Checked.IsAllCheck = 1;
                    selectAll = !selectAll;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.checked_help:
                startActivity(new Intent(this, Activity_Car_Exception.class));
                break;
            case R.id.checked_image:
                // A check starts only when none is running and at least one item is selected;
                // otherwise the adapter's getSb text is shown as a toast. offLine is then cleared,
                // and the network, an IMEI and a UID, and a false Utils.isReOutage are each
                // required before getCheckNow.
                if (!animation.isRunning()) {
                    if (Adapter_Recy_Checked.getListInt() == null ||
                            !(Adapter_Recy_Checked.getListInt().size() > 0)) {
                        toast(Adapter_Recy_Checked.getSb());
                        break;
                    }
                    offLine = false;
                    if (!NetUtils.isConnected(this)) {
                        break;
                    }
                    if (TextUtils.isEmpty(Utils.getImei()) || TextUtils.isEmpty(Utils.getUid())) {
                        toast("还没有添加车辆，请添加车辆后再操作");
                        break;
                    }
                    if(!Utils.isReOutage()) {
                        getCheckNow();
                    }else {
                        toast(R.string.hint_Isoutage);
                    }
                }
                break;
            case R.id.checked_online: //在线检测
                startActivity(new Intent(this, Activity_Online.class));
                break;
        }
    }

    private void getCheckNow() {
        // The dialog shows the number of selected items and the estimated time. Only its button
        // starts the run: it sends the request with this activity as callback, then starts the
        // ticker, the rotation and the waiting texts.
        final Dialog_Checked dialog = new Dialog_Checked(this);
        dialog.setTitle("故障检测确认");
        dialog.setMessage(String.valueOf(Adapter_Recy_Checked.getListInt().size()));
        dialog.setMessage2(gettime(Adapter_Recy_Checked.getListInt().size()));
        dialog.setButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                netWorkController.getCarCheck(true, Utils.getUid(), Utils.getImei(), Activity_Checked.this);
                mCheckedState.setText("共检测" + Adapter_Recy_Checked.getListInt().size() + "项，请耐心等待...");
                IsCheck = true;
                mCheckedRotationImage.setVisibility(View.VISIBLE);
                mCheckedText.setText("正在检测");
                getTextChange(mCheckedDate, Adapter_Recy_Checked.getListInt().size());
                mCheckedDate.setVisibility(View.VISIBLE);
                dialog.dismiss();
                adapter.notifyDataSetChanged();
                animation.start();
                mCheckedAll.setTextColor(ContextCompat.getColor(Activity_Checked.this, R.color.text_color_gray));
            }
        });
        dialog.show();
    }

    /**
     * Returns the estimate text: countTime plus 3 s per item for 1 to 3 items, otherwise countTime
     * plus 10 s. E.g. 2 items give 5 + 6 = 11, and 5 items or 0 items give 15.
     */
    private String gettime(int size) {
        if (size >= 1 && size <= 3) {
            return (countTime + size * 3) + "秒钟";
        } else if (size > 3) {
            return (countTime + 10) + "秒钟";
        }
        return (countTime + 10) + "秒钟";
    }

    private boolean checking = true;
    private int progress = 0;
    /**
     * Milliseconds between ticks: 700 until the check result arrives, then 50, set in
     * getCarChecked.
     */
    private int itemItemTwo = 700;
    private Thread ticker;

    /**
     * Resets progress and checking, then starts a thread that posts a tick and increments progress
     * every itemItemTwo ms. At 700 ms, passing 100 takes about 101 ticks, roughly 71 s; the
     * callback's switch to 50 ms finishes the remaining ticks quickly.
     */
    private void getTextChange(final TextView checkedDate, int size) {
        if (size >= 1 && size <= 3) {
            itemItem = (countTime * 1000 + size * 3000) / 100;
        } else if (size > 3) {
            itemItem = (countTime * 1000 + 10000) / 100;
        }
        progress = 0;
        checking = true;
        ticker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The loop ends only through interruption, either from the Handler at the end
                    // of a run or from onDestroy.
                    while (true) {
                        Thread.sleep(itemItemTwo);
                        mHandler.sendMessage(getMessage(checkedDate, 0));
                        progress++;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        ticker.start();
    }

    @Override
    public void getCarChecked(final CarChecked carChecked) {
        // Network callback. Its work is posted with runOnUiThread because it changes state the
        // Handler reads. A null response changes nothing, so ticks stay at 700 ms and the run ends
        // with mCarChecked null, which the Handler treats as offline. A false result sets offLine,
        // so the summary reports the offline state.
        CancleLoadingDialog();
        if (carChecked != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    itemItemTwo = 50;
                    if (carChecked.isResult()) {
                        updateUI(carChecked);
                    }else{
                        offLine = true;
                    }
                }
            });
        }
    }

    private void updateUI(CarChecked carChecked) {
        // Only stores the result; the Handler reads it when progress passes 100.
        mCarChecked = carChecked;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back during a running check asks for confirmation and returns false instead of passing
        // the key on; otherwise the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK&&animation.isStarted()) {
            AlertDialog.Builder alerDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
            alerDialog.setTitle("提示");
            alerDialog.setNegativeButton("取消", null);
            alerDialog.setMessage("是否要退出检测？");
            alerDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            }).create().show();
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }
}
