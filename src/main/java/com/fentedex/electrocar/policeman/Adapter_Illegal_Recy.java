/*
 * Feeds a RecyclerView with one card per violation record plus a single footer row at the end.
 * Each card shows text fields and up to three photos, which Glide loads from paths prefixed by
 * NetWorkController.ip. The maps entry for a card's position stores whether its photo strip is
 * shown. The update and delete buttons share this adapter as their click listener; each carries
 * its row position as a tag, which onClick passes to the listener registered through the matching
 * setter. removeItem keeps lists and maps aligned when a record is deleted.
 */
package com.fentedex.electrocar.policeman;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentedex.electrocar.NetWorkController;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.policeman.bean.Bean_History;
import com.fentedex.electrocar.policeman.bean.CarIllegal;

import java.util.List;
import java.util.Map;

public class Adapter_Illegal_Recy extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTVIEW = 1;  //底部FootView

    private Context mContext;
    private List<CarIllegal.DataBean.ContentBean> lists;
    /**
     * Keyed by row position; onBindViewHolder reads the entry for every item row, so each position
     * in lists needs one.
     */
    private Map<Integer, Bean_History> maps;
    /**
     * The last footer view created; it is null until the footer row is first built, which is why
     * the footer methods check it.
     */
    private View footView;

    public Adapter_Illegal_Recy(Context context, List<CarIllegal.DataBean.ContentBean> lists, Map<Integer, Bean_History> maps) {
        this.mContext = context;
        this.lists = lists;
        this.maps = maps;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.police_item_illgal_record, null);
            final ItemViewHolder viewHolder = new ItemViewHolder(view);
            // Listeners are attached once per holder; the row is told apart later by the tag set
            // in onBindViewHolder.
            viewHolder.delete.setOnClickListener(this);
            viewHolder.update.setOnClickListener(this);

            return viewHolder;
        } else if (viewType == TYPE_FOOTVIEW) {  //底部FootView
            // Inflated with the parent and attachToRoot false so it gets
            // RecyclerView.LayoutParams, which goneFootView relies on when it casts them.
            footView = LayoutInflater.from(mContext).inflate(R.layout.footview, parent, false);
            FootViewHolder footViewHolder = new FootViewHolder(footView);
            return footViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.title.setText(lists.get(position).getRemark());
            viewHolder.grade.setText(String.valueOf(lists.get(position).getScore()));
            viewHolder.name.setText(lists.get(position).getJinCHAName());
            viewHolder.date.setText(lists.get(position).getDate());
            if (lists.get(position).getImg().size() > 0) {
                // Only a record with photos sets the strip to VISIBLE; otherwise the strip keeps
                // whatever visibility its maps entry already holds.
                maps.get(position).setIsGone(View.VISIBLE);
                if (lists.get(position).getImg().size() == 1) {
                    L.out("1-------只有1张照片");
                    L.out(NetWorkController.ip + lists.get(position).getImg().get(0));
                    Glide.with(mContext).load(NetWorkController.ip + lists.get(position).getImg().get(0)).error(R.mipmap.ic_loadpic_fault).into(viewHolder.image1);
                    // Empty slots are loaded with the white drawable so a recycled card does not
                    // keep photos from another record.
                    Glide.with(mContext).load(R.drawable.background_white).into(viewHolder.image2);
                    Glide.with(mContext).load(R.drawable.background_white).into(viewHolder.image3);
                } else if (lists.get(position).getImg().size() == 2) {
                    L.out("2-------有2张照片");
                    L.out(NetWorkController.ip + lists.get(position).getImg().get(0));
                    L.out(NetWorkController.ip + lists.get(position).getImg().get(1));
                    // Each photo falls back to the load-fault image if Glide cannot fetch it.
                    Glide.with(mContext).load(NetWorkController.ip + lists.get(position).getImg().get(0)).error(R.mipmap.ic_loadpic_fault).into(viewHolder.image1);
                    Glide.with(mContext).load(NetWorkController.ip + lists.get(position).getImg().get(1)).error(R.mipmap.ic_loadpic_fault).into(viewHolder.image2);
                    Glide.with(mContext).load(R.drawable.background_white).into(viewHolder.image3);
                } else if (lists.get(position).getImg().size() == 3) {
                    L.out("3-------有3张照片");
                    L.out(NetWorkController.ip + lists.get(position).getImg().get(0));
                    L.out(NetWorkController.ip + lists.get(position).getImg().get(1));
                    L.out(NetWorkController.ip + lists.get(position).getImg().get(2));
                    Glide.with(mContext).load(NetWorkController.ip + lists.get(position).getImg().get(0)).error(R.mipmap.ic_loadpic_fault).into(viewHolder.image1);
                    Glide.with(mContext).load(NetWorkController.ip + lists.get(position).getImg().get(1)).error(R.mipmap.ic_loadpic_fault).into(viewHolder.image2);
                    Glide.with(mContext).load(NetWorkController.ip + lists.get(position).getImg().get(2)).error(R.mipmap.ic_loadpic_fault).into(viewHolder.image3);
                }
            }
            viewHolder.imageLinear.setVisibility(maps.get(position).getIsGone());
            // The position is stored on both buttons so the shared onClick can tell which record
            // was tapped.
            viewHolder.update.setTag(position);
            viewHolder.delete.setTag(position);

        } else if (holder instanceof FootViewHolder) {
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: three records give a count of 4, and position 3 is the
        // footer.
        return lists == null ? 0 : lists.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        // Only the final position is the footer, so with an empty list the single row is the
        // footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTVIEW;   //底部FootView
        } else {
            return TYPE_ITEM;//普通Item View
        }
    }

    /**
     * Holds the text fields, the two buttons and the three photo slots of one record card.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView grade;
        public TextView name;
        public TextView date;
        public Button update;
        public Button delete;

        public LinearLayout imageLinear;
        public ImageView image1;
        public ImageView image2;
        public ImageView image3;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.illegal_title);
            grade = (TextView) itemView.findViewById(R.id.illegal_sub);
            name = (TextView) itemView.findViewById(R.id.illegal_name);
            date = (TextView) itemView.findViewById(R.id.illegal_date);
            update = (Button) itemView.findViewById(R.id.illegal_update);
            delete = (Button) itemView.findViewById(R.id.illegal_delete);
            imageLinear = (LinearLayout) itemView.findViewById(R.id.image_linear);
            image1 = (ImageView) itemView.findViewById(R.id.image1);
            image2 = (ImageView) itemView.findViewById(R.id.image2);
            image3 = (ImageView) itemView.findViewById(R.id.image3);

        }
    }

    //底部提示的ViewHolder
    public class FootViewHolder extends RecyclerView.ViewHolder {
        /**
         * Footer text view; this adapter binds nothing to it.
         */
        public TextView text;

        public FootViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.foot_text);
        }
    }

    /**
     * 完成加载
     */
    public void finishFootView() {
        // Calls goneFootView, which repeats the same null check.
        if (footView != null) {
            goneFootView();
        }

    }

    /**
     * 隐藏FootView
     */
    public void goneFootView() {
        if (footView != null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) footView.getLayoutParams();
            // A height of 0 hides the footer while it stays counted in getItemCount.
            layoutParams.height = 0;
            footView.setLayoutParams(layoutParams);
        }
    }

    /**
     * The maps entries below the removed row move up with their rows. notifyDataSetChanged
     * rebinds every row, which also refreshes the button tags.
     */
    public void removeItem(int position) {
        lists.remove(position);
        for (int i = position; i < lists.size(); i++) {
            // Example: with four records, removing position 1 moves the entry for 2 to key 1 and
            // the entry for 3 to key 2.
            maps.put(i, maps.get(i + 1));
        }
        this.notifyDataSetChanged();
    }

    /**
     * 删除点击的子项
     */
    private OnDeleteClickListener mSetOnDeleteClickListener;

    /**
     * 更新点击的子项
     */
    private OnUpdateClickListener mOnUpdateClickListener;

    @Override
    public void onClick(View view) {
        // Views are matched by id; the tag holds the position set at the last bind.
        switch (view.getId()) {
            case R.id.illegal_delete:
                if (mSetOnDeleteClickListener != null) {
                    mSetOnDeleteClickListener.onDeleteClick(view, (Integer) view.getTag());
                }
                break;
            case R.id.illegal_update:
                if (mOnUpdateClickListener != null) {
                    mOnUpdateClickListener.onUpdateClick(view, (Integer) view.getTag());
                }
                break;
        }
    }

    /**
     * Receives the tapped update button and its row position.
     */
    public interface OnUpdateClickListener {
        void onUpdateClick(View view, int position);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and when none is set, taps
     * are ignored.
     */
    public void setOnUpdateClickListener(OnUpdateClickListener listener) {
        this.mOnUpdateClickListener = listener;
    }

    /**
     * Receives the tapped delete button and its row position.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(View view, int position);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.mSetOnDeleteClickListener = listener;
    }
}
