/*
 * Sets up a title bar whose back arrow finishes the activity, then wires two entries with the
 * activity itself as click listener; widgetClick picks the action by view id. Scanning goes
 * through the ZXing IntentIntegrator with ChargingScanActivity as the capture screen, and the
 * records entry opens Activity_Recharge_Record.
 */
package com.fentedex.electrocar.electroCar.setting.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.electroCar.ChargingScanActivity;

/**
 * Charging entry: scan a charging pile's code to start charging, or see the charging records.
 */
public class Activity_Recharge extends BaseActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("充值");
        ImageView title_back = (ImageView) $(R.id.title_back);
        // Back only finishes this screen and sets no result.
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
        // Both entries hand their clicks to this activity, which acts on them in widgetClick.
        $(R.id.recharge_scan).setOnClickListener(this);
        $(R.id.recharge_record).setOnClickListener(this);
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void widgetClick(View v) {
        // Ids other than the two entries do nothing.
        switch (v.getId()) {
            case R.id.recharge_scan:
                // Locks the orientation, shows a centring prompt and turns the beep off;
                // initiateScan then starts ChargingScanActivity for a result.
                new IntentIntegrator(this).setOrientationLocked(true).setCaptureActivity(ChargingScanActivity.class)
                        .setPrompt("请将二维码/条形码置于中间").setBeepEnabled(false).initiateScan();
                break;
            case R.id.recharge_record:
                startActivity(new Intent(this, Activity_Recharge_Record.class));
                break;
        }
    }
}
