/*
 * Butter Knife binding for SetPasswordActivity. It stores the four input fields and the send-code
 * text on the activity. Clicks on the send-code text and on the commit button both go to commit,
 * which tells them apart by view id. unbind nulls the fields and removes both listeners, and a
 * second call throws.
 */
package cn.pelletec.chat.module.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetPasswordActivity_ViewBinding implements Unbinder {
    public SetPasswordActivity target;
    public View commitView;
    public View sendCodeView;

    @UiThread
    public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each of these lookups throws if its id is not found in source. The quoted text names the
        // field in that error.
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.et_pwd_new = Utils.findRequiredViewAsType(source, R.id.et_pwd_new, "field 'et_pwd_new'", EditText.class);
        target.et_pwd_sure = Utils.findRequiredViewAsType(source, R.id.et_pwd_sure, "field 'et_pwd_sure'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'commit'");
        target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
        // sendCodeView keeps the view so unbind can remove its listener after the activity's
        // tv_send_code has been nulled.
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.commit(clickedView);
            }
        });

        // The commit button has no field on the activity. It is looked up only to attach the
        // listener, and commitView keeps it for unbind.
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.commit(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken so the fields can still be nulled after this.target is cleared.
        final SetPasswordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind hit the null check and throw.
        this.target = null;
        target.et_phone = null;
        target.et_code = null;
        target.et_pwd_new = null;
        target.et_pwd_sure = null;
        target.tv_send_code = null;
        // Removing each listener drops its anonymous DebouncingOnClickListener, which references
        // the activity.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;

        commitView.setOnClickListener(null);
        commitView = null;

    }
}
