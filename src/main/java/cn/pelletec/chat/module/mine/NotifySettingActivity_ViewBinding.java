/*
 * Binds NotifySettingActivity to its layout. The constructor finds each required view by id,
 * checks and assigns the eight widget fields, and routes clicks on seven of them through debounced
 * listeners to target.onClick. It also loads the check and uncheck drawables. The seven clickable
 * views are held here as well so unbind can remove their listeners; unbind clears the fields once
 * and throws on a second call.
 */
package cn.pelletec.chat.module.mine;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotifySettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses null to detect a repeated call.
   */
  private NotifySettingActivity target;

  /**
   * Same views as the matching target fields, kept so unbind can detach listeners after the
   * target's fields are nulled.
   */
  private View checkboxAcceptMsgView;

  private View checkboxAcceptVideoView;

  private View ring_msgView;

  private View vibrate_msgView;

  private View ring_callView;

  private View vibrate_callView;

  private View msg_floatView;

  /**
   * Expects the UI thread and source as the activity's content root. A missing id or wrong view
   * type throws IllegalStateException quoting the field or method text, so a layout mismatch fails
   * at bind time.
   */
  @UiThread
  public NotifySettingActivity_ViewBinding(final NotifySettingActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable row is looked up once, cast to TextView for its field, and given a listener;
    // DebouncingOnClickListener ignores a further click until the pending one has been handled.
    view = Utils.findRequiredView(source, R.id.checkbox_accept_msg, "field 'checkboxAcceptMsg' and method 'onClick'");
    target.checkboxAcceptMsg = Utils.castView(view, R.id.checkbox_accept_msg, "field 'checkboxAcceptMsg'", TextView.class);
    checkboxAcceptMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_accept_video, "field 'checkboxAcceptVideo' and method 'onClick'");
    target.checkboxAcceptVideo = Utils.castView(view, R.id.checkbox_accept_video, "field 'checkboxAcceptVideo'", TextView.class);
    checkboxAcceptVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ring_msg, "field 'ring_msg' and method 'onClick'");
    target.ring_msg = Utils.castView(view, R.id.ring_msg, "field 'ring_msg'", TextView.class);
    ring_msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vibrate_msg, "field 'vibrate_msg' and method 'onClick'");
    target.vibrate_msg = Utils.castView(view, R.id.vibrate_msg, "field 'vibrate_msg'", TextView.class);
    vibrate_msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ring_call, "field 'ring_call' and method 'onClick'");
    target.ring_call = Utils.castView(view, R.id.ring_call, "field 'ring_call'", TextView.class);
    ring_callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vibrate_call, "field 'vibrate_call' and method 'onClick'");
    target.vibrate_call = Utils.castView(view, R.id.vibrate_call, "field 'vibrate_call'", TextView.class);
    vibrate_callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener; the activity only changes its visibility.
    target.ll_msg_float = Utils.findRequiredViewAsType(source, R.id.ll_msg_float, "field 'll_msg_float'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.msg_float, "field 'msg_float' and method 'onClick'");
    target.msg_float = Utils.castView(view, R.id.msg_float, "field 'msg_float'", TextView.class);
    msg_floatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Drawables are resolved through ContextCompat from the source view's context, so they use
    // that context's resources and theme on every API level.
    Context context = source.getContext();
    target.check = ContextCompat.getDrawable(context, R.mipmap.ic_check);
    target.uncheck = ContextCompat.getDrawable(context, R.mipmap.ic_uncheck);
  }

  /**
   * Subclasses overriding unbind must call this, as required by CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    NotifySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Widget fields are cleared here, while check and uncheck stay assigned on the activity.
    target.checkboxAcceptMsg = null;
    target.checkboxAcceptVideo = null;
    target.ring_msg = null;
    target.vibrate_msg = null;
    target.ring_call = null;
    target.vibrate_call = null;
    target.ll_msg_float = null;
    target.msg_float = null;

    // Listeners are removed because each one holds target; left in place, they would keep the
    // activity reachable from the views.
    checkboxAcceptMsgView.setOnClickListener(null);
    checkboxAcceptMsgView = null;
    checkboxAcceptVideoView.setOnClickListener(null);
    checkboxAcceptVideoView = null;
    ring_msgView.setOnClickListener(null);
    ring_msgView = null;
    vibrate_msgView.setOnClickListener(null);
    vibrate_msgView = null;
    ring_callView.setOnClickListener(null);
    ring_callView = null;
    vibrate_callView.setOnClickListener(null);
    vibrate_callView = null;
    msg_floatView.setOnClickListener(null);
    msg_floatView = null;
  }
}
