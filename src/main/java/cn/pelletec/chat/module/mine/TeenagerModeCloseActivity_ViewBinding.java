/*
 * Butter Knife binding for TeenagerModeCloseActivity. The constructor looks up the password field
 * and the close button, stores them in the activity and routes button clicks to onViewClicked; the
 * button is also kept in closeView so unbind can detach that listener. unbind may run only once:
 * it clears the target first, then the fields and the listener.
 */
package cn.pelletec.chat.module.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.pelletec.chat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the password field and the close button; the button goes to onViewClicked.
 */
public class TeenagerModeCloseActivity_ViewBinding implements Unbinder {
    public TeenagerModeCloseActivity target;

    /**
     * Held only so unbind can remove the click listener.
     */
    public View closeView;

    @UiThread
    public TeenagerModeCloseActivity_ViewBinding(final TeenagerModeCloseActivity target, View source) {
        this.target = target;

        View view;
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_teenager_password, "field 'etPassword'", EditText.class);
        // One lookup serves both the field and the click method, and it throws if the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.tv_teenager_close, "field 'tvClose' and method 'onViewClicked'");
        target.tvClose = Utils.castView(view, R.id.tv_teenager_close, "field 'tvClose'", TextView.class);
        closeView = view;
        // DebouncingOnClickListener drops taps that arrive right after one it has accepted, so a
        // quick double tap does not send two close requests.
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
        TeenagerModeCloseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPassword = null;
        target.tvClose = null;

        // Detaching the listener stops a late click from calling into the unbound activity.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
