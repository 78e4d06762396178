/*
 * Wires TPLoginActivity's views as ButterKnife bindings do. The constructor finds each required
 * view in source, sets the target's two bound fields, and sends clicks on the agreement row and
 * the WX, QQ and phone buttons to target.click, which tells them apart by id. The four views are
 * kept here so unbind can detach their listeners and clear the target's fields.
 */
package cn.pelletec.chat.module.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.yunxin.nertc.nertcvideocall.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TPLoginActivity_ViewBinding implements Unbinder {
  public TPLoginActivity target;

  public View agreementLayout;

  public View wxButton;

  public View qqButton;

  public View phoneLoginButton;

  @UiThread
  public TPLoginActivity_ViewBinding(TPLoginActivity target, View source) {
    this.target = target;

    // The findRequiredView calls throw when the id is missing from the layout; the quoted text
    // names the field or method in that error.
    target.tvAgreementCheck = Utils.findRequiredViewAsType(source, R.id.tvAgreementCheck, "field 'tvAgreementCheck'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.agreement_ll, "field 'agreement_ll' and method 'click'");
    target.agreement_ll = view;
    agreementLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_ll, "method 'click'");
    wxButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_ll, "method 'click'");
    qqButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login_bt, "method 'click'");
    phoneLoginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TPLoginActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvAgreementCheck = null;
    target.agreement_ll = null;
    agreementLayout.setOnClickListener(null);
    agreementLayout = null;
    wxButton.setOnClickListener(null);
    wxButton = null;
    qqButton.setOnClickListener(null);
    qqButton = null;
    phoneLoginButton.setOnClickListener(null);
    phoneLoginButton = null;
  }
}
