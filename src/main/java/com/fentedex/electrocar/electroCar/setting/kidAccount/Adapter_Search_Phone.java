/*
 * Shows contacts as two-line rows, reading the keys "name" and "phone" from each map, and searches
 * them through the Filter from getFilter. The constructor copies the caller's list once into all,
 * which is the full set that every search runs over. lists stays the caller's own list and is what
 * the rows show. A search builds its matches in performFiltering, then publishResults replaces the
 * contents of lists and redraws.
 */
package com.fentedex.electrocar.electroCar.setting.kidAccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Contact rows (name, then number). Filtering keeps the contacts whose name or number contains
 * the text, and does it in the caller's own list, so the caller can keep reading rows by position.
 */
public class Adapter_Search_Phone extends BaseAdapter implements Filterable {
    private Context mContext;
    private List<Map<String, String>> lists;
    private List<Map<String, String>> all;

    public Adapter_Search_Phone(Context context, List<Map<String, String>> lists) {
        this.mContext = context;
        this.lists = lists;
        // The snapshot is taken only here, so contacts added to the caller's list later are not in
        // the search set, and the next filter result leaves them out.
        this.all = new ArrayList<>(lists);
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
        // A row is inflated only when there is none to recycle; both texts are set again below, so
        // a reused row keeps no earlier contact's text.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(lists.get(position).get("name"));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(lists.get(position).get("phone"));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<Map<String, String>> found = new ArrayList<>();
                for (Map<String, String> map : all) {
                    // A null constraint keeps every contact. Otherwise the match is a
                    // case-sensitive substring test on either field: "138" keeps a contact whose
                    // phone is "13800000001", and an empty string keeps every contact whose name
                    // or phone is non-null.
                    if (constraint == null || contains(map.get("name"), constraint) || contains(map.get("phone"), constraint)) {
                        found.add(map);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The list is cleared and refilled in place rather than replaced, so the caller's
                // list object always holds what is shown.
                lists.clear();
                lists.addAll((List<Map<String, String>>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    private static boolean contains(String value, CharSequence constraint) {
        // A missing key gives null, which never matches.
        return value != null && value.contains(constraint);
    }
}
