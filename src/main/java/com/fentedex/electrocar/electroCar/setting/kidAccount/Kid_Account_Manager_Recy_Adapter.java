/*
 * Binds a list of account entries to RecyclerView rows and adds one footer row after them. Each
 * row shows the entry's phone, nickname, date and status text. Static fields on
 * Activity_Kid_Account_Manager decide how rows behave: IsTrueKid selects button mode or selection
 * mode, IsAllKid drives select-all, and confirmState, endState and cancelState each restyle one
 * row once. The parallel list listInt holds each row's status color and button visibility, at the
 * same index as lists. Button taps go through the adapter's single onClick to the registered
 * listeners. In selection mode, row taps keep listStr and the comma-joined sb up to date for
 * callers.
 */
package com.fentedex.electrocar.electroCar.setting.kidAccount;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.bean.AccountManager;
import com.fentedex.electrocar.bean.Bean_Kid_Account_Manager;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is itself the View.OnClickListener, so one instance serves the buttons of every row.
 * onClick tells the buttons apart by view id.
 */
public class Kid_Account_Manager_Recy_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private Context mContext;
    /**
     * The footer type is given only to the last adapter position, as getItemViewType shows.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTVIEW = 1;
    /**
     * Holds the footer view most recently inflated. It stays null until RecyclerView first creates
     * a footer holder, and until then the footer methods do nothing.
     */
    private View footView;
    private List<AccountManager.DataBean.DataListBean> lists;
    /**
     * Must have an entry at every index used for lists, because binding reads and writes
     * listInt.get(position) and the activity's state indices.
     */
    public List<Bean_Kid_Account_Manager> listInt;

    /**
     * Selected IDs, each followed by a comma. For example, selected IDs 7 and 9 give "7,9,". Every
     * change rebuilds it from listStr.
     */
    private StringBuilder sb;
    /**
     * IDs of selected rows, kept as strings. Each add first checks contains, so no ID appears
     * twice.
     */
    private List<String> listStr=new ArrayList<>();


    private OnCancelButtonClickListener mOnCancelButtonClickListener;
    private OnConfirmButtonClickListener mOnConfirmButtonClickListener;
    private OnEndButtonClickListener mOnEndButtonClickListener;
    private OnCallPhoneClickListener mOnCallPhoneClickListener;

    /**
     * External label whose text the adapter switches between "全选" and "取消" to match select-all.
     */
    private TextView carMessageAll;


    /**
     * Stores the given references as they are, so later changes the caller makes to these lists
     * show up when rows are bound again.
     */
    public Kid_Account_Manager_Recy_Adapter(Context mContext, List<AccountManager.DataBean.DataListBean> lists,  TextView carMessageAll,List<Bean_Kid_Account_Manager> list) {
        this.mContext = mContext;
        this.lists = lists;

        this.carMessageAll=carMessageAll;
        this.listInt=list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_ITEM) {
            // Item rows are inflated without a parent. The footer below is inflated against
            // parent, so it gets the RecyclerView.LayoutParams that goneFootView and addFootView
            // cast and resize.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_kid_account_manager, null);
            ItemViewHolder viewHolder=new ItemViewHolder(view);
            // All four buttons share this adapter as their listener. Whether they react depends on
            // the setClickable calls made during binding.
            viewHolder.cancel.setOnClickListener(this);
            viewHolder.confirm.setOnClickListener(this);
            viewHolder.end.setOnClickListener(this);
            viewHolder.callPhone.setOnClickListener(this);
            return viewHolder;
        } else if (viewType == TYPE_FOOTVIEW) {
            footView = LayoutInflater.from(mContext).inflate(R.layout.footview, parent, false);
            FootViewHolder viewHolder=new FootViewHolder(footView);
            return  viewHolder;
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder viewHolder=(ItemViewHolder)holder;

            viewHolder.name.setText(lists.get(position).getAccPhone());
            viewHolder.nickName.setText(lists.get(position).getNickName());
            viewHolder.carName.setText(lists.get(position).getDateAccredit());

            // Button mode: the action buttons are enabled and the radio is hidden. Clearing the
            // row listener matters because a recycled view may still hold the selection listener
            // from an earlier bind.
            if (Activity_Kid_Account_Manager.IsTrueKid){
                viewHolder.callPhone.setClickable(true);
                viewHolder.callPhone.setFocusable(true);
                viewHolder.cancel.setClickable(true);
                viewHolder.cancel.setFocusable(true);
                viewHolder.confirm.setClickable(true);
                viewHolder.confirm.setFocusable(true);
                viewHolder.end.setClickable(true);
                viewHolder.end.setFocusable(true);
                viewHolder.radioButton.setVisibility(View.GONE);
                viewHolder.linear.setOnClickListener(null);

            }else {
                // Selection mode: the action buttons are disabled, and a tap on the row toggles
                // its radio instead.
                viewHolder.callPhone.setClickable(false);
                viewHolder.callPhone.setFocusable(false);
                viewHolder.cancel.setClickable(false);
                viewHolder.cancel.setFocusable(false);
                viewHolder.confirm.setClickable(false);
                viewHolder.confirm.setFocusable(false);
                viewHolder.end.setClickable(false);
                viewHolder.end.setFocusable(false);
                viewHolder.radioButton.setVisibility(View.VISIBLE);
                viewHolder.linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row, not the radio, receives the click, so the checked state is
                        // flipped by hand here.
                        viewHolder.radioButton.setChecked(!viewHolder.radioButton.isChecked());

                        //存储选中账号的ID
                        if (viewHolder.radioButton.isChecked()) {
                            // Uses the position captured when this row was bound. The ID is added
                            // only if it is not already present.
                            if (!listStr.contains(String.valueOf(lists.get(position).getID()))) {
                                listStr.add(String.valueOf(lists.get(position).getID()));
                            }

                        } else {
                            listStr.remove(String.valueOf(lists.get(position).getID()));
                        }

                        //判断是否全选
                        if (lists.size()==listStr.size()){
                            Activity_Kid_Account_Manager.IsAllKid=true;
                            carMessageAll.setText("取消");
                        }else{
                            Activity_Kid_Account_Manager.IsAllKid=false;
                            carMessageAll.setText("全选");
                        }

                        // Rebuilt from scratch each time so that an ID removed above also drops
                        // out of the string.
                        sb= new StringBuilder();
                        for (int i=0;i<listStr.size();i++){
                            sb.append(listStr.get(i)).append(",");
                        }
                        setSb(sb);



                    }
                });

                //全选
                if (Activity_Kid_Account_Manager.IsAllKid){

                    carMessageAll.setText("取消");
                    viewHolder.radioButton.setChecked(true);
                    if (!listStr.contains(String.valueOf(lists.get(position).getID()))){
                        listStr.add(String.valueOf(lists.get(position).getID()));
                    }
                    sb= new StringBuilder();
                    for (int i=0;i<listStr.size();i++){
                        sb.append(listStr.get(i)).append(",");
                    }
                    setSb(sb);
                }else{
                    carMessageAll.setText("全选");
                    // listStr is emptied only if it still holds every row, as when select-all is
                    // turned off; sb is rebuilt from listStr, so getSb returns "" only when nothing
                    // is selected.
                    if (listStr.size()==lists.size()){
                        listStr.clear();
                    }
                    // Sets the radio from listStr membership on every bind, so a recycled view
                    // does not keep the check state of another row.
                    viewHolder.radioButton.setChecked(listStr.contains(String.valueOf(lists.get(position).getID())));
                    sb= new StringBuilder();
                    for (int i=0;i<listStr.size();i++){
                        sb.append(listStr.get(i)).append(",");
                    }
                    setSb(sb);
                }
            }


            //是否显示
            if (lists.get(position).getWarrantyState() == 1){
                listInt.get(position).setTextColor(R.color.app_color);
                listInt.get(position).setEndIsGone(View.VISIBLE);
                listInt.get(position).setComfirmIsGone(View.GONE);
                listInt.get(position).setCancleIsGone(View.GONE);
            }else if (lists.get(position).getWarrantyState() == 0){
                listInt.get(position).setTextColor(R.color.text_color_yellow);
                listInt.get(position).setEndIsGone(View.GONE);
                listInt.get(position).setComfirmIsGone(View.VISIBLE);
                listInt.get(position).setCancleIsGone(View.VISIBLE);
            }else {
                listInt.get(position).setTextColor(R.color.color_red);
                listInt.get(position).setEndIsGone(View.GONE);
                listInt.get(position).setComfirmIsGone(View.GONE);
                listInt.get(position).setCancleIsGone(View.GONE);
            }


            //已经确定的位置
            if (Activity_Kid_Account_Manager.confirmState!=-1){
                listInt.get(Activity_Kid_Account_Manager.confirmState).setTextColor(R.color.app_color);
                listInt.get(Activity_Kid_Account_Manager.confirmState).setEndIsGone(View.VISIBLE);
                listInt.get(Activity_Kid_Account_Manager.confirmState).setComfirmIsGone(View.GONE);
                listInt.get(Activity_Kid_Account_Manager.confirmState).setCancleIsGone(View.GONE);
                Activity_Kid_Account_Manager.confirmState=-1;
            }

            //已经结束的位置
            if (Activity_Kid_Account_Manager.endState!=-1){
                listInt.get(Activity_Kid_Account_Manager.endState).setTextColor(R.color.color_red);
                listInt.get(Activity_Kid_Account_Manager.endState).setEndIsGone(View.GONE);
                listInt.get(Activity_Kid_Account_Manager.endState).setComfirmIsGone(View.GONE);
                listInt.get(Activity_Kid_Account_Manager.endState).setCancleIsGone(View.GONE);
                Activity_Kid_Account_Manager.endState=-1;
            }

            //已经取消的位置
            if (Activity_Kid_Account_Manager.cancelState!=-1){
                listInt.get(Activity_Kid_Account_Manager.cancelState).setTextColor(R.color.color_red);
                listInt.get(Activity_Kid_Account_Manager.cancelState).setEndIsGone(View.GONE);
                listInt.get(Activity_Kid_Account_Manager.cancelState).setComfirmIsGone(View.GONE);
                listInt.get(Activity_Kid_Account_Manager.cancelState).setCancleIsGone(View.GONE);
                Activity_Kid_Account_Manager.cancelState=-1;
            }



            viewHolder.state.setText(lists.get(position).getWarrStateT());
            // listInt stores a color resource id, which is resolved to a color value here.
            viewHolder.state.setTextColor(ContextCompat.getColor(mContext,listInt.get(position).getTextColor()));

            viewHolder.confirm.setVisibility(listInt.get(position).getComfirmIsGone());
            viewHolder.cancel.setVisibility(listInt.get(position).getCancleIsGone());
            viewHolder.end.setVisibility(listInt.get(position).getEndIsGone());

            // The tags carry the boxed position that onClick casts back to int. The callPhone tag
            // carries the phone string instead.
            viewHolder.confirm.setTag(position);
            viewHolder.cancel.setTag(position);
            viewHolder.end.setTag(position);
            viewHolder.callPhone.setTag(lists.get(position).getAccPhone());


        } else if (holder instanceof FootViewHolder) {
            //底部视图无需绑定数据
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last index is always the footer. With an empty list the count is 1, so position 0 is
        // the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTVIEW;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Same effect as goneFootView. It is null-guarded twice, so calling it before any footer
     * exists is harmless.
     */
    public void finishFootView(){
        if (footView!=null){

            goneFootView();
        }
    }
    public void goneFootView(){
        if (footView!=null){
            // The cast works because the footer was inflated with parent in onCreateViewHolder. A
            // height of 0 hides it without removing the adapter position.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) footView.getLayoutParams();
            layoutParams.height = 0;
            footView.setLayoutParams(layoutParams);
        }

    }
    public void addFootView(){
        if (footView!=null){
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) footView.getLayoutParams();
            // Layout params height is in pixels, so the footer gets 150 px whatever the screen
            // density.
            layoutParams.height = 150;
            footView.setLayoutParams(layoutParams);
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives 0 items with no footer. Otherwise the count is one more than the rows,
        // for the footer.
        return lists == null ? 0 : lists.size()+1;
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public  TextView name;
        public  TextView carName;
        public  TextView nickName;
        public  TextView state;
        public Button confirm,cancel,end;
        public ImageView callPhone;
        public RadioButton radioButton;
        public LinearLayout linear;

        public ItemViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_kid_account_manager_apply);
            carName = (TextView) itemView.findViewById(R.id.item_kid_account_manager_car);
            nickName = (TextView) itemView.findViewById(R.id.item_kid_account_manager_nickName);

            state = (TextView) itemView.findViewById(R.id.item_kid_account_manager_state);

            confirm = (Button) itemView.findViewById(R.id.item_kid_account_manager_confirm);
            cancel = (Button) itemView.findViewById(R.id.item_kid_account_manager_concel);
            end = (Button) itemView.findViewById(R.id.item_kid_account_manager_end);
            callPhone = (ImageView) itemView.findViewById(R.id.callPhone);
            radioButton=(RadioButton) itemView.findViewById(R.id.item_radio);
            linear=(LinearLayout) itemView.findViewById(R.id.item_linear);
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder{
        public TextView text;
        public FootViewHolder(View itemView) {
            super(itemView);
            text=(TextView)itemView.findViewById(R.id.foot_text);
        }
    }

    public interface OnCancelButtonClickListener {

        /**
         * 撤销申请监听
         * @param view:布局
         * @param position：位置
         */
        void onCancelButtonClick(View view,int position);
    }

    public interface OnConfirmButtonClickListener{

        /**
         * 子账号监听
         * @param view:布局
         * @param position：位置
         */
        void onConfirmButtonClick(View view,int position);
    }

    public interface OnEndButtonClickListener{

        /**
         * 结束服务监听
         * @param view:布局
         * @param position：位置
         */
        void onEndButtonClick(View view,int position);
    }

    public interface OnCallPhoneClickListener{

        /**
         * 打电话监听
         * @param view:布局
         * @param number：电话号码
         */
        void onCallPhoneClick(View view,String number);
    }

    @Override
    public void onClick(View v) {

        // Dispatches on view id. Each case calls its listener only if one has been set. Casting
        // the tag relies on the values set in onBindViewHolder: an Integer for the three buttons
        // and a String for callPhone.
        switch (v.getId()) {
            //撤销申请
            case R.id.item_kid_account_manager_concel:
                if (mOnCancelButtonClickListener != null) {

                    //注意这里使用getTag方法获取数据
                    mOnCancelButtonClickListener.onCancelButtonClick(v,(int)v.getTag());
                }
                break;
            //子账号
            case R.id.item_kid_account_manager_confirm:
                if (mOnConfirmButtonClickListener != null) {
                    //注意这里使用getTag方法获取数据
                    mOnConfirmButtonClickListener.onConfirmButtonClick(v,(int)v.getTag());
                }
                break;
            //结束服务
            case R.id.item_kid_account_manager_end:
                if (mOnEndButtonClickListener != null) {
                    //注意这里使用getTag方法获取数据
                    mOnEndButtonClickListener.onEndButtonClick(v, (int) v.getTag());
                }
                break;
            //打电话
            case R.id.callPhone:
                if (mOnCallPhoneClickListener != null) {
                    //注意这里使用getTag方法获取数据
                    mOnCallPhoneClickListener.onCallPhoneClick(v, (String) v.getTag());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 撤销申请监听
     * @param listener
     */
    public void setOnCancelButtonClickListener(OnCancelButtonClickListener listener) {
        this.mOnCancelButtonClickListener = listener;
    }

    /**
     * 子账号监听
     * @param listener
     */
    public void setOnConfirmButtonClickListener(OnConfirmButtonClickListener listener){

        this.mOnConfirmButtonClickListener=listener;
    }

    /**
     * 结束服务监听
     * @param listener
     */
    public void setEndButtonClickListener(OnEndButtonClickListener listener){

        this.mOnEndButtonClickListener=listener;
    }

    /**
     * 打电话监听
     * @param listener
     */
    public void setCallPhoneClickListener(OnCallPhoneClickListener listener){

        this.mOnCallPhoneClickListener=listener;
    }

    /**
     * Returns "" when nothing has been built or nothing is selected. Otherwise the string ends
     * with a comma, for example "7,9,".
     */
    public String getSb() {
        return sb == null || sb.toString().length()==0 ? "" : sb.toString();
    }

    /**
     * Replaces the selected-ID string. A later row tap or bind rebuilds it from listStr and
     * overwrites it.
     */
    public void setSb(StringBuilder sb) {
        this.sb = sb;
    }

    /**
     * Returns the live list, so changes the caller makes also alter what the row handlers see.
     */
    public List<String> getListStr() {
        return listStr;
    }

    /**
     * Replaces the list used for duplicate checks and the select-all comparison on later taps and
     * binds.
     */
    public void setListStr(List<String> listStr) {
        this.listStr = listStr;
    }
}
