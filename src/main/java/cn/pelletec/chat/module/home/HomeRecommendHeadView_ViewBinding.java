/*
 * Finds the recommendation RecyclerView in the inflated header and routes clicks on the reset text
 * to target.onClick. unbind() clears the field, removes the listener and throws if called a second
 * time.
 */
package cn.pelletec.chat.module.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeRecommendHeadView_ViewBinding implements Unbinder {
  public HomeRecommendHeadView target;

  public View view2131298159;

  @UiThread
  public HomeRecommendHeadView_ViewBinding(final HomeRecommendHeadView target, View source) {
    this.target = target;

    View view;
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    // The reset view only carries the click, so it gets no field on the target and is kept here
    // just for unbind().
    view = Utils.findRequiredView(source, R.id.tv_recommend_reset, "method 'onClick'");
    view2131298159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendHeadView target = this.target;
    // Clearing target first turns a repeated unbind() into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The reset view's listener is removed below, so the anonymous listener no longer holds the
    // header.
    target.rv_recommend = null;

    view2131298159.setOnClickListener(null);
    view2131298159 = null;
  }
}
