/*
 * Two-choice screen built on BaseActivity. The verification row starts Activity_True_Name and
 * closes this screen. The activation row opens Activity_Update_Name in its "insurance" mode and
 * keeps this screen under it. initView and doWork do nothing, and onPause passes this activity to
 * Utils.setMainActivity each time the screen leaves the foreground.
 */
package com.fentedex.electrocar.electroCar.setting.insurance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_True_Name;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_Update_Name;

/**
 * Insurance entry for a user without (or with a returned) real-name verification: buying needs
 * the verification first; an insurance bought elsewhere is activated with its code.
 */
public class Activity_Insurance extends BaseActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_insurance;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("购买保险");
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
        $(R.id.insurance_true_name).setOnClickListener(this);
        $(R.id.insurance_activate).setOnClickListener(this);
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.insurance_true_name:
                startActivity(new Intent(this, Activity_True_Name.class));
                // This screen finishes after starting the verification screen, so pressing back
                // there does not return here.
                finish();
                break;
            case R.id.insurance_activate:
                // Activity_Update_Name takes an activation code in its "insurance" mode.
                startActivity(new Intent(this, Activity_Update_Name.class).putExtra("insurance", "insurance"));
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs after super on every pause, including when the activation screen covers this one.
        Utils.setMainActivity(this);
    }
}
