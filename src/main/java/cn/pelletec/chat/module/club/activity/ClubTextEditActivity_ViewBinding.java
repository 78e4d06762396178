/*
 * Connects ClubTextEditActivity to its layout by filling its et_content field from the source
 * view. unbind sets that field back to null, and a second call throws because the target has
 * already been cleared.
 */
package cn.pelletec.chat.module.club.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

import butterknife.internal.Utils;

public class ClubTextEditActivity_ViewBinding implements Unbinder {
  public ClubTextEditActivity target;

  @UiThread
  public ClubTextEditActivity_ViewBinding(ClubTextEditActivity target, View source) {
    this.target = target;

    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ClubTextEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
  }
}
