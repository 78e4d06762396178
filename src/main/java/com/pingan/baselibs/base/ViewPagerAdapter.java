/*
 * PagerAdapter whose pages are the views themselves. instantiateItem adds the view at a position
 * to the pager and returns it as the page key, and isViewFromObject compares by identity. setData
 * replaces the lists, and because getItemPosition always returns POSITION_NONE, every page is
 * rebuilt on each notifyDataSetChanged.
 */
package com.pingan.baselibs.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of plain views, with optional titles.
 */
public class ViewPagerAdapter extends PagerAdapter {
    public List<View> views = new ArrayList<>();
    public List<String> titles;

    public void setData(List<View> views, List<String> titles) {
        // A null list is replaced by an empty one, so getCount returns 0 instead of failing.
        this.views = views != null ? views : new ArrayList<>();
        this.titles = titles;
        notifyDataSetChanged();
    }

    public List<View> getViews() {
        return views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // The view may still belong to another container. It is detached first, because addView
        // throws for a view that already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles give null. For example, three views with two titles give no title for
        // position 2.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
