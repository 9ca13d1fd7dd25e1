/*
 * Lists driving records in the same row layout as Adapter_Recy_History, with a trailing footer
 * row. Here each record row also opens Activity_History_Details when tapped. The tap sends the
 * record's id, start and end time, mileage, duration and speed as string extras. removeItem drops
 * a record from the shared list and redraws every row. The footer view is kept in a field, so
 * finishFootView, goneFootView and addFootView can resize it once it has been created.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager.fence;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.bean.DriverRecordTwo;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Recy_History_Two extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTVIEW = 1;

    private List<DriverRecordTwo.DataBean.DataListBean.ListDBean> lists;
    private Context mContext;
    /**
     * Last inflated footer view; it stays null until the footer row is created, and the resize
     * methods do nothing until then.
     */
    private View footView;
    private List<View> listView;
    public class FootViewHolder extends RecyclerView.ViewHolder{
        public TextView text;
        public FootViewHolder(View itemView) {
            super(itemView);
            text=(TextView)itemView.findViewById(R.id.foot_text);
        }
    }
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        TextView date,name,week,kilometre,make_time,speed,time;
        LinearLayout title_linear;
        ImageView image;
        RelativeLayout lineView;
        LinearLayout item_main_linear,click_item;
        public ItemViewHolder(View itemView) {
            super(itemView);
            date=(TextView)itemView.findViewById(R.id.date);
            week=(TextView)itemView.findViewById(R.id.week);
            name=(TextView)itemView.findViewById(R.id.name);
            time=(TextView)itemView.findViewById(R.id.time);
            kilometre=(TextView)itemView.findViewById(R.id.kilometre);
            make_time=(TextView)itemView.findViewById(R.id.make_time);
            speed=(TextView)itemView.findViewById(R.id.speed);
            item_main_linear=(LinearLayout)itemView.findViewById(R.id.item_main_linear);
            click_item=(LinearLayout)itemView.findViewById(R.id.click_item);
            title_linear=(LinearLayout)itemView.findViewById(R.id.title_linear);
            lineView=(RelativeLayout)itemView.findViewById(R.id.line_view);
            image=(ImageView)itemView.findViewById(R.id.image);
        }
    }
    public Adapter_Recy_History_Two(Context mContext, List<DriverRecordTwo.DataBean.DataListBean.ListDBean> lists){
        this.mContext=mContext;
        this.lists=lists;
        listView=new ArrayList<>();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM){
            View itemView=LayoutInflater.from(mContext).inflate(R.layout.item_activity_history_mian,parent,false);
            RecyclerView.ViewHolder viewHolder=new ItemViewHolder(itemView);
            return viewHolder;
        }else if (viewType == TYPE_FOOTVIEW){
            footView=LayoutInflater.from(mContext).inflate(R.layout.footview,parent,false);
            RecyclerView.ViewHolder footViewHolder=new FootViewHolder(footView);
            return footViewHolder;
        }
        // Only reached for a view type that getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder){
            final ItemViewHolder viewHolder= (ItemViewHolder) holder;
            viewHolder.date.setText(lists.get(position).getTimeItem());
            viewHolder.week.setText(lists.get(position).getWeekName());
            viewHolder.name.setText(getText(lists.get(position).getNickName()));
            viewHolder.time.setText(getText(lists.get(position).getDateStart())+"  "+getText(lists.get(position).getDateEnd()));
            viewHolder.kilometre.setText(getText(String.valueOf(lists.get(position).getMileage())));
            // Final so the click listener below can reuse the duration in seconds. For example,
            // 3725 shows as 01:02:05.
            final int time=lists.get(position).getTime();
            viewHolder.make_time.setText(getTwoLength(time/60/60)+":"+getTwoLength(time/60%60)+":"+getTwoLength(time%60));
            viewHolder.speed.setText(getText(String.valueOf(lists.get(position).getSpeed())));
            // The entry's value goes straight to setVisibility, so the record decides whether the
            // title and divider are shown.
            viewHolder.title_linear.setVisibility(lists.get(position).getIsGone());
            viewHolder.lineView.setVisibility(lists.get(position).getIsGone());
            viewHolder.image.setBackgroundResource(lists.get(position).getLeftImage());
            // A new listener is set on each bind, so a reused row opens the record it currently
            // shows.
            viewHolder.click_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every extra is a String. "time" carries the raw seconds and "useTime" the
                    // same value as hh:mm:ss, so 59 gives "59" and "00:00:59".
                    mContext.startActivity(new Intent(mContext, Activity_History_Details.class)
                            .putExtra("id",String.valueOf(lists.get(position).getID()))
                            .putExtra("startTime",lists.get(position).getDateStart())
                            .putExtra("endTime",lists.get(position).getDateEnd())
                            .putExtra("kilometre",String.valueOf(lists.get(position).getMileage()))
                            .putExtra("useTime",getTwoLength(time/60/60)+":"+getTwoLength(time/60%60)+":"+getTwoLength(time%60))
                            .putExtra("time",String.valueOf(time))
                            .putExtra("speed",String.valueOf(lists.get(position).getSpeed())));
                }
            });
        }else if (holder instanceof FootViewHolder){
        }
    }
    /**
     * Pads a single digit with a leading zero: 7 becomes 07, 42 stays 42.
     */
    private String getTwoLength(int i){
        String s=String.valueOf(i);
        if (s.length()==1){
            return "0"+s;
        }
        return s;
    }

    @Override
    public int getItemCount() {
        // One row per record plus the footer; a null list gives no rows at all.
        return lists==null?0:lists.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position is the footer, so with 2 records position 2 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTVIEW;
        } else {
            return TYPE_ITEM;
        }
    }
    /**
     * Same effect as goneFootView, which does its own null check.
     */
    public void finishFootView(){
        if (footView!=null){
            goneFootView();
        }
    }
    public void goneFootView(){
        if (footView!=null){
            RecyclerView.LayoutParams param =(RecyclerView.LayoutParams) footView.getLayoutParams();
            // A zero height hides the footer while its row stays in the adapter.
            param.height = 0;
            footView.setLayoutParams(param);
        }
    }
    public void addFootView(){
        if (footView!=null){
            RecyclerView.LayoutParams param =(RecyclerView.LayoutParams) footView.getLayoutParams();
            // Height in pixels; setLayoutParams asks the view to lay out again.
            param.height = 180;
            footView.setLayoutParams(param);
        }
    }
    /**
     * Removes the record from the list shared with the caller and rebinds every row. Later rows
     * and their click listeners pick up their new positions, and the footer moves up with them.
     * The position must be a record index below lists.size(), not the footer's.
     */
    public void removeItem(int position){
        lists.remove(position);
        notifyDataSetChanged();
    }
    private String getText(String msg){
        // Turns null or empty text into an empty string, so setText gets a blank instead of null.
        if (TextUtils.isEmpty(msg)){
            return "";
        }else {
            return msg;
        }
    }
}
