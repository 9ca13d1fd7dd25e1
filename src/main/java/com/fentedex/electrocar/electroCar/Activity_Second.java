package com.fentedex.electrocar.electroCar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.electroCar.loginPage.Activity_Login;
import com.fentedex.electrocar.policeman.Police_Activity;

/**
 * Landing screen. With a stored Token it opens the main page of the stored login type (2 is
 * police) at once; otherwise it offers logging in or looking around as a visitor.
 */
public class Activity_Second extends BaseActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_second;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Reached from the visitor's settings too: the visitor's main page closes here.
        if (Utils.getMainActivity() instanceof MainActivity) {
            Utils.getMainActivity().finish();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        $(R.id.second_login).setOnClickListener(this);
        $(R.id.second_visitor).setOnClickListener(this);
    }

    @Override
    public void doWork(Context context) {
        if (!TextUtils.isEmpty(sharedPreferences.getString("Token", ""))) {
            if (sharedPreferences.getInt("TypeLogin", 0) == 2) {
                startActivity(new Intent(this, Police_Activity.class));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.second_login:
                startActivity(new Intent(this, Activity_Login.class));
                finish();
                break;
            case R.id.second_visitor:
                // MainActivity enters visitor mode on any non-empty "visitor" extra.
                startActivity(new Intent(this, MainActivity.class).putExtra("visitor", "visitor"));
                finish();
                break;
        }
    }
}
