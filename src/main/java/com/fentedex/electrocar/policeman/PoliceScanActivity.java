package com.fentedex.electrocar.policeman;

import android.content.Intent;

import com.fentedex.electrocar.Utils.SystemUtils.CustomScanActivity;

/**
 * The police scanner: the scanned code goes back to Police_Activity; input_carId opens
 * Police_Input_CarId to type the IMEI instead.
 */
public class PoliceScanActivity extends CustomScanActivity {

    @Override
    protected void inputCarId() {
        startActivity(new Intent(this, Police_Input_CarId.class));
        finish();
    }
}
