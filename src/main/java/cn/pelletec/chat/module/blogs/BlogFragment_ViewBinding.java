/*
 * Binds the views of BlogFragment's layout into its fields and routes clicks on four of them to
 * onViewClicked through debouncing listeners. The constructor looks up each id in source as a
 * required view, casts it where the field type needs that, and keeps the clickable views so unbind
 * can detach their listeners. unbind nulls every bound field and listener and may run only once.
 */
package cn.pelletec.chat.module.blogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.netease.yunxin.nertc.nertcvideocall.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BlogFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a second unbind finds null and throws.
   */
  private BlogFragment target;

  private View failTipsView;
  private View sendButtonView;
  private View mineButtonView;
  private View newsTipsView;

  @UiThread
  public BlogFragment_ViewBinding(final BlogFragment target, View source) {
    this.target = target;

    // tv_fail_tips is declared as a plain View, so it is assigned without a cast.
    View fTv = Utils.findRequiredView(source, R.id.tv_fail_tips, "field 'tv_fail_tips' and method 'onViewClicked'");
    target.tv_fail_tips = fTv;
    failTipsView = fTv;
    failTipsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // The view is kept as a View for the listener and cast separately for the ImageView field.
    View view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onViewClicked'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", ImageView.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    View mineView = Utils.findRequiredView(source, R.id.btn_mine, "field 'btn_mine' and method 'onViewClicked'");
    target.btn_mine = Utils.castView(mineView, R.id.btn_mine, "field 'btn_mine'", ImageView.class);
    mineButtonView = mineView;
    mineView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which finds and casts in one call.
    target.viewPager = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    View tipsView = Utils.findRequiredView(source, R.id.ll_news_tips, "field 'll_news_tips' and method 'onViewClicked'");
    target.ll_news_tips = Utils.castView(tipsView, R.id.ll_news_tips, "field 'll_news_tips'", LinearLayout.class);
    newsTipsView = tipsView;
    tipsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_top_unread = Utils.findRequiredViewAsType(source, R.id.tv_top_unread, "field 'tv_top_unread'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's callbacks see unbound views, as onPageChanged checks
    // btn_send for null.
    target.tv_fail_tips = null;
    target.btn_send = null;
    target.btn_mine = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.ll_news_tips = null;
    target.iv_head = null;
    target.tv_tips = null;
    target.tv_top_unread = null;

    // Removing each listener drops the anonymous listener's reference to the fragment.
    failTipsView.setOnClickListener(null);
    failTipsView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    mineButtonView.setOnClickListener(null);
    mineButtonView = null;
    newsTipsView.setOnClickListener(null);
    newsTipsView = null;
  }
}
