/*
 * Displays battery state: a voltage reading, remaining mileage, charge count and a ten-bar level
 * gauge. initView takes its data, in order of preference, from the CarFacility passed as the
 * "power" intent extra, then from the visitor record in Utils, then from placeholder dashes.
 * getCarFacility, the ICarFacility callback, redraws the same views from a fresh result or zeroes
 * them on failure. Every path calls getListImage before getPower, because getPower indexes the
 * ic_images list that getListImage builds. Tapping notice_more opens Activity_Power_Notices.
 */
package com.fentedex.electrocar.electroCar.mainPage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.hardwareBean.CarFacility;
import com.fentedex.electrocar.bean.hardwareBean.ICarFacility;

import java.util.ArrayList;

public class Activity_Power extends BaseActivity implements ICarFacility {


    TextView mMianPower;
    ImageView mAppIcon1;
    TextView mPowerKilometre;
    ImageView mAppIcon2;
    TextView mPowerAdd;
    ImageView mIcEletric01;
    ImageView mIcEletric02;
    ImageView mIcEletric03;
    ImageView mIcEletric04;
    ImageView mIcEletric05;
    ImageView mIcEletric06;
    ImageView mIcEletric07;
    ImageView mIcEletric08;
    ImageView mIcEletric09;
    ImageView mIcEletric10;
    TextView notice_more;


    /**
     * Holds the ten bar images in order, with index 0 being mIcEletric01; getListImage rebuilds it
     * before each redraw.
     */
    private ArrayList<ImageView> ic_images;
    private Handler mHandler = new Handler();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_power;
    }

    @Override
    public void doWork(Context context) {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView txt = (TextView) $(R.id.title_text);
        txt.setText(R.string.power_message);
        ImageView back = (ImageView) $(R.id.title_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        notice_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_Power.this, Activity_Power_Notices.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        CarFacility info = (CarFacility) getIntent().getSerializableExtra("power");
        // The extra is used only when it carries data; otherwise the visitor record or the
        // placeholders are shown.
        if (info != null && (info.getData()) != null) {
            getListImage();
            mMianPower.setText(info.getData().getVoltage());
            // A "-" voltage is shown as is and the gauge is drawn with "0", so all ten bars switch
            // off; passing "-" itself would hit the one-character case and leave the first bar
            // lit.
            if (info.getData().getVoltage().equals("-")) {
                mMianPower.setText("-");
                getPower("0");
            } else {
                getPower(info.getData().getVoltage());
            }
            mPowerKilometre.setText(info.getData().getKeepMileage());
            mPowerAdd.setText(info.getData().getChargeNum());
        } else if (Utils.getVisitorInfo() != null) {
            mMianPower.setText(Utils.getVisitorInfo().getData().getElec());
            // Visitor values get "km" and "次" suffixes here, while the extra's values above are
            // shown as received.
            mPowerKilometre.setText(Utils.getVisitorInfo().getData().getMileage() + "km");
            mPowerAdd.setText(Utils.getVisitorInfo().getData().getChargeNum() + "次");
            getListImage();
            getPower(Utils.getVisitorInfo().getData().getElec());
        } else {
            mMianPower.setText("-");
            mPowerKilometre.setText("-");
            mPowerAdd.setText("-");
            getListImage();
            getPower("0");
        }
    }

    private String getText(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {
    }

    private void getListImage() {
        ic_images = new ArrayList<>();
        ic_images.add(mIcEletric01);
        ic_images.add(mIcEletric02);
        ic_images.add(mIcEletric03);
        ic_images.add(mIcEletric04);
        ic_images.add(mIcEletric05);
        ic_images.add(mIcEletric06);
        ic_images.add(mIcEletric07);
        ic_images.add(mIcEletric08);
        ic_images.add(mIcEletric09);
        ic_images.add(mIcEletric10);
    }

    // Shows all ten bars, then grays out those above the level given by the first digit
    private void getPower(String power_Str) {
        // Every call first resets each bar to its own lit image, so the result never depends on
        // the previous draw.
        ic_images.get(0).setImageResource(R.mipmap.ic_eletric_01);
        ic_images.get(1).setImageResource(R.mipmap.ic_eletric_02);
        ic_images.get(2).setImageResource(R.mipmap.ic_eletric_03);
        ic_images.get(3).setImageResource(R.mipmap.ic_eletric_04);
        ic_images.get(4).setImageResource(R.mipmap.ic_eletric_05);
        ic_images.get(5).setImageResource(R.mipmap.ic_eletric_06);
        ic_images.get(6).setImageResource(R.mipmap.ic_eletric_07);
        ic_images.get(7).setImageResource(R.mipmap.ic_eletric_08);
        ic_images.get(8).setImageResource(R.mipmap.ic_eletric_09);
        ic_images.get(9).setImageResource(R.mipmap.ic_eletric_10);

        // Worked cases: "0" swaps all ten for ic_eletric_11; a single character such as "7" keeps
        // only bar 0; a three-character value such as "100" keeps all ten; any other length uses
        // the first digit, so "65" keeps bars 0 to 5 and swaps bars 6 to 9.
        if (power_Str.equals("0")) {
            for (int i = 0; i < ic_images.size(); i++) {
                ic_images.get(i).setImageResource(R.mipmap.ic_eletric_11);
            }
        } else if (power_Str.length() == 1) {
            for (int i = 1; i < 10; i++) {
                ic_images.get(i).setImageResource(R.mipmap.ic_eletric_11);
            }
        } else if (power_Str.length() == 3) {
        } else {
            // Integer.parseInt throws NumberFormatException if the first character is not a digit,
            // which is why the callers replace "-" with "0" before calling.
            int ic_power = Integer.parseInt(power_Str.substring(0, 1));
            for (int i = ic_power; i < 10; i++) {
                ic_images.get(i).setImageResource(R.mipmap.ic_eletric_11);
            }
        }
    }

    @Override
    public void getCarFacility(final CarFacility carFacility) {
        // A null result leaves the screen unchanged.
        if (carFacility != null) {
          if(carFacility.isResult()){
              // The success path posts to mHandler and the failure path uses runOnUiThread; in
              // both cases the view updates run inside a Runnable rather than directly in the
              // callback.
              mHandler.post(new Runnable() {
                  @Override
                  public void run() {
                      mMianPower.setText(carFacility.getData().getVoltage());
                      mPowerKilometre.setText(carFacility.getData().getKeepMileage());
                      mPowerAdd.setText(carFacility.getData().getChargeNum());
                      getListImage();
                      // Uses the same "-" to "0" substitution as initView, so a missing reading
                      // empties the gauge instead of lighting the first bar.
                      getPower("-".equals(carFacility.getData().getVoltage()) ? "0" : carFacility.getData().getVoltage());
                  }
              });
          }else{
              runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                      // On a false result the text falls back to zero values with units, and the
                      // gauge is emptied.
                      mMianPower.setText("0");
                      mPowerKilometre.setText("0km");
                      mPowerAdd.setText("0次");
                      getListImage();
                      getPower("0");
                  }
              });
          }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
