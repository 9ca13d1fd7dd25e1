/*
 * Supplies a list view with one text row per message, coloured by position from a parallel list of
 * colour resource ids. Both lists are kept by reference and read at the same index. colors
 * therefore needs an entry for every position in lists, or getView cannot bind that row.
 */
package com.fentedex.electrocar.electroCar.myMessage.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentedex.electrocar.bean.SystemMessageTwo;

import java.util.List;

/**
 * One row per message text, drawn in the colour resource at the same index of colors (the caller
 * keeps the two lists in step: gray once read).
 */
public class MeesgaeTwo_ListView_Adapter extends BaseAdapter {
    private Context mContext;
    private List<SystemMessageTwo.DataBean.ContentBean.ListBean> lists;
    private List<Integer> colors;

    public MeesgaeTwo_ListView_Adapter(Context context, List<SystemMessageTwo.DataBean.ContentBean.ListBean> lists, List<Integer> colors) {
        this.mContext = context;
        this.lists = lists;
        this.colors = colors;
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
        // The position serves as the id, so ids shift when messages ahead of a row are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(android.R.id.text1);
        text.setText(lists.get(position).getRemark());
        // colors holds resource ids, which ContextCompat turns into colour values here. The colour
        // is set on every bind so a recycled row does not keep the colour of the message it showed
        // before.
        text.setTextColor(ContextCompat.getColor(mContext, colors.get(position)));
        return convertView;
    }
}
