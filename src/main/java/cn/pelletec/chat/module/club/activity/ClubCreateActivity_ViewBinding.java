/*
 * Binds ClubCreateActivity's avatar image, name field and create button to a layout root, sending
 * clicks on the avatar and the button to onclick through debouncing listeners. The two clickable
 * views are stored so unbind can remove their listeners. unbind nulls the activity's fields and
 * may run only once.
 */
package cn.pelletec.chat.module.club.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.netease.yunxin.nertc.nertcvideocall.R;

public class ClubCreateActivity_ViewBinding implements Unbinder {
  public ClubCreateActivity target;

  public View view2131296516;

  public View view2131296820;

  @UiThread
  public ClubCreateActivity_ViewBinding(final ClubCreateActivity target, View source) {
    this.target = target;

    View view;
    // iv_head is both a field and a click source; findRequiredView throws if the layout lacks the
    // id.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onclick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    view2131296820 = view;
    // Debouncing keeps a double tap from running onclick twice, which would send two create
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.et_name, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btn_create' and method 'onclick'");
    target.btn_create = Utils.castView(view, R.id.btn_create, "field 'btn_create'", Button.class);
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubCreateActivity target = this.target;
    // A second unbind fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.et_name = null;
    target.btn_create = null;

    view2131296820.setOnClickListener(null);
    view2131296820 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
  }
}
