/*
 * Binds the title, clause text and disagree views of AgreementTipsDialog and routes clicks on both
 * the disagree and agree views to its onClick through debouncing listeners. The two clickable
 * views are kept so unbind can remove their listeners. unbind also clears the dialog's fields and
 * throws if it is called a second time.
 */
package cn.pelletec.chat.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AgreementTipsDialog_ViewBinding implements Unbinder {
    public AgreementTipsDialog target;

    public View disagreeView;

    public View agreeView;

    @UiThread
    public AgreementTipsDialog_ViewBinding(AgreementTipsDialog target, View source) {
        this.target = target;

        // Each required lookup throws if its id is absent from source, so a layout missing any of
        // these views fails at bind time.
        target.agreement_dialog_title = Utils.findRequiredViewAsType(source, R.id.agreement_dialog_title, "field 'agreement_dialog_title'", TextView.class);
        target.tv_clause_content = Utils.findRequiredViewAsType(source, R.id.tv_clause_content, "field 'tv_clause_content'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_disagree, "field 'tv_disagree' and method 'onClick'");
        target.tv_disagree = Utils.castView(view, R.id.tv_disagree, "field 'tv_disagree'", TextView.class);
        disagreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The agree view only needs a click handler, so no field of the dialog is assigned for it.
        view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
        agreeView = view;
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
        AgreementTipsDialog target = this.target;
        // Reading and clearing target first makes a repeated unbind fail instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.agreement_dialog_title = null;
        target.tv_clause_content = null;
        target.tv_disagree = null;

        // The anonymous listeners capture target, so removing them releases the dialog from these
        // views.
        disagreeView.setOnClickListener(null);
        disagreeView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;
    }
}
