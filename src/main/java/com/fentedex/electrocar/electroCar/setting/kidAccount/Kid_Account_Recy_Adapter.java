/*
 * Binds a list of account rows, each showing a phone number, an optional selection checkbox and an
 * authorize button whose look comes from a parallel ShowBean list at the same position. Static
 * flags on Activity_Kid_Account drive it: IsTrueKid hides selection, IsAllKid selects every bound
 * row, and state or state2 name one ShowBean to switch to the authorized or unauthorized look.
 * Selected IDs are kept in listStr and joined into a shared static string read through getSb. Taps
 * on the delete image and the apply button go through one onClick, which passes the row's tagged
 * data to the registered listener.
 */
package com.fentedex.electrocar.electroCar.setting.kidAccount;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.bean.AccountList;
import com.fentedex.electrocar.bean.ShowBean;

import java.util.ArrayList;
import java.util.List;

public class Kid_Account_Recy_Adapter extends RecyclerView.Adapter<Kid_Account_Recy_Adapter.ViewHolder> implements View.OnClickListener {

    /**
     * Row data; getItemCount uses its size, and every position bound must also be a valid index
     * into listInt or the ShowBean reads below throw.
     */
    private List<AccountList.DataBean.DataListBean> lists;
    private Context mContext;
    /**
     * Static, so every adapter instance writes the same builder and getSb reads it without an
     * instance; holds the selected IDs, each followed by a comma, e.g. IDs 12 and 15 give
     * "12,15,".
     */
    private static StringBuilder sb;
    /**
     * Select-all label outside the list; set to "取消" when every row is selected and to "全选"
     * otherwise.
     */
    private TextView mCarMessageAll;
    /**
     * Selected row IDs as strings, kept free of duplicates because each add is guarded by
     * contains; its size is compared with lists.size() to detect the all-selected case.
     */
    private List<String> listStr;
    private OnLinkImageClickListener mOnLinkImageClickListener;
    private OnDeleteImageClickListener onDeleteImageClickListener;
    private OnStateTextClickListener onStateTextClickListener;
    /**
     * Per-row display state, read by position for the button background and label and for the
     * visibility of the delete image and state text.
     */
    private List<ShowBean> listInt;

    public Kid_Account_Recy_Adapter(Context context, List<AccountList.DataBean.DataListBean> lists, TextView mCarMessageAll, List<ShowBean> listInts) {
        listStr = new ArrayList<String>();
        mContext = context;
        this.lists = lists;
        this.mCarMessageAll = mCarMessageAll;
        this.listInt = listInts;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kid_account, null);
        ViewHolder holder = new ViewHolder(view);

        // The adapter itself is the one listener for both views of every holder; onClick tells
        // them apart by view ID and reads the row from tags set during binding, so a recycled
        // holder needs no new listener.
        holder.deleteImage.setOnClickListener(this);
        holder.applyButton.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.phone.setText(lists.get(position).getAccPhone());
        if (Activity_Kid_Account.IsTrueKid) {
            holder.checkBox.setVisibility(View.GONE);

        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the row toggles the checkbox in code, and the new
                    // checked state decides whether the ID is added or removed.
                    holder.checkBox.setChecked(!holder.checkBox.isChecked());

                    if ((holder.checkBox.isChecked())) {

                        if (!listStr.contains(String.valueOf(lists.get(position).getID()))) {
                            listStr.add(String.valueOf(lists.get(position).getID()));
                        }
                    } else {

                        listStr.remove(String.valueOf(lists.get(position).getID()));
                    }
                    // Example: with three rows, checking the third while two are already selected
                    // makes listStr size 3, so IsAllKid becomes true and the label shows "取消";
                    // unchecking any one drops it back to "全选".
                    if (lists.size() == listStr.size()) {
                        Activity_Kid_Account.IsAllKid = true;
                        mCarMessageAll.setText("取消");
                    } else {
                        Activity_Kid_Account.IsAllKid = false;
                        mCarMessageAll.setText("全选");
                    }

                    // The shared string is rebuilt from scratch after every toggle so removals are
                    // reflected; the trailing comma is kept.
                    sb = new StringBuilder();
                    for (int i = 0; i < listStr.size(); i++) {
                        sb.append(listStr.get(i)).append(",");
                    }
                    setSb(sb);

                }
            });


            // In select-all mode each bound row adds its ID and rebuilds the shared string.
            // Otherwise listStr is emptied only if it still holds every row, each bound row shows
            // whether its ID is in listStr, and the shared string is rebuilt from listStr.
            if (Activity_Kid_Account.IsAllKid) {
                mCarMessageAll.setText("取消");
                holder.checkBox.setChecked(true);
                if (!listStr.contains(String.valueOf(lists.get(position).getID())))
                    listStr.add(String.valueOf(lists.get(position).getID()));
                sb = new StringBuilder();
                for (int i = 0; i < listStr.size(); i++) {

                    sb.append(listStr.get(i)).append(",");
                }
                setSb(sb);

            } else {
                if (listStr.size() == lists.size()) {
                    listStr.clear();
                }
                holder.checkBox.setChecked(listStr.contains(String.valueOf(lists.get(position).getID())));
                mCarMessageAll.setText("全选");
                sb = new StringBuilder();
                for (int i = 0; i < listStr.size(); i++) {
                    sb.append(listStr.get(i)).append(",");
                }
                setSb(sb);
            }
        }


        // A pending index in state is applied once: that ShowBean gets the visible state text,
        // hidden delete image, red button and label "结束授权", then state resets to -1 and IsState
        // becomes true. It runs during whichever row binds next and only changes the stored bean,
        // so the targeted row shows it when that row is bound.
        if (Activity_Kid_Account.state != -1) {

            listInt.get(Activity_Kid_Account.state).setStateIsGone(View.VISIBLE);
            listInt.get(Activity_Kid_Account.state).setDeleteIsGone(View.INVISIBLE);
            listInt.get(Activity_Kid_Account.state).setButtonBackground(R.drawable.shape_button_red);
            listInt.get(Activity_Kid_Account.state).setButtonStr("结束授权");
            Activity_Kid_Account.state = -1;
            Activity_Kid_Account.IsState = true;
        }

        // Same one-shot step in reverse for state2: state text hidden, delete image shown, default
        // button shape, label "授权", and IsState set to false. If both indices are pending, state
        // is applied first.
        if (Activity_Kid_Account.state2 != -1) {
            listInt.get(Activity_Kid_Account.state2).setStateIsGone(View.INVISIBLE);
            listInt.get(Activity_Kid_Account.state2).setDeleteIsGone(View.VISIBLE);
            listInt.get(Activity_Kid_Account.state2).setButtonBackground(R.drawable.shape_login_button);
            listInt.get(Activity_Kid_Account.state2).setButtonStr("授权");
            Activity_Kid_Account.state2 = -1;
            Activity_Kid_Account.IsState = false;
        }

        holder.applyButton.setBackgroundResource(listInt.get(position).getButtonBackground());
        holder.applyButton.setText(listInt.get(position).getButtonStr());

        holder.deleteImage.setVisibility(listInt.get(position).getDeleteIsGone());
        holder.stateText.setVisibility(listInt.get(position).getStateIsGone());
        holder.deleteImage.setTag(R.string.tag0, lists.get(position).getImei());
        holder.deleteImage.setTag(R.string.tag1, lists.get(position).getID());
        // Tags tag0 to tag3 carry IMEI, ID, position and phone; onClick casts tag1 and tag2 to
        // Integer and the others to String, so the stored types must match.
        holder.deleteImage.setTag(R.string.tag2, position);
        holder.deleteImage.setTag(R.string.tag3, lists.get(position).getAccPhone());

        holder.applyButton.setTag(R.string.tag0, lists.get(position).getImei());
        holder.applyButton.setTag(R.string.tag1, lists.get(position).getID());
        holder.applyButton.setTag(R.string.tag2, position);
        holder.applyButton.setTag(R.string.tag3, lists.get(position).getAccPhone());
        // tag4 stores the label just set from listInt, so the listener receives the button's
        // current text along with the row data.
        holder.applyButton.setTag(R.string.tag4, holder.applyButton.getText().toString());

    }


    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public void onClick(View v) {
        // Only the apply button and the delete image carry this listener; each case does nothing
        // while its listener is unset.
        switch (v.getId()) {
            case R.id.kid_account_applyButton:
                if (onStateTextClickListener != null) {
                    onStateTextClickListener.onStateTextClick(v, ((String) v.getTag(R.string.tag0)), ((Integer) v.getTag(R.string.tag1)), ((Integer) v.getTag(R.string.tag2)),
                            ((String) v.getTag(R.string.tag3)),((String) v.getTag(R.string.tag4)));
                }

                break;
//解绑事件
            case R.id.kid_account_delete:
                if (onDeleteImageClickListener != null) {
                    onDeleteImageClickListener.onDeleteImageClick(v, ((String) v.getTag(R.string.tag0)), ((Integer) v.getTag(R.string.tag1)), ((Integer) v.getTag(R.string.tag2)),
                            ((String) v.getTag(R.string.tag3)));
                }
                break;
        }

    }

    public interface OnLinkImageClickListener {
        void onLinkImageClick(View v, String itemID, int position);
    }

    public interface OnDeleteImageClickListener {
        void onDeleteImageClick(View v, String imei, int ID, int position, String PhoneNumber);
    }

    public interface OnStateTextClickListener {
        void onStateTextClick(View v, String imei, int ID, int position, String PhoneNumber, String ButtonText);
    }

    /**
     * Returns an empty string when nothing has been built yet or no ID is selected; otherwise the
     * comma-terminated ID list.
     */
    public static String getSb() {
        if (sb == null || sb.toString().length() == 0) {
            return "";
        } else
            return sb.toString();
    }

    public static void setSb(StringBuilder sb) {
        Kid_Account_Recy_Adapter.sb = sb;
    }

    public List<String> getListStr() {
        return listStr;
    }

    /**
     * The row click handler reads this field at click time, so a replaced list is used by the next
     * toggle or bind.
     */
    public void setListStr(List<String> listStr) {
        this.listStr = listStr;
    }

    public void setonLinkImageClickListener(OnLinkImageClickListener onLinkImageClickListener) {
        mOnLinkImageClickListener = onLinkImageClickListener;
    }

    public void setOnDeleteImageClickListener(OnDeleteImageClickListener onDeleteImageClickListener) {
        this.onDeleteImageClickListener = onDeleteImageClickListener;
    }
    public void setOnStateTextClickListener(OnStateTextClickListener onStateTextClickListener) {
        this.onStateTextClickListener = onStateTextClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView image, deleteImage;
        public Button applyButton;
        public RelativeLayout linear;
        public TextView phone, stateText;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.item_kid_checkBox);
            image = (ImageView) itemView.findViewById(R.id.item_kid_icon);
            phone = (TextView) itemView.findViewById(R.id.item_kid_phone);
            stateText = (TextView) itemView.findViewById(R.id.kid_account_state);
            linear = (RelativeLayout) itemView.findViewById(R.id.car_maneget_linear);
            applyButton = (Button) itemView.findViewById(R.id.kid_account_applyButton);
            deleteImage = (ImageView) itemView.findViewById(R.id.kid_account_delete);

        }
    }
}
