/*
 * Shows live figures for the current vehicle. doWork asks the network controller for the car tied
 * to Utils.getImei(), and getcar receives the reply. mHandler then writes seven readings, each
 * with its unit, into text views. A null reply gives a failure toast, and a reply without data is
 * dropped silently. onClick opens the flow screen or the insurance list for the two matching view
 * ids.
 */
package com.fentedex.electrocar.electroCar.setting.carmessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.Car;
import com.fentedex.electrocar.bean.ICar;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance_List;
import com.fentedex.electrocar.electroCar.setting.myflow.Activity_Flow;

public class Activity_Car extends BaseActivity implements ICar {
    /**
     * The seven views take, in handler order: current, average and max speed, total mileage,
     * mileage, temperature and charge percent.
     */
    TextView mCarItem1;
    TextView mCarItem2;
    TextView mCarItem3;
    TextView mCarItem4;
    TextView mCarItem5;
    TextView mCarItem6;
    TextView mCarItem7;

    Button mCarFlow;
    Button mCarInsurance;
    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * handleMessage runs there and may touch views. Only what code 0 carrying a Car is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Car car = (Car) msg.obj;
                    // Each reading goes through getText, so a null value prints just the unit,
                    // e.g. "km/h" rather than "nullkm/h".
                    mCarItem1.setText(getText(car.getData().getNowSpeed()) + "km/h");
                    mCarItem2.setText(getText(car.getData().getAverageSpeed()) + "km/h");
                    mCarItem3.setText(getText(car.getData().getMaxSpeed()) + "km/h");
                    mCarItem4.setText(getText(car.getData().getAllmileage()) + "km");
                    mCarItem5.setText(getText(car.getData().getMileage()) + "km");
                    mCarItem6.setText(getText(car.getData().getTemperature()) + "℃");
                    mCarItem7.setText(getText(car.getData().getElec()) + "%");
                    break;
            }
        }
    };

    /**
     * Maps null and empty to "" and returns any other string unchanged.
     */
    private String getText(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        return msg;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_car;
    }

    @Override
    public void doWork(Context context) {
        // The dialog stays up until getcar dismisses it. Without a car nothing is requested.
        if (!TextUtils.isEmpty(Utils.getImei())) {
            loadingDialog.show();
            netWorkController.getCar(Utils.getImei(), this);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("车况信息");

        ImageView title_back = (ImageView) $(R.id.title_back);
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

    @Override
    public void onClick(View view) {
        // intent is reset first, so a click on any other id leaves it null and starts nothing.
        intent = null;
        switch (view.getId()) {
            case R.id.car_flow:
                intent = new Intent(this, Activity_Flow.class);
                break;
            case R.id.car_insurance:
                intent = new Intent(this, Activity_Insurance_List.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void getcar(Car car) {
        // The dialog is closed before the null check, so it also goes away on failure.
        CancleLoadingDialog();
        if (car == null) {
            // The toast is posted with runOnUiThread and the data with mHandler, so both reach the
            // UI thread whatever thread delivers this callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toast("加载失败");
                }
            });
        } else {
            if (car.getData() != null) {
                // getMessage gets what code 0, which is the case handleMessage reads as a Car.
                mHandler.sendMessage(getMessage(car, 0));
            }
        }
    }
}
