/*
 * Wires a MineAlibabaFragment's layout to its fields and click handler, and later undoes that
 * wiring. The constructor looks up each required view in the given root, casts it to the field's
 * type and stores it on the target. For seven clickable views it also installs a listener that
 * forwards to target.onViewClicked and keeps those views in this object's own fields. unbind may
 * run only once after construction: it clears the target's view fields, removes the seven
 * listeners and drops every reference this object holds.
 */
package cn.pelletec.chat.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.yunxin.nertc.nertcvideocall.R;
import com.youth.banner.Banner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineAlibabaFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof of an earlier call
   * and throws.
   */
  public MineAlibabaFragment target;

  /**
   * Clickable views are stored here as well as on the target, because five of them (edit, guard,
   * attention, set, blog) have no target field and unbind still needs them to remove their
   * listeners.
   */
  public View arrowRightView;

  public View chargeView;

  public View editView;

  public View guardView;

  public View attentionView;

  public View setView;

  public View blogView;

  @UiThread
  public MineAlibabaFragment_ViewBinding(final MineAlibabaFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted text names the field in that error, so a layout change fails at bind time instead of
    // leaving a null field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.ll_label = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'll_label'", LinearLayout.class);
    target.tvGuardMeNum = Utils.findRequiredViewAsType(source, R.id.tv_guard_me_num, "field 'tvGuardMeNum'", TextView.class);
    View view;
    // Looked up once and used for both the field cast and the listener, so the field and the
    // clickable view are the same object.
    view = Utils.findRequiredView(source, R.id.tv_arrow_right, "field 'tv_arrow_right' and method 'onViewClicked'");
    target.tv_arrow_right = Utils.castView(view, R.id.tv_arrow_right, "field 'tv_arrow_right'", TextView.class);
    arrowRightView = view;
    // ButterKnife's debouncing listener drops a click that arrives while another is still being
    // handled, so a quick double tap calls onViewClicked once. The handler tells the views apart
    // by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
    target.coin_title = Utils.findRequiredViewAsType(source, R.id.coin_title, "field 'coin_title'", TextView.class);
    target.coin_num_tv = Utils.findRequiredViewAsType(source, R.id.coin_num_tv, "field 'coin_num_tv'", TextView.class);
    target.discount_tv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'discount_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.charge_tv, "field 'charge_tv' and method 'onViewClicked'");
    target.charge_tv = Utils.castView(view, R.id.charge_tv, "field 'charge_tv'", TextView.class);
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_attention_num = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tv_attention_num'", TextView.class);
    target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
    target.tv_blog_num = Utils.findRequiredViewAsType(source, R.id.tv_blog_num, "field 'tv_blog_num'", TextView.class);
    // The banner and blog_ll ids come from com.netease.nim.demo.R instead of the imported R class,
    // and both must still name views in this layout.
    target.bannerView = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.banner, "field 'bannerView'", Banner.class);
    target.function_rv = Utils.findRequiredViewAsType(source, R.id.function_rv, "field 'function_rv'", RecyclerView.class);
    // Views from here on are bound only for clicks, and no target field receives them.
    view = Utils.findRequiredView(source, R.id.edit_rl, "method 'onViewClicked'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guard_rl, "method 'onViewClicked'");
    guardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.attention_rl, "method 'onViewClicked'");
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_rl, "method 'onViewClicked'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.netease.nim.demo.R.id.blog_ll, "method 'onViewClicked'");
    blogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAlibabaFragment target = this.target;
    // A second unbind fails here instead of reaching null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the object counts as unbound even if a later step throws.
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tv_age = null;
    target.tvVip = null;
    target.tvId = null;
    target.ll_label = null;
    target.tvGuardMeNum = null;
    target.tv_arrow_right = null;
    target.content_rv = null;
    target.coin_title = null;
    target.coin_num_tv = null;
    target.discount_tv = null;
    target.charge_tv = null;
    target.tv_attention_num = null;
    target.tv_fans_num = null;
    target.tv_blog_num = null;
    target.bannerView = null;
    target.function_rv = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // target through the anonymous listeners, which capture it.
    arrowRightView.setOnClickListener(null);
    arrowRightView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
    editView.setOnClickListener(null);
    editView = null;
    guardView.setOnClickListener(null);
    guardView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    setView.setOnClickListener(null);
    setView = null;
    blogView.setOnClickListener(null);
    blogView = null;
  }
}
