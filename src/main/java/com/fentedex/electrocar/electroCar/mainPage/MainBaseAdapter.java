/*
 * Feeds a list view one text row per car entry. The count, the items and each row's text come from
 * the list passed to the constructor, which is kept by reference, not copied. A recycled row is
 * reused as it is, and only its text is set again.
 */
package com.fentedex.electrocar.electroCar.mainPage;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentedex.electrocar.bean.AllCarList;

import java.util.ArrayList;

/**
 * Car-name rows of the main page's car chooser, in the order of the list it is given.
 */
public class MainBaseAdapter extends BaseAdapter {
    private Activity mActivity;
    private ArrayList<AllCarList.DataBean> lists;

    public MainBaseAdapter(Activity activity, ArrayList<AllCarList.DataBean> lists) {
        this.mActivity = activity;
        this.lists = lists;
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
        // The position serves as the id, so an entry's id changes when entries ahead of it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated with attachToRoot false, so the list view adds it itself. Only
            // the first binding of a row inflates it; later bindings just replace the text.
            convertView = LayoutInflater.from(mActivity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(lists.get(position).getName());
        return convertView;
    }
}
