/*
 * Keeps a context used only to inflate rows from the platform one-line layout, and its holder
 * keeps nothing but the row view. getItemCount is fixed at 0, so RecyclerView never calls
 * onCreateViewHolder or onBindViewHolder, and the list stays empty whatever it is attached to.
 */
package com.fentedex.electrocar.electroCar.setting.recharge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 充电记录 rows. No server action serves charging records, so the list has no rows.
 */
public class Adapter_Recharge_Record extends RecyclerView.Adapter<Adapter_Recharge_Record.ViewHolder> {
    private Context mContext;

    public Adapter_Recharge_Record(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    /**
     * Binds nothing, so a created row would keep the layout's blank text.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
