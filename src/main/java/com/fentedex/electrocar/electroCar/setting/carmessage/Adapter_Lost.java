/*
 * Supplies a list view with two-line rows. The top line is the report's creation date from lists.
 * The bottom line is the label and colour resource of the BeanLost at the same position in labels.
 * The two lists are read side by side by index, so labels needs an entry for every position in
 * lists.
 */
package com.fentedex.electrocar.electroCar.setting.carmessage;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentedex.electrocar.bean.BeanLost;
import com.fentedex.electrocar.bean.LostState;

import java.util.List;

/**
 * One row per loss report: its date, and under it the state label of labels.get(position) in
 * that entry's colour.
 */
public class Adapter_Lost extends BaseAdapter {
    private Context mContext;
    private List<LostState.DataBean> lists;
    private List<BeanLost> labels;

    public Adapter_Lost(Context context, List<LostState.DataBean> lists, List<BeanLost> labels) {
        this.mContext = context;
        this.lists = lists;
        this.labels = labels;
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
        // The position serves as the id, so ids shift when reports ahead of a row are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(lists.get(position).getDateCreated());
        TextView state = (TextView) convertView.findViewById(android.R.id.text2);
        state.setText(labels.get(position).getLost());
        // getTextColot gives a colour resource id, which ContextCompat resolves here. Setting the
        // colour on every bind stops a recycled row from keeping an old colour.
        state.setTextColor(ContextCompat.getColor(mContext, labels.get(position).getTextColot()));
        return convertView;
    }
}
