/*
 * Shows a choice between recovering a password by phone or by email and starts the matching
 * screen. The phone choice opens Activity_ForgetANDRegister in reset mode. onPause stores this
 * screen in Utils so that screen can close it after a successful reset.
 */
package com.fentedex.electrocar.electroCar.loginPage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.Utils;

import butterknife.BindView;

public class Activity_ForgetPassword extends BaseActivity {
    @BindView(R.id.get_with_phone)
    Button mGetWithPhone;
    @BindView(R.id.get_with_email)
    Button mGetWithEmail;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("忘记密码");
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
    }

    @Override
    public void initListener() {
        mGetWithPhone.setOnClickListener(this);
        mGetWithEmail.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // intent is cleared first so a click on any other view starts nothing.
        intent = null;
        switch (v.getId()) {
            case R.id.get_with_phone:
                //手机
                intent = new Intent(this, Activity_ForgetANDRegister.class);
                // The "forget" flag puts the form in reset mode; any other value, or none, gives
                // the register mode.
                intent.putExtra("flag", "forget");
                break;
            case R.id.get_with_email:
                //邮箱
                intent = new Intent(this, Activity_Email_FindPassword.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs whenever this screen is covered, for example when the phone or email screen opens,
        // so Utils.getMainActivity then refers to it and a later screen can finish it.
        Utils.setMainActivity(this);
    }
}
