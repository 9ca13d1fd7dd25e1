/*
 * Screen for the driving record. It only sets its title and closes itself when the back image is
 * tapped; it requests no data and handles no widget clicks.
 */
package com.fentedex.electrocar.electroCar.setting.carmessage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;

public class Activity_Car_Go extends BaseActivity {
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_car_go;
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("行驶记录");

        ImageView title_back = (ImageView) $(R.id.title_back);
        // Back just finishes the activity, returning to whatever screen started it.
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

    }

    @Override
    public void widgetClick(View v) {

    }
}
