/*
 * The second step of area selection lists the cities of the province chosen in Activity_Address.
 * The province ID arrives in the "id" extra and is sent to netWorkController.getCity. The reply
 * uses the same IProvince callback and Province type as the province list, with each item holding
 * a city's name and ID. Tapping a city stores its name in the static myCity of both
 * Activity_Add_Online and Activity_Update_Online, opens Activity_Address3 with both IDs and both
 * names, and closes this screen. The screen reuses the activity_address layout.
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
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Add_Online;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Update_Online;

import java.util.ArrayList;
import java.util.List;

/**
 * 市级选择
 */

public class Activity_Address2 extends BaseActivity implements IProvince{

    private ListView listView;
    private List<String> listStr;
    private Province mProvince;
    private int provinceId;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void doWork(Context context) {
        // A missing extra gives -1, which is still sent to getCity unchanged.
        provinceId = getIntent().getIntExtra("id",-1);
        loadingDialog.show();
        netWorkController.getCity(provinceId,Activity_Address2.this);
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
        // As in the province step, the dialog closes before the null check, so an empty reply
        // leaves the list empty with no message.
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

    private void updateUI(Province province) {

        mProvince = province;
        listStr = new ArrayList<>();

        // List positions match the indices of province.getData(), which the click handler relies
        // on.
        for (int j = 0;j < province.getData().size(); j++){
            listStr.add(province.getData().get(j).getNodeName());
        }
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, android.R.id.text1, listStr);
        listView.setAdapter(adapter);

        getListViewClick();
    }

    private void getListViewClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is written on both classes, so whichever of them reads myCity sees it;
                // being static, the fields keep it until the next pick.
                Activity_Add_Online.myCity = mProvince.getData().get(position).getNodeName();
                Activity_Update_Online.myCity = mProvince.getData().get(position).getNodeName();
                // "Provincename" carries the province name received as "name" from
                // Activity_Address, while "name" now carries the city; "provinceId" and "id"
                // likewise hold the province and city IDs.
                startActivity(new Intent(Activity_Address2.this, Activity_Address3.class).
                        putExtra("provinceId",provinceId).putExtra("id",mProvince.getData().get(position).getID()).
                        putExtra("Provincename",getIntent().getStringExtra("name")).
                        putExtra("name",mProvince.getData().get(position).getNodeName()));
                finish();
            }
        });
    }
}
