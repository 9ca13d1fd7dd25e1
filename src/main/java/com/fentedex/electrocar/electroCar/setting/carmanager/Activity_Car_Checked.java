/*
 * Shows the user's cars in a list. doWork starts the request, getCarManager receives the reply,
 * and updateUI hands its content list to Adapter_ListView_Car_Checked. The title bar's right
 * button opens Kid_Account_Manager_Add.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.bean.CarManager;
import com.fentedex.electrocar.bean.ICarManager;
import com.fentedex.electrocar.electroCar.setting.carmanager.adapter.Adapter_ListView_Car_Checked;
import com.fentedex.electrocar.electroCar.setting.kidAccount.Kid_Account_Manager_Add;

import java.util.List;

public class Activity_Car_Checked extends BaseActivity implements ICarManager {
    ListView mListView;
    private List<CarManager.DataBean.ContentBean> lists;
    private Adapter_ListView_Car_Checked adapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_car_checked;
    }

    @Override
    public void doWork(Context context) {
        loadingDialog.show();
        // The loading dialog stays up until getCarManager dismisses it, which happens before the
        // reply is checked.
        netWorkController.getMyCarInfoList(1, this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("车辆选择");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Car_Checked.this.finish();
            }
        });

        TextView title_right = (TextView) $(R.id.title_right);
        title_right.setVisibility(View.VISIBLE);
        title_right.setText("添加分账号");
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_Car_Checked.this, Kid_Account_Manager_Add.class));
            }
        });
    }

    @Override
    public void initView() {
        // The list view is looked up here rather than through a binding, and updateUI depends on
        // this lookup having run.
        mListView = $(R.id.listView);

    }

    @Override
    public void initListener() {
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void getCarManager(final CarManager carManager) {
        CancleLoadingDialog();
        // A null reply, data or content leaves the list empty and shows no message.
        if (carManager == null || carManager.getData() == null || carManager.getData().getContent() == null) {
            return;
        }
        // runOnUiThread moves the adapter change onto the UI thread, whichever thread delivers the
        // reply.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUI(carManager);
            }
        });
    }

    private void updateUI(CarManager carManager) {
        // Each reply builds a new adapter over its content, replacing any earlier list.
        lists = carManager.getData().getContent();
        adapter = new Adapter_ListView_Car_Checked(this, lists);
        mListView.setAdapter(adapter);
    }


}
