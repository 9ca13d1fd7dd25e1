package com.fentedex.electrocar.electroCar;

import android.os.Bundle;
import android.view.View;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.SystemUtils.CustomScanActivity;

/**
 * Scans a charging pile's code and hands it back to the caller as zxing's result; no IMEI input
 * here.
 */
public class ChargingScanActivity extends CustomScanActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        $(R.id.input_carId).setVisibility(View.GONE);
    }
}
