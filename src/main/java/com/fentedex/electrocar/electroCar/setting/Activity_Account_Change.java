/*
 * Changes the account's phone number in two steps: request an SMS code for the new number, then
 * submit the number with the code. onClick checks the input and calls netWorkController. Replies
 * arrive on other threads, through getMoreJsonIterface for the code request and getJsonString for
 * the submit, and both move to the UI thread before touching views. The code reply goes on to
 * mHandler, which runs a 60-second countdown on the get-code button; CodeTimeThread and mHandler
 * share the time field, with the thread only waking the handler and the handler doing the
 * counting. A successful submit wipes the stored session and sends the user to the login screen.
 */
package com.fentedex.electrocar.electroCar.setting;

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
import com.fentedex.electrocar.Utils.Tools;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.electroCar.loginPage.Activity_Login;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 账号变更
 */

public class Activity_Account_Change extends BaseActivity implements IJsonInterface,IMoreJsonIterface{
    /**
     * This is the message code for one countdown tick. The timer thread sends it.
     */
    private static final int CODETIME = 10001;
    @BindView(R.id.account_new_phone)
    EditText mAccountNewPhone;
    @BindView(R.id.get_code2_edit)
    EditText mGetCode2Edit;
    @BindView(R.id.get_code2)
    Button mGetCode2;

    @BindView(R.id.account_submit)
    Button mAccountSubmit;
    @BindView(R.id.account_old_phone)
    EditText accountOldPhone;

    /**
     * Seconds left on the countdown: set to 60 when a code is sent, shown and decremented on each
     * tick, and -1 marks the end.
     */
    private int time;
    private String new_phone;
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Case 0 handles a code-request reply whose obj is the raw JSON string passed on from
            // getMoreJsonIterface.
            final int Show = 0;
            switch (msg.what){
               case Show:
                   String str = (String) msg.obj;
                   try {
                       JSONObject jsonObject = new JSONObject(str);
                       // Either a true Result or a Msg equal to "发送成功" counts as sent; both
                       // restart the count at 60, and only the second also shows a toast.
                       if(jsonObject.getBoolean("Result")){
                           time = 60;
                           mGetCode2.setText(String.valueOf(time) + "s");
                           mGetCode2.setClickable(false);
                           // A Thread can be started only once, so it is started only when not
                           // already running; a second code request during the count only resets
                           // time to 60.
                           if (!CodeTimeThread.isAlive()) {
                               CodeTimeThread.start();
                           }
                       }
                       else if(jsonObject.getString("Msg").equals("发送成功")){
                           time = 60;
                           mGetCode2.setText(String.valueOf(time) + "s");
                           mGetCode2.setClickable(false);
                           if (!CodeTimeThread.isAlive()) {
                               CodeTimeThread.start();
                           }
                           toast("请注意查看短信");
                       }
                       else {
                           toast(jsonObject.getString("Msg"));
                       }
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
                    break;
                case CODETIME:
                    // Trace: from 60 the button shows 60s, 59s ... 0s over 61 ticks, one per
                    // second, and the tick after time reaches -1 restores the get-code text and
                    // makes the button clickable.
                    if (time != -1) {
                        mGetCode2.setText(String.valueOf(time) + "s");
                        time--;
                    }
                    else {
                        mGetCode2.setText(R.string.register_get_code);
                        mGetCode2.setClickable(true);
                    }
                    break;
                default:
                    break;

            }
        }
    };
    /**
     * This runs off the UI thread, until interrupted in onDestroy. It reaches the label through
     * mHandler, which was created with the activity on the main thread.
     */
    private Thread CodeTimeThread = new Thread(new Runnable() {
        @Override
        public void run() {
           mGetCode2.setClickable(false);
            // The loop keeps going while time is -1, so ticks continue after the count ends and
            // each one re-applies the reset text.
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
        // Interrupting wakes the sleep, and the catch then returns, so no more ticks are posted
        // after the activity is gone.
        CodeTimeThread.interrupt();
        super.onDestroy();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_account_change;
    }

    @Override
    public void doWork(Context context) {
        // A null key listener keeps the old-number field visible but not editable; it shows the
        // stored phone when one exists.
        accountOldPhone.setKeyListener(null);
        if(!TextUtils.isEmpty(Utils.getPhone())){
            accountOldPhone.setText(Utils.getPhone());
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title = (TextView) $(R.id.title_text);
        title.setText("账号变更");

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

    @OnClick({R.id.get_code2,R.id.account_submit})
    @Override
    public void onClick(View view) {
        // Both fields are read on every click; new_phone is kept in a field because updateUI
        // stores it after a successful change.
        new_phone = getEditText(mAccountNewPhone);
        String code2 = getEditText(mGetCode2Edit);

        switch (view.getId()) {
            case R.id.get_code2:
                // With no connection, the click does nothing and shows no message.
                if (NetUtils.isConnected(this)) {
                    if (!TextUtils.isEmpty(new_phone)) {
                        if (Tools.isMobileNO(new_phone)) {
                            // The button is disabled and greyed before the request;
                            // getMoreJsonIterface restores it when any reply arrives.
                            mGetCode2.setClickable(false);
                            mGetCode2.setBackgroundResource(R.drawable.shape_button_gray);
                            netWorkController.getPhoneCodeOnline(mGetCode2,0,new_phone,"账号变更",this);
                        }
                        else toast("请输入正确的手机号码");
                    }
                    else toast("请输入手机号码");
                }
            break;
            case R.id.account_submit:
                if(!TextUtils.isEmpty(code2)){
                    loadingDialog.show();
                    // Only the code is checked here; the phone sent is whatever the new-number
                    // field holds at this click.
                    netWorkController.ChangeUserName(new_phone,code2,this);
                }
                else {
                    toast("请输入验证码");
                }
                break;
            default:
                break;
        }

    }

    private String getEditText(EditText editText) {
        return TextUtils.isEmpty(editText.getText().toString()) ? "" : editText.getText().toString();
    }


    @Override
    public void getJsonString(final String json) {
        // The loading dialog is closed before the null check, so a null reply just hides it with
        // no message.
        CancleLoadingDialog();
        if(json !=null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI(json);
                }
            });
        }
    }

    private void updateUI(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if(jsonObject.getBoolean("Result")){
                toast("账号变更成功,请重新登录");
                // On success the session is torn down: a logout call is made, the new phone is
                // saved in both Utils and preferences, and Token, Uid, la and lo are removed so
                // the login screen starts without them.
                netWorkController.Logout();
                Utils.setPhone(new_phone);
                editor.putString("Phone",new_phone);
                editor.remove("Token");
                editor.remove("Uid");
                editor.remove("la");
                editor.remove("lo");
                editor.apply();

                editor.apply();

                Utils.clearUtils();
                startActivity(new Intent(Activity_Account_Change.this,Activity_Login.class));
                //关闭之前activity
                if (Utils.getEMainActivity() != null) {
                    Utils.getEMainActivity().finish();
                }
                finish();

            }
            else {
                toast(jsonObject.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getMoreJsonIterface(final int flag, final String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The button is re-enabled before the handler runs; a reply that counts as sent
                // makes the handler disable it again for the countdown.
                mGetCode2.setClickable(true);
                mGetCode2.setBackgroundResource(R.drawable.shape_login_button);
                if(json !=null){
                    mHandler.sendMessage(getMessage(json,flag));
                }
                else {
                    toast("加载失败，请重试");
                }
            }
        });

    }
}
