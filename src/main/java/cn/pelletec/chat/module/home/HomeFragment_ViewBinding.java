/*
 * Looks up the fragment's pager, tab strip, settings rows, tip views and pop-up message view in
 * the inflated layout and assigns them to the target's fields. It routes every clickable one to
 * the same target.onViewClicked(View). The constructor must run on the UI thread after the layout
 * is inflated. unbind() must be called once, when the views go away: it clears the fragment's
 * fields and detaches each listener, and a second call throws.
 */
package cn.pelletec.chat.module.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.common.ui.dialog.PopNewMsgView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps the target and each clickable view so that unbind() can reach them after the constructor
 * has finished.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  /**
   * Each view-plus-number field holds one view that received a click listener, so unbind() can
   * remove that listener later.
   */
  public View view2131296549;

  public View view2131296554;

  public View view2131296340;

  public View view2131297183;

  public View view2131297635;

  public View view2131297675;

  public View view2131298093;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Seven views share one handler, so onViewClicked has to tell them apart by the id of the view
    // it receives.
    view = Utils.findRequiredView(source, R.id.rl_video_setting, "field 'rl_video_setting' and method 'onViewClicked'");
    target.rl_video_setting = Utils.castView(view, R.id.rl_video_setting, "field 'rl_video_setting'", RelativeLayout.class);
    view2131297675 = view;
    // A DebouncingOnClickListener ignores a rapid repeat click, so a double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alert_setting, "field 'rl_alert_setting' and method 'onViewClicked'");
    target.rl_alert_setting = Utils.castView(view, R.id.rl_alert_setting, "field 'rl_alert_setting'", RelativeLayout.class);
    view2131297635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutVideoVerifyTip, "field 'layoutVideoVerifyTip' and method 'onViewClicked'");
    // Views that are only clicked are stored as plain View and are not cast to a narrower type.
    target.layoutVideoVerifyTip = view;
    view2131297183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRank, "field 'btnRank' and method 'onViewClicked'");
    target.btnRank = view;
    view2131296549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = view;
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fail_tips, "field 'tv_fail_tips' and method 'onViewClicked'");
    target.tv_fail_tips = view;
    view2131298093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_drag_iv, "field 'action_drag_iv' and method 'onViewClicked'");
    target.action_drag_iv = view;
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last two views get no listener, so unbind() only nulls their fields.
    target.pop_msg_view = Utils.findRequiredViewAsType(source, R.id.pop_msg_view, "field 'pop_msg_view'", PopNewMsgView.class);
    target.tv_alert_setting_tips = Utils.findRequiredViewAsType(source, R.id.tv_alert_setting_tips, "field 'tv_alert_setting_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first makes a second unbind() fail here instead of dereferencing views that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding the old views after its layout is gone.
    target.viewPager = null;
    target.rl_video_setting = null;
    target.rl_alert_setting = null;
    target.tabLayout = null;
    target.layoutVideoVerifyTip = null;
    target.btnRank = null;
    target.btnSearch = null;
    target.tv_fail_tips = null;
    target.action_drag_iv = null;
    target.pop_msg_view = null;
    target.tv_alert_setting_tips = null;

    // Removing each listener drops the anonymous listener, which holds the target, from the view.
    view2131297675.setOnClickListener(null);
    view2131297675 = null;
    view2131297635.setOnClickListener(null);
    view2131297635 = null;
    view2131297183.setOnClickListener(null);
    view2131297183 = null;
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131298093.setOnClickListener(null);
    view2131298093 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
