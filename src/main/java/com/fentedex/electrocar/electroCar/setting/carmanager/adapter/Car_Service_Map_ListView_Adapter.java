/*
 * Binds map search results (PoiItem) into rows of the service item layout, showing the title, the
 * snippet as an address, and the distance in kilometres. A title filter swaps the shown list
 * between the original and a filtered copy. Taps on a row's call button are reported with the row
 * position through OnCallPhoneClickListener.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.fentedex.electrocar.R;

import java.util.ArrayList;
import java.util.List;

public class Car_Service_Map_ListView_Adapter extends BaseAdapter implements Filterable, View.OnClickListener {

    private List<PoiItem> lists;
    /**
     * This is the same list reference as lists at construction, and the filter always searches
     * this unfiltered source.
     */
    private List<PoiItem> listsbakup;
    private Context mContext;
    private OnCallPhoneClickListener onCallPhoneClickListener;
    private MyFilter mMyFilter;

    public Car_Service_Map_ListView_Adapter(Context mContext, List<PoiItem> lists) {

        this.mContext = mContext;
        this.lists = lists;
        listsbakup = lists;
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
        ViewHoler viewHoler;
        // ViewHoler is cached in the view tag so views are looked up only on first inflation. Only
        // distance, name, address and callPhone are written during binding.
        if (convertView == null) {
            viewHoler = new ViewHoler();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_car_service_online, null);
            viewHoler.Ismy = (RelativeLayout)convertView.findViewById(R.id.item_service_linear);
            viewHoler.line = convertView.findViewById(R.id.car_service_line);
            viewHoler.name = (TextView) convertView.findViewById(R.id.item_service_name);
            viewHoler.distance = (TextView) convertView.findViewById(R.id.item_service_distance);
            viewHoler.address = (TextView) convertView.findViewById(R.id.item_service_address);
            viewHoler.state = (TextView) convertView.findViewById(R.id.item_service_state);
            viewHoler.myOnline = (TextView) convertView.findViewById(R.id.item_service_myOnline);
            viewHoler.callPhone = (LinearLayout) convertView.findViewById(R.id.call_phone);
            convertView.setTag(viewHoler);
        } else {
            viewHoler = (ViewHoler) convertView.getTag();
        }

        viewHoler.distance.setText(getDistance(lists.get(position).getDistance()));
        viewHoler.name.setText(lists.get(position).getTitle());
        viewHoler.address.setText("地址："+lists.get(position).getSnippet());
        viewHoler.callPhone.setOnClickListener(this);

        // The tag carries the position that onClick hands to the listener, and it indexes the
        // current, possibly filtered, list.
        viewHoler.callPhone.setTag(Integer.valueOf(position));
        return convertView;
    }

    /**
     * Converts metres to kilometres and keeps the first four characters. For example, 1234 gives
     * "1.234" and then "1.23", 12345 gives "12.3", 500 gives "0.5" unchanged, and 0 gives "0.0".
     */
    private String getDistance(int distance) {

        double now = Double.valueOf(distance)/ 1000;
        String d = String.valueOf(now);
        if (d.length() >= 4) {
            return d.substring(0, 4);
        }else {
            return d;
        }



    }

    @Override
    public void onClick(View v) {

        // Only call_phone is handled, and with no listener set the tap is ignored.
        switch (v.getId()) {
            case R.id.call_phone:
                if (onCallPhoneClickListener != null) {
                    onCallPhoneClickListener.onCallPhoneClick(v, (Integer) v.getTag());
                }
                break;
        }

    }

    @Override
    public Filter getFilter() {
        // Created lazily once and reused across getFilter calls.
        if (mMyFilter == null) {
            mMyFilter = new MyFilter();
        }
        return mMyFilter;
    }

    public void setOnCallPhoneClickListener(OnCallPhoneClickListener onCallPhoneClickListener) {
        this.onCallPhoneClickListener = onCallPhoneClickListener;
    }

    class MyFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<PoiItem> list;
            // Empty text restores the backup list itself; otherwise titles are matched with a
            // case-sensitive contains.
            if (TextUtils.isEmpty(constraint)) {
                list = listsbakup;
            } else {
                list = new ArrayList<>();
                for (PoiItem cb : listsbakup) {
                    if (cb.getTitle().contains(constraint)) {
                        list.add(cb);
                    }
                }
            }
            results.values = list;
            results.count = list.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            lists = (List<PoiItem>) results.values;
            // An empty result invalidates the data set rather than reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    class ViewHoler {
        TextView name, distance, address, state, myOnline;
        View line;
        LinearLayout callPhone;
        RelativeLayout Ismy;
    }

    public interface OnCallPhoneClickListener {
        void onCallPhoneClick(View view, int position);
    }

}
