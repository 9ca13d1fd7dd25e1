/*
 * Adds tab titles to the fragment pager adapter it extends, which takes the fragment list. Titles
 * are read by position, so the list needs one entry per fragment, in the same order.
 */
package com.fentedex.electrocar.electroCar.myMessage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fentedex.electrocar.policeman.Fragment_Adapter;

import java.util.List;

/**
 * Fragment pages with a tab title each: titles.get(i) names page i.
 */
public class Message_Tab_Adapter extends Fragment_Adapter {
    private List<String> titles;

    public Message_Tab_Adapter(FragmentManager fm, List<Fragment> lists, List<String> titles) {
        super(fm, lists);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
