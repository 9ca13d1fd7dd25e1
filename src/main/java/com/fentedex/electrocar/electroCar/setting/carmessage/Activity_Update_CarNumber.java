/*
 * Lets the user edit a car's plate number and save it to the server. init reads the car id, frame,
 * nickname and current plate from the launching Intent, and initView reads the Imei. A tap on the
 * update button sends all of them through netWorkController.ChangeCarInfo as key/value pairs, with
 * this activity as the callback. The reply arrives in getJsonString, which closes the loading
 * dialog and passes parsing to updateUI on the UI thread. On success the new plate goes back to
 * the caller as the activity result and the screen closes; on failure the server's Msg is toasted.
 */
package com.fentedex.electrocar.electroCar.setting.carmessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.electroCar.setting.Activity_Car_Message;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_ALL_Manager;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Update_CarNumber extends BaseActivity implements IJsonInterface {

    /*
    修改车牌号
     */
    @BindView(R.id.edit_username) EditText mEditUsername;
    @BindView(R.id.update) Button mUpdate;
    /**
     * Car fields read from the Intent; they are sent with every request so the server receives the
     * whole car record alongside the new plate.
     */
    private String carFrame;
    private String carId;
    private String Imei;
    private String name;
    private String nikeName;


    @Override public int getContentLayoutId() {
        return R.layout.activity_update_carname;
    }

    @Override public void doWork(Context mActivity) {

    }


    @Override public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("设置车牌号");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
        mEditUsername.setHint("请输入车牌号");
        carId = getIntent().getStringExtra("carId");
        carFrame = getIntent().getStringExtra("carFrame");
        nikeName = getIntent().getStringExtra("nikeName");
        // Caps the plate at 10 characters; set before the preset text so that text is held to the
        // same limit.
        mEditUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            mEditUsername.setText(getIntent().getStringExtra("name"));
        }
    }

    @Override public void initView() {
        Imei = getIntent().getStringExtra("Imei");
    }

    @Override public void initListener() {

    }

    @Override public void widgetClick(View view) {

    }

    @OnClick({ R.id.update}) public void onClick() {
        name = mEditUsername.getText().toString();
        // Needs both the Imei and the car id from the Intent; if either is missing, or the device
        // is offline, the tap does nothing and shows no message.
        if (name != null && Imei != null && carId != null) {
            if (NetUtils.isConnected(this)) {
                loadingDialog.show();
                // Arguments alternate key then value: the new plate goes under CarNumber, while
                // Name and CarFrame carry the values the screen opened with.
                netWorkController.ChangeCarInfo("CarId", carId, "Name", nikeName, "CarFrame", carFrame, "CarNumber",
                        name, Imei, this);
            }
        }
    }

    @Override public void getJsonString(final String json) {
        // Closed before the null check, so a null reply still dismisses the dialog but then
        // changes nothing on screen.
        CancleLoadingDialog();

        if (json != null) {
            // updateUI shows toasts, sets the result and finishes the activity, so it is posted to
            // the UI thread.
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    updateUI(json);
                }
            });
        }
    }

    private void updateUI(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getBoolean("Result")) {
                // Raises the static IsRefresh flag on Activity_ALL_Manager, state shared with that
                // screen.
                Activity_ALL_Manager.IsRefresh = true;
                toast("修改成功");
                intent = new Intent(Activity_Update_CarNumber.this, Activity_Car_Message.class);
                // The caller reads the new plate from the carNumber extra of the RESULT_OK intent.
                intent.putExtra("carNumber", name);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                toast(jsonObject.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
