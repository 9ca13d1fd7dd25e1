/*
 * Edits a car's frame number. init reads the car ID, nickname and car number from the intent, and
 * prefills the field from the "name" extra. initView reads Imei. Tapping update sends all of these
 * to ChangeCarInfo, with the typed text as the CarFrame value and the nickname and car number
 * passed unchanged. getJsonString receives the reply. On Result true the screen sets
 * Activity_ALL_Manager.IsRefresh, returns RESULT_OK with the new text and closes; otherwise it
 * shows the server's Msg.
 */
package com.fentedex.electrocar.electroCar.setting.carmessage;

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
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.electroCar.setting.Activity_Car_Message;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_ALL_Manager;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class Activity_Update_Car extends BaseActivity implements IJsonInterface {
    @BindView(R.id.edit_username)
    EditText mEditUsername;
    @BindView(R.id.update)
    Button mUpdate;
    private String name, Imei, carNumber, nikeName, carId;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_update_carname;
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("设置车架号");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Update_Car.this.finish();
            }
        });

        mEditUsername.setHint("请输入车架号");
        carId = getIntent().getStringExtra("carId");
        nikeName = getIntent().getStringExtra("nikeName");
        carNumber = getIntent().getStringExtra("carNumber");
        // The field is prefilled only when the extra is non-empty; otherwise it shows the hint set
        // above.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            mEditUsername.setText(getIntent().getStringExtra("name"));
        }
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

    @OnClick({R.id.update})
    public void onClick() {
        name = mEditUsername.getText().toString();

        // toString never returns null, so the name check passes even for an empty field, and then
        // an empty frame number is sent. The request goes out only when Imei and carId came with
        // the intent.
        if (name != null && Imei != null && carId != null) {
            // With no connection the tap does nothing and shows no message.
            if (NetUtils.isConnected(Activity_Update_Car.this)) {
                loadingDialog.show();
                // The arguments alternate between key and value for CarId, Name, CarNumber and
                // CarFrame, followed by Imei and this screen as the callback.
                netWorkController.ChangeCarInfo("CarId", carId,
                        "Name", nikeName, "CarNumber", carNumber, "CarFrame", name, Imei, Activity_Update_Car.this);
            }
        }
    }

    @Override
    public void getJsonString(final String json) {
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
            boolean result = jsonObject.getBoolean("Result");
            if (result) {
                // IsRefresh is a static field on Activity_ALL_Manager, so its value of true stays
                // after this screen finishes.
                Activity_ALL_Manager.IsRefresh = true;
                toast("修改成功");
                intent = new Intent(Activity_Update_Car.this, Activity_Car_Message.class);
                // The typed frame number goes back to the caller under the key "imei".
                intent.putExtra("imei", name);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                toast(jsonObject.getString("Msg"));
            }
        } catch (JSONException e) {
            // A malformed reply or a missing Result only prints a trace. The dialog is already
            // dismissed and the screen stays open.
            e.printStackTrace();
        }
    }
}
