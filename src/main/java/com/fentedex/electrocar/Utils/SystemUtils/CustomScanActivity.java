package com.fentedex.electrocar.Utils.SystemUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.policeman.Activity_Input_CarId;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Scan screen for zxing's IntentIntegrator.setCaptureActivity: the scanned text goes back to the
 * caller as zxing's result. btn_switch turns the torch on and off; input_carId types the IMEI
 * in instead of scanning it.
 */
public class CustomScanActivity extends BaseActivity {
    /**
     * Set by the caller before scanning: 1 when the code adds a car, anything else when it applies
     * for the use of a car.
     */
    public static int IS_ADD_CAR;

    public Button mBtnSwitch;
    public DecoratedBarcodeView mDbvCustom;
    protected CaptureManager captureManager;
    private boolean isLightOn = false;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_custom_scan;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Subclasses are bound by their _ViewBinding; this class finds its views itself.
        if (mDbvCustom == null) {
            mDbvCustom = $(R.id.dbv_custom);
            mBtnSwitch = $(R.id.btn_switch);
            mBtnSwitch.setOnClickListener(this);
            $(R.id.input_carId).setOnClickListener(this);
        }
        captureManager = new CaptureManager(this, mDbvCustom);
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        startScan();
    }

    /**
     * Scans one code and returns it to the caller.
     */
    protected void startScan() {
        captureManager.decode();
    }

    /**
     * Opens the screen where the IMEI is typed in, in the mode the scan was for, and closes the
     * scanner.
     */
    protected void inputCarId() {
        Intent intent = new Intent(this, Activity_Input_CarId.class);
        if (IS_ADD_CAR != 1) {
            intent.putExtra("apply", "apply");
        }
        startActivity(intent);
        finish();
    }

    public void swichLight(View view) {
        if (view.getId() == R.id.input_carId) {
            inputCarId();
        } else if (isLightOn) {
            mDbvCustom.setTorchOff();
            mBtnSwitch.setText("开灯");
            isLightOn = false;
        } else {
            mDbvCustom.setTorchOn();
            mBtnSwitch.setText("关灯");
            isLightOn = true;
        }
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
    public void widgetClick(View v) {
        swichLight(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mDbvCustom.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
