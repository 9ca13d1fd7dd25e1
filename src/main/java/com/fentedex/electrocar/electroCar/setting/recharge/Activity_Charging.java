/*
 * Screen titled for an active charge. init sets the title and makes the back icon close the
 * activity; every other lifecycle hook is empty, so it loads no data.
 */
package com.fentedex.electrocar.electroCar.setting.recharge;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;

public class Activity_Charging extends BaseActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_charging;
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("正在充电");
        ImageView title_back = (ImageView) $(R.id.title_back);
        // The back icon simply finishes the activity, returning to whatever screen launched it.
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

    }

    @Override
    public void widgetClick(View v) {

    }
}
