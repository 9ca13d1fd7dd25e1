/*
 * Lets the user pick a province, the first step of area selection. doWork shows the loading dialog
 * and requests the province list. The reply comes back through the IProvince callback getProvince,
 * which moves to the UI thread and fills the list with the node names. Tapping a row opens
 * Activity_Address2 with that province's ID and name and closes this screen, so going back from
 * the city step does not return here. initView must have found listView before the reply arrives,
 * because updateUI sets its adapter.
 */
package com.fentedex.electrocar.electroCar.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.bean.IProvince;
import com.fentedex.electrocar.bean.Province;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 省级选择
 */

public class Activity_Address extends BaseActivity implements IProvince{
    private ListView listView;
    private List<Map<String,String>> lists;
    private Map<String,String> maps;
    private List<String> listStr;
    private Province mProvince;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void doWork(Context context) {
        //请求所有省份信息
        loadingDialog.show();
        netWorkController.getProvince(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title = (TextView) $(R.id.title_text);
        title.setText("选择地区");

        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void initView() {
        listView = (ListView) $(R.id.address_listView);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void getProvince(final Province province) {
       // The dialog is closed before the check, so a null reply or null data leaves an empty list
       // and shows no message.
       CancleLoadingDialog();
        if(province !=null && province.getData()!=null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI(province);
                }
            });
        }
    }

    private void updateUI(final Province province) {

        mProvince = province;
        lists = new ArrayList<>();
        listStr = new ArrayList<>();

        // Names are added in the order of province.getData(), so a list position is also the index
        // into that data in the click handler.
        for (int j = 0;j < province.getData().size(); j++){
           listStr.add(province.getData().get(j).getNodeName());
        }
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, android.R.id.text1, listStr);
        listView.setAdapter(adapter);

        // The click listener is set only after data has arrived and mProvince is filled, so a tap
        // always indexes loaded data.
        getListViewClick();
    }

    private void getListViewClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                startActivity(new Intent(Activity_Address.this, Activity_Address2.class).
                        putExtra("id",mProvince.getData().get(position).getID()).putExtra("name",
                                mProvince.getData().get(position).getNodeName()));
            finish();
            }
        });
    }
}
