/*
 * Binds a FriendDynamicView's rvDynamic field to the RecyclerView with id rv_dynamic under the
 * given root, and clears it again on unbind.
 */
package cn.pelletec.chat.module.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

import butterknife.internal.Utils;

public class FriendDynamicView_ViewBinding implements Unbinder {
    public FriendDynamicView target;

    @UiThread
    public FriendDynamicView_ViewBinding(FriendDynamicView source, View view) {
        this.target = source;

        // Throws at construction if the root has no rv_dynamic view or that view is not a
        // RecyclerView.
        source.rvDynamic = Utils.findRequiredViewAsType(view, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendDynamicView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a second unbind call throws at the check above.
        this.target = null;

        target.rvDynamic = null;
    }
}
