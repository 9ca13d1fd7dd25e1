/*
 * Shows full details for one vehicle through two chained requests. doWork asks for the car message
 * for the IMEI from the intent, and getCarMessage hands it to mHandler. Case 0 fills the identity,
 * coverage and warranty views and then asks for the car time. getCarTime passes that reply to case
 * 1, which writes each warranty's end date into its detail view, colored or struck through by
 * ChangeTextColor. The detail views become visible only when show_text_details is clicked. A
 * missing IMEI or a null message gives a toast; a null or empty time reply changes nothing.
 */
package com.fentedex.electrocar.electroCar.setting.carmessage;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.bean.CarMessage;
import com.fentedex.electrocar.bean.CarTime;
import com.fentedex.electrocar.bean.ICarMessage;
import com.fentedex.electrocar.bean.ICarTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 所有车辆具体信息
 */
public class Activity_Car_Message_All extends BaseActivity implements ICarMessage, ICarTime {

    TextView mCarMessageItem2;
    TextView mCarMessageItem3;
    TextView mCarMessageItem4;
    TextView mCarMessageItem5;
    TextView mCarMessageItem6;
    TextView mCarMessageItem7;
    TextView mCarMessageItem8;

    TextView mCarMessageItem11;
    TextView mCarMessageItem12;
    TextView mCarMessageItem13;
    TextView mCarMessageItem14;
    TextView mCarMessageItem15;
    TextView mCarMessageItem16;

    TextView mCarMessageItem17;
    TextView mCarMessageItem18;
    TextView tshowTextDetails;

    TextView mCarMessageItem011;
    TextView mCarMessageItem012;
    TextView mCarMessageItem013;
    TextView mCarMessageItem014;
    TextView mCarMessageItem015;
    TextView mCarMessageItem016;
    TextView mCarMessageItem018;

    /**
     * Holds the message from the last case 0, which handleMessage reads right after storing it.
     */
    private CarMessage carMessage;
    private String Imei;
    private String DateBuy;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_car_message_all;
    }

    @Override
    public void doWork(Context context) {
        // Imei comes from initView. When it is empty, the user gets notice1, neither request is
        // made, and every field keeps its layout default.
        if (!TextUtils.isEmpty(Imei)) {
            loadingDialog.show();
            netWorkController.getCarMessge(Imei, this);
        } else {
            toast(getString(R.string.notice1));
        }

    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("整车信息");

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
        Imei = getIntent().getStringExtra("Imei");
        DateBuy = getIntent().getStringExtra("DateBuy");
    }

    @Override
    public void initListener() {
        // Registers the activity itself as listener; widgetClick acts on this view's id.
        tshowTextDetails.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.show_text_details:
                // Only shows the seven date views; no code in this class hides them again.
                mCarMessageItem011.setVisibility(View.VISIBLE);
                mCarMessageItem012.setVisibility(View.VISIBLE);
                mCarMessageItem013.setVisibility(View.VISIBLE);
                mCarMessageItem014.setVisibility(View.VISIBLE);
                mCarMessageItem015.setVisibility(View.VISIBLE);
                mCarMessageItem016.setVisibility(View.VISIBLE);
                mCarMessageItem018.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public void getCarMessage(CarMessage carmessage) {
        // Dismissed before the checks, so a null reply also closes it. The later time request does
        // not show the dialog.
        CancleLoadingDialog();
        if (carmessage == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toast("加载失败");
                }
            });
        } else {
            if (carmessage.getData() != null) {
                // What code 0 routes to the message branch of handleMessage; code 1 is used for
                // CarTime.
                mHandler.sendMessage(getMessage(carmessage, 0));
            }
        }
    }

    @Override
    public void getCarTime(CarTime carTime) {
        // No toast here: a null reply or one without data just leaves the date views unchanged.
        if (carTime != null && carTime.getData() != null) {
            mHandler.sendMessage(getMessage(carTime, 1));

        }
    }

    /**
     * Created on the main thread while the activity is built, so both cases run there and can
     * update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    carMessage = (CarMessage) msg.obj;
                    mCarMessageItem2.setText(getText(carMessage.getData().getGPSImei()));
                    mCarMessageItem3.setText(getText(carMessage.getData().getSIM()));
                    mCarMessageItem4.setText(getText(carMessage.getData().getECUImei()));
                    // ECUV is turned into text with String.valueOf before it reaches getText.
                    mCarMessageItem5.setText(getText(String.valueOf(carMessage.getData().getECUV())));
                    mCarMessageItem6.setText(getText(carMessage.getData().getDateBin()));
                    // Shows "start至end" only when a start exists; an empty start shows "无" even if
                    // an end is set. The flow period below follows the same rule.
                    if (!TextUtils.isEmpty(carMessage.getData().getInsuranceStart())) {
                        mCarMessageItem7.setText(getText(carMessage.getData().getInsuranceStart())
                                + "至" + getText(carMessage.getData().getInsuranceEnd()));
                    } else {
                        mCarMessageItem7.setText("无");
                    }
                    if (!TextUtils.isEmpty(carMessage.getData().getFlowStart())) {
                        mCarMessageItem8.setText(getText(carMessage.getData().getFlowStart())
                                + "至" + getText(carMessage.getData().getFlowEnd()));
                    } else {
                        mCarMessageItem8.setText("无");
                    }

                    // Warranty lengths get a unit: years for these three, months for the next
                    // three and for QiTa. An empty value shows the unit alone.
                    mCarMessageItem11.setText(getText(carMessage.getData().getDianChe()) + "年");
                    mCarMessageItem12.setText(getText(carMessage.getData().getDianChi()) + "年");
                    mCarMessageItem13.setText(getText(carMessage.getData().getKongZhiQi()) + "年");
                    mCarMessageItem14.setText(getText(carMessage.getData().getChongDianQi()) + "个月");
                    mCarMessageItem15.setText(getText(carMessage.getData().getYiBiao()) + "个月");
                    mCarMessageItem16.setText(getText(carMessage.getData().getCheJia()) + "个月");
                    // LuanTai is parsed as a number and divided by 1000 with truncation, so
                    // "25500" shows "25km". An empty or non-numeric value leaves the line empty.
                    try {
                        mCarMessageItem17.setText(getText(String.valueOf((int) (Double.parseDouble(getText(carMessage.getData().getLuanTai())) / 1000))) + "km");
                    } catch (NumberFormatException e) {
                        mCarMessageItem17.setText("");
                    }
                    mCarMessageItem18.setText(getText(carMessage.getData().getQiTa()) + "个月");
                    // In this class the time request is made only here, after the message is
                    // shown, so case 1 follows case 0.
                    netWorkController.getCarTime(Imei, Activity_Car_Message_All.this);
                    break;
                case 1:
                    CarTime carTime = (CarTime) msg.obj;

                    // Each value is cut at the first space, so one shaped like yyyy-MM-dd HH:mm:ss
                    // keeps only its yyyy-MM-dd part. An empty value yields "", which fails to
                    // parse and leaves the view unchanged.
                    ChangeTextColor(getText(carTime.getData().getDianChe()).split(" ")[0], mCarMessageItem011);
                    ChangeTextColor(getText(carTime.getData().getDianChi()).split(" ")[0], mCarMessageItem012);
                    ChangeTextColor(getText(carTime.getData().getKongZhiQi()).split(" ")[0], mCarMessageItem013);

                    ChangeTextColor(getText(carTime.getData().getChongDianQi()).split(" ")[0], mCarMessageItem014);
                    ChangeTextColor(getText(carTime.getData().getYiBiao()).split(" ")[0], mCarMessageItem015);
                    ChangeTextColor(getText(carTime.getData().getCheJia()).split(" ")[0], mCarMessageItem016);
                    ChangeTextColor(getText(carTime.getData().getQiTa()).split(" ")[0], mCarMessageItem018);

                    break;
            }
        }
    };

    /**
     * Returns "" for null or empty, so the split and the concatenations never see null.
     */
    private String getText(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        return msg;
    }

    /**
     * 改变字体颜色
     *
     * @param date
     * @param textView
     */
    private void ChangeTextColor(String date, TextView textView) {
        try {
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
            // 1000*60*60*24*10 = 864,000,000 ms, ten days, which still fits in an int before
            // widening to long.
            long ten = 1000 * 60 * 60 * 24 * 10;//十天
            long aa = System.currentTimeMillis();
            // The date is parsed as midnight local time, so on the end date itself aa >= bb and
            // the entry counts as expired.
            long bb = s.parse(date).getTime();
            // Example: a date five days ahead gives bb - aa of about 432,000,000, inside (0, ten],
            // so the text turns red as about to expire. A date twenty days ahead falls to the last
            // branch.
            if (bb - aa <= ten && bb - aa > 0) {//将要过期
                textView.setTextColor(ContextCompat.getColor(this, R.color.color_red));
                textView.setText("(即将过期：" + date + ")");
            } else if (aa >= bb) {
                // Sets the paint flags to strike-through alone and keeps the current text color.
                textView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加删除线
                textView.setText("(已过期：" + date + ")");
            } else {//未过期
                textView.setText("(有效期至：" + date + ")");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
