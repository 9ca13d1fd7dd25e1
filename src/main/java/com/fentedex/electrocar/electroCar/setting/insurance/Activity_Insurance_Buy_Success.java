/*
 * Shows a titled screen with a ListView of insurance entries. Both getInsuranceList callbacks
 * dismiss the loading dialog first. The InsuranceList callback installs a fresh
 * Adapter_ListView_Insurance on the UI thread when the reply holds at least one entry, while the
 * Insurance callback passes its object to updateUI on the UI thread. Null or empty replies leave
 * the list untouched.
 */
package com.fentedex.electrocar.electroCar.setting.insurance;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.IInsurance;
import com.fentedex.electrocar.bean.IInsuranceList;
import com.fentedex.electrocar.bean.Insurance;
import com.fentedex.electrocar.bean.InsuranceList;

import java.util.List;

public class Activity_Insurance_Buy_Success extends BaseActivity  implements IInsurance,IInsuranceList {

    private ListView insurance_listView;
    private Adapter_ListView_Insurance adapter;
    private List<InsuranceList.DataBean> lists;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_insurance_buy_success;
    }

    @Override
    public void doWork(Context context) {
        TextUtils.isEmpty(Utils.getImei());
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("激活成功");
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
        insurance_listView = (ListView) $(R.id.insurance_listView);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void getInsuranceList(final Insurance insurance) {
        // The loading dialog is dismissed even when the reply is null, so a failed request does
        // not leave it on screen.
        CancleLoadingDialog();
        if (insurance != null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI(insurance);
                }
            });
        }
    }

    private void updateUI(Insurance insurance) {
    }

    @Override
    public void getInsuranceList(final InsuranceList insuranceList) {
        CancleLoadingDialog();
        // A null reply, null data or an empty list each skip the update, so any list already shown
        // stays as it is.
        if (insuranceList != null){
            if (insuranceList.getData() != null){
                if (insuranceList.getData() != null && insuranceList.getData().size() > 0){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateUITwo(insuranceList);
                        }
                    });
                }
            }
        }
    }

    /**
     * Each call replaces the adapter and removes the list dividers; lists is set to whatever
     * getData returned, and the adapter is built over it.
     */
    private void updateUITwo(InsuranceList insuranceList) {
        lists = insuranceList.getData();
        adapter = new Adapter_ListView_Insurance(this,lists,null,0);
        insurance_listView.setAdapter(adapter);
        insurance_listView.setDivider(null);
    }
}
