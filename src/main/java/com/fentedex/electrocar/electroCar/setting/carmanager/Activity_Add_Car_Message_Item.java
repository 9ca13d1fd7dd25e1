/*
 * A single-field text editor opened for a result by Activity_Add_Car_Message: the "flag" extra
 * picks the title, hint and length limit, and the update button returns the non-empty text under
 * "name".
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;

public class Activity_Add_Car_Message_Item extends BaseActivity {

    /**
     * Filled in by Activity_Add_Car_Message_Item_ViewBinding, which also routes the update button
     * to onClick.
     */
    EditText mEditUsername;
    Button mUpdate;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_add_car_message_item;
    }

    @Override
    public void doWork(Context mContext) {

    }

    private String flag;

    @Override
    public void init(Bundle savedInstanceState) {
        android.widget.TextView title_text = (TextView) $(R.id.title_text);
        android.widget.ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //得到过来的标志位
        flag = getIntent().getStringExtra("flag");
        // The caller must supply "flag", since equals is called on it directly. "0" (nickname)
        // allows 12 characters, "1" (frame number) 20, and "2" (plate) 10; any other value leaves
        // the title and hint unset and the length unlimited.
        if (flag.equals("0")) {
            title_text.setText("设置车辆昵称");
            mEditUsername.setHint("请输入车辆昵称");
            mEditUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        } else if (flag.equals("1")) {
            title_text.setText("设置车架号");
            mEditUsername.setHint("请输入车架号");
            mEditUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else if (flag.equals("2")) {
            title_text.setText("设置车牌号");
            mEditUsername.setHint("请输入车牌号");
            mEditUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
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

    /**
     * TextUtils.isEmpty checks length only, so text made only of spaces is accepted. The result -1
     * equals RESULT_OK and goes back to whichever activity started this one for a result; the
     * class set in the intent plays no part in that routing.
     */
    public void onClick() {
        String name = mEditUsername.getText().toString();
        if (!TextUtils.isEmpty(name)) {

            intent = new Intent(this, Activity_Add_Car_Message.class);
            intent.putExtra("name", name);
            setResult(-1, intent);
            finish();
        } else {
            toast("输入框不能为空");
        }
    }
}
