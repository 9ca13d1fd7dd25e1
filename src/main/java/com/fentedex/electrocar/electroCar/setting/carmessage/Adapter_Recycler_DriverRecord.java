/*
 * Shows driving records in a RecyclerView, one row per entry, where each entry holds a time string
 * and an inner list of records. onBindViewHolder puts the entry's first record into the row's
 * fixed header views. It then clears the row's LinearLayout and inflates one sub-row for each
 * further record. ViewHolder looks up the header views once per inflated item. getText turns null
 * or empty strings into "" before any of them are shown.
 */
package com.fentedex.electrocar.electroCar.setting.carmessage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.DriverRecord;

import java.util.List;

public class Adapter_Recycler_DriverRecord extends RecyclerView.Adapter<Adapter_Recycler_DriverRecord.ViewHolder>{

    /**
     * Outer entries, one per row; each entry's getLists() supplies the records shown inside that
     * row.
     */
    private List<DriverRecord.DataBean.ContentBean> lists;
    private Context mContext;

    public Adapter_Recycler_DriverRecord(Context mContext, List<DriverRecord.DataBean.ContentBean> lists) {
        this.mContext = mContext;
        this.lists = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_activity_history_mian, null);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The date and the weekday both come from the entry's time string; getText shows "" when
        // that string is null or empty.
        holder.date.setText(getText(lists.get(position).getTime()));
        holder.week.setText(Utils.getWeek(lists.get(position).getTime()));
        // The header always shows the entry's first record, so each inner list needs at least one
        // element or get(0) throws. Its time value is split by 60 into quotient and remainder,
        // e.g. 125 becomes "2:5", with no zero padding.
        int time = lists.get(position).getLists().get(0).getTime();
        holder.name.setText(getText(lists.get(position).getLists().get(0).getNickName()));
        holder.time.setText(getText(lists.get(position).getLists().get(0).getDateStart())+"  "+
                getText(lists.get(position).getLists().get(0).getDateEnd()));
        holder.kilometre.setText(getText(String.valueOf(lists.get(position).getLists().get(0).getMileage())));
        holder.make_time.setText((time/60)+":"+(time%60));
        holder.speed.setText(getText(String.valueOf(lists.get(position).getLists().get(0).getSpeed())));
        // recycled holders still carry the rows of their previous item
        holder.item_main_linear.removeAllViews();
        // Starts at 1 because index 0 is already in the header, so an entry with three records
        // gives the header plus two inflated sub-rows, each filled the same way as the header.
        for (int i = 1; i < lists.get(position).getLists().size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_activity_history_item, null);
            TextView item_name = (TextView) view.findViewById(R.id.item_name);
            TextView item_time = (TextView) view.findViewById(R.id.item_time);
            TextView item_kilometre = (TextView) view.findViewById(R.id.item_kilometre);
            TextView item_use_time = (TextView) view.findViewById(R.id.item_use_time);
            TextView item_speed = (TextView) view.findViewById(R.id.item_speed);
            int time1 = lists.get(position).getLists().get(i).getTime();
            item_name.setText(getText(lists.get(position).getLists().get(i).getNickName()));
            item_time.setText(getText(lists.get(position).getLists().get(i).getDateStart())+"  "+
                    getText(lists.get(position).getLists().get(i).getDateEnd()));
            item_kilometre.setText(getText(String.valueOf(lists.get(position).getLists().get(i).getMileage())));
            item_use_time.setText((time1/60)+":"+(time1%60));
            item_speed.setText(getText(String.valueOf(lists.get(position).getLists().get(i).getSpeed())));
            holder.item_main_linear.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the outer list's size, so the list must be non-null whenever the
        // RecyclerView asks.
        return lists.size();
    }

    /**
     * Finds the seven header TextViews and the sub-row container once per inflated item, so
     * binding only sets text and adds sub-rows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout item_main_linear;
        TextView date,week,name,time,kilometre,make_time,speed;
        public ViewHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.date);
            week = (TextView) itemView.findViewById(R.id.week);
            name = (TextView) itemView.findViewById(R.id.name);
            time = (TextView) itemView.findViewById(R.id.time);
            kilometre = (TextView) itemView.findViewById(R.id.kilometre);
            make_time = (TextView) itemView.findViewById(R.id.make_time);
            speed = (TextView) itemView.findViewById(R.id.speed);
            item_main_linear = (LinearLayout) itemView.findViewById(R.id.item_main_linear);
        }
    }

    /**
     * Returns "" for null or empty input and returns any other string unchanged.
     */
    private String getText(String msg){
        if (TextUtils.isEmpty(msg)){return  "";}
        return  msg;
    }
}
