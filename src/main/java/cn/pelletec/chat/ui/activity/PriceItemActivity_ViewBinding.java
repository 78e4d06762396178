/*
 * Connects PriceItemActivity to its layout: the constructor fills the price field and routes save
 * taps to onViewClicked, and unbind undoes both once.
 */
package cn.pelletec.chat.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.pelletec.chat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the price field; the save button goes to onViewClicked.
 */
public class PriceItemActivity_ViewBinding implements Unbinder {
    public PriceItemActivity target;

    /**
     * Held so unbind can remove the listener.
     */
    public View saveView;

    @UiThread
    public PriceItemActivity_ViewBinding(final PriceItemActivity target, View source) {
        this.target = target;

        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        saveView = view;
        // Debounced: a second click in quick succession is ignored, so one tap does not send the
        // price twice.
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
        PriceItemActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPrice = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
