/*
 * An ArrayAdapter of titles with a substring search. The adapter's own rows start as a copy of the
 * given list, while the filter always scans the original list. A narrower or a wider search
 * therefore both start from the full set of titles.
 */
package com.fentedex.electrocar.electroCar.setting.carexception;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per article title. The search keeps the titles that contain the typed text; the rows
 * shown are a copy, so the caller's list stays whole.
 */
public class Car_Exception_ListView_Adapter extends ArrayAdapter<String> {
    private List<String> listsbakup;
    private Filter mMyFilter;

    public Car_Exception_ListView_Adapter(Context context, List<String> lists) {
        // The copy is needed because ArrayAdapter edits the list it is given. Without it, clear()
        // in publishResults would empty the caller's list, which is the same list listsbakup
        // scans.
        super(context, android.R.layout.simple_list_item_1, new ArrayList<>(lists));
        listsbakup = lists;
    }

    @Override
    public Filter getFilter() {
        // The filter is built once and cached, so repeated getFilter calls share one filter.
        if (mMyFilter == null) {
            mMyFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<String> list = new ArrayList<>();
                    for (String title : listsbakup) {
                        // Null or empty text keeps every title. Otherwise the match is a
                        // case-sensitive contains: typing "ab" keeps "cab" but drops "Ab".
                        if (TextUtils.isEmpty(constraint) || title.contains(constraint)) {
                            list.add(title);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = list;
                    results.count = list.size();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The shown rows are replaced as a whole with the filter's result; the
                    // filtering itself never touches them.
                    clear();
                    addAll((List<String>) results.values);
                }
            };
        }
        return mMyFilter;
    }
}
