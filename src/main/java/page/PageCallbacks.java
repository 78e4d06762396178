/*
 * Declares the content view, its layout id and the two setup hooks a page implements.
 */
package page;

import android.view.View;

/**
 * What a page supplies to its base fragment: its content and its two setup steps.
 */
public interface PageCallbacks {
    View getContentView();

    int getContentViewId();

    void initView();

    void initDo();
}
