/*
 * Binds the friend list fragment's RecyclerView, swipe refresh layout and floating ad view from
 * the inflated layout. No listeners are set. unbind() nulls the three fields and throws if it is
 * called twice.
 */
package cn.pelletec.chat.module.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import cn.pelletec.chat.module.home.floatad.FloatAdView;

import com.netease.nim.demo.R;

import butterknife.internal.Utils;

public class NewFriendListFragment_ViewBinding implements Unbinder {
  public NewFriendListFragment target;

  @UiThread
  public NewFriendListFragment_ViewBinding(NewFriendListFragment target, View source) {
    this.target = target;

    // The view with id rv_list goes into the field mFriendRecycleView. The lookup throws if the id
    // is missing or the view is not a RecyclerView.
    target.mFriendRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mFriendRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.floatAdView = Utils.findRequiredViewAsType(source, R.id.float_ad_view, "field 'floatAdView'", FloatAdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendListFragment target = this.target;
    // Clearing target before the fields makes any later unbind() fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFriendRecycleView = null;
    target.mRefreshLayout = null;
    target.floatAdView = null;
  }
}
