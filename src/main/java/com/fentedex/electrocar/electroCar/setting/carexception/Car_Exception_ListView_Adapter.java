package com.fentedex.electrocar.electroCar.setting.carexception;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One row per article title.
 */
public class Car_Exception_ListView_Adapter extends ArrayAdapter<String> {

    public Car_Exception_ListView_Adapter(Context context, List<String> lists) {
        super(context, android.R.layout.simple_list_item_1, lists);
    }
}
