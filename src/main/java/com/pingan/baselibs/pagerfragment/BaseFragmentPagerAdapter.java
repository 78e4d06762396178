/*
 * FragmentPagerAdapter over a list of data items. getCount is the data size, and getItem creates
 * each page's fragment on first request and caches it by position in mFragmentList.
 * RealVisibleOnPageChangeListener reads that cache to tell pages when they are shown or hidden.
 */
package com.pingan.baselibs.pagerfragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per data item; each page's fragment is made once by generateFragment and kept.
 */
public abstract class BaseFragmentPagerAdapter<T> extends FragmentPagerAdapter {
    public Context mContext;
    public List<T> mData = new ArrayList<>();
    /**
     * Indexed by page position, and a null slot is a page not yet created. setData does not clear
     * it, so cached fragments stay at their positions when new data arrives.
     */
    public List<Fragment> mFragmentList = new ArrayList<>();

    public BaseFragmentPagerAdapter(FragmentActivity activity, FragmentManager fm) {
        super(fm);
        mContext = activity;
    }

    public abstract Fragment generateFragment(int position, T data);

    /**
     * The caller notifies the change.
     */
    public void setData(List<T> data) {
        // Takes a copy, so later changes to the caller's list do not change the pages.
        mData = data != null ? new ArrayList<>(data) : new ArrayList<>();
    }

    public T getData(int position) {
        return mData.get(position);
    }

    public List<Fragment> getmFragmentList() {
        return mFragmentList;
    }

    /**
     * null when there is no page at that position.
     */
    @Override
    public Fragment getItem(int position) {
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        // Pads with nulls so that set(position) is valid. For example, a first request for
        // position 2 on an empty cache adds three nulls and then fills slot 2.
        while (mFragmentList.size() <= position) {
            mFragmentList.add(null);
        }
        Fragment fragment = mFragmentList.get(position);
        if (fragment == null) {
            fragment = generateFragment(position, mData.get(position));
            mFragmentList.set(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mData.size();
    }
}
