/*
 * Shows a list of car entries as rows of item_main_recycler, putting each entry's name and IMEI
 * into a row whose swipe container and delete text both report clicks to this adapter. The row
 * position is stored in each clickable view's tag when the row is bound. onClick reads it back and
 * passes it to the item or delete listener, if one has been set. Clicks are dropped while the
 * matching listener is null.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.bean.AllCarList;

import java.util.List;

public class Adapter_MainRecyclerView extends RecyclerView.Adapter<Adapter_MainRecyclerView.ViewHolder>
        implements View.OnClickListener {
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private OnDeleteClickListener onDeleteClickListener;
    private List<AllCarList.DataBean> lists;

    public Adapter_MainRecyclerView(Context context, List<AllCarList.DataBean> lists) {
        this.mContext = context;
        this.lists = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false keeps the parent's layout params, while
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_recycler,parent,false);
        view.setBackgroundResource(R.drawable.press_button);
        ViewHolder viewHolder = new ViewHolder(view);
        // One listener instance serves every row; onClick tells a row tap from a delete tap by
        // view id alone.
        viewHolder.linear.setOnClickListener(this);
        viewHolder.textDelete.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(lists.get(position).getName());
        holder.imei.setText(lists.get(position).getImei());
        // Recycled holders are bound again, so the tags always carry the position of the data the
        // row currently shows.
        holder.textDelete.setTag(position);
        holder.linear.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_linear:
                if (onItemClickListener != null) {
                    // The tag is unboxed back to the int position stored in onBindViewHolder.
                    onItemClickListener.onItemClick(view, (Integer) view.getTag());
                }
                break;
            case R.id.item_delete:
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.onDeleteClick(view, (Integer) view.getTag());
                }
                break;
            default:
                break;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public TextView imei;
        public TextView textDelete;
        public SwipeMenuLayout linear;

        public ViewHolder(View itemView) {
            super(itemView);
            linear = (SwipeMenuLayout) itemView.findViewById(R.id.item_linear);
            text = (TextView) itemView.findViewById(R.id.item_text);
            imei = (TextView) itemView.findViewById(R.id.item_imei);
            textDelete = (TextView) itemView.findViewById(R.id.item_delete);
        }
    }

    // 点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 删除事件
    public interface OnDeleteClickListener {
        void onDeleteClick(View view, int position);
    }

    /**
     * Passing null removes the listener, and row taps are then ignored.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }
}
