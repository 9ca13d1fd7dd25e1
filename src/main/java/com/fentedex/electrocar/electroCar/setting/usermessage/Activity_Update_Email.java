/*
 * Shows the user's currently bound email and opens Activity_Update_Email_Page to change it. The
 * layout fields are assigned by Activity_Update_Email_ViewBinding, and the lifecycle hooks
 * inherited from BaseActivity are left empty apart from init. On pause it registers itself through
 * Utils.setMainActivity. The page activity later finishes whatever Utils.getMainActivity() returns
 * once a bind result arrives, so both screens close together.
 */
package com.fentedex.electrocar.electroCar.setting.usermessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.Utils;

public class Activity_Update_Email extends BaseActivity {

    TextView mEmailText;
    Button mChangeEmail;
    Button mUnbindEmail;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_update_email;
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
        ((TextView)$(R.id.title_text)).setText("邮箱绑定");

        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The intent's "email" extra decides whether an email is shown at all. When it is present,
        // a non-empty Utils.getEmail() overwrites the displayed address. With no extra, the
        // layout's default text and button label stay.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("email"))) {
            mEmailText.setText("已绑定的邮箱：" + getIntent().getStringExtra("email"));
            mChangeEmail.setText("更换邮箱");
            if(!TextUtils.isEmpty(Utils.getEmail())){
                mEmailText.setText("已绑定的邮箱：" + Utils.getEmail());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the change button is handled. A click on the unbind button reaches here and falls
        // through with no action.
        switch (view.getId()) {
            case R.id.change_email:
                startActivity(new Intent(this, Activity_Update_Email_Page.class));
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Storing this activity on every pause lets the bind page close it after binding, even
        // when the page was opened from here.
        Utils.setMainActivity(this);
    }
}
