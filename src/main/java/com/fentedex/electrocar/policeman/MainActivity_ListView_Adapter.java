/*
 * Adapts a list of FirstCarList content beans to rows of four text fields. It reuses recycled rows
 * through a ViewHolder kept in the row's tag, and reads the caller's list directly.
 */
package com.fentedex.electrocar.policeman;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.policeman.bean.FirstCarList;

import java.util.List;

public class MainActivity_ListView_Adapter extends BaseAdapter {
    /**
     * Stored by reference, not copied, so the caller's later changes appear after
     * notifyDataSetChanged.
     */
    private List<FirstCarList.DataBean.ContentBean> lists ;
    public MainActivity_ListView_Adapter(List<FirstCarList.DataBean.ContentBean> lists){
        this.lists=lists;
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
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates a row and caches its four TextViews only when no recycled row is offered;
        // recycled rows get their holder back from the tag.
        if (convertView==null){
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the row root's layout parameters are not resolved
            // against the ListView.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.police_item_mian,null);
            viewHolder.grand = (TextView) convertView.findViewById(R.id.police_main_item4);
            viewHolder.carId = (TextView) convertView.findViewById(R.id.police_main_item1);
            viewHolder.phone = (TextView) convertView.findViewById(R.id.police_main_item2);
            viewHolder.name = (TextView) convertView.findViewById(R.id.police_main_item3);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // View ids map as item1 car name, item2 user name, item3 content name and item4 score.
        viewHolder.carId.setText(lists.get(position).getCarName());
        viewHolder.phone.setText(lists.get(position).getUserName());
        viewHolder.name.setText(lists.get(position).getConentName());
        // Converted to text so that a numeric score is not treated by setText as a string resource
        // id.
        viewHolder.grand.setText(String.valueOf(lists.get(position).getScore()));
        return convertView;
    }

    class ViewHolder{
        TextView grand;
        TextView carId;
        TextView phone;
        TextView name;
    }
}
