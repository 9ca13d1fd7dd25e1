/*
 * Reports the outcome of an email bind, using the intent extras set by Activity_Update_Email_Page.
 * A "bind" extra equal to "false" switches to the failure image and text. Any other value stores
 * the new address through Utils.setEmail and, when the button is pressed, returns RESULT_OK before
 * finishing.
 */
package com.fentedex.electrocar.electroCar.setting.usermessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.electroCar.setting.Activity_UserMessage;

public class Activity_Update_Email_Success extends BaseActivity {


    ImageView mImage;
    TextView mText;
    Button mButton;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_update_email_success;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        mImage = $(R.id.email_success_image);
        mText = $(R.id.email_success_text);
        mButton = $(R.id.email_success_button);
        // The lambda calls the no-argument onClick below, not a View-based click handler.
        mButton.setOnClickListener(v -> onClick());
        ((TextView)$(R.id.title_text)).setText("绑定成功");

        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Requires the "bind" extra to be present. Only the exact string "false" counts as
        // failure, so any other JSON text is treated as success.
        if(getIntent().getStringExtra("bind").equals("false")){
            mImage.setImageResource(R.mipmap.ic_mailbox_failure);
            mText.setText("邮箱绑定失败");
        }else {
            // The stored address is what Activity_Update_Email shows in preference to its intent
            // extra next time.
            Utils.setEmail(getIntent().getStringExtra("email"));
        }

    }


    public void onClick() {
        // RESULT_OK is set only on success. The back arrow and a failed bind finish without
        // setting a result.
        if(!getIntent().getStringExtra("bind").equals("false")){
            intent = new Intent(this, Activity_UserMessage.class);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
