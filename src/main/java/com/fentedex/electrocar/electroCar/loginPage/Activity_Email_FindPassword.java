/*
 * Lets a user reset a forgotten password by email, reusing the register layout with relabeled
 * fields. Both buttons run through widgetClick after a connectivity check. The code button checks
 * the email and asks for a code. The next button checks the email, a password of 6 to 16
 * characters, a matching confirmation and a non-empty code, and then calls ForgetPassword with
 * this activity as the callback. getMoreJsonIterface closes the loading dialog, parses the reply
 * on the UI thread and, on success, closes this screen and the activity that Utils reports as the
 * main one.
 */
package com.fentedex.electrocar.electroCar.loginPage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.IMoreJsonIterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Pattern;

/**
 * Password reset by email, on the register layout: a code is sent to the bound email, then the
 * email, the code and the new password go to the same reset as the phone one.
 */
public class Activity_Email_FindPassword extends BaseActivity implements IMoreJsonIterface {
    /**
     * These fields are bound to the register layout's view ids, so email lives in the phone field.
     */
    private EditText email, code, password, confirmPassword;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_app_register;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("邮箱找回密码");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // The phone field is reused for the email and only gets a new hint.
        email = $(R.id.register_phone);
        code = $(R.id.register_code);
        password = $(R.id.register_password);
        confirmPassword = $(R.id.register_ConFirmPassword);
        email.setHint("请输入邮箱");
        ((TextView) $(R.id.register_PasswordText)).setText(R.string.new_password);
        ((TextView) $(R.id.register_confirmText)).setText(R.string.confirm_new_password);
    }

    @Override
    public void initListener() {
        $(R.id.register_getCode).setOnClickListener(this);
        $(R.id.register_next).setOnClickListener(this);
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void widgetClick(View v) {
        // Checked before either button's logic, so with no network no field is read and no request
        // is sent.
        if (!NetUtils.isConnected(this)) {
            toast(R.string.hint_network);
            return;
        }
        // The values are read once here for both cases, although the code button uses only the
        // email.
        String emailStr = email.getText().toString();
        String passwordStr = password.getText().toString();
        String confirmStr = confirmPassword.getText().toString();
        switch (v.getId()) {
            case R.id.register_getCode:
                // The email must pass the same pattern before a code is requested, so a bad
                // address never reaches the server.
                if (isEmail(emailStr)) {
                    netWorkController.getEmailCode(emailStr);
                    toast("请注意查看邮箱");
                } else {
                    toast("请输入正确的邮箱");
                }
                break;
            case R.id.register_next:
                if (!isEmail(emailStr)) {
                    toast("请输入正确的邮箱");
                } else if (passwordStr.length() < 6 || passwordStr.length() > 16) {
                    toast("请输入6-16位的密码");
                } else if (!passwordStr.equals(confirmStr)) {
                    toast("密码与确认密码不一致");
                } else if (TextUtils.isEmpty(code.getText().toString())) {
                    toast("请输入验证码");
                } else {
                    // Shown before the request; getMoreJsonIterface closes it on every reply,
                    // including a null one.
                    loadingDialog.show();
                    // Both the password and its confirmation are sent, along with the code.
                    netWorkController.ForgetPassword(emailStr, passwordStr, confirmStr, code.getText().toString(), this);
                }
                break;
        }
    }

    private boolean isEmail(String email) {
        // Needs at least one dot after the "@", and the last domain part must be two or more
        // letters: a domain with no dot fails, and so does one ending in a single letter.
        return Pattern.matches("^[\\w.-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$", email);
    }

    @Override
    public void getMoreJsonIterface(int flag, final String Json) {
        // Closed before the null check, so a failed request does not leave the dialog open.
        CancleLoadingDialog();
        if (Json == null) {
            return;
        }
        // The toasts and the finish calls happen on the UI thread because this callback may arrive
        // on another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(Json);
                    // getBoolean throws if "Result" is missing; the catch below only prints the
                    // error, and the screen stays open.
                    if (jsonObject.getBoolean("Result")) {
                        toast("修改成功");
                        finish();
                        // The reset-way chooser (Activity_ForgetPassword) closes too.
                        if (Utils.getMainActivity() != null) {
                            Utils.getMainActivity().finish();
                        }
                    } else {
                        // On failure the server's own Msg is shown, and the screen stays open so
                        // the user can correct the input.
                        toast(jsonObject.getString("Msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
