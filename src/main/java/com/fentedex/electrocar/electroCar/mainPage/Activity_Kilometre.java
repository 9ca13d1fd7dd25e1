/*
 * Fills a screen of mileage and speed figures. initView prefers the visitor record from
 * Utils.getVisitorInfo(), and reads the SpeedInfo passed as the "kilometre" intent extra only when
 * that record is null. When both are absent, the text views keep whatever the layout gives them.
 * In the visitor case only the two total-mileage views are set, both to the same mileage, and the
 * speed views are left as they are. The title bar's back image finishes the activity.
 */
package com.fentedex.electrocar.electroCar.mainPage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.hardwareBean.SpeedInfo;

public class Activity_Kilometre extends BaseActivity {
    TextView mMianPower;
    ImageView mAppIcon1;
    TextView mPowerKilometre;
    ImageView mAppIcon2;
    TextView mPowerLatelyKilometre;
    TextView mCarItem1;
    TextView mCarItem2;
    TextView mCarItem3;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_kilometre;
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView txt = (TextView) $(R.id.title_text);
        txt.setText(R.string.kilometre_message);
        ImageView back = (ImageView) $(R.id.title_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // getSerializableExtra yields null when the caller attached no "kilometre" extra, which
        // sends control to the visitor check or leaves the screen as laid out.
        SpeedInfo info = (SpeedInfo) getIntent().getSerializableExtra("kilometre");
        if (Utils.getVisitorInfo() != null) {
            // getText turns a null or empty mileage into "", so setText is given a string in every
            // case.
            mMianPower.setText(getText(Utils.getVisitorInfo().getData().getMileage()));
            mPowerKilometre.setText(getText(Utils.getVisitorInfo().getData().getMileage()));
        } else if (info != null) {
            // Here the total mileage fills both headline views, and the recent mileage and the
            // three speed readings come straight from SpeedInfo with no unit suffix.
            mMianPower.setText(info.getData().getAllmileage());
            mPowerKilometre.setText(info.getData().getAllmileage());
            mPowerLatelyKilometre.setText(info.getData().getMileage());
            mCarItem1.setText(info.getData().getNowSpeed());
            mCarItem2.setText(info.getData().getAvgSpeed());
            mCarItem3.setText(info.getData().getMaxSpeed());
        }
    }

    private String getKilometre(String msg) {
        String kilometure = "";
        if (!TextUtils.isEmpty(msg)) {
            if (msg.length() >= 3) {
                kilometure = msg.substring(msg.length() - 2, msg.length());
            } else {
                kilometure = "0";
            }
        } else {
            kilometure = "0";
        }
        return kilometure;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    private String getText(String str) {
        // TextUtils.isEmpty is true for both null and "", so either one yields an empty string;
        // any other value is returned unchanged.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through the matching Activity_Kilometre_ViewBinding after the
        // superclass has set up the activity.
        ButterKnife.bind(this);
    }
}
