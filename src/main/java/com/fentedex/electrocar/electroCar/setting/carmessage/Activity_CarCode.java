/*
 * Shows a vehicle's QR code. initView takes the name and IMEI from the launching intent and
 * displays them, and doWork requests the code for that IMEI. getCarCode then loads the returned
 * image path, prefixed with NetWorkController.ip, into codeImage with Glide. Without an IMEI
 * nothing is requested. A null reply, or one whose result flag is false, leaves the image empty
 * with no message.
 */
package com.fentedex.electrocar.electroCar.setting.carmessage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentedex.electrocar.NetWorkController;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.bean.CarCode;
import com.fentedex.electrocar.bean.ICarCode;

/**
 * 车辆二维码
 */
public class Activity_CarCode extends BaseActivity implements ICarCode {
    ImageView codeImage;
    TextView carNameText;
    TextView imeiText;
    private String carName;
    private String Imei;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_carcode;
    }

    @Override
    public void doWork(Context context) {
        // Uses the Imei field set in initView. When it is null or empty, no request is made and
        // the dialog never shows.
        if (!TextUtils.isEmpty(Imei)) {
            loadingDialog.show();
            netWorkController.getCarCode(Imei, this);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("车辆二维码");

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
        carName = getIntent().getStringExtra("carName");
        Imei = getIntent().getStringExtra("Imei");
        carNameText.setText(getText(carName));
        imeiText.setText(getText(Imei));
    }

    private String getText(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        return msg;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void getCarCode(final CarCode carCode) {
        // Closed before the checks, so it goes away for every reply, null included.
        CancleLoadingDialog();
        if (carCode != null) {
            // Glide and the views are touched only inside runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (carCode.isResult()) {
                        updateUI(carCode);
                    }
                }
            });
        }
    }

    private void updateUI(CarCode carCode) {
        // The image path is relative, so it is joined to NetWorkController.ip, and the full
        // address is logged before loading.
        L.out(NetWorkController.ip + carCode.getData().getQRCodeImg());
        // If loading fails, Glide shows ic_loadpic_fault in its place.
        Glide.with(this).load(NetWorkController.ip + carCode.getData().getQRCodeImg())
                .error(R.mipmap.ic_loadpic_fault).into(codeImage);
    }
}
