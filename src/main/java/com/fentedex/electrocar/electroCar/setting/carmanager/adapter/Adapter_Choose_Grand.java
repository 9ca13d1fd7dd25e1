/*
 * Backs a list of series entries with checkboxes that allow several selections. The constructor
 * builds a parallel list of check states, one per position, seeded from a comma-separated ID
 * string. getView draws each row from that state and toggles it when the row is clicked. Each
 * click rebuilds a StringBuilder of checked IDs, which the caller reads through getSb.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.bean.Bean_Add_Online;
import com.fentedex.electrocar.bean.Grand;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车系适配器
 */

public class Adapter_Choose_Grand extends BaseAdapter {
    private Context context;
    private List<Grand.DataBean> lists;
    /**
     * Comma-separated IDs of entries to show as already checked; if empty or null, every entry
     * starts unchecked.
     */
    private String BrandIds;
    /**
     * Check state per row, where index i matches index i of lists; the stored position points back
     * into lists when sb is built.
     */
    private List<Bean_Add_Online> listBool;
    /**
     * Stays null until the first row click or a setSb call; after a click it holds each checked ID
     * followed by a comma.
     */
    private StringBuilder sb;

    public Adapter_Choose_Grand(Context context, List<Grand.DataBean> lists, String BrandIds) {
        this.context = context;
        this.lists = lists;
        this.BrandIds=BrandIds;
        listBool = new ArrayList<>();
        init();
    }

    /**
     * Must run after lists and BrandIds are set, because it sizes listBool from lists. IDs match
     * only as exact strings: with BrandIds "3,7" and item IDs 3, 5, 7, the states become checked,
     * unchecked, checked, while an entry " 7" with a space would not match.
     */
    private void init() {
        if (TextUtils.isEmpty(BrandIds)){
            for (int i=0;i<lists.size();i++){
                Bean_Add_Online bean_add_online = new Bean_Add_Online();
                bean_add_online.setCheck(false);
                bean_add_online.setPosition(i);
                listBool.add(i, bean_add_online);//持有集合——————目的，记录状态
            }
        }else {
            // The regex escapes a plain comma, so "3,7" splits into "3" and "7".
            String[] ids=BrandIds.split("\\,");
            L.v("Adapter_Choose_Grand",BrandIds);
            L.v("Adapter_Choose_Grand",ids.length+"");
            for (int i=0;i<lists.size();i++){
                // 每个条目只记录一次状态，id 在已选列表中则选中
                boolean checked = false;
                for (String id:ids){
                    L.v("Adapter_Choose_Grand",id);
                    if (String.valueOf(lists.get(i).getID()).equals(id)){
                        checked = true;
                        break;
                    }
                }
                Bean_Add_Online bean_add_online = new Bean_Add_Online();
                bean_add_online.setCheck(checked);
                bean_add_online.setPosition(i);
                listBool.add(i, bean_add_online);//持有集合——————目的，记录状态
            }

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
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_grand, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.chechBox = (CheckBox) convertView.findViewById(R.id.choose);
            viewHolder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.item_relative);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CheckBox checkBox = viewHolder.chechBox;
        // The listener is replaced on every bind, so a recycled row toggles the position it now
        // shows and not the one it was created for.
        viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listBool.get(position).setCheck(!listBool.get(position).isCheck());
                checkBox.setChecked(listBool.get(position).isCheck());
                // Rebuilt from scratch in list order, so checking ID 7 and then ID 3 still yields
                // "3,7," with a trailing comma.
                sb = new StringBuilder();
                for (Bean_Add_Online b : listBool) {
                    if (b.isCheck()) {
                        sb.append(lists.get(b.getPosition()).getID()).append(",");
                    }
                }
            }
        });
        viewHolder.name.setText(lists.get(position).getName());
        // Set from listBool on every bind, because a recycled view keeps whatever check it showed
        // for its previous row.
        viewHolder.chechBox.setChecked(listBool.get(position).isCheck());
        return convertView;
    }

    class ViewHolder {
        TextView name;
        CheckBox chechBox;
        RelativeLayout relativeLayout;
    }

    /**
     * Returns null if no row has been clicked since construction and setSb was not called.
     */
    public StringBuilder getSb() {
        return sb;
    }

    public void setSb(StringBuilder sb) {
        this.sb = sb;
    }
}
