/*
 * Looks up the comment list in the given root view and stores it in the activity's `rvComment`. A
 * missing or wrongly typed view fails in the constructor. `unbind` clears the field and the
 * target, and a second `unbind` throws, so it must run exactly once.
 */
package cn.pelletec.chat.module.blogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.pelletec.chat.R;

import butterknife.internal.Utils;

/**
 * Binds the comment list. The comment bar's views are looked up by CommentInputBar itself.
 */
public class BlogDetailActivity_ViewBinding implements Unbinder {
    public BlogDetailActivity target;

    @UiThread
    public BlogDetailActivity_ViewBinding(BlogDetailActivity target, View source) {
        this.target = target;

        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlogDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvComment = null;
    }
}
