/*
 * Binding for the charge result screen: the constructor looks up the required views in the
 * inflated layout and wires the finish click, and unbind releases both once.
 */
package cn.pelletec.chat.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.pelletec.chat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the tip text; the finish button goes to onViewClicked.
 */
public class CoinChargeSsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks bindings already released.
     */
    public CoinChargeSsActivity target;

    /**
     * Kept so unbind can detach the listener it set.
     */
    public View finishView;

    @UiThread
    public CoinChargeSsActivity_ViewBinding(final CoinChargeSsActivity target, View source) {
        this.target = target;

        target.tvSuccessTip = Utils.findRequiredViewAsType(source, R.id.tv_success_tip, "field 'tvSuccessTip'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
        finishView = view;
        // Debouncing listener, so a second click in quick succession is ignored instead of calling
        // onViewClicked again.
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
        CoinChargeSsActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSuccessTip = null;

        // Dropping the listener breaks the view's reference back to the activity.
        finishView.setOnClickListener(null);
        finishView = null;
    }
}
