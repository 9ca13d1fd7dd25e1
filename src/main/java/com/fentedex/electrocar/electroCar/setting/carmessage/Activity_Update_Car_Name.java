/*
 * Lets the user edit a car's nickname and save it to the server. init reads carId, carNumber,
 * carFrame and the current name from the Intent, and initView reads the Imei. The update tap
 * resends the whole record through netWorkController.ChangeCarInfo, with the new value under Name.
 * getJsonString closes the loading dialog and posts the reply to updateUI on the UI thread. On
 * success, updateUI returns the new name as the result and finishes; on failure it toasts the
 * server's Msg.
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

public class Activity_Update_Car_Name extends BaseActivity implements IJsonInterface {

    /*
    修改车昵称
     */
    @BindView(R.id.edit_username) EditText mEditUsername;
    @BindView(R.id.update) Button mUpdate;
    /**
     * Car fields from the Intent that are resent unchanged with each request, so the server
     * receives the full record.
     */
    private String carFrame;
    private String carId;
    private String Imei;
    private String carNumber;
    private String name;

    @Override public int getContentLayoutId() {
        return R.layout.activity_update_username;
    }

    @Override public void doWork(Context mActivity) {

    }




    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("设置车昵称");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
        carId = getIntent().getStringExtra("carId");
        carNumber = getIntent().getStringExtra("carNumber");
        carFrame = getIntent().getStringExtra("carFrame");
        // Caps the nickname at 12 characters; set before the preset text so that text is held to
        // the same limit.
        mEditUsername.setFilters(new InputFilter[] { new InputFilter.LengthFilter(12)});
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
        // Empty names are rejected here, as are taps when the Imei or car id is missing. Offline
        // taps are ignored without a message.
        if (!TextUtils.isEmpty(name) && Imei != null && carId != null) {
            if (NetUtils.isConnected(Activity_Update_Car_Name.this)) {
                loadingDialog.show();
                // Arguments alternate key then value. CarNumber and CarFrame keep the values the
                // screen opened with; only Name carries the edited text.
                netWorkController.ChangeCarInfo("CarId", carId, "CarNumber", carNumber, "CarFrame", carFrame, "Name",
                        name, Imei, this);
            }
        }
    }

    @Override public void getJsonString(final String json) {
        // Dismissed first, so even a null reply clears the dialog.
        CancleLoadingDialog();
        if (json != null) {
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
            // Raises the shared static refresh flag on Activity_ALL_Manager before returning the
            // result.
            if (jsonObject.getBoolean("Result")) {
                Activity_ALL_Manager.IsRefresh = true;
                intent = new Intent(Activity_Update_Car_Name.this, Activity_Car_Message.class);
                // There is no success toast; the caller reads the new nickname from the name extra
                // of the RESULT_OK intent.
                intent.putExtra("name", name);
                setResult(RESULT_OK, intent);
                finish();
            }else {
                toast(jsonObject.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
