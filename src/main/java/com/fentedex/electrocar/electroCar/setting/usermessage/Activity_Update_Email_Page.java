/*
 * Takes a new email address and a verification code and submits them to bind the email. The "get
 * code" click validates the address, disables the button, and requests a code through
 * netWorkController, and that result returns via getMoreJsonIterface. A successful code request
 * starts a background thread that posts one message per second to mHandler, and mHandler counts
 * down on the button. Submitting calls BindEmail, whose JSON comes back through getJsonString as
 * handler case 1. That case opens the success screen and finishes both this page and the activity
 * stored in Utils.
 */
package com.fentedex.electrocar.electroCar.setting.usermessage;

import android.content.Context;
import android.content.Intent;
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
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.IMoreJsonIterface;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both callback interfaces: getJsonString receives the bind result, and
 * getMoreJsonIterface receives the flagged code request result.
 */
public class Activity_Update_Email_Page extends BaseActivity implements IJsonInterface , IMoreJsonIterface {

    TextView mRegisterConfirmText;
    EditText mRegisterConFirmPassword;
    EditText mRegisterCode;
    Button mRegisterGetCode;
    Button mRegisterNext;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_update_email_page;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView)$(R.id.title_text)).setText("邮箱绑定");

        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Holds the seconds left on the countdown. It is written on the UI thread and read in the
     * counter thread's loop, hence volatile. The value -2 marks the countdown as finished and ends
     * that loop.
     */
    private volatile int time;
    /**
     * Keeps the address that was entered when last clicked, so case 1 can pass it to the success
     * screen after the network reply.
     */
    private String name;

    @Override
    public void onClick(View view) {
        // Both fields are read on every click, so a submit always sends the address and code shown
        // at that moment.
        name = mRegisterConFirmPassword.getText().toString();
        String code = mRegisterCode.getText().toString();
        switch (view.getId()) {
            case R.id.register_getCode:
                if(NetUtils.isConnected(this)){
                    // The button is disabled and greyed only after the address passes the format
                    // check. getMoreJsonIterface re-enables it whatever the result.
                    if(getEmail(name)){
                        mRegisterGetCode.setClickable(false);
                        mRegisterGetCode.setBackgroundResource(R.drawable.shape_button_gray);
                            netWorkController.getPhoneCodeOnline(mRegisterGetCode, 2, Utils.getPhone(), this);
                    }else toast("请输入正确的邮箱");
                }
                break;
            case R.id.register_next:
                if(NetUtils.isConnected(this)){
                    loadingDialog.show();
                    // The dialog is handed to BindEmail, and getJsonString calls
                    // CancleLoadingDialog when the reply arrives.
                    netWorkController.BindEmail(loadingDialog,name,code,this);
                }
                break;
        }
    }

    @Override
    public void getJsonString(String json) {
        CancleLoadingDialog();
        // An empty reply only dismisses the dialog, and the user stays on this page.
        if (!TextUtils.isEmpty(json)){
            mHandler.sendMessage(getMessage(json, 1));
        }
    }

    private boolean getEmail(String email){
        String check = "^[\\w.-]+@([\\w-]+\\.)+(com|net|org|edu|mil|tv|biz|info)$";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(email);
        boolean isMatched = matcher.matches();
        if(isMatched) {
            return true;
        }else {
            return false;
        }

    }

    // 0: countdown tick, 1: bind result, 2: verification code request result
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Trace from 60: each tick shows the current value, then decrements it, so
                    // 60s, 59s, … 0s are shown. At -1 the next tick restores the label, enables
                    // the button, and sets -2, and the thread's loop then exits.
                    if (time < 0) {
                        mRegisterGetCode.setText(getString(R.string.register_get_code));
                        mRegisterGetCode.setClickable(true);
                        time = -2;
                    } else {
                        mRegisterGetCode.setText(time + "s");
                        time--;
                    }
                    break;
                case 1:
                    // Expects msg.obj to be the raw bind JSON, which is passed on unparsed as the
                    // "bind" extra. The success screen treats the exact string "false" as failure.
                    CancleLoadingDialog();
                    String json = (String)msg.obj;
                    startActivity(new Intent(getActivity(), Activity_Update_Email_Success.class).putExtra("email",name).putExtra("bind",json));
                    // Finishes the activity registered by Activity_Update_Email.onPause as well as
                    // this one, so going back does not return to the old email screen.
                    Utils.getMainActivity().finish();
                    finish();
                    break;
                case 2:
                    String codeJson = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(codeJson);
                        // Both Result true and the message "发送成功" start the same 60 second
                        // countdown. Any other message is shown to the user as it is.
                        if (jsonObject.getBoolean("Result")) {
                            time = 60;
                            mRegisterGetCode.setText(String.valueOf(time) + "s");
                            mRegisterGetCode.setClickable(false);
                            // A finished Thread cannot be restarted, so a new one wraps
                            // CodeTimeTask. The isAlive check keeps a second request from running
                            // two counters at the same time.
                            if (!CodeTimeThread.isAlive()) {
                                CodeTimeThread = new Thread(CodeTimeTask);
                                CodeTimeThread.start();
                            }
                        } else {
                            if (jsonObject.getString("Msg").equals("发送成功")) {
                                time = 60;
                                mRegisterGetCode.setText(String.valueOf(time) + "s");
                                mRegisterGetCode.setClickable(false);
                                if (!CodeTimeThread.isAlive()) {
                                    CodeTimeThread = new Thread(CodeTimeTask);
                                    CodeTimeThread.start();
                                }
                                toast("请注意查看短信");
                            } else toast(jsonObject.getString("Msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }


    };

    private final Runnable CodeTimeTask = new Runnable() {

        @Override
        public void run() {
            mRegisterGetCode.setClickable(false);
            // The loop runs while time is at least -1, so it ends after the handler sets -2. Each
            // message is posted one second after the previous one.
            while (time >= -1) {
                try {
                    Thread.sleep(1000);
                    mHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private Thread CodeTimeThread = new Thread(CodeTimeTask);

    /**
     * This may be called off the UI thread, so the views are touched inside runOnUiThread. The
     * flag becomes the message's what value and selects the handler case.
     */
    @Override
    public void getMoreJsonIterface(final int flag, final String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRegisterGetCode.setClickable(true);
                mRegisterGetCode.setBackgroundResource(R.drawable.shape_login_button);
                if (json != null) {
                    mHandler.sendMessage(getMessage(json, flag));
                } else {
                    toast("加载失败，请重试");
                }
            }
        });
    }
}
