/*
 * Shows the About screen through BaseActivity's setup methods. init sets the title and the back
 * button, and initView fills in the version name of the installed app. initListener sends clicks
 * on both link rows to widgetClick. Each link opens Activity_Norm_Web with a fixed title and a
 * path appended to the server base address in NetWorkController.ip.
 */
package com.fentedex.electrocar.electroCar.setting.aboutMe;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.NetWorkController;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.AppUtils;
import com.fentedex.electrocar.electroCar.setting.Activity_Norm_Web;

/**
 * About us: the installed version, and the user agreement and privacy policy pages.
 */
public class Activity_AboutMe extends BaseActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_about_me;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("关于我们");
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
        ((TextView) $(R.id.about_version)).setText("当前版本：" + AppUtils.getVersionName(this));
    }

    @Override
    public void initListener() {
        $(R.id.about_agreement).setOnClickListener(this);
        $(R.id.about_privacy).setOnClickListener(this);
    }

    /**
     * Nothing is loaded from the network; every shown value is known locally.
     */
    @Override
    public void doWork(Context context) {

    }

    @Override
    public void widgetClick(View v) {
        // Both rows were registered with this activity in initListener, so their clicks arrive
        // here by view id; any other id matches no case and does nothing.
        switch (v.getId()) {
            case R.id.about_agreement:
                // Both page addresses are built on NetWorkController.ip, so a change to that base
                // moves both pages.
                Activity_Norm_Web.newInstance(this, "用户协议", NetWorkController.ip + "/API/App_Agreement.aspx");
                break;
            case R.id.about_privacy:
                Activity_Norm_Web.newInstance(this, "隐私政策", NetWorkController.ip + "/API/App_PrivacyAgreement.html");
                break;
        }
    }
}
