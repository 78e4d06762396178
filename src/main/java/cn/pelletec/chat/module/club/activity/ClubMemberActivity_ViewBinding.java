/*
 * Binds the four views ClubMemberActivity reads, two heading TextViews and two RecyclerViews, from
 * the given layout root, looking each up by id and checking its type. unbind sets those fields and
 * the target to null. After that the activity must not touch them, and calling unbind again throws
 * IllegalStateException.
 */
package cn.pelletec.chat.module.club.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

import butterknife.internal.Utils;

public class ClubMemberActivity_ViewBinding implements Unbinder {
    public ClubMemberActivity target;

    @UiThread
    public ClubMemberActivity_ViewBinding(ClubMemberActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if a view is missing or not of the stated class, so a
        // layout change shows up here at bind time rather than later.
        target.tv_active = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'tv_active'", TextView.class);
        target.rv_active = Utils.findRequiredViewAsType(source, R.id.rv_active, "field 'rv_active'", RecyclerView.class);
        target.tv_list = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tv_list'", TextView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClubMemberActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.tv_active = null;
            target.rv_active = null;
            target.tv_list = null;
            target.rv_list = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
