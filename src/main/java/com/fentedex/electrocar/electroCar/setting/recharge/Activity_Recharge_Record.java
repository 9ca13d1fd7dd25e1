/*
 * Lists charge records and lets the user pick an end date. initView finds the text field and the
 * list and captures today's year, month and day. doWork then gives the list a vertical linear
 * layout and an Adapter_Recharge_Record. A click on endTime_linear passed to onViewClicked opens a
 * date picker, and the chosen date is written into endTime as year-MM-dd.
 */
package com.fentedex.electrocar.electroCar.setting.recharge;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.electroCar.setting.recharge.adapter.Adapter_Recharge_Record;

import java.util.Calendar;

public class Activity_Recharge_Record extends BaseActivity {

    TextView endTime;
    RecyclerView recyclerView;

    /**
     * Month is zero-based as Calendar returns it, which matches what DatePickerDialog expects.
     */
    private int mYear, mMonth, mDay;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    public void doWork(Context context) {
        // Relies on recyclerView having been found in initView; if doWork ran first, this would
        // throw a NullPointerException.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new Adapter_Recharge_Record(this));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("充电记录");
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
        endTime = $(R.id.endTime);
        recyclerView = $(R.id.recyclerView);
        final Calendar ca = Calendar.getInstance();
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.endTime_linear:
                selectDate(endTime);
                break;
            default:
        }
    }
    /**
     * The picker always opens on the date captured in initView, not on a date picked earlier.
     */
    private void selectDate(final TextView textView) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker reports months from 0, so +1 is needed; month 0 and day 5 become "01"
                // and "05".
                textView.setText(year+"-"+getTwoLength(month+1)+"-"+getTwoLength(dayOfMonth));
            }
        };
        //弹出选择窗口时，显示本地时间
        DatePickerDialog dialog = new DatePickerDialog(this,listener, mYear, mMonth, mDay);
        dialog.show();
    }

    /**
     * Pads a one-character number with a leading zero: 7 gives "07", while 12 stays "12".
     */
    private String getTwoLength(int currentDay) {
        String str = String.valueOf(currentDay);
        if (str.length() == 1) {
            str = "0" + str;
        }
        return str;
    }
}
