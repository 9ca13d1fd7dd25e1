/*
 * Lets the user type or receive an IMEI, checks it with the server and, if the server accepts it,
 * opens Car_Message for that IMEI. onClick is wired to the submit button by the binding class. It
 * reads the field, shows the loading dialog and calls netWorkController.checkCar with this
 * activity as the callback. getJsonString then closes the dialog and moves to the UI thread, where
 * updateUI parses the reply. The carId field carries the submitted IMEI from the request through
 * to that reply.
 */
package com.fentedex.electrocar.policeman;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.IJsonInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class Police_Input_CarId extends BaseActivity implements IJsonInterface {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_input_carid;
    }

    @Override
    public void doWork(Context mainActivity) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView mtitle = (TextView) $(R.id.title_text);
        mtitle.setText("输入IMEI号");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Police_Input_CarId.this.finish();
            }
        });
    }

    @Override
    public void initView() {
        // An absent or empty "Imei" extra leaves the field as the layout defines it; otherwise the
        // field is prefilled with it.
        String Imei=getIntent().getStringExtra("Imei");
        if(!TextUtils.isEmpty(Imei)){
            mCarId.setText(Imei);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View view) {

    }

    EditText mCarId;
    private String carId;
    Button mSubmit;

    /**
     * With no network this returns without any message. With an empty field it shows a toast and
     * sends no request.
     */
    public void onClick() {
        if (NetUtils.isConnected(this)) {
            // Kept in carId so that updateUI opens and records the IMEI that was checked, not
            // whatever the field holds when the reply arrives.
            carId = mCarId.getText().toString();
            if (!TextUtils.isEmpty(carId)) {
                loadingDialog.show();

                netWorkController.checkCar(carId, this);
            } else {
                toast("IMEI不能为空");

            }
        }
    }

    @Override
    public void getJsonString(final String json) {
        // The dialog is closed before the null check, so a null reply just ends the loading state
        // with no message.
        CancleLoadingDialog();

        if (json != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI(json);
                }
            });

        }
    }

    private void updateUI(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getBoolean("Result")) {
                // On success this opens Car_Message with the IMEI. It records a scan only when a
                // uid is stored, then finishes, so back does not return here.
                startActivity(new Intent(this, Car_Message.class).putExtra("Imei", carId));
                if(!TextUtils.isEmpty(Utils.getUid())){
                    netWorkController.addScanRecord(carId,Utils.getUid());
                }
                finish();
            } else {

                // When Result is false, the server's Msg text is shown. A reply lacking Result or
                // Msg throws JSONException, which is only logged.
                toast(jsonObject.getString("Msg"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
