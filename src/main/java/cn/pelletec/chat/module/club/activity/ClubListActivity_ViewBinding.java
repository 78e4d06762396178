/*
 * Binds ClubListActivity's rv_club_list to the RecyclerView in its layout and fails if the view is
 * missing or of another type. unbind clears that field and the target, and a second unbind throws
 * IllegalStateException.
 */
package cn.pelletec.chat.module.club.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

import butterknife.internal.Utils;

public class ClubListActivity_ViewBinding implements Unbinder {
    public ClubListActivity target;

    @UiThread
    public ClubListActivity_ViewBinding(ClubListActivity target, View source) {
        this.target = target;
        target.rv_club_list = Utils.findRequiredViewAsType(source, R.id.rv_club_list, "field 'rv_club_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClubListActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.rv_club_list = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
