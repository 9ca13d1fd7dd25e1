/*
 * Lets the user choose one of four alarm modes and saves the choice on the server and locally.
 * initView restores the stored mode through setCheckId, and clicks on the button reach
 * widgetClick. setAlarmSet then sends the index from getCheckId to the network controller behind a
 * loading dialog. When a response body arrives, its message is shown and the same index is stored
 * with Utils.setAlarmSet, so the next opening shows that mode checked.
 */
package com.fentedex.electrocar.electroCar.setting.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.BaseBean;
import com.fentedex.electrocar.bean.IJsonInterface;

/**
 * 设置报警方式
 */
public class Activity_Setting_Alarm extends BaseActivity {

    RadioButton radioButton1;
    RadioButton radioButton2;
    RadioButton radioButton3;
    RadioButton radioButton4;
    RadioGroup radioGroup;
    Button button;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_setting_alarm;
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("警报方式设置");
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
        radioButton1 = $(R.id.radioButton1);
        radioButton2 = $(R.id.radioButton2);
        radioButton3 = $(R.id.radioButton3);
        radioButton4 = $(R.id.radioButton4);
        radioGroup = $(R.id.radioGroup);
        button = $(R.id.button);
        // The views must be found before this call, since setCheckId checks one of the buttons
        // just assigned.
        setCheckId(Utils.getAlarmSet());
    }

    @Override
    public void initListener() {
        // Registers the activity itself as the listener; its widgetClick handles the button id.
        button.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.button:
                setAlarmSet(getCheckId());
                break;
            default:
        }
    }

    /**
     * checkId is final so the nested callback and Runnable can read it after this method returns.
     */
    private void setAlarmSet(final int checkId) {
        loadingDialog.show();
        netWorkController.setAlarmSet(String.valueOf(checkId), new IJsonInterface() {
            @Override
            public void getJsonString(final String json) {
                CancleLoadingDialog();
                // Parsing, the toast and storing run on the UI thread, while the dialog is
                // dismissed directly in the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null body leaves the local setting and the checked button unchanged
                        // and shows no message.
                        if(json!=null) {
                            BaseBean baseBean = gson.fromJson(json, BaseBean.class);
                            toast(baseBean.getMsg());
                            Utils.setAlarmSet(checkId);
                        }
                    }
                });
            }
        });
    }
    /**
     * Maps radioButton1 to radioButton4 onto 0 to 3, the inverse of setCheckId.
     */
    private int getCheckId(){
        int checkedId= radioGroup.getCheckedRadioButtonId();
        switch (checkedId){
            case R.id.radioButton1:
                return 0;
            case R.id.radioButton2:
                return 1;
            case R.id.radioButton3:
                return 2;
            case R.id.radioButton4:
                return 3;
            default:
                // Also covers the -1 that getCheckedRadioButtonId returns when nothing is checked,
                // so an empty group saves mode 0.
                return 0;
        }
    }
    private void setCheckId(int checkId){
        switch (checkId){
            case 0:
                radioButton1.setChecked(true);
                break;
            case 1:
                radioButton2.setChecked(true);
                break;
            case 2:
                radioButton3.setChecked(true);
                break;
            case 3:
                radioButton4.setChecked(true);
                break;
            // Values outside 0 to 3 check nothing, leaving the layout's default selection.
            default:
        }
    }
}
