/*
 * Feeds a ListView with car update records, one row per ContentBean. Each row shows six texts: car
 * number, account name, contact, creation date, company and contents. getView inflates
 * item_car_update only when no recycled view is offered and stores a ViewHolder with the six
 * TextViews as the view's tag. Every call rewrites all six fields, so a recycled row never keeps
 * text from the row it showed before.
 */
package com.fentedex.electrocar.electroCar.setting.carmessage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.bean.CarUpdate;

import java.util.List;

public class Car_Update_ListView_Adapter extends BaseAdapter{
    private List<CarUpdate.DataBean.ContentBean> lists;

    public Car_Update_ListView_Adapter(List<CarUpdate.DataBean.ContentBean> lists) {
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
        // The row id is simply the position, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder is attached with setTag. Otherwise getTag returns the holder stored when that
        // view was first built.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_car_update, null);
            viewHolder.carId = (TextView) convertView.findViewById(R.id.car_update_item1);
            viewHolder.Id = (TextView) convertView.findViewById(R.id.car_update_item2);
            viewHolder.name = (TextView) convertView.findViewById(R.id.car_update_item3);
            viewHolder.date = (TextView) convertView.findViewById(R.id.car_update_item4);
            viewHolder.shopName = (TextView) convertView.findViewById(R.id.car_update_item5);
            viewHolder.message = (TextView) convertView.findViewById(R.id.car_update_item6);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.carId.setText(lists.get(position).getCarNumber());
        viewHolder.Id.setText(lists.get(position).getAccountName());
        viewHolder.name.setText(lists.get(position).getContact());
        viewHolder.date.setText(lists.get(position).getDateCreated());
        viewHolder.shopName.setText(lists.get(position).getCompany());
        viewHolder.message.setText(lists.get(position).getContents());
        return convertView;
    }
    /**
     * Caches the six TextViews of one inflated row so they are looked up only once.
     */
    class ViewHolder{
        TextView carId,Id,name,date,shopName,message;
    }
}
