/*
 * Connects a MineManView to the views of an inflated layout and later disconnects it. The
 * constructor looks up eight display views by id and stores them in the target's public fields. It
 * then finds the five clickable rows, keeps them in its own fields, and gives each one a
 * debouncing listener that forwards to target.onViewClicked. unbind may run only once per
 * instance; afterwards the target's fields and this object's row references are all null.
 */
package cn.pelletec.chat.module.mine.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.pelletec.chat.R;

public class MineManView_ViewBinding implements Unbinder {
  /**
   * The target is kept so unbind can clear its fields, and null here means the bindings are
   * already cleared.
   */
  public MineManView target;

  /**
   * The row references are kept only so unbind can remove their click listeners.
   */
  public View optionView;

  public View vipShopView;

  public View earningsView;

  public View realVerifyView;

  public View taskCenterView;

  @UiThread
  public MineManView_ViewBinding(MineManView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted text names the field in that error.
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    target.tvVipTips = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip, "field 'tvVipTips'", TextView.class);
    target.tvEarningsTips = Utils.findRequiredViewAsType(source, R.id.tv_earnings_tip, "field 'tvEarningsTips'", TextView.class);
    target.rlEarningLabel = Utils.findRequiredViewAsType(source, R.id.rl_earning_label, "field 'rlEarningLabel'", RelativeLayout.class);
    target.tvEarningLabel = Utils.findRequiredViewAsType(source, R.id.tv_earning_label, "field 'tvEarningLabel'", TextView.class);
    target.tvTaskTips = Utils.findRequiredViewAsType(source, R.id.tv_task_tip, "field 'tvTaskTips'", TextView.class);
    target.tv_real_tips = Utils.findRequiredViewAsType(source, R.id.tv_real_tip, "field 'tv_real_tips'", TextView.class);
    target.tv_real_status = Utils.findRequiredViewAsType(source, R.id.tv_real_status, "field 'tv_real_status'", TextView.class);
    View view;
    // A single local variable is reused for each row; the value that matters is stored in the
    // matching field before the next lookup.
    view = Utils.findRequiredView(source, R.id.option_view, "method 'onViewClicked'");
    optionView = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable task has been
    // posted, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_shop_view, "method 'onViewClicked'");
    vipShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.earnings_view, "method 'onViewClicked'");
    earningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_verify_view, "method 'onViewClicked'");
    realVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_center_view, "method 'onViewClicked'");
    taskCenterView = view;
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
    // The target is read into a local before clearing, so that a second call sees null and throws
    // instead of nulling fields twice.
    MineManView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoinNum = null;
    target.tvVipTips = null;
    target.tvEarningsTips = null;
    target.rlEarningLabel = null;
    target.tvEarningLabel = null;
    target.tvTaskTips = null;
    target.tv_real_tips = null;
    target.tv_real_status = null;

    // Each listener is removed too, because every anonymous listener holds the target and would
    // keep it reachable from the row views.
    optionView.setOnClickListener(null);
    optionView = null;
    vipShopView.setOnClickListener(null);
    vipShopView = null;
    earningsView.setOnClickListener(null);
    earningsView = null;
    realVerifyView.setOnClickListener(null);
    realVerifyView = null;
    taskCenterView.setOnClickListener(null);
    taskCenterView = null;
  }
}
