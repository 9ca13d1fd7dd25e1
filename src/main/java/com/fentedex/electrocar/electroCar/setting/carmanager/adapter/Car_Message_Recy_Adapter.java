/*
 * Lists cars in a RecyclerView with a footer row after the last car, and lets the user select one
 * car by toggling its radio button. The selected position and the radio view showing it are shared
 * between binds and clicks, and each selection change enables or greys out the add-car button
 * passed to the constructor. Long-pressing a row reports its IMEI and position to a registered
 * listener through view tags, and the arrow area opens Activity_Kid_Account. finishFootView drops
 * the footer from the count, while goneFootView only shrinks it to zero height.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.bean.CarManagerList;
import com.fentedex.electrocar.electroCar.setting.kidAccount.Activity_Kid_Account;

import java.util.List;

public class Car_Message_Recy_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnLongClickListener {

    private Context mContext;
    private List<CarManagerList.DataBean.DataListBean> lists;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTVIEW = 1;
    /**
     * Selected position, -1 for none; getmPosition exposes it to the caller.
     */
    private int mPosition=-1;
    /**
     * The radio view last known to show the selected row, kept so that checking another row can
     * uncheck it directly.
     */
    private RadioButton mRadioButton;
    private Button mCarMessageAddCar;
    /**
     * Kept from onCreateViewHolder so finishFootView and goneFootView can act on it; null until
     * the footer is first created.
     */
    private View footView;
    private boolean showFootView = true;

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    private OnItemLongClickListener mOnItemLongClickListener;

    public Car_Message_Recy_Adapter(Context mContext, List<CarManagerList.DataBean.DataListBean> lists, Button mCarMessageAddCar) {
        this.mContext = mContext;
        this.lists = lists;
        this.mCarMessageAddCar=mCarMessageAddCar;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_car_massage_maneger, null);
            ItemViewHolder viewHolder = new ItemViewHolder(itemView);
            // The adapter itself handles long clicks; onLongClick reads the tags that
            // onBindViewHolder puts on this view.
            viewHolder.selectItem.setOnLongClickListener(this);
            return viewHolder;
        } else if (viewType == TYPE_FOOTVIEW) {
            footView = LayoutInflater.from(mContext).inflate(R.layout.footview, null);
            FootViewHolder footViewHolder = new FootViewHolder(footView);
            return footViewHolder;
        }
        // getItemViewType returns only TYPE_ITEM or TYPE_FOOTVIEW, so this line is reached only
        // for some other view type.
        return null;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ItemViewHolder){
            final ItemViewHolder viewHolder=(ItemViewHolder)holder;
            viewHolder.name.setText(lists.get(position).getName());
            viewHolder.Id.setText(lists.get(position).getImei());
            // Reset from mPosition on every bind, because holders are reused and may still show a
            // check from an earlier row.
            viewHolder.radioButton.setChecked(position == mPosition);
            if (position == mPosition) {
                mRadioButton = viewHolder.radioButton;
            }
            //为了保障RadioButton在点击是只能在单一状态中，需要去掉之前选中的状态
            final int itemPosition=position;
            viewHolder.selectItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles this row. Checking it records the position and enables the add-car
                    // button. Unchecking clears the position and disables the button.
                    viewHolder.radioButton.setChecked(!viewHolder.radioButton.isChecked());
                    if (viewHolder.radioButton.isChecked()){
                        mPosition=itemPosition;
                        mCarMessageAddCar.setBackgroundResource(R.drawable.shape_login_button);
                        mCarMessageAddCar.setClickable(true);
                        // Skipping the same button matters: when the row re-checked is already
                        // mRadioButton, it would otherwise be unchecked again at once.
                        if (mRadioButton!=null && mRadioButton!=viewHolder.radioButton){
                            mRadioButton.setChecked(false);
                        }

                        mRadioButton=viewHolder.radioButton;
                    }else {
                        mPosition=-1;
                        mCarMessageAddCar.setBackgroundResource(R.drawable.shape_button_gray);
                        mCarMessageAddCar.setClickable(false);
                    }

                }
            });
            // Tags are rewritten on each bind so a reused holder reports its current car; tag0
            // holds the IMEI as a String and tag1 holds the position as an Integer, matching the
            // casts in onLongClick.
            viewHolder.selectItem.setTag(R.string.tag0, String.valueOf(lists.get(position).getImei()));
            viewHolder.selectItem.setTag(R.string.tag1, position);
            viewHolder.rightGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, Activity_Kid_Account.class).putExtra("name", lists.get(itemPosition).getName()).putExtra("Imei", lists.get(itemPosition).getImei()));
                }
            });

        }else  if(holder instanceof FootViewHolder){

        }
    }


    @Override
    public int getItemCount() {
        // The count is the list size plus one for the footer until finishFootView removes it. An
        // empty list gives 1 (footer only). A null list gives 0.
        return lists == null ? 0 : lists.size() + (showFootView ? 1 : 0);
    }



    @Override
    public int getItemViewType(int position) {
        // While the footer is shown, the last position is the footer. With 3 cars the count is 4
        // and position 3 is the footer.
        if (showFootView && position + 1 == getItemCount()) {
            return TYPE_FOOTVIEW;
        } else {
            return TYPE_ITEM;
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;
        public TextView name;
        public TextView Id;
        public RelativeLayout selectItem;
        public RelativeLayout rightGuide;

        public ItemViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.car_message_item_radio);
            name = (TextView) itemView.findViewById(R.id.item_car_message_name);
            Id = (TextView) itemView.findViewById(R.id.item_car_message_Id);
            selectItem= (RelativeLayout) itemView.findViewById(R.id.select_item);
            rightGuide= (RelativeLayout) itemView.findViewById(R.id.right_guide);
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public FootViewHolder(View itemView) {
            super(itemView);
            text= (TextView) itemView.findViewById(R.id.foot_text);
        }
    }

    /**
     * 去除最后的footView
     */
    public void finishFootView() {
        if (footView != null && showFootView) {
            showFootView = false;
            // The flag is cleared first, so getItemCount now equals the list size, which is the
            // footer's old position: with 3 cars the count drops from 4 to 3, and position 3 is
            // removed.
            notifyItemRemoved(getItemCount());
        }
    }

    /**
     * 把footView的高度设为0，充当隐藏
     */
    public void goneFootView() {
        if (footView != null) {
            // Setting height 0 keeps the footer in the count and in the list, unlike
            // finishFootView.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) footView.getLayoutParams();
            params.height = 0;
            footView.setLayoutParams(params);
        }
    }





    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.select_item) {
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemLongClick(v, (String) v.getTag(R.string.tag0), (int) v.getTag(R.string.tag1));
            }
        }
        // Returning true consumes the long press, so the row's click listener does not also toggle
        // the radio.
        return true;
    }



    /**
     * Mutates the same list object passed to the constructor, then redraws every row.
     */
    public void removeItem(int position) {
        lists.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Receives the view, the IMEI string and the row position taken from the view's tags.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View v, String id, int position);
    }
    public int getmPosition() {
        return mPosition;
    }

    /**
     * Only stores the value; rows redraw with it on their next bind, and the add-car button is not
     * updated.
     */
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

}
