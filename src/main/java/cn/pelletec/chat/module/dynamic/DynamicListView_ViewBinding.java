/*
 * Binds DynamicListView's refresh layout and recycler view from a source view by id, and clears
 * both fields on unbind.
 */
package cn.pelletec.chat.module.dynamic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import cn.pelletec.chat.R;

public class DynamicListView_ViewBinding implements Unbinder {
  public DynamicListView target;

  @UiThread
  public DynamicListView_ViewBinding(DynamicListView target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is missing or the view has another type, so
    // both fields are non-null after construction.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mFriendRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mFriendRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicListView target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mFriendRecycleView = null;
  }
}
