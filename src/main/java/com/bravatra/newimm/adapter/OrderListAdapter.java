/*
 * Backs a ViewPager with a fixed list of fragments: page i returns element i, and the page count
 * is the list size. The list is stored as given, not copied.
 */
package com.bravatra.newimm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 页签切换的Fragment适配器: 第i页就是列表中的第i个Fragment
 */
public class OrderListAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragments;

    public OrderListAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
