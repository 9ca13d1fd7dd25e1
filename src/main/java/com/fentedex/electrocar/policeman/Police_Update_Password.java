/*
 * A change-password screen for the police account. A submit click, wired by
 * Police_Update_Password_ViewBinding, validates the three entered passwords and, when online,
 * shows the loading dialog and sends the old and new password through netWorkController with this
 * activity as callback. getJsonString then closes the dialog and, on the UI thread, reads Result
 * and Msg from the reply. On success the screen closes, first opening Police_Activity when the
 * intent marked it as a first login.
 */
package com.fentedex.electrocar.policeman;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.bean.IJsonInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class Police_Update_Password extends BaseActivity implements IJsonInterface {

    /**
     * Assigned by Police_Update_Password_ViewBinding; null before binding and after unbind().
     */
    EditText mOldPassword;
    EditText mNewPassword;
    EditText mComfirmPassword;
    Button mSubmit;

    @Override
    public int getContentLayoutId() {
        return R.layout.police_activity_update_pass;
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("修改密码");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * True only for the exact extra value "firstLogin"; a missing extra or any other value counts
     * as a normal change.
     */
    private boolean getFirstLogin() {
        return !TextUtils.isEmpty(getIntent().getStringExtra("firstLogin")) && getIntent().getStringExtra("firstLogin").equals("firstLogin");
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

    /**
     * Checks run in order and stop at the first failure with its own toast: old, new and confirm
     * password must each be non-empty and 6 to 16 chars, then new must equal confirm. For example
     * an old password "abc12" (5 chars) stops at the old-length check. When offline nothing
     * happens at all.
     */
    public void onClick() {
        if (NetUtils.isConnected(this)) {
            String oldPass = mOldPassword.getText().toString();
            String newPass = mNewPassword.getText().toString();
            String comfirmPass = mComfirmPassword.getText().toString();
            if (!TextUtils.isEmpty(oldPass)) {
                if (oldPass.length() >= 6 && oldPass.length() <= 16) {
                    if (!TextUtils.isEmpty(newPass)) {
                        if (newPass.length() >= 6 && newPass.length() <= 16) {
                            if (!TextUtils.isEmpty(comfirmPass)) {
                                if (comfirmPass.length() >= 6 && comfirmPass.length() <= 16) {
                                    if (newPass.equals(comfirmPass)) {
                                        loadingDialog.show();
                                        netWorkController.updatePolicePass(oldPass, newPass, this);
                                    } else {
                                        toast("新密码与确认密码不一致");
                                    }
                                } else {
                                    toast("请输入6-16位的确认密码");
                                }
                            } else {
                                toast("请输入确认密码");
                            }
                        } else {
                            toast("请输入6-16位的新密码");
                        }
                    } else {
                        toast("请输入新密码");
                    }
                } else {
                    toast("请输入6-16位的旧密码");
                }
            } else {
                toast("请输入旧密码");
            }
        }


    }

    @Override
    public void getJsonString(String string) {
        // Closed before the null check, so a null reply still dismisses the dialog but changes
        // nothing else.
        CancleLoadingDialog();
        if (string != null) {
            // The callback may arrive off the UI thread; runOnUiThread runs updateUI at once if
            // already on it, otherwise posts it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI(string);
                }
            });
        }
    }

    private void updateUI(String json) {
        try {
            // The reply must hold a boolean "Result" and, when false, a string "Msg"; malformed
            // JSON or a missing key is only printed, with no toast, and the screen stays open.
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getBoolean("Result")) {
                if (getFirstLogin()) {
                    startActivity(new Intent(getActivity(), Police_Activity.class));
                } else {
                    toast("修改成功");
                }
                finish();
            } else {
                toast(jsonObject.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
