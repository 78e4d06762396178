/*
 * Connects ClubMemberRemoveActivity to its layout: it fills the activity's list, select-all and
 * tips views and sends taps on the select-all and confirm views to the activity's click method
 * through debouncing listeners. unbind clears the activity's view fields and both listeners; a
 * second call throws.
 */
package cn.pelletec.chat.module.club.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ClubMemberRemoveActivity_ViewBinding implements Unbinder {
  public ClubMemberRemoveActivity target;

  public View tvAllView;

  /**
   * Holds the confirm view, which has no field on the activity, so that unbind can remove its
   * listener.
   */
  public View removeButton;

  @UiThread
  public ClubMemberRemoveActivity_ViewBinding(final ClubMemberRemoveActivity target, View source) {
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    // tv_all is used twice, as a field on the activity and as a click source, so the view is kept
    // in tvAllView as well.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'click'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'click'");
    removeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ClubMemberRemoveActivity target = this.target;
    // A second unbind is rejected because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_all = null;
    target.tv_tips = null;

    tvAllView.setOnClickListener(null);
    tvAllView = null;
    removeButton.setOnClickListener(null);
    removeButton = null;
  }
}
