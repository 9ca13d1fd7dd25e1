/*
 * Shows a battery-tips screen opened from Activity_Power; it sets its title to 电池使用贴士 and does
 * nothing else beyond inflating activity_power_notices.
 */
package com.fentedex.electrocar.electroCar.mainPage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;

public class Activity_Power_Notices extends BaseActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_power_notices;
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView txt = (TextView) $(R.id.title_text);
        txt.setText("电池使用贴士");
        ImageView back = (ImageView) $(R.id.title_back);
        back.setOnClickListener(new View.OnClickListener() {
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
}
