/*
 * Wires a `BlogInfoView` to its layout. The constructor looks up every field by id in the source
 * view, with required lookups, so a missing or wrongly typed view fails at once. It then routes
 * clicks on the flower area, comment, praise, avatar and delete views to `click`. The clickable
 * views are kept in `clickViews` so that `unbind` can detach the same listeners it set. `unbind`
 * nulls every field, detaches those listeners and drops the target. It may run only once, because
 * a second call finds no target and throws.
 */
package cn.pelletec.chat.module.blogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.pelletec.chat.ui.animor.HeartLayout;

import com.netease.yunxin.nertc.nertcvideocall.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the view's fields by their ids and sends clicks on the five clickable views to click.
 */
public class BlogInfoView_ViewBinding implements Unbinder {
  public BlogInfoView target;

  public View[] clickViews;

  @UiThread
  public BlogInfoView_ViewBinding(final BlogInfoView target, View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_label = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'iv_label'", ImageView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_flower_num = Utils.findRequiredViewAsType(source, R.id.tv_flower_num, "field 'tv_flower_num'", TextView.class);
    target.tv_comment_more = Utils.findRequiredViewAsType(source, R.id.tv_comment_more, "field 'tv_comment_more'", TextView.class);
    target.ll_tags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'll_tags'", LinearLayout.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    // These three are bound as plain `View` without a type check, because only their visibility or
    // clicks are used as `View`.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.iv_flower = Utils.findRequiredView(source, R.id.iv_flower, "field 'iv_flower'");
    target.flower_ll = Utils.findRequiredView(source, R.id.flower_ll, "field 'flower_ll'");
    target.heart_layout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heart_layout'", HeartLayout.class);
    // The five views that get the click listener. The array is kept because the fields are nulled
    // in `unbind` before the listeners are removed.
    clickViews = new View[]{target.flower_ll, target.tv_comment, target.tv_praise, target.iv_head, target.tv_delete};
    for (View view : clickViews) {
      // A debouncing listener, so a repeat tap that arrives while the previous click is still
      // being handled is ignored.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every view in `clickViews` goes to the same `click`, which tells them apart by the
          // view passed in.
          target.click(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogInfoView target = this.target;
    // Guards against a second `unbind`, after which the target and `clickViews` are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.iv_vip = null;
    target.iv_label = null;
    target.tv_nick = null;
    target.tv_time = null;
    target.tv_praise = null;
    target.tv_age = null;
    target.tv_desc = null;
    target.tv_comment = null;
    target.tv_delete = null;
    target.tv_location = null;
    target.tv_flower_num = null;
    target.tv_comment_more = null;
    target.ll_tags = null;
    target.ll_comment = null;
    target.rv_list = null;
    target.v_line = null;
    target.iv_flower = null;
    target.flower_ll = null;
    target.heart_layout = null;

    // Uses the saved array because the target's fields were just nulled above. Removing the
    // listeners stops the views from calling `click` on the unbound target.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Cleared last. After this, only a new binding can wire the views again.
    clickViews = null;
  }
}
