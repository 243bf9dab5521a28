/*
 * Supplies a ViewPager with its pages from a fixed list of fragments. The page at index i is the
 * fragment at index i, and a null list gives no pages.
 */
package com.example.boleme.ui.adapter.infomate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the business dashboard (month, year), one fragment per page.
 */
public class DashFragmentAdpter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public DashFragmentAdpter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The position indexes the list directly, so the pager's page order is the list order.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
