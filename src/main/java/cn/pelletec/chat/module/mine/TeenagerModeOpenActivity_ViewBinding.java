/*
 * Wires TeenagerModeOpenActivity's open button. The constructor looks the button up, stores it in
 * tvOpen and keeps it in openView, so that unbind can later remove its click listener and clear
 * the references in one pass.
 */
package cn.pelletec.chat.module.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.pelletec.chat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the open button to onViewClicked.
 */
public class TeenagerModeOpenActivity_ViewBinding implements Unbinder {
    public TeenagerModeOpenActivity target;

    public View openView;

    @UiThread
    public TeenagerModeOpenActivity_ViewBinding(final TeenagerModeOpenActivity target, View source) {
        this.target = target;

        View view;
        // If the layout lacks this id, findRequiredView fails with the description string, so
        // renaming the id breaks binding when the screen starts.
        view = Utils.findRequiredView(source, R.id.tv_teenager_open, "field 'tvOpen' and method 'onViewClicked'");
        target.tvOpen = Utils.castView(view, R.id.tv_teenager_open, "field 'tvOpen'", TextView.class);
        openView = view;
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
        TeenagerModeOpenActivity target = this.target;
        // target is nulled right after this check, so a second call to unbind throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOpen = null;

        openView.setOnClickListener(null);
        openView = null;
    }
}
