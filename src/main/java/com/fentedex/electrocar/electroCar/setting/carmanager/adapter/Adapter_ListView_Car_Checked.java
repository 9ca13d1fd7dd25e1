/*
 * Shows cars by name and IMEI, each with a radio button, and tracks one selected row. The selected
 * position and the radio view last seen for it are shared fields: getView uses them to draw the
 * check, and a row click moves the check and then opens Activity_Kid_Account for that car.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.bean.CarManager;
import com.fentedex.electrocar.electroCar.setting.kidAccount.Activity_Kid_Account;

import java.util.List;

public class Adapter_ListView_Car_Checked extends BaseAdapter {
    private Context context;
    private List<CarManager.DataBean.ContentBean> lists;


    /**
     * The view currently showing the selected row, kept so the next click can uncheck it without a
     * full refresh.
     */
    private RadioButton tempRadioButton;
   /**
    * -1 means no row is selected yet, so no radio is checked on first display.
    */
   private int tempPosition=-1;


    public Adapter_ListView_Car_Checked(Context context, List<CarManager.DataBean.ContentBean> lists) {
        this.context = context;
        this.lists = lists;
    }


    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_checked,null);
            viewHolder.linear= (LinearLayout) convertView.findViewById(R.id.linear);
            viewHolder.name = (TextView) convertView.findViewById(R.id.text);
            viewHolder.carId= (TextView) convertView.findViewById(R.id.id);
            viewHolder.radioButton= (RadioButton) convertView.findViewById(R.id.radio);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();

        }


        viewHolder.name.setText(lists.get(position).getName());
        viewHolder.carId.setText(lists.get(position).getImei());
        // Recycled views carry their old check, so the state is reset from tempPosition on every
        // bind, and the view drawing the selected row becomes tempRadioButton.
        viewHolder.radioButton.setChecked(position == tempPosition);
        if (position == tempPosition) {
            tempRadioButton = viewHolder.radioButton;
        }

        final RadioButton radio = viewHolder.radioButton;



        viewHolder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tempRadioButton!=null){
                    tempRadioButton.setChecked(false);
                }
                radio.setChecked(true);
                tempRadioButton =radio;
                tempPosition = position;

                // The car's name and IMEI go as extras under "name" and "Imei"; the activity
                // starts only after the selection is recorded.
                context.startActivity(new Intent(context, Activity_Kid_Account.class).putExtra("name", lists.get(position).getName())
                        .putExtra("Imei", lists.get(position).getImei()));
            }
        });

        return convertView;
    }
    class ViewHolder{
        LinearLayout linear;
        TextView name;
        RadioButton radioButton;
        TextView carId;
    }
}
