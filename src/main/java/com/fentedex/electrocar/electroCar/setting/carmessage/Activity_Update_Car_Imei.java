/*
 * Lets the user swap the device linked to a car by entering a new device number. The current Imei
 * comes from the Intent and prefills the field. A tap on update checks the input and the network,
 * then asks for confirmation in a dialog. Only after confirmation does
 * netWorkController.ChangeCarImei send the old and new numbers, with this activity as callback.
 * getJsonString closes the loading dialog and posts the reply to updateUI on the UI thread. On
 * success, updateUI returns the new number to the caller and closes the screen.
 */
package com.fentedex.electrocar.electroCar.setting.carmessage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class Activity_Update_Car_Imei extends BaseActivity implements IJsonInterface{

    /*
修改设备号
 */
    @BindView(R.id.edit_username) EditText mEditUsername;
    @BindView(R.id.update) Button mUpdate;
    private String carFrame;
    private String carId;
    /**
     * Imei is the device number the screen opened with; nImei is the text entered at the last tap,
     * and it is the value the success result returns.
     */
    private String Imei;
    private String carNumber;
    private String nImei;

    @Override public int getContentLayoutId() {
        return R.layout.activity_update_imei;
    }

    @Override public void doWork(Context mActivity) {

    }

    @Override public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("设备号变更");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });

        // Caps new device numbers at 18 characters.
        mEditUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
    }

    @Override public void initView() {
        Imei = getIntent().getStringExtra("Imei");
        // A missing or empty Imei leaves the field blank, and a null Imei later blocks every
        // submission.
        if (!TextUtils.isEmpty(Imei)) {
            mEditUsername.setText(Imei);
        }
    }

    @Override public void initListener() {

    }

    @Override public void widgetClick(View view) {

    }

    @OnClick(R.id.update) public void onClick() {
        nImei = mEditUsername.getText().toString();
        // An empty entry or a missing current Imei makes the tap do nothing, with no message.
        if (!TextUtils.isEmpty(nImei) && Imei != null) {
            if (NetUtils.isConnected(Activity_Update_Car_Imei.this)) {
                // The request is sent only from the positive button, so cancelling leaves the
                // server and the screen untouched. The warning says the new device's data will be
                // cleared for good.
                new AlertDialog.Builder(Activity_Update_Car_Imei.this).setMessage("更换设备后新设备数据将全部清除，无法取回，请慎重决定")
                        .setPositiveButton("确定变更", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // The loading dialog appears only after confirmation, so it never
                                // stays up for a cancelled change.
                                loadingDialog.show();
                                netWorkController.ChangeCarImei(Imei, nImei, Activity_Update_Car_Imei.this);
                            }
                        })
                        .setNegativeButton("取消变更", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .create()
                        .show();
            } else {
                // Offline taps get a toast asking the user to check the network, unlike an empty
                // entry, which is ignored silently.
                toast("请检测网络状态");
            }
        }
    }

    @Override public void getJsonString(final String json) {
        // Dismissed before the null check, so a null reply does not leave the dialog showing.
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
            if (jsonObject.getBoolean("Result")) {
                // On success the server's Msg is also shown, before the refresh flag is raised and
                // the screen closes.
                toast(jsonObject.getString("Msg"));
                Activity_ALL_Manager.IsRefresh = true;
                intent = new Intent(Activity_Update_Car_Imei.this, Activity_Car_Message.class);
                // The caller reads the new device number from the nImei extra of the RESULT_OK
                // intent.
                intent.putExtra("nImei", nImei);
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
