/*
 * Each page is the fragment at that position in the held list. FragmentPagerAdapter asks getItem
 * only for a position it has not yet created and then keeps that fragment in the FragmentManager,
 * so reordering the list later does not change pages already made.
 */
package com.fentedex.electrocar.policeman;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, in list order.
 */
public class Fragment_Adapter extends FragmentPagerAdapter {
    private List<Fragment> lists;

    public Fragment_Adapter(FragmentManager fm, List<Fragment> lists) {
        super(fm);
        this.lists = lists;
    }

    @Override
    public Fragment getItem(int position) {
        return lists.get(position);
    }

    @Override
    public int getCount() {
        return lists.size();
    }
}
