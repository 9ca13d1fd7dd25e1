/*
 * Shows the "buy insurance" screen with a back arrow. When opened with the "checkcar" extra equal
 * to "checkcar", which Activity_Insurance_Activate sends after a successful submission, it shows a
 * success string. It also records the authenticated state through Utils.setAuthentication. The
 * other lifecycle hooks are empty.
 */
package com.fentedex.electrocar.electroCar.setting.insurance;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.Utils;

public class Activity_Insurance_Buy extends BaseActivity {

    /**
     * Shows the success text only in the "checkcar" case.
     */
    TextView mCheckcarText;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_insurance_buy;
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("购买保险");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The isEmpty check comes first, so a missing extra never reaches equals on a null string.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("checkcar")) && getIntent().getStringExtra("checkcar").equals("checkcar")) {
            mCheckcarText.setText(getString(R.string.insurance_but_success));
            // Stores the authentication_yes string as the user's authentication state.
            Utils.setAuthentication(getString(R.string.authentication_yes));
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }
}
