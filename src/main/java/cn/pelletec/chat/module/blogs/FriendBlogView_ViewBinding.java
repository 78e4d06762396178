/*
 * Binds the RecyclerView field of a FriendBlogView from its source view at construction and clears
 * that field again on unbind.
 */
package cn.pelletec.chat.module.blogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import cn.pelletec.chat.R;

public class FriendBlogView_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which nulls it.
     */
    public FriendBlogView target;

    @UiThread
    public FriendBlogView_ViewBinding(FriendBlogView target, View source) {
        this.target = target;

        // Required view must exists when create method called.
        target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendBlogView target = this.target;
        // Because target is cleared first, a second unbind call throws instead of failing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDynamic = null;
    }
}
