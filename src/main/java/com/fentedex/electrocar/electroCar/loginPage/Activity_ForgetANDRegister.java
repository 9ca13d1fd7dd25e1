/*
 * Runs one screen for two flows, chosen by the "flag" intent extra: with "forget" it resets the
 * password for a phone number, and otherwise it registers a new account and then logs in
 * automatically. Button clicks check the form and call netWorkController with this activity as the
 * callback. Replies come back through the listener interfaces it implements, and each callback
 * either updates views through runOnUiThread or forwards the JSON to mHandler. mHandler parses
 * verification-code replies, starts a 60-second countdown whose ticks CodeTimeThread posts as
 * CODETIME, and starts the login after registration. The fields time, username and pass carry
 * state between the click handlers, mHandler and the worker thread.
 */
package com.fentedex.electrocar.electroCar.loginPage;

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
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.SystemUtils.MD5;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.Utils.Tools;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.bean.IUserLogin;
import com.fentedex.electrocar.bean.IUserRegister;
import com.fentedex.electrocar.bean.UserLogin;
import com.fentedex.electrocar.electroCar.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

/**
 * Implements the callback interfaces so the activity can pass itself to netWorkController for code
 * requests, registration, password reset and login.
 */
public class Activity_ForgetANDRegister extends BaseActivity implements IJsonInterface, IUserRegister, IMoreJsonIterface, IUserLogin {
    /**
     * These views are used only in register mode: the agreement checkbox controls the Next button
     * and the text view opens the user agreement. Activity_ForgetANDRegister_ViewBinding assigns
     * them.
     */
    @BindView(R.id.register_checkBox)
    CheckBox registerCheckBox;
    @BindView(R.id.register_textView)
    TextView registerTextView;
    @BindView(R.id.register_linear)
    LinearLayout registerLinear;
    private EditText phone, code, password, confirmPassword;
    private Button getCode, Next;

    /**
     * Message code for one countdown tick, kept apart from 0, 100 and 101, which mark registration
     * and code replies in mHandler.
     */
    private static final int CODETIME = 10001;
    private TextView passwordText, confirmText;
    /**
     * Seconds left on the code countdown: set to 60 at start, counted down to 0, and -1 after
     * resetCode. mHandler writes it on the main thread and CodeTimeThread's loop reads it.
     */
    private int time;
    /**
     * Screen mode taken from the intent extra; init makes sure it is never null.
     */
    private String flag;
    /**
     * The phone number captured when Next is pressed in register mode. It is reused for the
     * automatic login and passed to the login screen if that login fails.
     */
    private String username;
    //用户名密码自动登录
    private String pass;

    /**
     * Ends the countdown display at once: with time at -1, the CODETIME tick sent here restores
     * the button label and makes it clickable.
     */
    private void resetCode() {
        time = -1;
        mHandler.sendEmptyMessage(CODETIME);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_app_register;
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A missing extra becomes an empty string so getFlagForget can call equals safely; any
        // value other than "forget" selects register mode.
        flag = (getIntent().getStringExtra("flag") == null ? "" : getIntent().getStringExtra("flag"));
    }

    /**
     * 判断是否是忘记密码页面
     */
    private boolean getFlagForget() {
        return flag.equals("forget");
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
        TextView title_text = (TextView) $(R.id.title_text);

        ImageView title_back = (ImageView) $(R.id.title_back);
        // In register mode the back arrow opens Activity_Login before finishing; in forget mode it
        // only finishes.
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getFlagForget()) {
                    startActivity(new Intent(Activity_ForgetANDRegister.this, Activity_Login.class));
                }
                finish();
            }
        });

        Next.setOnClickListener(this);
        if (getFlagForget()) {
            //忘记密码
            passwordText.setText(R.string.new_password);
            confirmText.setText(R.string.confirm_new_password);
            Next.setText(R.string.register_next);
            title_text.setText(R.string.forgerPassword_Page);
            //获取手机号
            if (!TextUtils.isEmpty(Utils.getPhone())) {
                phone.setText(Utils.getPhone());
                phone.setKeyListener(null);
            }
        } else {
            //注册账号
            title_text.setText(R.string.register_Page);
            registerLinear.setVisibility(View.VISIBLE);
            // Next starts gray and disabled; the checkbox listener set in initListener enables it
            // once the agreement is ticked.
            Next.setClickable(false);
            Next.setBackgroundResource(R.drawable.shape_button_gray);
            // Asks for both permissions with request code 0 if either is missing. setPhone runs
            // right away only when both are already granted; otherwise it runs from
            // onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_STATE}, 0);
            } else {
                setPhone();
            }
        }
    }

    private void setPhone() {
        // Goes on if either permission is granted and fills the phone field only when the platform
        // returns a non-empty line number; otherwise the field keeps its content.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (!TextUtils.isEmpty(((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getLine1Number())) {
                phone.setText(((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getLine1Number());
            }
        } else {
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Fills the phone only when request 0 returns with both permissions granted; a denial
        // leaves the field for manual entry.
        if (requestCode == 0 && grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            setPhone();
        }
    }

    @Override
    public void initListener() {
        getCode.setOnClickListener(this);
        registerTextView.setOnClickListener(this);
        // Mirrors the checkbox state onto Next: checked makes it clickable with the login style,
        // unchecked grays it out and disables it again.
        registerCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                Next.setClickable(true);
                Next.setBackgroundResource(R.drawable.shape_login_button);
            } else {
                Next.setClickable(false);
                Next.setBackgroundResource(R.drawable.shape_button_gray);
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        // Read once for the code request; the Next branch reads all fields again.
        String iphone = phone.getText().toString();
        switch (v.getId()) {
            case R.id.register_getCode:
                // Only a number that passes Tools.isMobileNO is sent. The button then stays gray
                // and unclickable until getMoreJsonIterface case 100 or 101 enables it again.
                if (Tools.isMobileNO(iphone)) {
                    getCode.setClickable(false);
                    getCode.setBackgroundResource(R.drawable.shape_button_gray);
                    // 101 marks a reset code and 100 a registration code; the same numbers select
                    // the reply branch in getMoreJsonIterface and mHandler.
                    if (getFlagForget()) {
                        //忘记密码
                        L.out("忘记密码");
                        netWorkController.getPhoneCodeOnline(getCode, 101, iphone, "忘记密码", this);
                    } else {
                        //注册账号
                        L.out("注册账号");
                        netWorkController.getPhoneCodeOnline(getCode, 100, iphone, "注册账号", this);
                    }
                } else {
                    toast("请输入正确的手机号码");
                }
                break;
            case R.id.register_next:
                // Without a connection nothing is checked; only the network hint is shown.
                if (NetUtils.isConnected(this)) {
                    String phoneStr = phone.getText().toString();
                    String codeStr = code.getText().toString();
                    String passwordStr = password.getText().toString();
                    String confirmPasswordStr = confirmPassword.getText().toString();
                    // Checks run in a fixed order and stop at the first failure with a single
                    // toast: phone present, password present, password 6 to 16 characters,
                    // confirmation present, confirmation 6 to 16 characters, both equal, code
                    // present. For example, password "abc12" (5 characters) stops at the length
                    // check, even if the code field is also empty.
                    if (getFlagForget()) {
                        //忘记密码
                        if (!TextUtils.isEmpty(phoneStr)) {
                            if (!TextUtils.isEmpty(passwordStr)) {
                                if (passwordStr.length() >= 6 && passwordStr.length() <= 16) {
                                    if (!TextUtils.isEmpty(confirmPasswordStr)) {
                                        if (confirmPasswordStr.length() >= 6 && confirmPasswordStr.length() <= 16) {
                                            if (passwordStr.equals(confirmPasswordStr)) {
                                                if (TextUtils.isEmpty(codeStr)) {
                                                    toast("请输入验证码");
                                                } else {
                                                    loadingDialog.show();
                                                    // Both password strings are sent as typed;
                                                    // getMoreJsonIterface case 0 handles the reply.
                                                    netWorkController.ForgetPassword(phoneStr, passwordStr, confirmPasswordStr, codeStr, this);
                                                }
                                            } else {
                                                toast("密码与确认密码不一致");
                                            }
                                        } else {
                                            toast("请输入6-16位的确认密码");
                                        }
                                    } else {
                                        toast("请输入确认密码");
                                    }
                                } else {
                                    toast("请输入6-16位的密码");
                                }
                            } else {
                                toast("请输入密码");
                            }
                        } else {
                            toast("请输入手机号码");
                        }
                    } else {
                        //注册信息
                        username = phoneStr;
                        pass = passwordStr;
                        if (!TextUtils.isEmpty(phoneStr)) {
                            if (!TextUtils.isEmpty(passwordStr)) {
                                if (passwordStr.length() >= 6 && passwordStr.length() <= 16) {
                                    if (!TextUtils.isEmpty(confirmPasswordStr)) {
                                        if (confirmPasswordStr.length() >= 6 && confirmPasswordStr.length() <= 16) {
                                            if (passwordStr.equals(confirmPasswordStr)) {
                                                if (TextUtils.isEmpty(codeStr)) {
                                                    toast("请输入验证码");
                                                } else {
                                                    loadingDialog.show();
                                                    // The reply arrives through getUserRegister.
                                                    netWorkController.UserRegister(this, phoneStr, passwordStr, confirmPasswordStr, codeStr, this);
                                                }
                                            } else {
                                                toast("密码与确认密码不一致");
                                            }
                                        } else {
                                            toast("请输入6-16位的确认密码");
                                        }
                                    } else {
                                        toast("请输入确认密码");
                                    }
                                } else {
                                    toast("请输入6-16位的密码");
                                }
                            } else {
                                toast("请输入密码");
                            }
                        } else {
                            toast("请输入手机号码");
                        }
                    }
                } else {
                    toast(R.string.hint_network);
                }
                break;
            case R.id.register_textView:
                startActivity(new Intent(this, Activity_Register_Protocol.class));//用户注册协议
                break;
        }
    }


    @Override
    public void getJsonString(String JsonString) {
        // Only logs the reply; nothing else is done with replies on this interface.
        L.d(JsonString);
    }

    @Override
    public void getUserRegister(String Json) {
        // The dialog is dismissed even for a null reply, which is otherwise ignored.
        CancleLoadingDialog();
        if (Json != null) {
            // Only this exact failure text is shown as a toast, posted to mHandler so it runs on
            // the main thread. Any other non-null reply counts as success and is sent as message
            // 0, which starts the automatic login.
            if (Json.equals("注册失败")) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        toast(Json);
                    }
                });
            } else {
                mHandler.sendMessage(getMessage(Json, 0));
            }

        }
    }

    @Override
    public void getMoreJsonIterface(int flag, String Json) {
        CancleLoadingDialog();
        // Flag 0 is the reset reply, and 100 and 101 are the code replies for register and reset.
        // Any other flag only dismisses the dialog.
        switch (flag) {
            case 0:
                //修改忘记密码返回消息
                if (Json != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UpdateForgetPassword(Json);
                        }
                    });
                }
                break;
            case 100:
                // Enables the code button again whether or not the request succeeded; on success,
                // mHandler disables it again for the countdown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //恢复获取验证码按钮
                        getCode.setClickable(true);
                        getCode.setBackgroundResource(R.drawable.shape_login_button);
                    }
                });
                // A null reply leaves the button enabled and shows nothing.
                if (Json != null) {
                    mHandler.sendMessage(getMessage(Json, flag));
                }
                break;
            case 101:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //恢复获取验证码按钮
                        getCode.setClickable(true);
                        getCode.setBackgroundResource(R.drawable.shape_login_button);
                    }
                });
                if (Json != null) {
                    mHandler.sendMessage(getMessage(Json, flag));
                }
                break;
        }
    }

    /**
     * 修改忘记密码返回结果信息
     */
    private void UpdateForgetPassword(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // If Result is true, closes this screen and the activity held by
            // Utils.getMainActivity, which Activity_ForgetPassword sets to itself in onPause. If
            // false, shows the server's Msg. Malformed JSON is only printed.
            if (jsonObject.getBoolean("Result")) {
                finish();
                if (Utils.getMainActivity() != null) {
                    Utils.getMainActivity().finish();
                }
                toast("修改成功");
            } else {
                toast(jsonObject.getString("Msg").toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key works like the title arrow: register mode opens Activity_Login first. The
        // event is still passed on to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (!getFlagForget()) {
                    startActivity(new Intent(Activity_ForgetANDRegister.this, Activity_Login.class));
                }
                finish();
                break;
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Created on the main thread, so every message, including ticks from CodeTimeThread, is
     * handled there and may change views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    toast("注册成功，正在尝试自动登录");
                    loadingDialog.show();
                    //注册成功之后远程调用登录方法
                    netWorkController.getUserLogin(sharedPreferences.getString("jpush", ""), username, MD5.getMD5(pass), Activity_ForgetANDRegister.this);
                    break;
                case 100:
                    String s = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Result true, or a Msg equal to the plain success text, starts the
                        // 60-second countdown. The thread is started only if it is not alive,
                        // because Thread.start throws when the thread is already running.
                        if (jsonObject.getBoolean("Result")) {
                            //发送成功,开始倒计时
                            time = 60;
                            getCode.setText(time + "s");
                            getCode.setClickable(false);
                            if (!CodeTimeThread.isAlive())
                                CodeTimeThread.start();
                            toast("请注意查看短信");
                        } else {
                            // The "already registered" message opens a dialog: cancel calls
                            // resetCode so the code button can be used again, and confirm opens
                            // Activity_Login and closes this screen. Any other Msg is shown as a
                            // toast.
                            if (jsonObject.getString("Msg").equals("该手机号已注册，请直接登录！")) {
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Activity_ForgetANDRegister.this);
                                alertDialog.setTitle("提示");
                                alertDialog.setMessage("该手机号已注册，请直接登录！");
                                alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        resetCode();
                                    }
                                });
                                alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //跳转至登录界面
                                        startActivity(new Intent(Activity_ForgetANDRegister.this, Activity_Login.class));
                                        finish();
                                    }
                                });
                                alertDialog.create().show();
                            } else if (jsonObject.getString("Msg").equals("发送成功")) {
                                //发送成功,开始倒计时
                                time = 60;
                                getCode.setText(time + "s");
                                getCode.setClickable(false);
                                if (!CodeTimeThread.isAlive())
                                    CodeTimeThread.start();
                                toast("请注意查看短信");
                            } else {
                                toast(jsonObject.getString("Msg").toString());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Reply to a reset code request: same handling as case 100, but without the
                // "already registered" dialog.
                case 101:
                    String s1 = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(s1);
                        if (jsonObject.getBoolean("Result")) {
                            //发送成功,开始倒计时
                            time = 60;
                            getCode.setText(time + "s");
                            getCode.setClickable(false);
                            if (!CodeTimeThread.isAlive())
                                CodeTimeThread.start();
                            toast("请注意查看短信");
                        } else {
                            if (jsonObject.getString("Msg").equals("发送成功")) {
                                //发送成功,开始倒计时
                                time = 60;
                                getCode.setText(time + "s");
                                getCode.setClickable(false);
                                if (!CodeTimeThread.isAlive())
                                    CodeTimeThread.start();
                                toast("请注意查看短信");
                            } else {
                                toast(jsonObject.getString("Msg").toString());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Trace from time 60: ticks show 59s down to 0s over 60 seconds, then the next
                // tick sees 0, restores the label and makes the button clickable, and time stays
                // 0. After resetCode, time is -1, so the first tick restores the button the same
                // way.
                case CODETIME:
                    if (time > 0) {
                        time--;
                        getCode.setText(time + "s");
                    } else {
                        getCode.setText(R.string.register_get_code);
                        getCode.setClickable(true);
                    }
                    break;
            }
        }
    };
    /**
     * Sends one tick per second while time is at least -1, until interrupted in onDestroy. UI
     * changes are driven by the handler ticks.
     */
    private Thread CodeTimeThread = new Thread(new Runnable() {
        @Override
        public void run() {
            getCode.setClickable(false);
            while (time >= -1) {
                try {
                    Thread.sleep(1000);
                    mHandler.sendEmptyMessage(CODETIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    });

    @Override
    protected void onDestroy() {
        // The interrupt wakes the sleeping loop so the thread returns; if the thread was never
        // started, the call has no effect.
        CodeTimeThread.interrupt();
        super.onDestroy();
    }

    @Override
    public void getUserLogin(final UserLogin userLogin) {
        // Dismissal runs on the UI thread; a null login result leaves this screen open with
        // nothing else shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CancleLoadingDialog();
            }
        });
        if (userLogin != null) {
            runOnUiThread(() -> updateUI(userLogin));
        }
    }

    private void updateUI(UserLogin userLogin) {
        // On success, saves the login data to preferences, marks Isjpush false and records the uid
        // in Utils. It then opens MainActivity and finishes both the activity in
        // Utils.getMainActivity and this one.
        if (userLogin.isResult()) {
            //存储用户UserLogin to sharedPreferences
            editor.putString("Token", userLogin.getData().getToken());
            editor.putString("Phone", userLogin.getData().getAccountName());//用户名
            editor.putInt("TypeLogin", userLogin.getData().getType());
            editor.putString("password", userLogin.getData().getAccountPassword());
            editor.putString("Uid", String.valueOf(userLogin.getData().getId()));
            editor.putString("jpush", userLogin.getData().getPutNe());
            editor.putBoolean("Isjpush", false);
            editor.apply();
            Utils.setUid(String.valueOf(userLogin.getData().getId()));
            //如果登陆成功跳转至首页,如果登录失败提示登录失败信息
            startActivity(new Intent(getActivity(), MainActivity.class));
            if (Utils.getMainActivity() != null) {
                Utils.getMainActivity().finish();
            }
            finish();
        } else {
            //如果登陆成功跳转至首页,如果登录失败提示登录失败信息
            toast("自动登录失败");

            // On failure, passes the typed phone and plain password to Activity_Login as the
            // "username" and "pass" extras.
            startActivity(new Intent(getActivity(), Activity_Login.class).putExtra("username", username).putExtra("pass", pass));
            finish();
        }
    }
}
