/*
 * Runs the sign-in screen: it clears the stored session on entry, prefills the phone field,
 * validates input and sends the phone, the hashed password and the stored push id to
 * NetWorkController. The server reply comes back through the IUserLogin callback getUserLogin,
 * which hops to the UI thread, saves the session to shared preferences and routes the user by
 * account type. Clicks on login, register and forgot-password all go through widgetClick; the
 * latter two open Activity_ForgetANDRegister with a "flag" extra.
 */
package com.fentedex.electrocar.electroCar.loginPage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.NetWorkController;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SharepreferencesUtils;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.SystemUtils.MD5;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.Utils.loadingDialog.LoadingDialog;
import com.fentedex.electrocar.bean.IUserLogin;
import com.fentedex.electrocar.bean.UserLogin;
import com.fentedex.electrocar.electroCar.MainActivity;
import com.fentedex.electrocar.policeman.Police_Activity;
import com.fentedex.electrocar.policeman.Police_Update_Password;

public class Activity_Login extends BaseActivity implements IUserLogin
{

    private TextView ipText;
    private EditText phone;
    private EditText password;
    private Button login;
    private TextView register;
    private TextView forgetPassword;
    private LoadingDialog mLoadingDialog;

    @Override
    public int getContentLayoutId()
    {
        return R.layout.activity_app_login;
    }

    @Override
    public void doWork(Context context)
    {
        // Restores the phone number that updateUI saved under "Phone" on the last successful
        // login, or an empty string when none is stored.
        phone.setText(sharedPreferences.getString("Phone", ""));
    }

    @Override
    public void init(Bundle savedInstanceState)
    {
        // Wiping these keys on entry drops any earlier token and user id; commit writes them out
        // synchronously.
        editor.remove("Token");
        editor.remove("Uid");
        editor.remove("mainPopupWindowPosition");
        editor.remove("TuiSongUser");
        editor.commit();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Rebuilt on every resume; the login click shows it and getUserLogin dismisses it.
        mLoadingDialog = new LoadingDialog(this);
        // Registers this screen with Utils; the forgot-password branch clears that registration
        // before leaving.
        Utils.setMainActivity(this);
    }

    @Override
    public void initView()
    {
        ((TextView) $(R.id.title_text)).setText(R.string.login_Page);
        ((ImageView) $(R.id.title_back)).setVisibility(View.GONE);
        phone = (EditText) $(R.id.login_phone);
        password = (EditText) $(R.id.login_password);
        login = (Button) $(R.id.login);
        register = (TextView) $(R.id.login_register);
        forgetPassword = (TextView) $(R.id.login_forgetPassword);

        // Only when a non-empty "username" extra is passed are both fields filled from the extras,
        // the password coming from "pass".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("username"))) {
            phone.setText(getIntent().getStringExtra("username"));
            password.setText(getIntent().getStringExtra("pass"));
        }
    }

    // Test helper: lets the server address be picked from a list
    private void TestMan() {
        ipText = (TextView) $(R.id.ipText);
        ipText.setVisibility(View.VISIBLE);
        ipText.setText(NetWorkController.ip);
        ipText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Login.this);
                final String items[] = {
                        "http://203.0.113.10:8038",
                        "http://www.server.example",
                        "http://v2.server.example",
                        "http://192.168.1.118:8086",
                        "http://203.0.113.10:8707",
                        "http://192.168.1.199:8098",
                        "http://192.168.1.102:80",
                        "http://192.168.1.250:8088",
                        "http://10.0.100.199:8098"

                };
                builder.setItems(items, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        ipText.setText(items[which]);
                        // The chosen address is stored under the "NetWork" preference key.
                        SharepreferencesUtils.getInstance().putString("NetWork",items[which]);
                        SharepreferencesUtils.getInstance().apply();
                        SharepreferencesUtils.getInstance().commit();
                    }
                });
                builder.create().show();
            }
        });
    }

    @Override
    public void initListener()
    {
        login.setOnClickListener(this);
        register.setOnClickListener(this);
        forgetPassword.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v)
    {
        // Reset so that only the register and forgot-password cases, which each build a new
        // Intent, start an activity below; the login case leaves it null.
        intent = null;
        switch (v.getId())
        {
            case R.id.login:
                String phoneStr = phone.getText().toString();
                String passwordStr = password.getText().toString();
                // Push id stored under "jpush" and sent with the login request; an empty string
                // when none is stored.
                String PutNe=sharedPreferences.getString("jpush","");


                if (NetUtils.isConnected(this)) {
                    // Password must be 6 to 16 characters inclusive: "12345" (5) and any
                    // 17-character value are rejected with a toast, while "123456" goes on to the
                    // request.
                    if (TextUtils.isEmpty(phoneStr) || TextUtils.isEmpty(passwordStr) || passwordStr.length() < 6 || passwordStr.length() > 16) {
                        toast("请输入正确的账号密码");
                        break;
                    } else {
                        if (NetUtils.isConnected(this)) {
                            mLoadingDialog.show();
                            // Only the MD5 digest of the password is sent; the reply comes back
                            // through getUserLogin, with this activity as the listener.
                            netWorkController.getUserLogin(PutNe,phoneStr, MD5.getMD5(passwordStr), this);
                        }
                    }} else {
                    toast(R.string.hint_network);
                }
                break;
            case R.id.login_forgetPassword:
                Utils.setMainActivity(null);
                intent = new Intent(this, Activity_ForgetANDRegister.class);
                intent.putExtra("flag", "forget");
                break;
            case R.id.login_register:
                intent = new Intent(this, Activity_ForgetANDRegister.class);
                intent.putExtra("flag", "register");
                break;
        }
        if (intent != null)
        {
            startActivity(intent);
        }
    }

    @Override
    public void getUserLogin(final UserLogin userLogin)
    {
        // Both steps are posted to the UI thread because they touch views; the loading dialog is
        // dismissed even when the reply is null.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
            }
        });
        // A null reply only closes the dialog and shows no message.
        if (userLogin != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI(userLogin);
                }
            });
        }
    }

    /**
     * On a true result flag the account data is persisted and this screen is replaced; otherwise
     * the server's msg is shown as a toast.
     */
    private void updateUI(UserLogin userLogin) {
        if (userLogin.isResult()) {
            editor.putString("Token", userLogin.getData().getToken());
            editor.putString("Phone", userLogin.getData().getAccountName());
            editor.putInt("TypeLogin", userLogin.getData().getType());
            editor.putString("password", userLogin.getData().getAccountPassword());
            editor.putString("Uid", String.valueOf(userLogin.getData().getId()));
            editor.putString("jpush", userLogin.getData().getPutNe());
            editor.putBoolean("Isjpush", false);
            editor.apply();

            L.out(userLogin.getData().getPutNe());

            Utils.setUid(String.valueOf(userLogin.getData().getId()));

            // Type 2 goes to the police screens: with logins equal to 1 it opens the password
            // change screen with a "firstLogin" extra and also hands the token to Utils, otherwise
            // Police_Activity. Any other type opens MainActivity.
            if (userLogin.getData().getType() == 2) {
                if (userLogin.getData().getLogins() == 1) {
                    startActivity(new Intent(this, Police_Update_Password.class).putExtra("firstLogin", "firstLogin"));
                    Utils.setToken(userLogin.getData().getToken());
                } else {
                    startActivity(new Intent(getActivity(), Police_Activity.class));
                }

                // finish takes the login screen off the back stack, so pressing back on the next
                // screen does not return here.
                finish();
            } else {
                startActivity(new Intent(getActivity(), MainActivity.class));
                finish();
            }
        } else {
            toast(userLogin.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing so it does not outlive the activity window.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
