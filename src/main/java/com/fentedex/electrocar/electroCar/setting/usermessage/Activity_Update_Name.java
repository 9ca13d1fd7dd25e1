/*
 * Edits the user's nickname or, when the launching intent has a non-empty "insurance" extra,
 * submits an activation code from the same text field. The bound update button calls onClick,
 * which reads the field into name and sends one of two network requests with this activity as the
 * callback. Nickname replies arrive in getJsonString. Activation replies arrive in
 * getMoreJsonIterface and are handed to mHandler, which parses them. The submitted text stays in
 * name so that a successful nickname change can return it to the caller as the "username" extra.
 */
package com.fentedex.electrocar.electroCar.setting.usermessage;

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

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.electroCar.setting.Activity_UserMessage;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance_Buy_Success;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Update_Name extends BaseActivity implements IJsonInterface, IMoreJsonIterface {


    Button mUpdate;
    EditText mEditUsername;

    private String name;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_update_username;
    }

    @Override
    public void doWork(Context activity) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("修改昵称");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Insurance mode swaps both the title and the field hint; getInsurance reads the intent
        // again on every click, so the mode cannot change between screen setup and submission.
        if (getInsurance()) {
            mEditUsername.setHint("请输入激活码");
            title_text.setText("输入激活码");
        }
    }


    @Override
    public void initView() {
        // A non-empty "police_name" extra wins over "name"; if both are empty the field keeps its
        // layout text.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("police_name"))) {
            mEditUsername.setText(getIntent().getStringExtra("police_name"));
        } else {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
                mEditUsername.setText(getIntent().getStringExtra("name"));
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }


    public void onClick() {
        // Without a connection the click does nothing and shows no message. Only the nickname path
        // shows the loading dialog, and getJsonString dismisses it.
        if (NetUtils.isConnected(this)) {
            name = mEditUsername.getText().toString();
            if (getInsurance()) {
                netWorkController.ActivateCode(name, this);
            } else {

                loadingDialog.show();
                netWorkController.ChangeUserInfo("NickName", name, this);
            }
        }
    }

    private String getTexts(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }


    private boolean getInsurance() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("insurance"))) {
            return true;
        }
        return false;
    }

    @Override
    public void getJsonString(final String json) {
        CancleLoadingDialog();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Any non-null reply counts as success; its content is not parsed.
                if (json != null) {
                    toast("修改成功");
                    intent = new Intent(getActivity(), Activity_UserMessage.class).putExtra("username", name);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    toast("修改失败");
                }
            }
        });


    }

    @Override
    public void getMoreJsonIterface(int flag, String json) {
        // Only flag 0 with a non-null reply is handled; the reply goes to mHandler as what 0 with
        // the JSON text as obj, which is how handleMessage reads it.
        if (flag == 0 && json != null)
            mHandler.sendMessage(getMessage(json, 0));

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                String json = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A missing "Result" key throws JSONException, which is only logged, so no
                    // toast appears.
                    if (jsonObject.getBoolean("Result")) {

                        toast("激活成功");
                        startActivity(new Intent(Activity_Update_Name.this, Activity_Insurance_Buy_Success.class));
                        finish();
                        // On success both this screen and the activity returned by
                        // Utils.getMainActivity() are finished, leaving the success screen on top.
                        Utils.getMainActivity().finish();

                    } else {
                        toast("请输入正确的激活码");

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
