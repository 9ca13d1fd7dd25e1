/*
 * Screen for adding a sub-account: it loads a car list into a single-choice list, takes text from
 * an input field, and sends both to the server. doWork requests the cars, and getCarManager fills
 * the list on the UI thread. The submit button reads the chosen IMEI from the adapter's static
 * text and sends the request. The answer comes back through getJsonString and is read as JSON with
 * Result and Msg fields. The static selection is reset when the screen is destroyed.
 */
package com.fentedex.electrocar.electroCar.setting.kidAccount;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.bean.CarManager;
import com.fentedex.electrocar.bean.ICarManager;
import com.fentedex.electrocar.bean.IJsonInterface;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Kid_Account_Manager_Add extends BaseActivity implements ICarManager, IJsonInterface {

    /**
     * Package-private and set by the view binding, not by initView; it must be bound before
     * updateUI runs.
     */
    RecyclerView mKidAccountManagerAddRecyclerView;
    //适配器
    private Kid_Account_Manager_Add_Adapter adapter;

    private Button add_submit;
    private EditText text;
    private String Imei;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_kin_account_manager_add;
    }

    @Override
    public void doWork(Context context) {
        //加载车辆操作
        loadingDialog.show();
        // The dialog shown just before this is closed again in getCarManager once the reply
        // arrives.
        netWorkController.getMyCarInfoList(1,this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("添加分账号");

        ImageView title_back = (ImageView) $(R.id.title_back);
        //退出添加界面
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        add_submit = (Button) $(R.id.kid_account_manager_add);
        text = (EditText) $(R.id.kid_add_edit);
        Imei = getIntent().getStringExtra("Imei");

    }
    @Override
    public void initListener() {
        add_submit.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        String editText = text.getText().toString();
        // The adapter allows a single choice, so the text holds at most one IMEI; its first
        // comma-separated part is sent.
        String s = Kid_Account_Manager_Add_Adapter.getSb();
        // The request goes out only when the field is non-empty; otherwise the click does nothing.
        if (!TextUtils.isEmpty(editText)){
            loadingDialog.show();
            //发起网络请求，添加子账号
            netWorkController.AddUserZiZhangHao(s.split(",")[0],editText,this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the adapter's static selection so the next opening of this screen does not start
        // with an old choice.
        Kid_Account_Manager_Add_Adapter.setSb(null);
    }

    @Override
    public void getCarManager(final CarManager carManager) {
        // Dismissed before the null checks, so the dialog closes even when the reply holds no car
        // content.
        CancleLoadingDialog();
        if (carManager != null && carManager.getData() != null && carManager.getData().getContent() != null) {
            //车辆信息
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI(carManager);
                }
            });
        }
    }

    private List<CarManager.DataBean.ContentBean> lists;
    private void updateUI(CarManager carManager) {
        // A fresh adapter is built for each reply, and it starts with no car selected.
        lists = carManager.getData().getContent();
        adapter = new Kid_Account_Manager_Add_Adapter(this, lists);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mKidAccountManagerAddRecyclerView.setLayoutManager(layoutManager);
        mKidAccountManagerAddRecyclerView.setAdapter(adapter);
    }

    @Override
    public void getJsonString(final String json) {
        // The dialog is closed whether or not a reply body came back.
        CancleLoadingDialog();
        if (json != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getAdd(json);
                }
            });
        }
    }

    private void getAdd(String json) {
        // 分账号是否存在
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean aBoolean = jsonObject.getBoolean("Result");
            if (aBoolean) {
                String string = jsonObject.getString("Msg");
                // A true Result with this exact Msg keeps the screen open and repeats the message
                // in a toast.
                if (string.equals("已存在子账号")) {
                    toast("已存在子账号");
                } else {
                    // Any other Msg with a true Result counts as success: the screen closes and a
                    // toast is shown.
                    finish();
                    toast("添加成功");
                }
            }else {
                String msg = jsonObject.getString("Msg");
                // On a false Result the server's own Msg is shown unchanged.
                toast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
