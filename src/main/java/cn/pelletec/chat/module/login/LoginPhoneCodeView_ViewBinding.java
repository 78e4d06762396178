/*
 * Connects LoginPhoneCodeView to its layout: it finds six required views, assigns them to the
 * form's fields, and attaches a debouncing click listener to five clickable views. Every one of
 * those listeners forwards to the form's single onClick, which branches on the view id. Each
 * clickable view is also kept in a field of this class, so unbind can detach its listener after
 * the form's fields have been cleared. The constructor is annotated to run on the UI thread.
 * unbind may be called only once; a second call throws because target is already null.
 */
package cn.pelletec.chat.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginPhoneCodeView_ViewBinding implements Unbinder {
    public LoginPhoneCodeView target;

    /**
     * These references exist only so unbind can remove the listeners; the form itself never reads
     * them.
     */
    public View registerView;
    public View getCodeView;
    public View resetPwdView;
    public View changeLoginView;
    public View loginButtonView;

    @UiThread
    public LoginPhoneCodeView_ViewBinding(final LoginPhoneCodeView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is missing, and castView
        // then checks that the view is a TextView. The same view is kept in registerView for
        // unbinding.
        target.mTvClickRegister = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_click_register, "field 'mTvClickRegister' and method 'onClick'"), R.id.tv_click_register, "field 'mTvClickRegister'", TextView.class);
        registerView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding the tapped
        // view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvGetCode = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'"), R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvResetPwd = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_reset_pwd, "field 'tvResetPwd' and method 'onClick'"), R.id.tv_reset_pwd, "field 'tvResetPwd'", TextView.class);
        resetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvChangeLogin = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_change_login, "field 'tvChangeLogin' and method 'onClick'"), R.id.tv_change_login, "field 'tvChangeLogin'", TextView.class);
        changeLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two input fields are bound without click handlers.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
        // login_btn has no field on the form. It is looked up only to route clicks, and it is kept
        // here so its listener can be removed.
        view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginPhoneCodeView target = this.target;
        if (target == null) {
            // A second unbind throws, because target was nulled by the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvClickRegister = null;
        target.tvGetCode = null;
        target.tvResetPwd = null;
        target.tvChangeLogin = null;
        target.mEtPhone = null;
        target.etVerify = null;

        // Each listener is cleared before its reference is dropped, so these views no longer call
        // into the form after unbinding.
        registerView.setOnClickListener(null);
        registerView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        resetPwdView.setOnClickListener(null);
        resetPwdView = null;
        changeLoginView.setOnClickListener(null);
        changeLoginView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
    }
}
