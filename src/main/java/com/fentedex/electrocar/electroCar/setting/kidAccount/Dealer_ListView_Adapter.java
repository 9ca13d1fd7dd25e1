/*
 * Shows a list of dealer rows, each with a radio button the user can toggle, and records the
 * toggled positions as strings. Every click rebuilds a static comma-joined text of the chosen
 * positions. Other code reads that text through getSb without needing the adapter instance.
 * Because it is static, the text is shared by all instances and outlives them.
 */
package com.fentedex.electrocar.electroCar.setting.kidAccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fentedex.electrocar.R;

import java.util.ArrayList;
import java.util.List;

public class Dealer_ListView_Adapter extends BaseAdapter {

    private Context mContext;
    private List<String> lists;
    // 已选中条目的位置集合
    private List<String> listStr = new ArrayList<>();

    public Dealer_ListView_Adapter(Context mContext, List<String> lists) {
        this.mContext = mContext;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        // The row count is fixed at seven, whatever lists holds.
        return 7;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is given; a recycled view brings its holder
        // back through its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dealer_choose, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.dealer_name2);
            viewHolder.radioButton = (RadioButton) convertView.findViewById(R.id.dealer_radioButton);
            viewHolder.linear = (LinearLayout) convertView.findViewById(R.id.dealer_linear2);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final RadioButton radio = viewHolder.radioButton;
        // A recycled row may have shown another position, so its check state is set again from
        // listStr.
        radio.setChecked(listStr.contains(String.valueOf(position)));

        // The listener captures this position and radio and is replaced on each bind, so a
        // recycled row acts only for its current position.
        viewHolder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radio.setChecked(!radio.isChecked());
                if (radio.isChecked()) {
                    if (!listStr.contains(String.valueOf(position))) {
                        listStr.add(String.valueOf(position));
                    }
                } else {
                    listStr.remove(String.valueOf(position));
                }
                // Example: choosing positions 2 then 5 builds "2,5,", and getSb returns "2,5".
                sb = new StringBuilder();
                for (int i = 0; i < listStr.size(); i++) {
                    sb.append(listStr.get(i)).append(",");
                }
                setSb(Dealer_ListView_Adapter.sb);
            }
        });

        viewHolder.name.setText("经销商007");

        return convertView;
    }

    class ViewHolder {
        TextView name;
        RadioButton radioButton;
        LinearLayout linear;
    }

    private static StringBuilder sb;

    // 返回去掉末尾逗号的选中位置列表
    public static String getSb() {
        // With nothing chosen yet, or every choice undone, a fixed message is returned instead of
        // an empty string.
        if (sb == null || sb.toString().length() == 0) {
            return "您还未做出选择";
        }
        // Cuts off the trailing comma.
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    public static void setSb(StringBuilder sb) {
        Dealer_ListView_Adapter.sb = sb;
    }

}
