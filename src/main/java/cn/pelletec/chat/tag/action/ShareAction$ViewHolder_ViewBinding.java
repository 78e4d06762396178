/*
 * Butter Knife view binding for ShareAction.ViewHolder. The constructor looks up six views in the
 * inflated source and stores them in the holder's fields. findRequiredViewAsType fails when a view
 * is missing or has the wrong type, and it names the field in the error. The image id comes from
 * the imported R class, while the other five ids use the demo package's R. unbind clears every
 * field and the target reference, and it may run only once per binding.
 */
package cn.pelletec.chat.tag.action;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.yalantis.ucrop.R;

import butterknife.internal.Utils;

public class ShareAction$ViewHolder_ViewBinding implements Unbinder {
  public ShareAction.ViewHolder target;

  @UiThread
  public ShareAction$ViewHolder_ViewBinding(ShareAction.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    target.tvWeixinCircle = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.tv_weixin_circle, "field 'tvWeixinCircle'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvQzone = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.tv_qzone, "field 'tvQzone'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.btn_close, "field 'btnClose'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAction.ViewHolder target = this.target;
    // target is nulled on the next line, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tvWeixin = null;
    target.tvWeixinCircle = null;
    target.tvQq = null;
    target.tvQzone = null;
    target.btnClose = null;
  }
}
