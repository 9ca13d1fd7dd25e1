/*
 * Supplies list rows for Illegal.DataBean.ContentBean items. Each row shows the item's score as a
 * deduction, plus its address, creation date, title and remark. It also shows up to three
 * pictures, loaded with Glide from paths joined to NetWorkController.ip. Rows are recycled through
 * a ViewHolder kept in the row's tag, so getView resets every view it fills, including the image
 * slots and the visibility of the image row. The list is held by reference, not copied, so changes
 * to it appear only after notifyDataSetChanged.
 */
package com.fentedex.electrocar.electroCar.setting.carmessage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentedex.electrocar.NetWorkController;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.bean.Illegal;

import java.util.List;

public class Adapter_ListView_Record extends BaseAdapter{
    private Context mContext;

    /**
     * Backing list read directly by getCount, getItem and getView; it must not be null.
     */
    private List<Illegal.DataBean.ContentBean> lists;

    public Adapter_ListView_Record(Context mContext, List<Illegal.DataBean.ContentBean> lists) {
        this.mContext = mContext;
        this.lists=lists;
    }

    @Override public int getCount() {
        return lists.size();
    }

    @Override public Object getItem(int i) {
        return lists.get(i);
    }

    /**
     * The row position doubles as the id, so ids do not stay with an item when the list changes.
     */
    @Override public long getItemId(int i) {
        return i;
    }

    @Override public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // On first use a row is inflated and its child views are cached in a ViewHolder stored as
        // the tag. A recycled row reuses that holder and skips the findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_illegal, null);
            viewHolder.grand = (TextView) convertView.findViewById(R.id.illegal_sub);
            viewHolder.name = (TextView) convertView.findViewById(R.id.illegal_name);
            viewHolder.time = (TextView) convertView.findViewById(R.id.illegal_date);
            viewHolder.title = (TextView) convertView.findViewById(R.id.illegal_title);
            viewHolder.remark = (TextView) convertView.findViewById(R.id.illegal_remark);
            viewHolder.image_linear = (LinearLayout) convertView.findViewById(R.id.image_linear);
            viewHolder.image1 = (ImageView) convertView.findViewById(R.id.image1);
            viewHolder.image2 = (ImageView) convertView.findViewById(R.id.image2);
            viewHolder.image3 = (ImageView) convertView.findViewById(R.id.image3);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Shows the score as a negative with the 分 suffix; for example, a score of 3 reads "-3分".
        viewHolder.grand.setText("-"+lists.get(position).getScore()+"分");

        viewHolder.name.setText(lists.get(position).getAddress());
        viewHolder.time.setText(lists.get(position).getDateCreated());
        viewHolder.title.setText(lists.get(position).getTitle());
        viewHolder.remark.setText(lists.get(position).getRemark());
        // An item with no images goes to the else branch, which hides the whole image row.
        if (lists.get(position).getImg().size() > 0) {
            // a recycled row may have had its image row hidden
            viewHolder.image_linear.setVisibility(View.VISIBLE);
            // empty every slot first so a recycled row shows no earlier record's pictures
            Glide.with(mContext).load((String) null).into(viewHolder.image1);
            Glide.with(mContext).load((String) null).into(viewHolder.image2);
            Glide.with(mContext).load((String) null).into(viewHolder.image3);

                // Slots fill in order: one path fills image1, two fill image1 and image2, and
                // three fill all three. Any other count leaves the cleared slots empty. Each path
                // is prefixed with NetWorkController.ip, and a failed load shows ic_loadpic_fault.
                if (lists.get(position).getImg().size() == 1) {
                    Glide.with(mContext)
                            .load(NetWorkController.ip+lists.get(position).getImg().get(0))
                            .error(R.mipmap.ic_loadpic_fault)
                            .into(viewHolder.image1);
                } else if (lists.get(position).getImg().size() == 2) {
                    Glide.with(mContext)
                            .load(NetWorkController.ip+lists.get(position).getImg().get(0))
                            .error(R.mipmap.ic_loadpic_fault)
                            .into(viewHolder.image1);
                    Glide.with(mContext)
                            .load(NetWorkController.ip+lists.get(position).getImg().get(1))
                            .error(R.mipmap.ic_loadpic_fault)
                            .into(viewHolder.image2);
                } else if (lists.get(position).getImg().size() == 3) {
                    Glide.with(mContext)
                            .load(NetWorkController.ip+lists.get(position).getImg().get(0))
                            .error(R.mipmap.ic_loadpic_fault)
                            .into(viewHolder.image1);
                    Glide.with(mContext)
                            .load(NetWorkController.ip+lists.get(position).getImg().get(1))
                            .error(R.mipmap.ic_loadpic_fault)
                            .into(viewHolder.image2);
                    Glide.with(mContext)
                            .load(NetWorkController.ip+lists.get(position).getImg().get(2))
                            .error(R.mipmap.ic_loadpic_fault)
                            .into(viewHolder.image3);

            }

        } else {
            // GONE collapses the row, so an item without pictures takes no space. It is set on
            // every bind because the row may be recycled from one that showed pictures.
            viewHolder.image_linear.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Cached child views of one row, held in the row's tag so a recycled row needs no lookups.
     */
    class ViewHolder {
        TextView grand, name, time, title, remark;
        ImageView image1, image2, image3;
        LinearLayout image_linear;
    }

}
