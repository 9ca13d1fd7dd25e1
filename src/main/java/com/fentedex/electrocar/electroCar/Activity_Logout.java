/*
 * Settings screen with the cache size, three sharing switches, entries to the location, alarm and
 * blacklist settings, and logout. When an IMEI is stored, initView loads the authorization switch
 * from getCarQuan and the other two switches from Utils; otherwise it hides newLinear. Each switch
 * row sends the inverted value to the server and sets the switch only after a reply whose result
 * is true. For a logged-in user, logout calls Logout, sends handler message 10 to set the JPush
 * alias, and after 1500 ms clears the stored keys and opens the login screen.
 */
package com.fentedex.electrocar.electroCar;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.kyleduo.switchbutton.SwitchButton;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.Tools;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.BaseBean;
import com.fentedex.electrocar.bean.CarQuan;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.electroCar.loginPage.Activity_Login;
import com.fentedex.electrocar.electroCar.setting.setting.Activity_Setting_Alarm;
import com.fentedex.electrocar.electroCar.setting.setting.Activity_Setting_Location;

import java.util.Set;

public class Activity_Logout extends BaseActivity {

    /**
     * ButterKnife fills these fields from activity_logout by id.
     */
    @BindView(R.id.setting_location_relativeLayout)
    RelativeLayout settingLocationRelativeLayout;
    @BindView(R.id.setting_alarm_relativeLayout)
    RelativeLayout settingAlarmRelativeLayout;
    @BindView(R.id.logout)
    RelativeLayout logout;
    @BindView(R.id.setting_blacklist_relativeLayout)
    RelativeLayout settingBlacklistRelativeLayout;
    @BindView(R.id.cacheSize_text)
    TextView cacheSizeText;
    @BindView(R.id.cache)
    RelativeLayout cache;
    @BindView(R.id.setting_shareLocation_switch)
    SwitchButton settingShareLocationSwitch;
    @BindView(R.id.setting_shareLocation_relative)
    RelativeLayout settingShareLocationRelative;
    @BindView(R.id.setting_shareTrajectory_switch)
    SwitchButton settingShareTrajectorySwitch;
    @BindView(R.id.setting_shareTrajectory_linear)
    LinearLayout settingShareTrajectoryLinear;
    @BindView(R.id.setting_shareAuthorization_switch)
    SwitchButton settingShareAuthorizationSwitch;
    @BindView(R.id.new_linear)
    LinearLayout newLinear;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("设置");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A parent uid other than "0" reveals the track-sharing row; with "0" the row keeps its
        // layout visibility.
        if (!Utils.getParentUid().equals("0")) {
            settingShareTrajectoryLinear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        // Switch state is loaded only when an IMEI is stored; without one the whole newLinear
        // block is hidden and no request is sent.
        if (!TextUtils.isEmpty(Utils.getImei())) {
            loadingDialog.show();
            netWorkController.getCarQuan(new IJsonInterface() {
                @Override
                public void getJsonString(final String json) {
                    // The dialog is dismissed before posting to the UI thread, and a null json
                    // leaves the authorization switch as it was.
                    CancleLoadingDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (json != null) {
                                CarQuan carQuan = gson.fromJson(json, CarQuan.class);
                                if (carQuan.isResult()) {
                                    if (carQuan.getData() != null) {
                                        settingShareAuthorizationSwitch.setChecked(carQuan.getData().isAuthorizationSetting());
                                    }
                                } else
                                    toast(carQuan.getMsg());
                            }
                        }
                    });
                }
            });
            // These two switches are set at once from values Utils holds, without waiting for the
            // network reply above.
            settingShareLocationSwitch.setChecked(Utils.isShareLocation());
            settingShareTrajectorySwitch.setChecked(Utils.isShareTrack());
        } else {
            newLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void doWork(Context context) {

    }

    /**
     * Only what == 10 is handled: it sets the JPush alias with sequence 0. Both the logout
     * confirmation and mTagAliasCallback send 10 here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10) {
                L.out("-------------setAlias-----------------");
                JPushInterface.setAlias(Activity_Logout.this, 0, "u27");
            }
        }
    };

    /**
     * Switches are toggled by taps on their enclosing rows, which ButterKnife routes here, not by
     * the switch views themselves.
     */
    @OnClick({R.id.logout, R.id.setting_location_relativeLayout, R.id.setting_alarm_relativeLayout,
            R.id.cache, R.id.setting_blacklist_relativeLayout, R.id.setting_shareLocation_relative, R.id.setting_shareTrajectory_relative, R.id.setting_shareAuthorization_relative})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_shareLocation_relative:
                // The location and track rows share setShare and differ only in the server command
                // name. The authorization row uses setShare2, which has its own endpoint.
                setShare("UpdatePmUserInfo", settingShareLocationSwitch);
                break;
            case R.id.setting_shareTrajectory_relative:
                setShare("UpdateShareTrack", settingShareTrajectorySwitch);
                break;
            case R.id.setting_shareAuthorization_relative:
                setShare2(settingShareAuthorizationSwitch);
                break;
            case R.id.setting_location_relativeLayout:
                // One Activity_Setting_Location screen serves both location and blacklist; the
                // string passed picks the mode.
                Activity_Setting_Location.getInstance(this, "location");
                break;
            case R.id.setting_alarm_relativeLayout:
                startActivity(new Intent(this, Activity_Setting_Alarm.class));
                break;
            case R.id.setting_blacklist_relativeLayout:
                Activity_Setting_Location.getInstance(this, "black");
                break;
            case R.id.cache:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("清除缓存");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After clearing, the label is set to a fixed zero string rather than
                        // measured again.
                        Tools.clearDisk(Activity_Logout.this);
                        cacheSizeText.setText("0.00 MB");
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            case R.id.logout:
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                // The title depends on visitor mode, and the same check picks the action in the
                // confirm handler below.
                if (Utils.isVisitor()) {
                    alertDialog.setTitle("确定退出游客模式吗？");
                } else {
                    alertDialog.setTitle("确定退出登录吗？");
                }
                alertDialog.setNegativeButton("取消", null);
                alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Visitors skip the network call and the stored-key cleanup and go
                        // straight to Activity_Second.
                        if (Utils.isVisitor()) {
                            startActivity(new Intent(Activity_Logout.this, Activity_Second.class));
                            finish();
                        } else {
                            loadingDialog.show();
                            // Logout() takes no callback. The 1500 ms delay below, not a server
                            // reply, decides when NoLineLogout runs, so local cleanup happens
                            // whatever the request returns.
                            netWorkController.Logout();
                            mHandler.sendEmptyMessage(10);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    NoLineLogout();
                                }
                            }, 1500);
                        }
                    }
                });
                AlertDialog dia = alertDialog.create();
                dia.show();
                break;
        }
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cache size is read only with write-storage permission. The flag limits the request to
        // one per activity instance, because onResume runs again after the permission dialog
        // closes.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!permissionRequested) {
                permissionRequested = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        } else {
            setDisk();
        }
    }

    /**
     * Set before the first permission request and never reset, so a denial is not asked again
     * while this activity lives.
     */
    private boolean permissionRequested = false;

    private void setDisk() {
        cacheSizeText.setText(Tools.getDisk(Activity_Logout.this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 matches the request sent from onResume; a denial leaves the cache label
        // unchanged.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setDisk();
            }
        }
    }

    //退出登录
    private void NoLineLogout() {
        // Clears the Token, Uid, la and lo keys in one apply, then starts Activity_Login before
        // finishing this screen. Utils.clearUtils runs last, after any MainActivity held by Utils
        // is finished.
        CancleLoadingDialog();
        toast("退出登录成功");
        editor.remove("Token");
        editor.remove("Uid");
        editor.remove("la");
        editor.remove("lo");
        editor.apply();
        startActivity(new Intent(Activity_Logout.this, Activity_Login.class));
        // The instanceof test also rejects null, so the first null check only avoids calling the
        // type test on nothing.
        if (Utils.getMainActivity() != null && Utils.getMainActivity() instanceof MainActivity) {
            Utils.getMainActivity().finish();
        }
        finish();
        Utils.clearUtils();
    }

    /**
     * Ensures the success branch of mTagAliasCallback forwards message 10 only once per activity
     * instance.
     */
    private boolean aliasPending = true;
    private TagAliasCallback mTagAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int responseCode, String alias, Set<String> tags) {
            // Response 0 forwards once, guarded by aliasPending. 6002 schedules getMessage("u27",
            // 10) after 1000 ms with no retry limit. Every other code is ignored.
            switch (responseCode) {
                case 0:
                    if (aliasPending) {
                        Log.d("Login", "gotResult: -----------极光别名消除");
                        mHandler.sendMessage(mHandler.obtainMessage(10, "u27"));
                        aliasPending = false;
                    }
                    break;
                case 6002:
                    mHandler.sendMessageDelayed(getMessage("u27", 10), 1000);
                    break;
                default:
                    break;
            }
        }
    };

    private void setShare(String order, final SwitchButton switchButton) {
        // yesno is the opposite of the current state and is both the value sent and the state
        // applied on success. For example, a switch that is on sends "false" and turns off when
        // result is true; otherwise it toasts the message and stays on.
        final boolean yesno = !switchButton.isChecked();
        loadingDialog.show();
        netWorkController.updateSettingShare(order, Utils.getImei(), String.valueOf(yesno), new IJsonInterface() {
            @Override
            public void getJsonString(final String json) {
                CancleLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (json != null) {
                            BaseBean baseBean = gson.fromJson(json, BaseBean.class);
                            if (baseBean.isResult()) {
                                switchButton.setChecked(yesno);
                            } else
                                toast(baseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as setShare, but setCarQuan takes neither a command name nor the IMEI.
     */
    private void setShare2(final SwitchButton switchButton) {
        final boolean yesno = !switchButton.isChecked();
        loadingDialog.show();
        netWorkController.setCarQuan(String.valueOf(yesno), new IJsonInterface() {
            @Override
            public void getJsonString(final String json) {
                CancleLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (json != null) {
                            BaseBean baseBean = gson.fromJson(json, BaseBean.class);
                            if (baseBean.isResult()) {
                                switchButton.setChecked(yesno);
                            } else
                                toast(baseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

}
