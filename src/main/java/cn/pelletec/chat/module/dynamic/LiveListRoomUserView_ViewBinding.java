/*
 * Binds the five head ImageViews into LiveListRoomUserView.heads in id order, from iv_head1 to
 * iv_head5, and clears the list on unbind.
 */
package cn.pelletec.chat.module.dynamic;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

import butterknife.internal.Utils;

public class LiveListRoomUserView_ViewBinding implements Unbinder {
  public LiveListRoomUserView target;

  @UiThread
  public LiveListRoomUserView_ViewBinding(LiveListRoomUserView target, View source) {
    this.target = target;

    // Each lookup is required and throws when its id is missing, so the null-filtering list always
    // holds all five views.
    target.heads = Utils.listFilteringNull(new ImageView[]{Utils.findRequiredViewAsType(source, R.id.iv_head1, "field 'heads'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_head2, "field 'heads'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_head3, "field 'heads'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_head4, "field 'heads'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_head5, "field 'heads'", ImageView.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListRoomUserView target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heads = null;
  }
}
