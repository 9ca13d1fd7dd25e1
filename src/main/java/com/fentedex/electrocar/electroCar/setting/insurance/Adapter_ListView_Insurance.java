/*
 * List adapter for insurance items that tracks which rows are checked and which are already
 * bought. maps holds each position's checked state and listStr the checked items, read through
 * getListStr; linearLayout is shown while listStr is non-empty. mapsBuy keeps, per position, the
 * visibility of the checkbox and the bought label, switched once an item's state is 0. When flag
 * is 0 the checkboxes are hidden on every row.
 */
package com.fentedex.electrocar.electroCar.setting.insurance;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.InsuranceList;
import com.fentedex.electrocar.bean.mybean.InsuranceBuyListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Adapter_ListView_Insurance extends BaseAdapter {
    private Context mContext;
    private List<InsuranceList.DataBean> lists;
    /**
     * Checked items in check order; the listener keeps each item in it at most once.
     */
    private List<InsuranceList.DataBean> listStr;
    /**
     * Optional view shown while any item is checked; may be null.
     */
    private LinearLayout linearLayout;
    /**
     * Checked state per position, all false at start; kept here because recycled row views cannot
     * hold it.
     */
    private Map<Integer, Boolean> maps;
    /**
     * Per-position display state: checkbox visibility, bought-label visibility and checkbox
     * clickability.
     */
    private Map<Integer, InsuranceBuyListBean> mapsBuy;
    /**
     * 0 hides the checkbox on every row.
     */
    private int flag;

    public Adapter_ListView_Insurance(Context context, List<InsuranceList.DataBean> lists, LinearLayout linearLayout, int flag) {
        this.mContext = context;
        this.lists = lists;
        this.linearLayout = linearLayout;
        listStr = new ArrayList<>();
        maps = new HashMap<>();
        mapsBuy = new HashMap<>();
        this.flag = flag;
        init();
    }

    /**
     * Seeds both maps for every position as unchecked, with the checkbox shown and clickable and
     * the label hidden. Runs once in the constructor, so entries exist only for positions present
     * then.
     */
    private void init() {
        for (int i = 0; i < lists.size(); i++) {
            maps.put(i, false);
            InsuranceBuyListBean bean = new InsuranceBuyListBean();
            bean.setIsGone(View.VISIBLE);
            bean.setClickable(true);
            bean.setIsVisible(View.GONE);
            mapsBuy.put(i, bean);
        }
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
        // Inflates a row once and caches its views in a holder tag; recycled rows reuse the
        // holder.
        if (convertView == null) {
            viewHoler = new ViewHoler();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_insurance, null);
            viewHoler.name = (TextView) convertView.findViewById(R.id.name);
            viewHoler.year = (TextView) convertView.findViewById(R.id.year);
            viewHoler.money = (TextView) convertView.findViewById(R.id.money);
            viewHoler.isBuy = (TextView) convertView.findViewById(R.id.Is_buy);
            viewHoler.imageView = (ImageView) convertView.findViewById(R.id.image_hint);
            viewHoler.checkBox = (CheckBox) convertView.findViewById(R.id.insurance_checkBox);
            viewHoler.discount = (TextView) convertView.findViewById(R.id.tv_discount);
            viewHoler.originalMoney = (TextView) convertView.findViewById(R.id.tv_original_money);
            convertView.setTag(viewHoler);
        } else {
            viewHoler = (ViewHoler) convertView.getTag();
        }
        if (flag == 0) {
            viewHoler.checkBox.setVisibility(View.GONE);
        }
        // A new listener capturing this row's position is set on every bind. It is set before
        // setChecked below, so the restored state flows into maps and listStr for this position
        // and not for the row's previous one.
        viewHoler.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Updates maps, then adds the item to listStr if newly checked or removes it if
                // unchecked; the contains checks keep each item at most once.
                maps.put(position, isChecked);
                if (maps.get(position)) {
                    if (!listStr.contains(lists.get(position))) {
                        listStr.add(lists.get(position));
                    }
                }else
                  if (listStr.contains(lists.get(position))) {
                        listStr.remove(lists.get(position));
                  }
                // Shows linearLayout while at least one item is checked.
                if (linearLayout != null) {
                    if (listStr.size() > 0) {
                        linearLayout.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

        viewHoler.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.insuranceMessage(mContext,lists.get(position).getName(),lists.get(position).getDecription());
            }
        });

        // Restores this position's checked state on the recycled checkbox.
        viewHoler.checkBox.setChecked(maps.get(position));
        viewHoler.name.setText(lists.get(position).getName());
        viewHoler.money.setText(String.valueOf(lists.get(position).getPrice()) + "元");
        if (!TextUtils.isEmpty(String.valueOf(lists.get(position).getOriginalPrice()).trim())) {
            viewHoler.originalMoney.setText(String.valueOf(lists.get(position).getOriginalPrice()) + "元");
        }

        // A discount that truncates to 1 shows as none; any other is shown times ten, e.g. 0.5
        // gives "5.0" followed by 折.
        if ((int) lists.get(position).getDiscount() == 1) {
            viewHoler.discount.setText("无");
        } else {
            viewHoler.discount.setText(String.valueOf(lists.get(position).getDiscount() * 10.0) + "折");
        }
        // State 0 marks a row as bought: the checkbox is hidden and made unclickable, and the
        // label is shown. The change is kept in mapsBuy, so it persists for that position.
        if (lists.get(position).getState() == 0) {
            mapsBuy.get(position).setIsGone(View.GONE);
            mapsBuy.get(position).setIsVisible(View.VISIBLE);
            mapsBuy.get(position).setClickable(false);
        }
        // flag 0 overrides the stored checkbox visibility.
        viewHoler.checkBox.setVisibility(flag == 0 ? View.GONE : mapsBuy.get(position).getIsGone());
        viewHoler.isBuy.setVisibility(mapsBuy.get(position).getIsVisible());
        viewHoler.checkBox.setClickable(mapsBuy.get(position).isClickable());

        return convertView;
    }

    class ViewHoler {
        TextView name, year, money, isBuy, discount, originalMoney;
        CheckBox checkBox;
        ImageView imageView;
    }

    public List<InsuranceList.DataBean> getListStr() {
        return listStr;
    }

    public void setListStr(List<InsuranceList.DataBean> listStr) {
        this.listStr = listStr;
    }
}
