/*
 * Builds each row from R.layout.police_item_mian and fills its four text views from the record at
 * that position. The first time a row is inflated, its four views are looked up once and stored in
 * a ViewHolder tagged on the row, so a recycled row skips the lookups. Count and items are read
 * from the held list on every call.
 */
package com.fentedex.electrocar.policeman;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.policeman.bean.ScanRecordTwo;

import java.util.List;

/**
 * One row per scan record: IMEI, owner account, owner nickname and scan date. Holds the caller's
 * list by reference, so changes show after notifyDataSetChanged().
 */
public class Adapter_ListView_Record_Two extends BaseAdapter {
    private List<ScanRecordTwo.DataBean.DataListBean> lists;

    public Adapter_ListView_Record_Two(List<ScanRecordTwo.DataBean.DataListBean> lists) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // convertView is null only when ListView has no row to reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The row is inflated without a parent, so it is not attached here; ListView adds it.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.police_item_mian, null);
            viewHolder.imei = (TextView) convertView.findViewById(R.id.police_main_item1);
            viewHolder.account = (TextView) convertView.findViewById(R.id.police_main_item2);
            viewHolder.name = (TextView) convertView.findViewById(R.id.police_main_item3);
            viewHolder.date = (TextView) convertView.findViewById(R.id.police_main_item4);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // All four texts are set on every bind, whether the row is new or recycled, so a reused
        // row never shows the previous record.
        viewHolder.imei.setText(lists.get(position).getImei());
        viewHolder.account.setText(lists.get(position).getUseAccName());
        viewHolder.name.setText(lists.get(position).getUseNickName());
        viewHolder.date.setText(lists.get(position).getScanDate());
        return convertView;
    }

    /**
     * A plain holder of the four looked-up views, stored as the row's tag.
     */
    class ViewHolder {
        TextView imei, account, name, date;
    }
}
