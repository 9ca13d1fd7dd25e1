package com.fentedex.electrocar.electroCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.SystemUtils.CustomScanActivity;
import com.fentedex.electrocar.electroCar.setting.recharge.Activity_Charging;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.List;

/**
 * Scans a charging pile's code and opens the charging screen; no IMEI input here.
 */
public class ChargingScanActivity extends CustomScanActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        $(R.id.input_carId).setVisibility(View.GONE);
    }

    @Override
    protected void startScan() {
        mDbvCustom.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                startActivity(new Intent(ChargingScanActivity.this, Activity_Charging.class));
                finish();
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {

            }
        });
    }
}
