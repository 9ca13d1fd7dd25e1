/*
 * Shows help text passed in the "contents" intent extra under a fixed title, with a back arrow
 * that closes the screen; it loads nothing from the network.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;

public class Activity_Help extends BaseActivity {

    TextView mText;
    TextView mTitle;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_car_service_manager_help;
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        mText = $(R.id.help_text);
        TextView textView = (TextView) $(R.id.title_text);
        textView.setText("故障帮助");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A missing or empty extra leaves the text defined by the layout in place.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("contents"))) {
            mText.setText(getIntent().getStringExtra("contents"));
        }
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
