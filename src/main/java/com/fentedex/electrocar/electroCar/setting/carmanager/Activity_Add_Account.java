/*
 * Adds a sub-account for a car by entering or picking a phone number. initView shows the "name"
 * and "Imei" passed in the intent. The contact icon checks READ_CONTACTS and opens
 * Activity_Choose_Phone, whose "phone" result fills the edit text. Confirm sends the number with
 * spaces removed together with the IMEI. The reply comes back through getMoreJsonIterface and is
 * posted to mHandler, which finishes on success or shows the server's message.
 * Activity_Add_Account_ViewBinding fills the view fields from the layout.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.electroCar.setting.kidAccount.Activity_Choose_Phone;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Add_Account extends BaseActivity implements IMoreJsonIterface {


    /**
     * Request code for the contacts permission, matched in onRequestPermissionsResult.
     */
    private static final int CHECK_READ_CONTACTS = 10000;
    TextView carManegerName;
    TextView carManegerUserPhone;
    EditText exitText;
    ImageView phoneNumber;
    Button comfirm;
    private String name;
    private String Imei;
    /**
     * Created with no Looper argument while the activity is built on the main thread, so
     * handleMessage runs on the UI thread even when the reply came from another thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Only messages whose what is 0 are handled; any other message is dropped.
            if (msg.what == 0) {
                String result = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // On true the screen closes after a success toast; otherwise the server's Msg
                    // is shown. JSON errors are only logged.
                    if (jsonObject.getBoolean("Result")) {
                        toast("添加成功");
                        finish();
                    } else {
                        toast(jsonObject.getString("Msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    };

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_add_account;
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void init(Bundle savedInstanceState) {

        ((TextView) $(R.id.title_text)).setText("添加分账号");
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
        name = getIntent().getStringExtra("name");
        Imei = getIntent().getStringExtra("Imei");
        // Shows the name and IMEI from the intent; the IMEI is also sent with the request on
        // confirm.
        carManegerName.setText(name);
        carManegerUserPhone.setText(Imei);
    }

    @Override
    public void initListener() {
        // Both views use this activity as their click listener; their ids are handled in
        // widgetClick.
        comfirm.setOnClickListener(this);
        phoneNumber.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {

            case R.id.phoneNumber:
                //获取联系人权限
                getCheckReadContacts();

                break;
            case R.id.comfirm:
                // When offline, confirm does nothing and shows no message.
                if (NetUtils.isConnected(this)) {
                    String phone = exitText.getText().toString();
                    if (!TextUtils.isEmpty(phone)) {
                        loadingDialog.show();
                        // Only spaces are removed, so "12 34 56" is sent as "123456"; the request
                        // is tagged 0.
                        netWorkController.AddPointsAccount(0, phone.replace(" ", ""), Imei, this);
                    } else {
                        toast("请输入对方电话号码");
                    }
                }
                break;
        }
    }

    private void getCheckReadContacts() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, CHECK_READ_CONTACTS);
        } else {
            getPhoneNumber();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CHECK_READ_CONTACTS) {
            // An empty result array, as when the request is cancelled, is treated as a denial.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                toast("请给予本程序联系人的权限");
            } else {
                getPhoneNumber();
            }
        }
    }

    private void getPhoneNumber() {
        // Request code 0 is the one onActivityResult checks.
        startActivityForResult(new Intent(this, Activity_Choose_Phone.class), 0);
    }


    @Override
    public void getMoreJsonIterface(int flag, String json) {
        CancleLoadingDialog();
        if (json != null) {
            // A null reply only closes the loading dialog; others are wrapped by getMessage with
            // the flag and handled on the UI thread.
            mHandler.sendMessage(getMessage(json, flag));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result other than RESULT_OK and leaves the entered text
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 0) {
            exitText.setText(data.getStringExtra("phone"));
        }
    }
}
