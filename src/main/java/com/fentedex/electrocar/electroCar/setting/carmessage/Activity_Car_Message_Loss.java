/*
 * Displays a static loss-report screen: init sets the title text and makes the back button close
 * the activity. The layout comes from getContentLayoutId, and the other lifecycle hooks do
 * nothing.
 */
package com.fentedex.electrocar.electroCar.setting.carmessage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;

public class Activity_Car_Message_Loss extends BaseActivity {
    @Override

    public int getContentLayoutId() {
        return R.layout.activity_car_message_loss;
    }

    @Override
    public void initView() {

    }

    @Override

    public void initListener() {

    }

    @Override
    public void doWork(Context context) {

    }



    @Override
    public void init(Bundle savedInstanceState) {
        // Both views are looked up in the layout that getContentLayoutId supplies.
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("报失信息");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }
}
