/*
 * Lists driving records, followed by one extra footer row. Each record row shows date, weekday,
 * name, start and end time, mileage, duration and speed. The entry's own values set the visibility
 * of the title and divider views and pick the left image. The most recently inflated footer view
 * is kept in a field, so goneFootView and addFootView can later collapse it to zero height or open
 * it to 180 pixels. Both methods do nothing until the RecyclerView has created the footer row.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager.fence;

import android.content.Context;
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
import com.fentedex.electrocar.bean.DriverRecord;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Recy_History extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTVIEW = 1;

    private List<DriverRecord.DataBean.ContentBean.ListsBean> lists;
    private Context mContext;
    /**
     * Last inflated footer view; it stays null until the RecyclerView asks for the footer row.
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
        RelativeLayout lineView;
        LinearLayout item_main_linear,click_item;
        ImageView image;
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
    public Adapter_Recy_History(Context mContext, List<DriverRecord.DataBean.ContentBean.ListsBean> lists){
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
        // Only reached for a view type other than the two above, and getItemViewType returns no
        // other.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder){
            final ItemViewHolder viewHolder= (ItemViewHolder) holder;
            viewHolder.date.setText(lists.get(position).getTimeItem());
            viewHolder.week.setText(lists.get(position).getWeekName());
            viewHolder.name.setText(getText(lists.get(position).getNickName()));
            viewHolder.time.setText(getText(lists.get(position).getDateStart())+"  "+getText(lists.get(position).getDateEnd()));
            viewHolder.kilometre.setText(getText(String.valueOf(lists.get(position).getMileage())));
            int time=lists.get(position).getTime();
            // Time is in seconds: 3725 gives 3725/3600 = 1 hour, 3725/60 % 60 = 2 minutes and 3725
            // % 60 = 5 seconds, shown as 01:02:05.
            viewHolder.make_time.setText(getTwoLength(time/60/60)+":"+getTwoLength(time/60%60)+":"+getTwoLength(time%60));
            viewHolder.speed.setText(getText(String.valueOf(lists.get(position).getSpeed())));
            // The entry's value goes straight to setVisibility, so it has to be one of View's
            // visibility constants.
            viewHolder.title_linear.setVisibility(lists.get(position).getIsGone());
            viewHolder.lineView.setVisibility(lists.get(position).getIsGone());
            viewHolder.image.setBackgroundResource(lists.get(position).getLeftImage());
        }
    }
    /**
     * Pads a single digit with a leading zero: 5 becomes 05, 12 stays 12, and 100 or more keeps
     * all its digits.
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
        // The count is one more than the record count, to make room for the footer. A null list
        // gives no rows at all, not even the footer.
        return lists==null?0:lists.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer: with 3 records, positions 0 to 2 are items and 3
        // is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTVIEW;
        } else {
            return TYPE_ITEM;
        }
    }
    public void goneFootView(){
        if (footView!=null){
            RecyclerView.LayoutParams param =(RecyclerView.LayoutParams) footView.getLayoutParams();
            // Setting the height to zero hides the footer while its row stays in the adapter.
            param.height = 0;
            footView.setLayoutParams(param);
        }
    }
    public void addFootView(){
        if (footView!=null){
            RecyclerView.LayoutParams param =(RecyclerView.LayoutParams) footView.getLayoutParams();
            // Height in pixels; it takes effect when setLayoutParams triggers a new layout.
            param.height = 180;
            footView.setLayoutParams(param);
        }
    }
    private String getText(String msg){
        // Turns null or empty text into an empty string, so setText never receives null from these
        // fields.
        if (TextUtils.isEmpty(msg)){
            return "";
        }else {
            return msg;
        }
    }
}
