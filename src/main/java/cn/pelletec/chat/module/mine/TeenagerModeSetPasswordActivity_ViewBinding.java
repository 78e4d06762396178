/*
 * Wires TeenagerModeSetPasswordActivity's views. Both password fields and the confirm button are
 * looked up and cast to their types. Only the button gets a click listener, and it is kept in
 * confirmView so unbind can remove that listener.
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
 * Binds the two password fields and the confirm button; the button goes to onViewClicked.
 */
public class TeenagerModeSetPasswordActivity_ViewBinding implements Unbinder {
    public TeenagerModeSetPasswordActivity target;

    public View confirmView;

    @UiThread
    public TeenagerModeSetPasswordActivity_ViewBinding(final TeenagerModeSetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails, naming the field, if the id is missing or the view is not
        // an EditText.
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_teenager_password, "field 'etPassword'", EditText.class);
        target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_teenager_password_confirm, "field 'etPasswordConfirm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_teenager_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_teenager_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        // DebouncingOnClickListener drops further clicks until the re-enable it posts to the main
        // thread has run, so a quick double tap reaches onViewClicked only once.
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
        TeenagerModeSetPasswordActivity target = this.target;
        // A second call to unbind throws. After unbind, the activity's three view fields are null
        // and the button has no listener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPassword = null;
        target.etPasswordConfirm = null;
        target.tvConfirm = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
