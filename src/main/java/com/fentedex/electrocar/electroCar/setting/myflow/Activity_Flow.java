/*
 * Shows the service status of the vehicle whose IMEI Utils holds: on start it asks the server for
 * the flow percentage, and the reply comes back through getMoreJsonIterface, which moves to the UI
 * thread and dispatches by flag. Flag 1 fills in the expiry date, the used amount and the wave
 * level; flag 0 decides how Activity_Buy is opened. The two clickable rows open Activity_Buy (only
 * with an IMEI) or Activity_Late, while an outer image keeps rotating.
 */
package com.fentedex.electrocar.electroCar.setting.myflow;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.bean.MyFlowShow;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的流量界面
 */
public class Activity_Flow extends BaseActivity implements IMoreJsonIterface {

    /**
     * Assigned by Activity_Flow_ViewBinding and set back to null by its unbind, so they hold views
     * only while bound.
     */
    TextView mFlowMuch;
    TextView mFlowDate;
    RelativeLayout mFlowBuy;
    RelativeLayout mFlowLate;
    ImageView mFlowImageOutside;
    TextView text;
    WaveProgressBar wave;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_flow;
    }

    /**
     * Flag 1 comes back unchanged in getMoreJsonIterface and routes the reply to update2.
     */
    @Override
    public void doWork(Context context) {
        //请求数据：流量比例
        netWorkController.getFlowPercent(1, Utils.getImei(), this);

        //设置波浪高度
        wave.setWaveHeight(35);
    }

    /**
     * The label in text changes only for the two install values; any other or empty value keeps
     * the layout's own text.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("年费充值");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //判断如果车辆是后装的，那么年费充值这里变成设备套餐
        if (!TextUtils.isEmpty(Utils.getIsInstall()) && Utils.getIsInstall().equals("后装")) {
            text.setText("设备套餐");
        } else if (!TextUtils.isEmpty(Utils.getIsInstall()) && Utils.getIsInstall().equals("前装")) {
            text.setText("年费充值");
        }
    }


    @Override
    public void initView() {

        //旋转动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(mFlowImageOutside, "rotation", 360.0f, 0.0f);
        // Rotation goes from 360 to 0 degrees, so the image turns counter-clockwise one lap per
        // 5000 ms; repeat count -1 repeats without end and the linear interpolator keeps laps at
        // even speed with no pause between them.
        animator.setDuration(5000);
        animator.setRepeatCount(-1);//无限循环
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animator.setInterpolator(linearInterpolator);
        animator.start();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Buying needs a non-empty IMEI, otherwise a toast asks for a vehicle; flow_late passes the
     * IMEI on as the "Imei" extra without that check.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flow_buy:
                //先判断车辆是否绑定
                if (!TextUtils.isEmpty(Utils.getImei())) {
                    startActivity(new Intent(Activity_Flow.this, Activity_Buy.class));
                } else {
                    toast("请先添加车辆");
                }
                break;

            case R.id.flow_late:
                //把Imei传递到Activity_Late页面
                startActivity(new Intent(Activity_Flow.this, Activity_Late.class).putExtra("Imei", Utils.getImei()));
                break;
        }
    }


    @Override
    public void getMoreJsonIterface(final int flag, final String json) {
        // Posting to the UI thread lets the callback come from any thread and still touch views;
        // the loading dialog closes for every flag, and other flags do nothing more.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CancleLoadingDialog();
                switch (flag) {
                    case 0:
                        update1(json);
                        break;
                    case 1:
                        update2(json);
                        break;
                }
            }
        });
    }

    /**
     * 更新UI
     *
     * @param json
     */
    private void update2(String json) {
        //解析数据
        final MyFlowShow myFlowShow = gson.fromJson(json, MyFlowShow.class);
        toast(myFlowShow.getMsg());

        if (myFlowShow.isResult()) {
            // A null Data throws inside this block and is caught, leaving the date and usage texts
            // as they were.
            try {

                //服务有效截止日期
                if (myFlowShow.getData().getEndDate() != null && !myFlowShow.getData().getEndDate().equals("-")) {
                    mFlowDate.setText("服务有效期至  " + myFlowShow.getData().getEndDate());
                }


                //设置已经使用的流量
                if (myFlowShow.isResult()) {

                    mFlowMuch.setText("已使用" + myFlowShow.getData().getUsedFlow() + "M");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the integer part is used: "45.67" splits on the dot into "45", giving progress
            // 45; a null value or non-numeric text lands in the catch and shows 0.
            try {
                //设置流量的比例
                wave.setProgress(Integer.parseInt(myFlowShow.getData().getFlowPercent().split("\\.")[0]));
            } catch (Exception e) {
                e.printStackTrace();
                wave.setProgress(0);
            }

        } else {//接口返回false时，仍显示服务有效截止日期
            // When the result is false, the date still shows if Data exists and the date is
            // neither empty nor "-".
            if (myFlowShow.getData() != null && !TextUtils.isEmpty(myFlowShow.getData().getEndDate())) {
                if (!myFlowShow.getData().getEndDate().equals("-")) {
                    mFlowDate.setText("服务有效期至  " + myFlowShow.getData().getEndDate());
                }
            }
        }
    }

    //更新UI，根据返回的数据跳转到Activity_Buy界面
    private void update1(String json) {
        // org.json's getString gives the text "null" for a JSON null, hence the string check on
        // Data. Only a Counet value of "false" adds the extra buy=yes; every other reply opens
        // Activity_Buy without it. A missing key or malformed JSON is caught and opens nothing.
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getBoolean("Result")) {
                String objectStr = jsonObject.getString("Data");
                L.out("objectStr==" + objectStr);
                if (!objectStr.equals("null")) {
                    JSONObject jsonObject1 = new JSONObject(objectStr);
                    if (jsonObject1.getString("Counet").equals("false")) {
                        startActivity(new Intent(Activity_Flow.this, Activity_Buy.class).putExtra("buy", "yes"));
                    } else {
                        startActivity(new Intent(Activity_Flow.this, Activity_Buy.class));
                    }

                } else {//objectStr为空
                    startActivity(new Intent(Activity_Flow.this, Activity_Buy.class));
                }
            } else {
                startActivity(new Intent(Activity_Flow.this, Activity_Buy.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
