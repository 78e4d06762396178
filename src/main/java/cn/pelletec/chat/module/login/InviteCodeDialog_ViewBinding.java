/*
 * Butter Knife binding for InviteCodeDialog that sends both buttons' clicks to onClick through
 * debouncing listeners and keeps each button so unbind can remove its listener.
 */
package cn.pelletec.chat.module.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InviteCodeDialog_ViewBinding implements Unbinder {
  public InviteCodeDialog target;

  /**
   * The two buttons with listeners attached, held only so unbind can detach them.
   */
  public View view2131296528;

  public View view2131296532;

  @UiThread
  public InviteCodeDialog_ViewBinding(final InviteCodeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because target was nulled by the first; no view fields are cleared
    // because the dialog binds none, only click handlers.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
  }
}
