/*
 * Feeds a fixed list of Fragments to a ViewPager by position and remembers which one the pager
 * last made primary. getItem and getCount read the list given to the constructor, and
 * setPrimaryItem updates mCurrentFragment so getCurrentFragment can return the page on screen.
 */
package com.rallerel.oa.homepage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * 首页各 tab 的 Fragment 适配器
 */
public class ViewpagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private Fragment mCurrentFragment;

    public ViewpagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is stored, not copied, so later changes the caller makes to it are seen by
        // getItem and getCount.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        mCurrentFragment = (Fragment) object;
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
