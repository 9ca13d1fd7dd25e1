/*
 * Lets the user add or edit an emergency contact's name and phone number, and returns the saved
 * values to the caller. If the launching intent carries a non-empty "phone" extra, init prefills
 * both fields and switches the texts to edit mode. The bound button calls onClick, which validates
 * the input and sends it through netWorkController with this activity as the IJsonInterface
 * callback. The reply reaches getJsonString, which hides the loading dialog and runs updateUI on
 * the UI thread. On success, updateUI stores the phone, sets RESULT_OK with name and phone extras,
 * and finishes.
 */
package com.fentedex.electrocar.electroCar.setting.usermessage;

import android.app.Activity;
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
import com.fentedex.electrocar.Utils.Tools;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.electroCar.setting.Activity_UserMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Contacts extends BaseActivity implements IJsonInterface {

    /**
     * Activity_Contacts_ViewBinding assigns these three views and attaches the button listener
     * that calls onClick.
     */
    EditText mContactsPhone;
    EditText mContactsName;
    Button mButton;
    private static final int CALL_PHONE = 10009;
    /**
     * The submitted values are kept here so that updateUI returns exactly what was sent, even if
     * the fields change while the request runs.
     */
    private String name;
    private String phone;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    public void initView() {
    }

    @Override
    public void doWork(Context context) {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        // Edit mode depends only on the phone extra; the name extra is copied even if it is empty.
        if(!hasContacts()) {
            title_text.setText("添加紧急联系人");
        }else {
            mButton.setText("修改");
            title_text.setText("修改紧急联系人");
            mContactsName.setText(getIntent().getStringExtra("name"));
            mContactsPhone.setText(getIntent().getStringExtra("phone"));
        }
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private boolean hasContacts() {
        if(!TextUtils.isEmpty(getIntent().getStringExtra("phone"))) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * If there is no network, nothing happens and no message is shown. Checks run in order: length
     * exactly 11, non-empty name, then Tools.isMobileNO. For example, a ten-digit entry fails the
     * first check before the name is looked at.
     */
    public void onClick() {
        if (NetUtils.isConnected(this)) {
            name = getText(mContactsName.getText().toString());
            phone = getText(mContactsPhone.getText().toString());
            if (phone.length() == 11) {
                if (!TextUtils.isEmpty(name)) {
                    if (Tools.isMobileNO(phone)) {
                        // The loading dialog shown here is hidden in getJsonString when the reply
                        // arrives.
                        loadingDialog.show();
                        netWorkController.AddContacts(name, phone, Activity_Contacts.this);
                    } else {
                        toast("请输入正确的手机号码");
                    }
                } else {
                    toast("联系人姓名不能为空");
                }
            } else {
                toast("请输入正确手机号码");
            }
        }
    }

    /**
     * Maps null or empty text to "", so the length and emptiness checks never see null.
     */
    private String getText(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        return s;
    }

    @Override
    public void getJsonString(final String json) {
        // The loading dialog is hidden before the null check, so a null reply still clears it.
        CancleLoadingDialog();
        if (json != null) {
            // runOnUiThread posts updateUI to the main thread, where the views, toasts and finish
            // are handled.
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
            // A reply such as {"Result":false,"Msg":"..."} shows Msg and leaves the screen open
            // for another try.
            if (jsonObject.getBoolean("Result")) {
                intent = new Intent(Activity_Contacts.this, Activity_UserMessage.class);
                intent.putExtra("name", name);
                intent.putExtra("phone", phone);
                Utils.setEmergencyPhone(phone);
                // The result is set before finish so the caller receives RESULT_OK together with
                // the name and phone extras.
                setResult(Activity.RESULT_OK,intent);
                finish();
                toast("添加成功");
            } else {
                toast(jsonObject.getString("Msg"));
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; the screen stays open with no message.
            e.printStackTrace();
        }
    }
}
