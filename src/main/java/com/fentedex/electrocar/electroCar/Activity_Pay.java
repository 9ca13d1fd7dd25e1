/*
 * Screen for choosing a payment method, driven by a "flag" extra. When the flag equals "flow",
 * init sets the title and doWork shows a loading dialog and requests pay methods for the "Imei"
 * extra with type 1. The reply arrives through the IPayBean callback getPayway, which dismisses
 * the dialog.
 */
package com.fentedex.electrocar.electroCar;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.bean.IPayBean;
import com.fentedex.electrocar.bean.PayBean;

import java.util.List;

public class Activity_Pay extends BaseActivity implements IPayBean {
    private PayBean payBean;
    private List<String> lists;
    private ArrayAdapter adapter;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    public int getContentLayoutId() {
        return R.layout.app_listview;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView textView = (TextView) $(R.id.title_text);
        ImageView imageView = (ImageView) $(R.id.title_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Precondition: the intent carries a "flag" extra, because equals is called on it
        // directly; any value other than "flow" leaves the title and list untouched.
        if (getIntent().getStringExtra("flag").equals("flow")) {
            textView.setText("支付方式");
        }
    }

    @Override
    public void initView() {


    }

    @Override
    public void initListener() {

    }

    @Override
    public void doWork(Context context) {
        if (getIntent().getStringExtra("flag").equals("flow")) {
            loadingDialog.show();
            // Passing this registers the activity as the IPayBean that receives the PayBean in
            // getPayway.
            netWorkController.getPayway(1, getIntent().getStringExtra("Imei"), this);
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void getPayway(PayBean payBean) {
        // Runs after the request started in doWork; dismissing here ends the loading dialog shown
        // there.
        CancleLoadingDialog();

    }
}
