/*
 * Shows one row per entry of the option label array, lets the user tick rows, then shows each
 * selected row's check progress and result. Row display state (text, colour, icon, visibility,
 * selected) lives in maps and the spin flag in images, both keyed by position; the selection is
 * kept as index strings in the static listInt and joined into the static sb that getSb hands out.
 * onBindViewHolder reads static flags of Activity_Checked to choose a state, so the activity sets
 * those flags and then refreshes the adapter. Result rows read lists at the same position, so
 * lists must cover every selected index once checking ends.
 */
package com.fentedex.electrocar.electroCar.setting.checked;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.bean.Bean_Adapter_Cheacked;
import com.fentedex.electrocar.bean.hardwareBean.CarChecked;
import com.fentedex.electrocar.electroCar.setting.carexception.Activity_Car_Exception;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Adapter_Recy_Checked extends RecyclerView.Adapter<Adapter_Recy_Checked.ViewHolder> {


    /**
     * When this is 1, every bind rebuilds all rows from Activity_Checked.selectAll. Row clicks set
     * it to -1.
     */
    public static int IsAllCheck = -1;

    //上下文
    private Context mContext;
    //数据列表
    private List<CarChecked.DataBean> lists;
    //车辆检测选项
    private String[] CheckStr;
    /**
     * The activity's select-all label; its text is switched between the two strings to match
     * whether every row is selected.
     */
    private TextView mCheckedAll;
    /**
     * Most recently created spinner; each row's own animator is kept in its holder.rotation.
     */
    private ObjectAnimator animator;
    //复选框选项
    private static StringBuilder sb;
    /**
     * Static, so the selection is shared by every adapter instance; each constructor replaces it
     * with an empty list.
     */
    private static List<String> listInt;
    /**
     * init fills every position below CheckStr.length, so maps.get(position) is not null for any
     * bound row.
     */
    private Map<Integer, Bean_Adapter_Cheacked> maps;
    //图片
    private Map<Integer, Boolean> images;

    //旋转动画
    private List<ObjectAnimator> listsAnimation = new ArrayList<>();

    //构造器
    public Adapter_Recy_Checked(Context mContext, List<CarChecked.DataBean> lists, String[] str, TextView mCheckedAll) {
        this.mContext = mContext;
        this.lists = lists;
        this.CheckStr = str;
        this.mCheckedAll = mCheckedAll;
        listInt = new ArrayList<>();
        maps = new HashMap<>();
        images = new HashMap<>();
        // Must run after CheckStr and mCheckedAll are assigned, since init iterates the labels and
        // writes to the label view.
        init();
    }

    //initAll
    private void init() {
        // Resets each row to unselected, gray waiting text, with the status icon hidden.
        for (int i = 0; i < CheckStr.length; i++) {
            Bean_Adapter_Cheacked b = new Bean_Adapter_Cheacked();
            b.setCheck(false);
            b.setText("无需检测");
            b.setTextColor(R.color.text_color_gray);
            b.setIsGone(View.GONE);
            b.setImage(R.mipmap.ic_diagnosis_wait);
            maps.put(i, b);
            images.put(i, false);
            // Empties the selection, because every row is now deselected.
            listInt.clear();
        }
        // Dropping sb makes getSb return the prompt until the user selects again.
        if (sb != null) {
            sb = null;
        }
        mCheckedAll.setText("全选");
    }

    //allTrue
    private void initTrue() {
        // Marks every row selected and in progress; the contains check keeps indexes unique across
        // repeated calls. With 3 labels listInt becomes ["0","1","2"] and sb "0,1,2,".
        for (int i = 0; i < CheckStr.length; i++) {
            Bean_Adapter_Cheacked b = new Bean_Adapter_Cheacked();
            b.setCheck(true);
            b.setText("进行中");
            b.setTextColor(R.color.text_color_yellow);
            b.setImage(R.mipmap.ic_diagnosis_proceed);
            b.setIsGone(View.VISIBLE);
            maps.put(i, b);
            images.put(i, true);
            if (!listInt.contains(String.valueOf(i)))
                listInt.add(String.valueOf(i));
        }
        sb = new StringBuilder();
        for (int i = 0; i < listInt.size(); i++) {
            sb.append(listInt.get(i)).append(",");
        }
        mCheckedAll.setText("取消");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent means the item root's layout_* attributes are not applied.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_checked_car, null);

        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (IsAllCheck == 1) {
            // selectAll decides whether the rebuild selects all rows or clears them.
            if (Activity_Checked.selectAll) {
                initTrue();
            } else {
                init();
            }
        }

        // The listener captures the bind-time position; it toggles the checkbox and updates
        // listInt, maps, images, sb and the select-all label, but does not notify the adapter, so
        // the row's status text changes only on its next bind.
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Adapter_Recy_Checked.IsAllCheck = -1;
                holder.checkBos.setChecked(!holder.checkBos.isChecked());
                if (holder.checkBos.isChecked()) {
                    // Indexes are stored as strings; the guard keeps a row from being listed
                    // twice.
                    if (!listInt.contains(position + "")) {
                        listInt.add(position + "");
                        Bean_Adapter_Cheacked b = new Bean_Adapter_Cheacked();
                        b.setCheck(true);
                        b.setText("进行中");
                        b.setTextColor(R.color.text_color_yellow);
                        b.setImage(R.mipmap.ic_diagnosis_proceed);
                        b.setIsGone(View.VISIBLE);
                        maps.put(position, b);
                        images.put(position, true);
                    }
                } else {
                    IsAllCheck = -1;
                    // Deselecting any row means the selection is no longer complete, so the
                    // activity's select-all flag is dropped.
                    Activity_Checked.selectAll = false;
                    if (listInt.contains(position + "")) {
                        // The argument is a String, so this is remove(Object) and deletes by
                        // value, not by list index.
                        listInt.remove(position + "");
                        Bean_Adapter_Cheacked b = new Bean_Adapter_Cheacked();
                        b.setCheck(false);
                        b.setText("无需检测");
                        b.setTextColor(R.color.text_color_gray);
                        b.setImage(R.mipmap.ic_diagnosis_wait);
                        b.setIsGone(View.GONE);
                        maps.put(position, b);
                        images.put(position, false);
                    }
                }
                // sb follows click order, not position order: selecting row 2 and then row 0 gives
                // "2,0,", which getSb returns as "2,0".
                sb = new StringBuilder();
                for (int i = 0; i < listInt.size(); i++) {
                    sb.append(listInt.get(i)).append(",");
                }
                if (listInt.size() == CheckStr.length) {
                    mCheckedAll.setText("取消");
                } else {
                    mCheckedAll.setText("全选");
                }
            }
        });


        // While checking, checkboxes are hidden and the status area shown; rows that are both
        // selected and flagged in images get a spinning icon.
        if (Activity_Checked.IsCheck) {
            holder.checkBos.setVisibility(View.GONE);
            holder.stateLinear.setVisibility(View.VISIBLE);
            if (maps.get(position).isCheck() && images.get(position)) {
                // A recycled holder may still own a spinner from an earlier row; cancelling it and
                // removing it from the list keeps one holder from driving two animations.
                if (holder.rotation != null) {
                    holder.rotation.cancel();
                    listsAnimation.remove(holder.rotation);
                }
                // From 360 to 0 degrees each second, and a repeat count of -1 means it repeats
                // without end, giving a steady counter-clockwise spin.
                animator = ObjectAnimator.ofFloat(holder.stateImage, "rotation", 360f, 0f);
                animator.setDuration(1000);
                animator.setRepeatCount(-1);
                LinearInterpolator lin = new LinearInterpolator();
                animator.setInterpolator(lin);
                if (!animator.isStarted())
                    animator.start();
                listsAnimation.add(animator);
                holder.rotation = animator;
            }
        } else {
            holder.checkBos.setVisibility(View.VISIBLE);
            holder.stateLinear.setVisibility(View.GONE);
        }

        // Once checking has ended online, each selected row takes its result from lists: varState
        // "0" shows the state text as normal, "1" as a red fault; any other value leaves the row
        // as it was.
        if (!Activity_Checked.offLine && Activity_Checked.checkEnd && maps.get(position).isCheck()) {
            if (lists.get(position).getVarState().equals("0")) {
                Bean_Adapter_Cheacked b = new Bean_Adapter_Cheacked();
                b.setCheck(true);
                b.setText(lists.get(position).getState());
                b.setTextColor(R.color.app_color);
                b.setImage(R.mipmap.ic_diagnosis_normal);
                b.setIsGone(View.VISIBLE);
                maps.put(position, b);
            } else if (lists.get(position).getVarState().equals("1")) {
                L.out(position);
                Bean_Adapter_Cheacked b = new Bean_Adapter_Cheacked();
                b.setCheck(true);
                b.setText(lists.get(position).getState());
                b.setTextColor(R.color.color_red);
                b.setImage(R.mipmap.ic_diagnosis_fault);
                b.setIsGone(View.VISIBLE);
                maps.put(position, b);
                //故障项点击后进入异常详情
                holder.linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, Activity_Car_Exception.class));
                    }
                });
            }
            // Pauses every tracked spinner, not only this row's, freezing each icon at its current
            // angle.
            for (int i = 0; i < listsAnimation.size(); i++) {

                listsAnimation.get(i).pause();
            }

        }
        // Offline after a change, selected rows show the connection message, and all spinners are
        // paused.
        if (Activity_Checked.IsCahange != 0 && Activity_Checked.offLine && maps.get(position).isCheck()) {
            Bean_Adapter_Cheacked b = new Bean_Adapter_Cheacked();
            b.setCheck(true);
            b.setText("暂时无法与该设备进行连接...");
            b.setTextColor(R.color.text_color_black);
            b.setImage(R.mipmap.ic_diagnosis_wait);
            b.setIsGone(View.VISIBLE);
            maps.put(position, b);

            for (int i = 0; i < listsAnimation.size(); i++) {
                listsAnimation.get(i).pause();
            }
        }

        // Only now, after the state has been chosen, are the widgets filled from maps; the colour
        // is a resource id resolved through ContextCompat.
        holder.checkBos.setChecked(maps.get(position).isCheck());
        holder.title.setText(CheckStr[position]);
        holder.state.setText(maps.get(position).getText());
        holder.state.setTextColor(ContextCompat.getColor(mContext, maps.get(position).getTextColor()));
        holder.stateImage.setImageResource(maps.get(position).getImage());

        holder.stateImage.setVisibility(maps.get(position).getIsGone());

        if (Activity_Checked.checkEnd)
            holder.stateImage.clearAnimation();
        // Applied last, so it hides the checkbox even when the not-checking branch above made it
        // visible.
        if (Activity_Checked.chooseGONE)
            holder.checkBos.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // The row count comes from the labels, not from lists.
        return CheckStr.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView state;
        public ImageView stateImage;
        public CheckBox checkBos;
        public LinearLayout stateLinear;
        public LinearLayout linear;
        /**
         * Spinner currently driving this holder's icon, kept so a rebind can cancel it.
         */
        public ObjectAnimator rotation;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_checked_text);
            state = (TextView) itemView.findViewById(R.id.item_checked_linear_text);
            stateImage = (ImageView) itemView.findViewById(R.id.item_checked_linear_image);
            stateLinear = (LinearLayout) itemView.findViewById(R.id.item_checked_linear);
            linear = (LinearLayout) itemView.findViewById(R.id.item_cheched_car_linear);
            checkBos = (CheckBox) itemView.findViewById(R.id.item_checked);

        }
    }

    //得到选择的值
    public static String getSb() {
        // With nothing selected the prompt string is returned; otherwise the trailing comma is
        // dropped, so "1,3," becomes "1,3".
        if (sb == null || sb.toString().length() == 0) {
            return "请做出您的选择";
        } else {
            return sb.toString().substring(0, sb.toString().length() - 1);
        }
    }

    /**
     * Replaces the shared selection string; passing null makes getSb return the prompt.
     */
    public static void setSb(StringBuilder sb) {
        Adapter_Recy_Checked.sb = sb;
    }

    /**
     * Returns the shared list itself, so a caller's changes alter the adapter's selection.
     */
    public static List<String> getListInt() {
        return listInt;
    }

    public static void setListInt(List<String> listInt) {
        Adapter_Recy_Checked.listInt = listInt;
    }

}
