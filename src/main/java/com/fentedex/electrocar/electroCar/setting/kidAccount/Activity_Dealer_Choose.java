/*
 * Shows a title bar and a list view backed by Dealer_ListView_Adapter. The back arrow closes the
 * screen and widgetClick opens Activity_Address. The list view field is filled in by
 * Activity_Dealer_Choose_ViewBinding.
 */
package com.fentedex.electrocar.electroCar.setting.kidAccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.electroCar.setting.Activity_Address;

import java.util.ArrayList;
import java.util.List;

public class Activity_Dealer_Choose extends BaseActivity {

    ListView mDealerChooseListView;
    /**
     * 需要显示的列表
     */
    private List<String> lists;
    /**
     * 列表的适配器
     */
    private Dealer_ListView_Adapter adapter;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_dealer_choose;
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void init(Bundle savedInstanceState) {

        TextView titleText = (TextView) $(R.id.title_text);
        titleText.setText("选择经销商");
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
        // lists starts empty and the adapter is built on this same object, so rows appear only
        // when items are added to it and the adapter is notified.
        lists = new ArrayList<>();

        adapter = new Dealer_ListView_Adapter(this, lists);
        mDealerChooseListView.setAdapter(adapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {
        // Opens Activity_Address for whatever view is passed, without checking its id and without
        // closing this screen.
        startActivity(new Intent(Activity_Dealer_Choose.this, Activity_Address.class));
    }
}
