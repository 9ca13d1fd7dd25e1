/*
 * Displays one purchase record passed in as Intent string extras: name, amount, years,
 * description, three dates, payment state, and the SIM and ICCID values. No request is made;
 * everything comes from the Intent and is shown once in initView.
 */
package com.fentedex.electrocar.electroCar.setting.myflow;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;

/**
 * 流量详情信息
 */
public class Activity_Flow_Details extends BaseActivity {
    /**
     * Filled by Activity_Flow_Details_ViewBinding and nulled by its unbind.
     */
    TextView buyName;
    TextView buyCreate;
    TextView buyMoney;
    TextView Description;
    TextView DateCreated;
    TextView DateBegin;
    TextView DateEnd;
    TextView state;
    TextView simText;
    TextView ccidText;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_flow_details;
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("流量详情");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A missing extra comes back as null and getText turns it into empty text, so a missing Paid
     * shows "元" instead of "null元".
     */
    @Override
    public void initView() {

        //接收Intent传递过来的数据
        String nameStr = getIntent().getStringExtra("name");
        String PaidStr = getIntent().getStringExtra("Paid");
        String YearStr = getIntent().getStringExtra("Year");
        String DescriptionStr = getIntent().getStringExtra("Description");
        String DateCreatedStr = getIntent().getStringExtra("DateCreated");
        String DateBeginStr = getIntent().getStringExtra("DateBegin");
        String DateEndStr = getIntent().getStringExtra("DateEnd");
        String StateStr = getIntent().getStringExtra("State");
        String SIM = getIntent().getStringExtra("SIMCard");
        String ICCID = getIntent().getStringExtra("ICCID");

        buyName.setText(getText(nameStr));
        buyMoney.setText(getText(PaidStr) + "元");
        buyCreate.setText(getText(YearStr) + "年");
        Description.setText(getText(DescriptionStr));
        DateCreated.setText(getText(DateCreatedStr));
        DateBegin.setText(getText(DateBeginStr));
        DateEnd.setText(getText(DateEndStr));

        simText.setText(getText(SIM));
        ccidText.setText(getText(ICCID));

        // Only the exact string "1" counts as paid; null or any other value shows unpaid in red,
        // and the constant on the left keeps a null state from throwing.
        if ("1".equals(StateStr)) {
            state.setText("已支付");
            state.setTextColor(ContextCompat.getColor(Activity_Flow_Details.this, R.color.app_color));
        } else {
            state.setText("未支付");
            state.setTextColor(ContextCompat.getColor(Activity_Flow_Details.this, R.color.color_red));
        }
    }

    /**
     * Maps null and empty to "" and returns anything else unchanged; it overloads
     * Context.getText(int) by parameter type, so calls with a String land here.
     */
    private String getText(String msg) {

        if (TextUtils.isEmpty(msg)) {
            return "";
        } else {
            return msg;
        }

    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }
}
