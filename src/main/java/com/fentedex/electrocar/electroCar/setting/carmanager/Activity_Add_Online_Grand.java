/*
 * Brand picker that Activity_Add_Online opens for a result. doWork requests the brand list, and
 * getGrand receives it and fills the list through Adapter_Choose_Grand, which is seeded with the
 * BrandIds passed in. The title-bar confirm button reads the adapter's selection builder and
 * returns the ids and their count as extras under RESULT_OK.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.bean.Grand;
import com.fentedex.electrocar.bean.IGrand;
import com.fentedex.electrocar.electroCar.setting.carmanager.adapter.Adapter_Choose_Grand;

import java.util.List;

public class Activity_Add_Online_Grand extends BaseActivity implements IGrand {
    ListView mDealerListView;
    private List<Grand.DataBean> lists;
    private Adapter_Choose_Grand adapter;
    private String BrandIds;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_dealer;
    }

    @Override
    public void doWork(Context context) {
        // The loading dialog stays up until getGrand dismisses it, which happens even for a null
        // response.
        loadingDialog.show();
        netWorkController.getGrand(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("所属品牌");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Add_Online_Grand.this.finish();
            }
        });
        TextView title_right = (TextView) $(R.id.title_right);
        title_right.setVisibility(View.VISIBLE);
        title_right.setText("确定");
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the list loads, adapter is null and tapping confirm does nothing.
                if (null != adapter) {
                    if (null != adapter.getSb() && !TextUtils.isEmpty(adapter.getSb().toString())) {
                        intent = new Intent();
                        // The builder's text ends with a separator comma: "12,15,20," becomes
                        // BrandIds "12,15,20", and split drops the trailing empty piece, so count
                        // is "3".
                        intent.putExtra("BrandIds", adapter.getSb().toString().substring(0, adapter.getSb().toString().length() - 1));
                        intent.putExtra("count", String.valueOf(adapter.getSb().toString().split("\\,").length));
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        toast("请选择品牌");
                    }
                }
            }
        });
        // Read in init, before the list arrives, so updateUI can hand it to the adapter.
        BrandIds = getIntent().getStringExtra("BrandIds");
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

    @Override
    public void getGrand(final Grand grand) {
        CancleLoadingDialog();
        // A null response or a null list leaves the list view empty with no message.
        if (grand == null || grand.getData() == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUI(grand);
            }
        });
    }

    private void updateUI(Grand grand) {
        lists = grand.getData();
        adapter = new Adapter_Choose_Grand(this, lists, BrandIds);
        mDealerListView.setAdapter(adapter);
    }
}
