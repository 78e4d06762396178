/*
 * Combines the pager's wish for the page to be visible (wantVisible) with whether its view exists
 * (viewReady), and reports changes in the actual state (realVisible) to onRealVisible. everVisible
 * marks whether the page has ever been shown. setRealVisible may be called before the view exists;
 * the change is held and delivered from onActivityCreated.
 */
package com.pingan.baselibs.pagerfragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pingan.baselibs.base.BaseFragment;

/**
 * A page of a ViewPager that is told when it really becomes visible or hidden:
 * onRealVisible(firstTime, visible), delivered only while its view exists. The page created as
 * the pager's initial page starts visible.
 */
public abstract class BasePagerFragment extends BaseFragment {
    /**
     * Argument key that newInstance writes and parseBundle reads to mark the initial page.
     */
    public static final String KEY_CURRENT = "pager_initial_page";

    public boolean wantVisible;
    public boolean realVisible;
    /**
     * Never reset, so firstVisible is true only once per fragment instance, even after the view is
     * recreated.
     */
    public boolean everVisible;
    public boolean viewReady;

    @SuppressWarnings("unchecked")
    public static <T extends BasePagerFragment> T newInstance(Context context, Class<? extends T> cls, Bundle args, boolean isCurrent) {
        // When a Bundle is given, the flag is written into the caller's Bundle rather than into a
        // copy.
        Bundle bundle = args != null ? args : new Bundle();
        bundle.putBoolean(KEY_CURRENT, isCurrent);
        return (T) Fragment.instantiate(context, cls.getName(), bundle);
    }

    public void parseBundle(Bundle bundle) {
        wantVisible = bundle.getBoolean(KEY_CURRENT, false);
    }

    public void onRealVisible(boolean firstVisible, boolean visible) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            parseBundle(getArguments());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Delivers any pending visibility now that the view exists. For the initial page
        // wantVisible is already true, so it gets onRealVisible(true, true) here.
        viewReady = true;
        dispatchVisible();
    }

    @Override
    public void onDestroyView() {
        viewReady = false;
        // realVisible is cleared without a callback. A recreated view that is still wanted
        // therefore gets onRealVisible(false, true) once it is ready again.
        realVisible = false;
        super.onDestroyView();
    }

    public void setRealVisible(boolean visible) {
        wantVisible = visible;
        dispatchVisible();
    }

    private void dispatchVisible() {
        // Nothing is reported before the view exists, and a state equal to the current one is
        // dropped. This means repeated setRealVisible(true) calls give one callback.
        if (!viewReady || wantVisible == realVisible) {
            return;
        }
        realVisible = wantVisible;
        boolean first = realVisible && !everVisible;
        if (realVisible) {
            everVisible = true;
        }
        onRealVisible(first, realVisible);
    }
}
