/*
 * Changes the account password using the registration layout, with two flows sharing mHandler. The
 * code button checks the phone number, greys itself out and requests an SMS code;
 * getMoreJsonIterface restores the button and forwards the reply, and handleMessage case 1 starts
 * a countdown. The confirm button validates the form and calls ChangePassword; getUserRegister
 * parses that reply, and a what 0 message ends the screen. The countdown is shared state:
 * handleMessage writes time, and a background thread in CodeTimeThread posts a CODETIME message
 * each second until time drops below -1.
 */
package com.fentedex.electrocar.electroCar.setting.usermessage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.Utils.Tools;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.bean.IUserRegister;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这里是修改密码 用的注册的布局页面  成功了需要结束该页面
 */
public class Activity_Update_Password extends BaseActivity implements IJsonInterface, IUserRegister, IMoreJsonIterface {


    private EditText phone;
    private EditText password;
    private EditText confirmPassword;
    private EditText code;
    private TextView passwordText;
    private TextView confirmText;
    private Button getCode;

    private Button Next;

    /**
     * Countdown seconds for the code button. It is set to 60 after a send, lowered by CODETIME
     * ticks, and -1 marks the end. The tick after that sets -2, which ends the ticking thread.
     */
    private volatile int time;

    /**
     * Message id for countdown ticks, kept apart from the what values 0 and 1 that mHandler also
     * handles.
     */
    private static final int CODETIME = 10001;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_app_register;
    }

    @Override
    public void doWork(Context activity) {


    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        phone = (EditText) $(R.id.register_phone);
        code = (EditText) $(R.id.register_code);
        password = (EditText) $(R.id.register_password);
        confirmPassword = (EditText) $(R.id.register_ConFirmPassword);
        getCode = (Button) $(R.id.register_getCode);
        Next = (Button) $(R.id.register_next);
        passwordText = (TextView) $(R.id.register_PasswordText);
        confirmText = (TextView) $(R.id.register_confirmText);
        ((TextView) $(R.id.title_text)).setText("修改密码");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Next.setText("确认修改");
        // With a stored phone the field is filled and setKeyListener(null) stops keyboard edits,
        // so the code is requested for that number.
        if (!TextUtils.isEmpty(Utils.getPhone())) {
            phone.setText(Utils.getPhone());
            phone.setKeyListener(null);
        }
    }

    @Override
    public void initListener() {
        // Both buttons use this activity as their click listener; widgetClick tells them apart by
        // view id.
        getCode.setOnClickListener(this);
        Next.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // All four fields are read before the switch, though each branch uses only some of them.
        String phone_rs = phone.getText().toString();
        String code_rs = code.getText().toString();
        String password_rs = password.getText().toString();
        String password_confirm_rs = confirmPassword.getText().toString();


        switch (v.getId()) {
            case R.id.register_getCode:

                if (NetUtils.isConnected(this)) {
                    if (Tools.isMobileNO(phone_rs)) {
                        // The button stays disabled and grey until getMoreJsonIterface restores
                        // it, so taps while a request is pending are not dispatched.
                        getCode.setClickable(false);
                        getCode.setBackgroundResource(R.drawable.shape_button_gray);

                        netWorkController.getPhoneCodeOnline(getCode, 1, phone_rs, this);
                    } else {
                        toast("请输入正确的手机号码");

                    }
                }

                break;
            case R.id.register_next:
                if (NetUtils.isConnected(this)) {

                    // Checks run in a fixed order and stop at the first failure with one toast.
                    // Here the phone is only checked for emptiness, and ChangePassword receives
                    // only the password and code.
                    if (TextUtils.isEmpty(phone_rs)) {
                        toast("请输入手机号码");
                        return;
                    }
                    if (TextUtils.isEmpty(password_rs)) {
                        toast("请输入密码");
                        return;
                    }
                    // Both bounds are inclusive: a 5-character password is rejected, 6 and 16
                    // characters pass, and 17 is rejected.
                    if (password_rs.length() < 6 || password_rs.length() > 16) {
                        toast("请输入6-16位的密码");

                        return;
                    }
                    if (TextUtils.isEmpty(password_confirm_rs)) {
                        toast("请输入确认密码");
                        return;
                    }
                    if (password_confirm_rs.length() < 6 || password_confirm_rs.length() > 16) {
                        toast("请输入6-16位的确认密码");
                        return;
                    }

                    if (!password_rs.equals(password_confirm_rs)) {
                        toast("密码与确认密码不一致");
                        return;
                    }


                    if (TextUtils.isEmpty(code_rs)) {
                        toast("请输入验证码");
                        return;
                    }
                    // The dialog shown here is dismissed at the start of getUserRegister.
                    loadingDialog.show();
                    netWorkController.ChangePassword(password_rs, code_rs, this);


                }
                break;
        }
    }

    @Override
    public void getJsonString(String json) {
        // Replies on this callback are only logged.
        L.d(json);
    }

    @Override
    public void getUserRegister(String json) {
        CancleLoadingDialog();

        // With a null reply the dialog closes and no message appears. Parse errors are logged
        // and show the failure toast.
        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.getBoolean("Result")) {
                    // msg.obj is a JSONObject here.
                    mHandler.sendMessage(getMessage(jsonObject, 0));
                } else {
                    // Failure toasts are posted to mHandler so they show on the thread that owns
                    // its looper, not on the calling thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            toast("修改失败,请重试");
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        toast("修改失败,请重试");
                    }
                });
            }
        }
    }

    @Override
    public void getMoreJsonIterface(final int flag, final String json) {
        // The button is restored on the UI thread whether or not a reply came; the countdown
        // thread disables it again once it starts.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getCode.setClickable(true);
                getCode.setBackgroundResource(R.drawable.shape_login_button);
                if (json != null) {
                    // The flag becomes msg.what, so the code reply is handled by case 1 of
                    // mHandler.
                    mHandler.sendMessage(getMessage(json, flag));
                } else {
                    toast("获取失败,请重试");
                }
            }
        });

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent by getUserRegister after a true "Result".
                case 0:

                    toast("修改成功");
                    finish();


                    break;
                case 1:
                    String json = (String) msg.obj;

                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // A true "Result" or a "Msg" of "发送成功" both reset time to 60; the second
                        // also tells the user to check their messages. Any other reply shows its
                        // "Msg", and a missing key only logs a JSONException.
                        if (jsonObject.getBoolean("Result")) {
                            time = 60;
                            getCode.setText(time + "s");
                            // If a countdown is already running, resetting time to 60 restarts its
                            // count and no second thread is made.
                            if (!CodeTimeThread.isAlive()) {
                                CodeTimeThread = newCodeTimeThread();
                                CodeTimeThread.start();
                            }
                        } else if (jsonObject.getString("Msg").equals("发送成功")) {
                            time = 60;
                            getCode.setText(time + "s");

                            if (!CodeTimeThread.isAlive()) {
                                CodeTimeThread = newCodeTimeThread();
                                CodeTimeThread.start();
                            }
                            toast("请注意查看短信");

                        } else {

                            toast(jsonObject.getString("Msg"));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case CODETIME:
                    // Trace from time 60: the first tick shows 60s and leaves 59. The tick that
                    // shows 0s leaves -1. The next tick restores the label, re-enables the button
                    // and sets -2, which ends the thread's loop, so the label returns about 62
                    // seconds after the send.
                    if (time >= 0) {
                        getCode.setText(time + "s");
                        time--;
                    } else {
                        getCode.setText(R.string.register_get_code);
                        getCode.setClickable(true);
                        time = -2;
                    }

                    break;
            }

        }
    };

    /**
     * This thread is created but not started here; it serves as a non-alive placeholder so the
     * first isAlive check in case 1 is false.
     */
    private Thread CodeTimeThread = newCodeTimeThread();

    /**
     * Creates a fresh countdown thread, since a finished thread cannot be started again.
     */
    private Thread newCodeTimeThread() {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                getCode.setClickable(false);
                // The loop reads the time written by the handler; volatile makes the -2 set on the
                // handler's thread visible here.
                while (time >= -1) {
                    try {
                        // Each pass sleeps one second, then posts one tick; an interrupt is logged
                        // and the loop keeps going.
                        Thread.sleep(1000);
                        mHandler.sendEmptyMessage(CODETIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
