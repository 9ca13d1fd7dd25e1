/*
 * Shows the districts under one city, fetched by the city id passed in the intent, and hands the
 * chosen area to the screen that the static i names, or saves it to the user profile. doWork
 * requests the list, getProvince receives it, updateUI fills the list and wires clicks, and a
 * click either calls a static setter on the calling screen and closes, or sends ChangeUserInfoArea
 * and waits for getJsonString. When the city has no districts, getProvince applies the same
 * routing at once, with the city itself as the final choice. The static i must be set before this
 * screen starts and is reset to -1 in onDestroy.
 */
package com.fentedex.electrocar.electroCar.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.IProvince;
import com.fentedex.electrocar.bean.Province;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Add_Online;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Update_Online;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance_Activate;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance_Submit;
import com.fentedex.electrocar.policeman.Police_Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择地区
 */

public class Activity_Address3 extends BaseActivity implements IProvince, IJsonInterface {
    /**
     * Last list received; item clicks index into its data by list position, so it must be the same
     * object the adapter was built from.
     */
    private Province mProvince;
    private ListView listView;
    private List<String> listStr;
    /**
     * Static, so the opening screen can set it before start; it is shared by every instance.
     * Values 1 to 5 pick a target screen, and any other value, including the default -1, saves the
     * area to the user profile.
     */
    public static int i = -1;//调用方类型，决定选中地区交给哪个界面
    private int cityId;
    private int provinceId;
    /**
     * Address text the caller shows after a successful profile update; it is set just before
     * ChangeUserInfoArea is sent.
     */
    private String msg;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void doWork(Context context) {
        // Both ids default to -1 when the extra is absent; only the i == 4 path reads these
        // fields, while the other paths read the extras again.
        cityId = getIntent().getIntExtra("id", -1);
        provinceId = getIntent().getIntExtra("provinceId", -1);
        // getProvince closes this dialog first, whatever the result.
        loadingDialog.show();
        // Passes this activity as the IProvince listener for the reply.
        netWorkController.getCity(cityId, this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView titleText = (TextView) $(R.id.title_text);
        titleText.setText("选择地区");
        ImageView back = (ImageView) $(R.id.title_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * 得到的城市数据
     *
     * @param province
     */
    @Override
    public void getProvince(final Province province) {
        CancleLoadingDialog();
        // A null province does nothing beyond closing the dialog, so the list stays empty.
        if (province != null) {
            if(province.getData()!=null){
                // The list view may only be touched on the UI thread, so the update is posted
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateUI(province);
                    }
                });
            }else{
                // No district level under this city: the city is the final choice, sent with
                // district id 0 (or -1 for i == 4) and the city name alone as the label.
                if(i==1){
                    Activity_Insurance_Submit.setArea(0,getIntent().getStringExtra("name"));
                    finish();

                }else if(i==2){
                    Activity_Add_Online.setAddress(getIntent().getIntExtra("provinceId", -1), getIntent().getIntExtra("id", -1), 0,getIntent().getStringExtra("name"));
                    finish();
                }else if(i==3){
                    msg=getIntent().getStringExtra("name");
                    loadingDialog.show();
                    netWorkController.ChangeUserInfoArea(getIntent().getIntExtra("provinceId", -1), getIntent().getIntExtra("id", -1),0, this);
                }else if(i==4){
                    Activity_Insurance_Activate.setArea(provinceId,cityId,-1,getIntent().getStringExtra("name"));
                    finish();
                }else if(i==5){
                    Activity_Update_Online.setAddress(getIntent().getIntExtra("provinceId", -1), getIntent().getIntExtra("id", -1),0,getIntent().getStringExtra("name"));
                    finish();
                }
                else { msg=getIntent().getStringExtra("name");
                    loadingDialog.show();
                    netWorkController.ChangeUserInfoArea(getIntent().getIntExtra("provinceId", -1), getIntent().getIntExtra("id", -1), 0,this);
                }
            }
        }
    }

    private void updateUI(Province province) {
        mProvince = province;
        listStr = new ArrayList<>();
        // The loop's local i hides the static routing field inside this loop only.
        for (int i = 0; i < province.getData().size(); i++) {
            listStr.add( province.getData().get(i).getNodeName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1, listStr);
        listView.setAdapter(adapter);
        // The listener reads mProvince at click time, so it follows the list set here.
        getListViewClick();
    }

    /**
     * listview的点击事件
     */
    private void getListViewClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Both fields get the plain district name on every click, whatever i is.
                Activity_Add_Online.myArea=mProvince.getData().get(position).getNodeName();
                Activity_Update_Online.myArea=mProvince.getData().get(position).getNodeName();
                if (i == 1) {
                    // The label is city name plus district name, e.g. name "A" and node "B" give
                    // "AB"; the i == 3, i == 4 and default paths also put the Provincename extra
                    // in front.
                    Activity_Insurance_Submit.setArea(mProvince.getData().get(position).getID(), getIntent().getStringExtra("name") + mProvince.getData().get(position).getNodeName());
                    finish();

                } else if (i == 2) {
                    Activity_Add_Online.setAddress(getIntent().getIntExtra("provinceId", -1), getIntent().getIntExtra("id", -1), mProvince.getData().get(position).getID(), getIntent().getStringExtra("name") + mProvince.getData().get(position).getNodeName());
                    finish();

                }else if (i == 3) {
                    msg=getIntent().getStringExtra("Provincename")+getIntent().getStringExtra("name") + mProvince.getData().get(position).getNodeName();
                    // Unlike the routing paths this does not finish yet; the screen closes only
                    // after a successful reply in OnlineupdateUI.
                    loadingDialog.show();
                    netWorkController.ChangeUserInfoArea(getIntent().getIntExtra("provinceId", -1),
                            getIntent().getIntExtra("id", -1), mProvince.getData().get(position).getID(), Activity_Address3.this);
                }else if (i == 4) {
                    Activity_Insurance_Activate.setArea(provinceId,cityId,mProvince.getData().get(position).getID(),getIntent().getStringExtra("Provincename")+getIntent().getStringExtra("name") + mProvince.getData().get(position).getNodeName());
                    finish();
                }else if (i == 5) {
                    Activity_Update_Online.setAddress(getIntent().getIntExtra("provinceId", -1), getIntent().getIntExtra("id", -1), mProvince.getData().get(position).getID(), getIntent().getStringExtra("name") + mProvince.getData().get(position).getNodeName());
                    finish();

                }else{
                    msg=getIntent().getStringExtra("Provincename")+getIntent().getStringExtra("name") + mProvince.getData().get(position).getNodeName();
                    loadingDialog.show();
                    netWorkController.ChangeUserInfoArea(getIntent().getIntExtra("provinceId", -1),
                            getIntent().getIntExtra("id", -1), mProvince.getData().get(position).getID(), Activity_Address3.this);
                }

            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets routing so a later open without setting i falls to the profile-save path.
        // OnlineupdateUI reads i before it calls finish, so this reset cannot change that choice.
        i=-1;
    }
    @Override
    public void getJsonString(final String json) {
        // The dialog is closed even when json is null, in which case nothing else happens.
        CancleLoadingDialog();
        if (json != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OnlineupdateUI(json);
                }
            });
        }
    }
    // 更新界面
    private void OnlineupdateUI(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getBoolean throws JSONException when "Result" is missing or not a boolean. That and
            // any other parse error print a trace, show a failure toast and keep the screen open.
            if(jsonObject.getBoolean("Result")){
                if(i==3){//这是警员界面，所以调另外一个显示地址方法
                    Police_Message.setAddress(msg);
                }else{
                    Activity_UserMessage.updateAddressTextView(msg);
                }
                // finish runs only on success; on a false Result the server's Msg is shown and the
                // user may pick again.
                toast("修改成功");
                finish();

            }else{
                toast(jsonObject.getString("Msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            toast("修改失败");
        }
    }

}
