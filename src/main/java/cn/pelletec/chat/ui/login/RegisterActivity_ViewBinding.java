/*
 * Binds RegisterActivity's views by id into its public fields, and sends clicks on the send-code
 * view to onViewClicked through a debouncing listener. unbind undoes this once: it clears every
 * field it set and removes the click listener, and it throws IllegalStateException if called
 * again.
 */
package cn.pelletec.chat.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public RegisterActivity target;

    /**
     * Kept separately so unbind can still remove the listener after target.tvSendCode has been
     * cleared.
     */
    public View tvSendCodeView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etVertCode = Utils.findRequiredViewAsType(source, R.id.et_vert_code, "field 'etVertCode'", EditText.class);
        View view;
        // The view is looked up once and used for both the typed field and the click listener; the
        // description string names both in any missing-view error.
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        tvSendCodeView = view;
        // DebouncingOnClickListener collapses rapid repeated taps into a single onViewClicked
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.tvAgreementCheck = Utils.findRequiredViewAsType(source, R.id.tvAgreementCheck, "field 'tvAgreementCheck'", TextView.class);
        // agreement_ll is declared as a plain View, so it is bound without a type cast.
        target.agreement_ll = Utils.findRequiredView(source, R.id.agreement_ll, "field 'agreement_ll'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etVertCode = null;
        target.tvSendCode = null;
        target.etPassword = null;
        target.tvAgreementCheck = null;
        target.agreement_ll = null;

        tvSendCodeView.setOnClickListener(null);
        tvSendCodeView = null;

    }
}
