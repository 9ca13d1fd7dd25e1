/*
 * Supplies a list view with one text row per message. Each row is coloured by the message's own
 * read flag and by one message kind that is fixed when the adapter is built. The kind applies to
 * every row, so one adapter serves a list of a single kind.
 */
package com.fentedex.electrocar.electroCar.myMessage.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.bean.SystemMessage;

import java.util.List;

/**
 * One row per message text. Read messages are gray; unread ones are red for alarms (type 0) and
 * black for every other type.
 */
public class Message_ListView_Adapter extends BaseAdapter {
    private Activity mActivity;
    private List<SystemMessage.DataBean.ContentBean> lists;
    /**
     * Message kind for the whole list. Only 0 gets its own colour; any other value gets the plain
     * unread colour.
     */
    private int type;

    public Message_ListView_Adapter(Activity activity, List<SystemMessage.DataBean.ContentBean> lists, int type) {
        this.mActivity = activity;
        this.lists = lists;
        this.type = type;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(android.R.id.text1);
        text.setText(lists.get(position).getRemark());
        // The read flag is checked before type. For example, an unread row with type 0 gets
        // color_red; once isIsRead() is true, the same row gets darker_gray whatever the type.
        int color = lists.get(position).isIsRead() ? android.R.color.darker_gray : (type == 0 ? R.color.color_red : R.color.text_color_black);
        // The colour is set on every bind so a recycled row does not show the previous message's
        // colour.
        text.setTextColor(ContextCompat.getColor(mActivity, color));
        return convertView;
    }
}
