/*
 * Decides where the app goes after launch. If the stored "privacy" flag is false, it shows a
 * privacy dialog; its links open web pages, and its accept button records consent and moves on. If
 * the flag is true, it moves on at once. Moving on opens the advertisement screen when a stored
 * "Token" string is non-empty and Activity_Second otherwise, then finishes this activity.
 */
package com.fentedex.electrocar.electroCar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.fentedex.electrocar.NetWorkController;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.view.PrivacyDialog;
import com.fentedex.electrocar.electroCar.loginPage.Activity_Advertisement;
import com.fentedex.electrocar.electroCar.setting.Activity_Norm_Web;

public class Activity_First extends BaseActivity {


    private Handler mHanlder = new Handler();
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_first;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void doWork(Context context) {
        // A missing key reads as false, so a fresh install takes the dialog branch.
        boolean privacy = sharedPreferences.getBoolean("privacy", false);
        if (!privacy) {
            showPrivacyDialog();
        } else {
            next();
        }
    }

    private void showPrivacyDialog() {
        PrivacyDialog privacyDialog = new PrivacyDialog(this);
        privacyDialog.setMsg(getResources().getString(R.string.privacy));
        privacyDialog.setLinkListener(new PrivacyDialog.OnLinkClickListener() {
            @Override
            public void onLinkClick(int flag) {
                // Link flag 2 opens the privacy-policy page; every other flag opens the
                // user-agreement page. Both URLs are appended to NetWorkController.ip.
                if (flag == 2) {
                    Activity_Norm_Web.newInstance(Activity_First.this, "隐私政策", NetWorkController.ip + "/API/App_PrivacyAgreement.html");
                } else {
                    Activity_Norm_Web.newInstance(Activity_First.this, "用户协议", NetWorkController.ip + "/API/App_Agreement.aspx");
                }
            }

            @Override
            public void onClick(int flag) {
                // Only flag 1 counts as acceptance and calls next(); any other flag stores false
                // and does not call next(), so this activity stays open.
                if (flag == 1) {
                    editor.putBoolean("privacy", true);
                    next();
                } else {
                    editor.putBoolean("privacy", false);
                }
            }
        });
        privacyDialog.show();
    }

    private void next() {
        // The token defaults to "", so an absent key and an empty value both route to
        // Activity_Second.
        if (!TextUtils.isEmpty(sharedPreferences.getString("Token", ""))) {
            L.out("-----------------Activity_First---------------");
            startActivity(new Intent(this, Activity_Advertisement.class));

        } else {
            startActivity(new Intent(this, Activity_Second.class));
        }
        // Finishing after either startActivity keeps this launch screen out of the back stack.
        finish();
    }

    @Override
    public void widgetClick(View v) {}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops anything still queued on the handler so nothing runs against the destroyed
        // activity.
        if (mHanlder != null) {
            mHanlder.removeCallbacksAndMessages(null);
            mHanlder = null;
        }
    }
}
