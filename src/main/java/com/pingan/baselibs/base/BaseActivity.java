/*
 * Subclasses supply the content and the two init hooks. onCreate runs a fixed order: set the
 * content, bind the views, call initView, apply the status-bar mode, then call initDo. With a
 * title bar, the content sits under a TitleLayout and takes the remaining height. The title
 * helpers do nothing when there is no bar. The class is the click listener for the views it wires
 * and closes the screen on the back view.
 */
package com.pingan.baselibs.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.pelletec.chat.R;

import com.pingan.baselibs.widget.TitleLayout;

import utils.StatusBarUtil;

/**
 * Builds the content (getContentView(), else the layout getContentViewId()) under an optional
 * title bar, binds the views, then runs initView() and initDo(). isStatusBarTextBlack may be
 * changed up to the end of initView().
 */
public abstract class BaseActivity extends RootActivity implements View.OnClickListener {
    /**
     * Read once in onCreate, so a change after initView has no effect.
     */
    public boolean isStatusBarTextBlack = true;
    /**
     * Null when showTitleBar() is false, which is why every helper checks it first.
     */
    public TitleLayout titleBar;

    public abstract int getContentViewId();

    public abstract void initView();

    public abstract void initDo();

    /**
     * A non-null view here takes the place of the layout id.
     */
    public View getContentView() {
        return null;
    }

    public boolean showTitleBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getContentViewId();
        View content = getContentView();
        if (showTitleBar()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            titleBar = new TitleLayout(this);
            root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (content == null && layoutId != 0) {
                // root is passed so the layout's attributes resolve, and false because the next
                // addView attaches it with explicit params.
                content = LayoutInflater.from(this).inflate(layoutId, root, false);
            }
            if (content != null) {
                // A height of 0 with weight 1 makes the content fill everything below the title
                // bar.
                root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            }
            setContentView(root);
        } else if (content != null) {
            setContentView(content);
        } else if (layoutId != 0) {
            // With no view and a layout id of 0, no content is set, yet binding and both hooks
            // still run.
            setContentView(layoutId);
        }
        // Must follow setContentView, because binding looks the views up in the content just set.
        ButterKnife.bind(this);
        initView();
        // Runs after initView so a subclass can change isStatusBarTextBlack there, and before
        // initDo.
        StatusBarUtil.setLightMode(isStatusBarTextBlack, this);
        initDo();
    }

    /**
     * The title bar's back view closes the screen.
     */
    @Override
    public void onClick(View v) {
        // Any other id is ignored unless a subclass overrides onClick.
        if (v.getId() == R.id.tv_title_back) {
            finish();
        }
    }

    public Context getMContext() {
        return this;
    }

    public TitleLayout getTitleBar() {
        return titleBar;
    }

    public void setBack() {
        if (titleBar != null) {
            titleBar.setLeftIcon(R.mipmap.icon_back);
            // Left-view clicks go to this activity's onClick, whether the base class or a subclass
            // override handles them.
            titleBar.leftView.setOnClickListener(this);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // super sets the window title, and the bar's text view gets the same text.
        super.setTitle(title);
        if (titleBar != null) {
            titleBar.titleView.setText(title);
        }
    }

    public void setTitleRightText(String text, View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setRightText(text, listener);
        }
    }

    /**
     * The click reaches this activity's onClick with the id tv_title_right.
     */
    public void setTitleRightText(String text, int colorRes) {
        setTitleRightText(text, colorRes, this);
    }

    public void setTitleRightText(String text, int colorRes, View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setRightText(text, listener);
            // colorRes is a colour resource id that ContextCompat resolves, not a raw colour int.
            titleBar.rightTextView.setTextColor(ContextCompat.getColor(this, colorRes));
        }
    }
}
