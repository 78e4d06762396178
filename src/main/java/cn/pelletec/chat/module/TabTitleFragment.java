/*
 * A tab page with only a title. `newInstance` stores the title in the fragment arguments, so it
 * survives the fragment being recreated, and `initView` copies it into the title bar. A null
 * content view and a layout id of 0 leave nothing under the bar, and `initDo` has no work. The
 * title is skipped when there is no title bar or no arguments.
 */
package cn.pelletec.chat.module;

import android.os.Bundle;
import android.view.View;

import cn.pelletec.chat.base.BaseMainFragment;

/**
 * A MainActivity tab page that shows only its title bar (the live tab: the app holds no live
 * screen to put under it).
 */
public class TabTitleFragment extends BaseMainFragment {
    public static final String ARG_TITLE = "title";

    public static TabTitleFragment newInstance(String title) {
        TabTitleFragment fragment = new TabTitleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void initView() {
        Bundle args = getArguments();
        if (titleLayout != null && args != null) {
            titleLayout.setTitle(args.getString(ARG_TITLE));
        }
    }

    @Override
    public void initDo() {
    }
}
