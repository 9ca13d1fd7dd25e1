/*
 * Lists cars by name with a check box each and lets the user pick at most one, tracking the choice
 * by IMEI. A click toggles the row, drops the earlier choice and refreshes that row. It then
 * writes the chosen IMEIs, comma-joined, to a static text that the add screen reads through getSb.
 * That text is shared by all instances and lasts until setSb(null) clears it.
 */
package com.fentedex.electrocar.electroCar.setting.kidAccount;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.bean.CarManager;

import java.util.ArrayList;
import java.util.List;

public class Kid_Account_Manager_Add_Adapter extends RecyclerView.Adapter<Kid_Account_Manager_Add_Adapter.ViewHlder> {

    private Context mContext;
    private List<CarManager.DataBean.ContentBean> lists;
    // 定义一个集合存选中的条目
    private List<String> listStr = new ArrayList<String>();
    /**
     * Position of the last row checked, or -1 before any row has been checked; it is not reset
     * when that row is unchecked.
     */
    private int myPosition = -1;//每次存储上一次的position判断首次

    public Kid_Account_Manager_Add_Adapter(Context context, List<CarManager.DataBean.ContentBean> lists) {
        this.mContext = context;
        this.lists = lists;
    }

    @Override
    public ViewHlder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_kid_account_manager_add, null);
        ViewHlder viewHlder = new ViewHlder(view);
        return viewHlder;
    }

    @Override
    public void onBindViewHolder(final ViewHlder holder, final int position) {
        holder.name.setText(lists.get(position).getName());
        // A recycled row shows whether its own car is chosen.
        holder.checkBox.setChecked(listStr.contains(lists.get(position).getImei()));
        holder.linear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                if (holder.checkBox.isChecked()) {
                    // Single choice: the previous row's IMEI is removed and its row bound again,
                    // unchecked, before the new one is added.
                    if (myPosition != -1) {//判断是否是首次
                        // If the old row was unchecked since, its IMEI is already gone and remove
                        // does nothing.
                        listStr.remove(lists.get(myPosition).getImei());
                        // Rebinding the old row unchecks its box, since onBindViewHolder reads
                        // listStr.
                        notifyItemChanged(myPosition);
                    }
                    if (!listStr.contains(lists.get(position).getImei())) {
                        listStr.add(lists.get(position).getImei());
                    }
                    myPosition = position;
                } else {
                    listStr.remove(lists.get(position).getImei());
                }
                // Example: with car A chosen at row 2, clicking row 5 (car B) removes A, refreshes
                // row 2, adds B, sets myPosition to 5, and writes "B,". getSb then returns B's
                // IMEI.
                sb = new StringBuilder();

                for (int i = 0; i < listStr.size(); i++) {
                    sb.append(listStr.get(i)).append(",");
                }
                setSb(Kid_Account_Manager_Add_Adapter.sb);
            }
        });
        holder.linear.setTag(String.valueOf(position));
    }

    @Override
    public int getItemCount() {
        // lists must be non-null; its size sets the row count.
        return lists.size();
    }

    public class ViewHlder extends RecyclerView.ViewHolder {
        private TextView name;
        private CheckBox checkBox;
        private LinearLayout linear;

        public ViewHlder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.kid_add_car_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.kid_add_car_checkbox);
            linear = (LinearLayout) itemView.findViewById(R.id.kid_add_car_linear);
        }
    }

    private static StringBuilder sb;
    // 返回去掉末尾逗号的选中IMEI列表
    public static String getSb() {
        // With no car chosen, a fixed message is returned in place of an IMEI.
        if (sb == null || sb.toString().length() == 0) {
            return "您还没有选择";
        }
        // Drops the trailing comma.
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    public static void setSb(StringBuilder sb) {
        Kid_Account_Manager_Add_Adapter.sb = sb;
    }
}
