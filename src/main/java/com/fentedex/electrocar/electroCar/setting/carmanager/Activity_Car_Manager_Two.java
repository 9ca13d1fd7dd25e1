/*
 * Menu screen with two entries, wired through BaseActivity's setup methods. init sets the title
 * and the back button, and initListener sends clicks on both entry views to widgetClick.
 * widgetClick starts Activity_Online or Activity_Car_Exception. The screen loads nothing and keeps
 * no state.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.electroCar.setting.carexception.Activity_Car_Exception;

/**
 * Second page of the car service menu: repair points and the fault help articles, which need
 * no car of one's own.
 */
public class Activity_Car_Manager_Two extends BaseActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_car_manager_two;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("车辆服务");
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
        $(R.id.manager_two_online).setOnClickListener(this);
        $(R.id.manager_two_help).setOnClickListener(this);
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void widgetClick(View v) {
        // Neither branch finishes this screen, so pressing back on the opened page returns to this
        // menu. A click from any other view id does nothing.
        switch (v.getId()) {
            case R.id.manager_two_online:
                startActivity(new Intent(this, Activity_Online.class));
                break;
            case R.id.manager_two_help:
                startActivity(new Intent(this, Activity_Car_Exception.class));
                break;
        }
    }
}
