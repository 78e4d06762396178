/*
 * Routes clicks on tv_teenager_dismiss and tv_teenager_open to TeenagerModeDialog.onClick through
 * debounced listeners. It keeps both views so that unbind can detach them.
 */
package cn.pelletec.chat.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.pelletec.chat.R;

public class TeenagerModeDialog_ViewBinding implements Unbinder {
  public TeenagerModeDialog target;

  public View dismissView;

  public View openView;

  @UiThread
  public TeenagerModeDialog_ViewBinding(final TeenagerModeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_teenager_dismiss, "method 'onClick'");
    dismissView = view;
    // Both listeners call the same handler, and onClick tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teenager_open, "method 'onClick'");
    openView = view;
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
    // The guard makes a repeated unbind throw. After it, both views have their listeners removed
    // and their references released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    dismissView.setOnClickListener(null);
    dismissView = null;
    openView.setOnClickListener(null);
    openView = null;
  }
}
