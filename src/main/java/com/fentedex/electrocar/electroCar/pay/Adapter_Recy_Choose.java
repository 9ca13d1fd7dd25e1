/*
 * Feeds the payment list: each row is inflated from activity_pay_choose_item, and its
 * pay_item_linear view carries its adapter position in its tag. The adapter itself is the
 * long-click listener for every row; onLongClick reads the tag back and forwards the view and
 * position to the callback set through setOnItemLongClickListener. removeItem drops an entry and
 * rebinds every row, so the tags match the shifted indices.
 */
package com.fentedex.electrocar.electroCar.pay;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fentedex.electrocar.R;

import java.util.List;

public class Adapter_Recy_Choose  extends RecyclerView.Adapter<Adapter_Recy_Choose.ViewHolder> implements View.OnLongClickListener {

    private List<LinearLayout> lists;
    private Context mContext;

    public Adapter_Recy_Choose(Context context,List<LinearLayout> lists){
        this.mContext = context;
        this.lists = lists;
    }

    @Override
    public Adapter_Recy_Choose.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_pay_choose_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        //将创建的View注册长按事件
        viewHolder.pay_item_linear.setOnLongClickListener(this);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(Adapter_Recy_Choose.ViewHolder holder, int position) {

        //将position保存在pay_item_linear的tag中
        holder.pay_item_linear.setTag(position);


    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.pay_item_linear){
            if (mOnItemLongClickListener !=null){
                mOnItemLongClickListener.onItemLongClick(v,(int)v.getTag());
            }
        }
        // Returning true consumes the press even when no callback is set, so no ordinary click
        // follows it.
        return true;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout pay_item_linear;

        public ViewHolder(View itemView) {

            super(itemView);
            pay_item_linear = (LinearLayout) itemView.findViewById(R.id.pay_item_linear);

        }
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longLongClickListener){
        mOnItemLongClickListener = longLongClickListener;
    }

    private OnItemLongClickListener mOnItemLongClickListener;
    public interface OnItemLongClickListener{
        void onItemLongClick(View view, int position);
    }

    public void removeItem(int position) {
        // Because position is an int, List.remove removes by index, not by value;
        // notifyDataSetChanged makes every visible row rebind and get its new position tag.
        lists.remove(position);
        notifyDataSetChanged();
    }
}
