/*
 * All constructors lead to the three-argument one, which inflates getViewId() into this view,
 * binds fields and calls init(). getViewId() and init() run inside the superclass constructor,
 * before a subclass's field initialisers have run.
 */
package com.pingan.baselibs.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A FrameLayout that inflates getViewId() into itself (when not 0), binds its views and calls
 * init(); destroyView() unbinds them.
 */
public class BaseFrameView extends FrameLayout {
    public Unbinder unbinder;

    public BaseFrameView(Context context) {
        this(context, null);
    }

    public BaseFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An id of 0 means nothing is inflated; binding and init() still happen.
        if (getViewId() != 0) {
            LayoutInflater.from(context).inflate(getViewId(), this, true);
        }
        unbinder = ButterKnife.bind(this, this);
        init();
    }

    public int getViewId() {
        return 0;
    }

    public void init() {
    }

    /**
     * Callers must call this themselves. Nothing here ties it to the view being detached.
     */
    public void destroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
