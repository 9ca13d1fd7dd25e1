/*
 * Backs a list of violation items in which at most one row can be checked at a time. Each row tap
 * toggles its box, first unchecks the previously checked row and subtracts its score, then records
 * the new row's title, score and id. The chosen titles and total score go into static fields, so
 * other code reads them through getSb and getScore without holding the adapter, while getViid
 * gives the checked item's id. myPosition and mCheckBox remember the checked row between taps.
 */
package com.fentedex.electrocar.policeman;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.policeman.bean.IllegalItem;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Choose_Illgal extends BaseAdapter {
    private List<IllegalItem.DataBean.ContentBean> lists;
    /**
     * Static, so the value stays after this adapter is gone and is shared by every instance. A new
     * adapter starts with nothing selected, so it starts the score again from 0.
     */
    private static int score = 0;
    /**
     * Comma-joined titles of the checked rows, rebuilt after every tap; getSb trims the trailing
     * comma.
     */
    private static StringBuilder sb;

    public Adapter_Choose_Illgal(List<IllegalItem.DataBean.ContentBean> lists) {
        this.lists = lists;
        listStr = new ArrayList<>();
        score = 0;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private CheckBox mCheckBox;
    /**
     * Titles currently counted in score; the contains checks keep a title from being added or
     * subtracted twice.
     */
    private List<String> listStr;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.police_item_illegal, null);
            viewHolder.linear = (LinearLayout) convertView.findViewById(R.id.linear);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.score = (TextView) convertView.findViewById(R.id.score);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CheckBox check = viewHolder.checkBox;
        // Views are recycled, so each bind sets the box from myPosition instead of keeping
        // whatever the reused view showed; the checked row's box becomes mCheckBox again.
        check.setChecked(position == myPosition);
        if (position == myPosition) {
            mCheckBox = viewHolder.checkBox;
        }
        viewHolder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check.setChecked(!check.isChecked());
                // Example with item A worth 2 and B worth 3: checking A gives 2; tapping B removes
                // A's 2 and adds 3, giving 3; tapping B again removes its 3 here, so the else
                // branch finds no title to remove and the score ends at 0.
                if (mCheckBox != null && myPosition != -1) {
                    mCheckBox.setChecked(false);
                    listStr.remove(lists.get(myPosition).getTitle());
                    score = score - lists.get(myPosition).getScore();
                }
                if (check.isChecked()) {
                    if (!listStr.contains(lists.get(position).getTitle())) {
                        listStr.add(lists.get(position).getTitle());
                        score = score + lists.get(position).getScore();
                        // viid holds the id of the checked item. Unchecking it clears it.
                        viid = String.valueOf(lists.get(position).getId());
                    }
                    mCheckBox = check;
                    myPosition = position;
                } else {
                    myPosition = -1;
                    viid = null;
                    if (listStr.contains(lists.get(position).getTitle())) {
                        listStr.remove(lists.get(position).getTitle());
                        score = score - lists.get(position).getScore();
                    }

                }
                // A new builder each time, so sb holds only the current selection; one title "X"
                // becomes "X,".
                sb = new StringBuilder();
                for (int i = 0; i < listStr.size(); i++) {
                    sb.append(listStr.get(i)).append(",");
                }
                setSb(sb);
                setScore(score);
            }
        });
        if (!TextUtils.isEmpty(lists.get(position).getTitle())) {
            viewHolder.title.setText(lists.get(position).getTitle());
        }
        if (!TextUtils.isEmpty(String.valueOf((lists.get(position).getScore())))) {
            // Shown as a deduction: a score of 2 displays as "-2" followed by the unit text.
            viewHolder.score.setText("-" + String.valueOf(lists.get(position).getScore()) + "分");
        }
        return convertView;
    }

    /**
     * Position of the checked row, or -1 when no row is checked.
     */
    private int myPosition = -1;
    private String viid;


    public String getViid() {
        return viid;
    }

    public void setViid(String viid) {
        this.viid = viid;
    }

    public static int getScore() {
        return score;
    }

    public static void setScore(int score) {
        Adapter_Choose_Illgal.score = score;
    }

    public static String getSb() {
        // Null or empty gives ""; otherwise the last character, the trailing comma, is cut, so
        // "X," returns "X".
        if (sb == null || sb.toString().length() == 0) {
            return "";
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    public static void setSb(StringBuilder sb) {
        Adapter_Choose_Illgal.sb = sb;
    }

    class ViewHolder {
        LinearLayout linear;
        CheckBox checkBox;
        TextView title;
        TextView score;
    }
}
