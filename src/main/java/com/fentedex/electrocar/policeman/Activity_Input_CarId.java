/*
 * Screen where the user types an IMEI and submits it in one of two modes chosen by intent extras.
 * With a non-empty "apply" extra, submit sends applyCar, whose reply comes through
 * getMoreJsonIterface and is handled by mHandler. Otherwise submit sends CheckImei, whose reply
 * comes through getJsonString to updateUI, which opens the add-car screen with the IMEI. Both
 * success paths close this screen and the main activity. mCarId and mSubmit are filled by the
 * generated binding before initView runs.
 */
package com.fentedex.electrocar.policeman;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Add_Car_Message;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Input_CarId extends BaseActivity implements IJsonInterface, IMoreJsonIterface {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_input_carid;
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("输入IMEI号");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    EditText mCarId;
    Button mSubmit;

    /**
     * An apply value of exactly "apply" only switches the mode. Any other non-empty value also
     * fills the field; for example, apply="123" gives the apply label and the text 123. The add
     * extra is checked last, so it overrides that text.
     */
    @Override
    public void initView() {
        apply = getIntent().getStringExtra("apply");
        add = getIntent().getStringExtra("add");
        if (!TextUtils.isEmpty(apply)) {
            mSubmit.setText("申请授权");
            if (!apply.equals("apply")) {
                mCarId.setText(apply);
            }
        }
        if (!TextUtils.isEmpty(add)) {
            mCarId.setText(add);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    private String apply;
    /**
     * Kept from the last submit so updateUI can pass it on to the next screen.
     */
    private String Imei;
    private String add;

    /**
     * Without a connection nothing happens and no message is shown. In both modes an empty uid
     * also leads to the empty-IMEI toast.
     */
    @OnClick(R.id.submit)
    public void onClick() {
        if (NetUtils.isConnected(this)) {
            Imei = mCarId.getText().toString();
            if (!TextUtils.isEmpty(apply)) {
                if (!TextUtils.isEmpty(Imei) && !TextUtils.isEmpty(Utils.getUid())) {
                    loadingDialog.show();
                    netWorkController.applyCar(Imei, Utils.getUid(), this);
                } else {
                    toast("IMEI为空");
                }
            } else {
                if (!TextUtils.isEmpty(Imei) && !TextUtils.isEmpty(Utils.getUid())) {
                    loadingDialog.show();
                    netWorkController.CheckImei(Imei, this);
                } else {
                    toast("IMEI为空");
                }
            }
        }
    }

    /**
     * The handler is created during field setup, so messages run on the thread that builds the
     * activity. Messages whose what is not 0 are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                String json = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // On success this screen and the main activity both close. On failure the
                    // server's Msg is shown. Parse errors are logged and shown as a toast.
                    if (jsonObject.getBoolean("Result")) {
                        finish();
                        toast("请耐心等待授权信息");
                        Utils.getMainActivity().finish();
                    } else {
                        toast(jsonObject.getString("Msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast("数据解析失败");
                }
            }
        }
    };

    /**
     * A null result only closes the loading dialog.
     */
    @Override
    public void getMoreJsonIterface(int flag, String result) {
        CancleLoadingDialog();
        if (result != null) {
            mHandler.sendMessage(getMessage(result, flag));
        }
    }

    @Override
    public void getJsonString(final String json) {
        CancleLoadingDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (json != null) {
                    updateUI(json);
                }
            }
        });
    }

    /**
     * A reply without a Result key throws JSONException and ends in the parse-failure toast.
     */
    private void updateUI(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getBoolean("Result")) {
                startActivity(new Intent(Activity_Input_CarId.this, Activity_Add_Car_Message.class).putExtra("Imei", Imei));
                finish();
                Utils.getMainActivity().finish();
            } else {
                toast(jsonObject.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            toast("数据解析失败");
        }
    }
}
