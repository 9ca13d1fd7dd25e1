/*
 * Shows the details of one insurance order whose id comes from the "Id" intent extra. initView
 * shows the loading dialog and requests the order through netWorkController; getInsuranceItem
 * dismisses the dialog and, on a successful reply, fills the screen on the UI thread. updateUI
 * writes each field into its view, turns the state code into a label, and loads five images with
 * Glide from NetWorkController.ip followed by the stored path. Each row is made visible only when
 * the data behind it is non-empty. When the screen is opened with the "check" extra, the bottom
 * button is hidden.
 */
package com.fentedex.electrocar.electroCar.setting.insurance;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fentedex.electrocar.NetWorkController;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.bean.payBean.IInsuranceItem;
import com.fentedex.electrocar.bean.payBean.InsuranceItem;

public class Activity_Insurance_Indent_Details extends BaseActivity implements IInsuranceItem {
    @BindView(R.id.insurance_indent_id)
    TextView insuranceIndentId;
    @BindView(R.id.insurance_indent_create_car)
    TextView insuranceIndentCreateCar;
    @BindView(R.id.insurance_indent_state)
    TextView insuranceIndentState;
    @BindView(R.id.insurance_indent_name)
    TextView insuranceIndentName;
    @BindView(R.id.insurance_indent_number)
    TextView insuranceIndentNumber;
    @BindView(R.id.insurance_indent_area)
    TextView insuranceIndentArea;
    @BindView(R.id.insurance_name)
    TextView insuranceName;
    @BindView(R.id.insuranceIndentNameNotices)
    TextView insuranceIndentNameNotices;
    @BindView(R.id.insuranceIndentNameNoticesText)
    TextView insuranceIndentNameNoticesText;
    @BindView(R.id.insurance_date)
    TextView insuranceDate;
    @BindView(R.id.insurance_money)
    TextView insuranceMoney;
    @BindView(R.id.insurance_indent_start_date)
    TextView insuranceIndentStartDate;
    @BindView(R.id.insurance_indent_end_date)
    TextView insuranceIndentEndDate;
    @BindView(R.id.tv_insuranceid)
    TextView tvInsuranceid;
    @BindView(R.id.insurance_indent_button)
    Button insuranceIndentButton;
    @BindView(R.id.insurance_indent_image_1)
    ImageView insuranceIndentImage1;
    @BindView(R.id.insurance_indent_image_2)
    ImageView insuranceIndentImage2;
    @BindView(R.id.insurance_indent_image_3)
    ImageView insuranceIndentImage3;
    @BindView(R.id.insurance_indent_image_4)
    ImageView insuranceIndentImage4;
    @BindView(R.id.insurance_indent_image_5)
    ImageView insuranceIndentImage5;

    @BindView(R.id.insurance_indent_item1)
    LinearLayout item1;//订单编号
    @BindView(R.id.insurance_indent_item1_0)
    LinearLayout item1_0;//保险单号
    @BindView(R.id.insurance_indent_item1_1)
    LinearLayout item1_1;//车辆名称
    @BindView(R.id.insurance_indent_item1_2)
    LinearLayout item1_2;//车辆号牌

    @BindView(R.id.insurance_indent_item2)
    RelativeLayout item2;//保险名称，保险年限，保险金额
    @BindView(R.id.insurance_indent_item3)
    LinearLayout item3;//保险名称，保险描述
    @BindView(R.id.insurance_indent_item4)
    LinearLayout item4;//起始时间
    @BindView(R.id.insurance_indent_item5)
    LinearLayout item5;//到期时间
    @BindView(R.id.insurance_indent_item6)
    LinearLayout item6;//状态
    @BindView(R.id.insurance_indent_item7)
    LinearLayout item7;//出厂日期
    @BindView(R.id.insurance_indent_item8)
    LinearLayout item8;//驾驶区域

    @BindView(R.id.insurance_indent_item9)
    LinearLayout item9;//车辆发票
    @BindView(R.id.insurance_indent_item10)
    LinearLayout item10;//合格证
    @BindView(R.id.insurance_indent_item11)
    LinearLayout item11;//行驶证
    @BindView(R.id.insurance_indent_item12)
    LinearLayout item12;//好车图
    /**
     * Row for the second car image, made visible when getCarImg2 is non-empty.
     */
    @BindView(R.id.insurance_indent_item13)
    LinearLayout item13;

    /**
     * -1 when the "Id" extra is absent; in that case no request is sent and the screen keeps its
     * layout defaults.
     */
    private int orderId;
    private String make;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_insurance_indent_details;
    }

    @Override
    public void doWork(Context context) {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("保险详情");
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
        orderId = getIntent().getIntExtra("Id",-1);
        make = getIntent().getStringExtra("make");
        // The dialog is shown only together with the request, and getInsuranceItem dismisses it
        // for every reply, including null.
        if (orderId != -1){
            loadingDialog.show();
            netWorkController.getInsuranceItem(orderId,this);
        }
        if (getCheck()){
            insuranceIndentButton.setVisibility(View.GONE);
        }
    }

    private boolean getCheck(){
        // True only when the "check" extra is exactly "check", as the order list passes it for its
        // view action; a missing or empty extra returns false before equals is reached.
        return !TextUtils.isEmpty(getIntent().getStringExtra("check")) && getIntent().getStringExtra("check").equals("check");
    }

    @Override
    public void initListener() {
        insuranceIndentButton.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.insurance_indent_button:
                // The button closes the screen only in check mode; otherwise a click does nothing
                // here.
                if (getCheck())
                    finish();
                break;
        }
    }

    @Override
    public void getInsuranceItem(final InsuranceItem insuranceItem) {
        CancleLoadingDialog();
        // A null reply ends without any message; a reply whose result is false toasts its message
        // instead of filling the views.
        if (insuranceItem != null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (insuranceItem.isResult()){
                        updateUI(insuranceItem);
                    }else {
                        toast(insuranceItem.getMsg());
                    }
                }
            });
        }
    }

    private void updateUI(InsuranceItem insuranceItem) {
        insuranceIndentId.setText(insuranceItem.getData().getOrderNumber());
        // A null insurance number is shown as an empty string rather than passed to setText.
        tvInsuranceid.setText(insuranceItem.getData().getInsuranceNumber() != null ?
                insuranceItem.getData().getInsuranceNumber() : "");
        insuranceIndentStartDate.setText(getText(insuranceItem.getData().getZDateStart()));
        insuranceIndentEndDate.setText(getText(insuranceItem.getData().getZDateEnd()));
        // State codes "0" to "6" map to fixed labels, e.g. "2" shows 退回修改 and "4" shows 未激活; any
        // other value, including "" from a null state, leaves the TextView's current text.
        String state= getText(insuranceItem.getData().getState());
        if(state.equals("0")){
            insuranceIndentState.setText("待审核");
        }else if(state.equals("1")){
            insuranceIndentState.setText("已审核");
        }else if(state.equals("2")){
            insuranceIndentState.setText("退回修改");
        }else if(state.equals("3")){
            insuranceIndentState.setText("未付款");
        }else if(state.equals("4")){
            insuranceIndentState.setText("未激活");
        }else if(state.equals("5")){
            insuranceIndentState.setText("删除");
        }else if(state.equals("6")){
            insuranceIndentState.setText("取消");
        }
        insuranceIndentCreateCar.setText(getText(insuranceItem.getData().getFactoryDateTime()));
        insuranceIndentArea.setText(insuranceItem.getData().getDrivingArea());
        insuranceName.setText(insuranceItem.getData().getName());
        insuranceIndentNameNotices.setText(insuranceItem.getData().getName());
        insuranceIndentNameNoticesText.setText(insuranceItem.getData().getDecription());
        // Year and paid amount get the 年 and 元 suffixes appended, e.g. year "1" and paid "99" show
        // 1年 and 99元.
        insuranceDate.setText(insuranceItem.getData().getYear() + "年");
        insuranceMoney.setText(insuranceItem.getData().getPaid() + "元");
        insuranceIndentName.setText(insuranceItem.getData().getCarName());
        insuranceIndentNumber.setText(insuranceItem.getData().getCarNo());
        // Each URL is NetWorkController.ip joined with the path from the reply, and a failed load
        // shows ic_loadpic_fault. Image 1 takes the qualified image, 2 the invoice, 3 the driving
        // image, and 4 and 5 the two car images.
        Glide.with(this).load(NetWorkController.ip + insuranceItem.getData().getQualifiedImg()).error(R.mipmap.ic_loadpic_fault).into(insuranceIndentImage1);
        Glide.with(this).load(NetWorkController.ip + insuranceItem.getData().getInvoiceImg()).error(R.mipmap.ic_loadpic_fault).into(insuranceIndentImage2);
        Glide.with(this).load(NetWorkController.ip + insuranceItem.getData().getDrivingImg()).error(R.mipmap.ic_loadpic_fault).into(insuranceIndentImage3);
        Glide.with(this).load(NetWorkController.ip + insuranceItem.getData().getCarImg1()).error(R.mipmap.ic_loadpic_fault).into(insuranceIndentImage4);
        Glide.with(this).load(NetWorkController.ip + insuranceItem.getData().getCarImg2()).error(R.mipmap.ic_loadpic_fault).into(insuranceIndentImage5);

        // Rows are only ever switched to VISIBLE here, never hidden, so their starting visibility
        // comes from the layout; each one depends on the field it shows being non-empty.
        if (!TextUtils.isEmpty(insuranceItem.getData().getOrderNumber())){
            item1.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(insuranceItem.getData().getInsuranceNumber())){
            item1_0.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(insuranceItem.getData().getCarName())){
            item1_1.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(insuranceItem.getData().getCarNo())){
            item1_2.setVisibility(View.VISIBLE);
        }

        // The name-year-amount row needs all three fields non-empty, and the name-description row
        // below needs both of its fields.
        if (!TextUtils.isEmpty(insuranceItem.getData().getName())
                && !TextUtils.isEmpty(insuranceItem.getData().getYear())
                && !TextUtils.isEmpty(insuranceItem.getData().getPaid())){
            item2.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(insuranceItem.getData().getName())
                && !TextUtils.isEmpty(insuranceItem.getData().getDecription())){
            item3.setVisibility(View.VISIBLE);
        }
        // The start and end rows are gated on getDateStart and getDateEnd, while the dates shown
        // come from getZDateStart and getZDateEnd.
        if (!TextUtils.isEmpty(insuranceItem.getData().getDateStart())){
            item4.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(insuranceItem.getData().getDateEnd())){
            item5.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(insuranceItem.getData().getState())){
            item6.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(insuranceItem.getData().getFactoryDateTime())){
            item7.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(insuranceItem.getData().getDrivingArea())){
            item8.setVisibility(View.VISIBLE);
        }
        // Each document row follows its own image path, e.g. item9 the invoice shown in
        // insuranceIndentImage2 and item10 the qualified image shown in insuranceIndentImage1.
        if (!TextUtils.isEmpty(insuranceItem.getData().getInvoiceImg())){
            item9.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(insuranceItem.getData().getQualifiedImg())){
            item10.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(insuranceItem.getData().getDrivingImg())){
            item11.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(insuranceItem.getData().getCarImg1())){
            item12.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(insuranceItem.getData().getCarImg2())){
            item13.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps null or empty to "" so callers can use equals and setText without null checks; e.g. a
     * null state becomes "" and matches no label.
     */
    private String getText(String msg) {
        if (TextUtils.isEmpty(msg)){
            return "";
        }
        return msg;
    }
}
