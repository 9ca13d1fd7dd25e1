/*
 * Binds service-shop rows for a ListView from three parallel lists that must stay the same length
 * and order. lists supplies name, address, distance and id. list supplies state text, colour and
 * an ownership marker. listOnline holds each row's checkbox visibility and checked state. Row
 * checks and select-all follow static fields of Fragment_My (IsChange, IsAllKid, listInt) and are
 * mirrored into listStr and the passed-in label. A name filter narrows all three lists together by
 * index, and getSb turns the checked rows into a comma-separated id string.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.bean.Bean_Online;
import com.fentedex.electrocar.bean.OnlineChangeBean;
import com.fentedex.electrocar.bean.OnlineShop;
import com.fentedex.electrocar.electroCar.setting.carmanager.fragment.Fragment_My;

import java.util.ArrayList;
import java.util.List;

public class Car_Service_ListView_Adapter extends BaseAdapter implements Filterable, View.OnClickListener {

    private List<OnlineShop.DataBean.ListBean> lists;
    /**
     * The backups hold the same list references given to the constructor. The filter reads them as
     * the unfiltered source, while lists, list and listOnline are swapped to filtered copies.
     */
    private List<OnlineShop.DataBean.ListBean> listsbakup;
    private Context mContext;
    private List<Bean_Online> list;
    private OnCallPhoneClickListener onCallPhoneClickListener;
    private List<OnlineChangeBean> listOnline;
    private List<Bean_Online> listbakup;
    private List<OnlineChangeBean> listOnlinebakup;
    private MyFilter mMyFilter;
    private OnItemClickListener onItemClickListener;
    /**
     * Holds the ids, as strings, of rows currently checked. Clicks add and remove entries without
     * duplicates, and getSb rebuilds it from listOnline.
     */
    private List<String> listStr = new ArrayList<>();
    private StringBuilder sb;
    /**
     * This label is shared with the hosting screen. Row clicks and getView set it to 取消 when
     * everything counts as selected and to 全选 otherwise.
     */
    private TextView mCarMessageAll;
    /**
     * When this is 1, getView makes the divider and the Ismy layout visible.
     */
    private int flag;
    private LatLng mLatLng;

    public Car_Service_ListView_Adapter(Context mContext, List<OnlineShop.DataBean.ListBean> lists, int flag, List<Bean_Online> list, List<OnlineChangeBean> listOnline, TextView mCarMessageAll, LatLng mLatLng) {

        this.mContext = mContext;
        this.lists = lists;
        this.list = list;
        this.flag = flag;
        this.listOnline = listOnline;
        this.mCarMessageAll = mCarMessageAll;
        this.mLatLng = mLatLng;
        // These assignments copy references, not contents, so the backups and the current lists
        // start out as the same objects.
        listsbakup = lists;
        listbakup = list;
        listOnlinebakup = listOnline;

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
        ViewHoler viewHoler;
        // Recycled rows keep their ViewHoler in the view tag, so findViewById runs only when a row
        // is first inflated.
        if (convertView == null) {
            viewHoler = new ViewHoler();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_car_service_online, null);
            viewHoler.Ismy = (RelativeLayout) convertView.findViewById(R.id.item_service_linear);
            viewHoler.line = convertView.findViewById(R.id.car_service_line);
            viewHoler.name = (TextView) convertView.findViewById(R.id.item_service_name);
            viewHoler.distance = (TextView) convertView.findViewById(R.id.item_service_distance);
            viewHoler.address = (TextView) convertView.findViewById(R.id.item_service_address);
            viewHoler.state = (TextView) convertView.findViewById(R.id.item_service_state);
            viewHoler.myOnline = (TextView) convertView.findViewById(R.id.item_service_myOnline);
            viewHoler.callPhone = (LinearLayout) convertView.findViewById(R.id.call_phone);
            viewHoler.itemLinear = (LinearLayout) convertView.findViewById(R.id.item_linear);
            viewHoler.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
            convertView.setTag(viewHoler);
        } else {
            viewHoler = (ViewHoler) convertView.getTag();
        }
        // Only flag 1 changes these views; other values leave the visibility the row already has.
        if (flag == 1) {
            viewHoler.line.setVisibility(View.VISIBLE);
            viewHoler.Ismy.setVisibility(View.VISIBLE);
        }
        final RadioButton r = viewHoler.radioButton;
        // When IsChange is 0, this listener is replaced just below by the checkbox-toggling one,
        // so item taps reach onItemClickListener only in the other modes.
        viewHoler.itemLinear.setOnClickListener(this);
        if (Fragment_My.IsChange == 0) {
            // getIsGone holds a View visibility constant. The click handler toggles only when it
            // is 0, which is View.VISIBLE.
            viewHoler.radioButton.setVisibility(listOnline.get(position).getIsGone());

            viewHoler.itemLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured per bind, and the listener is reinstalled on every
                    // getView, so a recycled row toggles its current position.
                    if (listOnline.get(position).getIsGone() == 0) {
                        r.setChecked(!r.isChecked());
                        listOnline.get(position).setChecked(r.isChecked());
                        if (r.isChecked()) {
                            // The contains checks keep listStr free of duplicate ids; checking id
                            // 5 twice still leaves a single "5".
                            if (!listStr.contains(String.valueOf(lists.get(position).getId()))) {

                                listStr.add(String.valueOf(lists.get(position).getId()));
                            }
                        } else {
                            if (listStr.contains(String.valueOf(lists.get(position).getId()))) {

                                listStr.remove(String.valueOf(lists.get(position).getId()));
                            }
                        }
                        // Selection counts as complete when listStr holds as many ids as
                        // Fragment_My.listInt. The shared IsAllKid flag is updated so that later
                        // binds apply the same state.
                        if (Fragment_My.listInt.size() == listStr.size()) {
                            Fragment_My.IsAllKid = true;
                            mCarMessageAll.setText("取消");
                        } else {
                            Fragment_My.IsAllKid = false;
                            mCarMessageAll.setText("全选");
                        }
                    }
                }
            });

            /***
             * 点击全选按钮，将下面的单选全部都选中的时候
             */
            if (Fragment_My.IsAllKid) {
                // With IsAllKid set, each bound row is forced checked, and its id is added when
                // its checkbox is visible. Otherwise binding clears the row's checked state in
                // both the view and listOnline.
                mCarMessageAll.setText("取消");
                viewHoler.radioButton.setChecked(true);

                listOnline.get(position).setChecked(true);
                if (listOnline.get(position).getIsGone() == 0) {
                    if (!listStr.contains(String.valueOf(lists.get(position).getId()))) {
                        listStr.add(String.valueOf(lists.get(position).getId()));
                    }
                }
            } else {
                mCarMessageAll.setText("全选");
                viewHoler.radioButton.setChecked(false);
                listOnline.get(position).setChecked(false);
            }
        } else if (Fragment_My.IsChange == -1) {
            // IsChange -1 hides the checkbox on every row.
            viewHoler.radioButton.setVisibility(View.GONE);
        }

        viewHoler.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        // Restores the check from listOnline so a recycled row does not keep the previous row's
        // state.
        viewHoler.radioButton.setChecked(listOnline.get(position).isChecked());

        viewHoler.state.setText(list.get(position).getState());
        // getTextColor is a colour resource id, resolved through ContextCompat rather than used as
        // a raw colour value.
        viewHoler.state.setTextColor(ContextCompat.getColor(mContext, list.get(position).getTextColor()));
        viewHoler.myOnline.setVisibility(list.get(position).getIsMy());
        viewHoler.distance.setText(getDistance(lists.get(position).getDistance()));
        viewHoler.name.setText(lists.get(position).getName());
        viewHoler.address.setText("地址：" + lists.get(position).getAddress());
        viewHoler.callPhone.setOnClickListener(this);

        // Position tags let the single onClick route call and item taps back to a row index. That
        // index refers to the current, possibly filtered, lists.
        viewHoler.callPhone.setTag(Integer.valueOf(position));
        viewHoler.itemLinear.setTag(Integer.valueOf(position));
        return convertView;
    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id; taps with no listener set are ignored.
        switch (v.getId()) {
            case R.id.call_phone:
                if (onCallPhoneClickListener != null) {
                    onCallPhoneClickListener.onCallPhoneClick(v, (Integer) v.getTag());
                }
                break;
            case R.id.item_linear:
                if (onItemClickListener != null) {

                    onItemClickListener.onItemClick(v, (Integer) v.getTag());
                }
                break;
        }

    }

    /**
     * Keeps at most five characters when the whole-number part has one or two digits, and
     * otherwise returns just the whole-number part. For example, "1.2345" gives "1.234", "1234.56"
     * gives "1234", and "12" gives "12".
     */
    private String getDistance(String distance) {


        String s = distance.split("\\.")[0];
        if (s.length() <= 2) {

            return distance.substring(0, Math.min(5, distance.length()));
        } else {
            return s;
        }

    }

    @Override
    public Filter getFilter() {
        // The filter is created lazily and reused, so repeated getFilter calls share one instance.
        if (mMyFilter == null) {
            mMyFilter = new MyFilter();
        }
        return mMyFilter;
    }

    public void setOnCallPhoneClickListener(OnCallPhoneClickListener onCallPhoneClickListener) {
        this.onCallPhoneClickListener = onCallPhoneClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MyFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<OnlineShop.DataBean.ListBean> list;
            List<Bean_Online> beans;
            List<OnlineChangeBean> onlines;
            // An empty constraint restores the backup lists themselves. Any other text keeps
            // entries whose name contains it, case-sensitively.
            if (TextUtils.isEmpty(constraint)) {
                list = listsbakup;
                beans = listbakup;
                onlines = listOnlinebakup;
            } else {
                list = new ArrayList<>();
                beans = new ArrayList<>();
                onlines = new ArrayList<>();
                // The same index i is copied from all three backups, which is why they must be
                // parallel; a shorter listbakup or listOnlinebakup throws here.
                for (int i = 0; i < listsbakup.size(); i++) {
                    OnlineShop.DataBean.ListBean cb = listsbakup.get(i);
                    if (cb.getName().contains(constraint)) {
                        list.add(cb);
                        beans.add(listbakup.get(i));
                        onlines.add(listOnlinebakup.get(i));
                    }
                }
            }
            // The three lists travel as one array so that publishResults can swap them together.
            results.values = new Object[]{list, beans, onlines};
            results.count = list.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            Object[] values = (Object[]) results.values;
            lists = (List<OnlineShop.DataBean.ListBean>) values[0];
            list = (List<Bean_Online>) values[1];
            listOnline = (List<OnlineChangeBean>) values[2];
            // A count of zero invalidates the data set instead of reporting a change.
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
        RadioButton radioButton;
        LinearLayout callPhone, itemLinear;
        RelativeLayout Ismy;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public interface OnCallPhoneClickListener {
        void onCallPhoneClick(View view, int position);
    }

    public String getSb() {
        // listStr is rebuilt from scratch here, so ids added by clicks give way to the rows
        // currently checked in listOnline with visible checkboxes.
        listStr.clear();

        for (int i = 0; i < listOnline.size(); i++) {
            if (listOnline.get(i).getIsGone() == 0) {
                if (listOnline.get(i).isChecked()) {
                    listStr.add(String.valueOf(lists.get(i).getId()));
                }
            }
        }

        // Joins the ids with commas, and the trailing comma is cut off below. Ids 3 and 7 give
        // "3,7," and then "3,7"; no checked rows give "".
        sb = new StringBuilder();
        for (int i = 0; i < listStr.size(); i++) {
            sb.append(listStr.get(i) + ",");
        }

        if (sb == null || sb.toString().length() == 0) {
            return "";
        } else {
            return sb.toString().substring(0, sb.toString().length() - 1);
        }
    }

    /**
     * Replaces the builder, but getSb creates its own before reading it.
     */
    public void setSb(StringBuilder sb) {
        this.sb = sb;
    }
}
