/*
 * Page-change listener that handles each selection in two steps. It first hides every cached
 * BasePagerFragment except the selected one, then shows the selected one, using the adapter's
 * fragment cache.
 */
package com.pingan.baselibs.pagerfragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Tells the selected page that it became visible and the others that they are hidden.
 */
public class RealVisibleOnPageChangeListener implements ViewPager.OnPageChangeListener {
    public BaseFragmentPagerAdapter<?> adapter;

    public RealVisibleOnPageChangeListener(BaseFragmentPagerAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        List<Fragment> fragments = adapter.getmFragmentList();
        // Only fragments already created are visited, and fragments of other types are skipped.
        for (int i = 0; i < fragments.size(); i++) {
            if (i != position && fragments.get(i) instanceof BasePagerFragment) {
                ((BasePagerFragment) fragments.get(i)).setRealVisible(false);
            }
        }
        // getItem creates the fragment if it is not cached yet, so a newly selected page is still
        // told it is visible. The other pages are hidden before this, so two pages are never
        // reported visible together.
        Fragment selected = adapter.getItem(position);
        if (selected instanceof BasePagerFragment) {
            ((BasePagerFragment) selected).setRealVisible(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
