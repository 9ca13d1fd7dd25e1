/*
 * Shows one vehicle's details to a traffic officer, loaded by the IMEI passed in the starting
 * intent. doWork asks for the data when Imei is present. getCarInfo hands the reply to mHandler,
 * which fills the labels and colours the violation count. Clicks open adding a violation (for a
 * result), the vehicle's violation list, or the full car information screen, and onActivityResult
 * raises the shown count after a violation is added.
 */
package com.fentedex.electrocar.policeman;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.electroCar.setting.carmessage.Activity_Car_Message_All;
import com.fentedex.electrocar.policeman.bean.CarInfo;
import com.fentedex.electrocar.policeman.bean.ICarInfo;

/**
 * 交警----查看,修改车辆信息
 */

public class Car_Message extends BaseActivity implements ICarInfo {
    ImageView mPoliceCarIcon;
    TextView mPoliceCarName;
    TextView mPoliceCarCarId;
    TextView mPoliceCarLastdate;
    TextView mPoliceCarPhone;
    TextView mPoliceCarFirstname;
    TextView mPoliceCarCount;
    RelativeLayout mPoliceCarItem2;
    RelativeLayout mPoliceCarItem3;
    RelativeLayout mPoliceCarItem4;
    Button mCarAddIllegal;
    private String Imei;
    private CarInfo mCarInfo;
    TextView mPoliceCarInsurance ;
    @Override
    public int getContentLayoutId() {
        return R.layout.police_activity_car_message;
    }

    @Override
    public void doWork(Context context) {
        // Uses the Imei read in initView. With no Imei nothing is requested and the labels stay
        // empty.
        if (!TextUtils.isEmpty(Imei))
        {
            loadingDialog.show();
            netWorkController.getCarMessage(Imei,this);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("车辆信息");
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
      Imei = getIntent().getStringExtra("Imei");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.car_add_illegal:
                // Needs an Imei and loaded data with an account name, which is sent as "phone";
                // otherwise the click is ignored. Request code 0 is what onActivityResult checks.
                if (!TextUtils.isEmpty(Imei)) {
                    if (mCarInfo !=null) {
                        if (mCarInfo.getData() !=null) {
                            if (!TextUtils.isEmpty(mCarInfo.getData().getAccointName())) {
                                startActivityForResult(new Intent(this, Police_Add_Illgal.class)
                                        .putExtra("Imei", Imei).putExtra("phone", mCarInfo.getData().getAccointName()), 0);
                            }
                        }
                    }
                }
            break;
            case R.id.police_car_item4:
                //查看车辆违规记录
                if (mCarInfo !=null) {
                    if (mCarInfo.getData() !=null)
                    {
                        // The sum count is sent as a string, since the record screen shows it as
                        // label text. The IMEI comes from the loaded data, not from this screen's
                        // intent.
                        startActivity(new Intent(this,Car_Illegal_Record.class).putExtra("sumCount",String.valueOf(mCarInfo.getData().getSumCount())).putExtra("Imei",mCarInfo.getData().getImei()));
                    }
                }
                break;
            case R.id.police_car_item2:
                if (!TextUtils.isEmpty(Imei)) {
                    Utils.setImei(Imei);
                    startActivity(new Intent(this,Activity_Car_Message_All.class).putExtra("Imei",Imei));
                }
                break;
        }

    }
    private Handler mHandler= new Handler()
    {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what ==0)
            {
                mCarInfo = (CarInfo) msg.obj;
                mPoliceCarName.setText(getText(mCarInfo.getData().getCarName()));
                mPoliceCarCarId.setText(getText(mCarInfo.getData().getCarSting()));
                mPoliceCarLastdate.setText(getText(mCarInfo.getData().getDateEnd()));
                mPoliceCarPhone.setText(getText(mCarInfo.getData().getAccointName()));
                mPoliceCarFirstname.setText(getText(mCarInfo.getData().getContact()));
                if (mCarInfo.getData().getCount() !=0)
                {
                    mPoliceCarCount.setText(String.valueOf(mCarInfo.getData().getCount()));
                    mPoliceCarCount.setTextColor(ContextCompat.getColor(Car_Message.this, R.color.color_red));
                }
                else
                {
                    mPoliceCarCount.setText("0");
                    mPoliceCarCount.setTextColor(Color.GRAY);
                }

            }

        }
    };


    /**
     * Returns "" for null or empty text, and the text unchanged otherwise.
     */
    private String getText(String name) {
        if (TextUtils.isEmpty(name))
        {
            return "";
        }
        return name;
    }

    @Override
    public void getCarInfo(final CarInfo carInfo) {

        CancleLoadingDialog();
        if(carInfo !=null) {
            if (carInfo.getData() !=null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCarInfo = carInfo;
                        mHandler.sendMessage(getMessage(carInfo,0));
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the add-violation screen, started with code 0, changes the
        // count.
        if (resultCode == RESULT_OK)
        {
            if (requestCode ==0) {
                // The label shows its current count plus one, e.g. 3 becomes 4. mCarInfo itself is
                // not changed.
                if (TextUtils.isEmpty(String.valueOf(mCarInfo.getData().getCount()))) {
                    mPoliceCarCount.setText("1");
                } else {
                    mPoliceCarCount.setText(String.valueOf(Integer.parseInt(mPoliceCarCount.getText().toString()) + 1));
                }
                // After an add the count is above zero, so it always takes the red colour used for
                // non-zero counts.
                mPoliceCarCount.setTextColor(ContextCompat.getColor(this,R.color.color_red));
            }
        }
    }
}
