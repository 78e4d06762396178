/*
 * Hooks the tv_finish view of WXPayEntryActivity to onViewClicked and keeps that view so unbind
 * can remove the listener. The constructor fails at once when the layout lacks tv_finish, and
 * unbind may run only once.
 */
package com.dalretec.apppublicmodule.thirdparty.wx;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.pelletec.chat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the finish button to onViewClicked.
 */
public class WXPayEntryActivity_ViewBinding implements Unbinder {
    public WXPayEntryActivity target;

    public View finishView;

    @UiThread
    public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
        finishView = view;
        // The debouncing listener ignores a click that arrives before the previous one is
        // released, so one double tap does not request finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled just below, so a repeated unbind lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        finishView.setOnClickListener(null);
        finishView = null;
    }
}
