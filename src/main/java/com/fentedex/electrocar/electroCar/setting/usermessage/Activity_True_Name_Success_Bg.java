/*
 * Static real-name result screen, opened by Activity_True_Name_Success when a submission reply has
 * Data 1; it only sets the title and a back button, and doWork loads nothing.
 */
package com.fentedex.electrocar.electroCar.setting.usermessage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;

public class Activity_True_Name_Success_Bg extends BaseActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_true_name_success_bg;
    }

    @Override
    public void doWork(Context context) {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("实名认证");
        ImageView title_back = (ImageView) $(R.id.title_back);
        // Finishing returns to whatever is below in the back stack; the submitting screen has
        // already finished itself before opening this one.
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
