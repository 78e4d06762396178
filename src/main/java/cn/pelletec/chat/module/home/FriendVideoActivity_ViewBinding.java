/*
 * Fills the activity's ButterKnife-bound view fields by looking up each id in the given root view,
 * and clears them on unbind. findRequiredViewAsType fails when an id is missing or has another
 * view type, and names the field in its message. Unbind may run only once.
 */
package cn.pelletec.chat.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.pelletec.chat.module.home.manager.HorizontalRecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.yunxin.nertc.nertcvideocall.R;

import butterknife.internal.Utils;

public class FriendVideoActivity_ViewBinding implements Unbinder {
    public FriendVideoActivity target;

    @UiThread
    public FriendVideoActivity_ViewBinding(FriendVideoActivity target, View source) {
        this.target = target;

        // Each lookup uses the id from the matching field's annotation; iv_close comes from a
        // different R class than the others, as it does in the activity.
        target.ivHander = Utils.findRequiredViewAsType(source, R.id.ivHander, "field 'ivHander'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.friendVieorlview = Utils.findRequiredViewAsType(source, R.id.friendVieorlview, "field 'friendVieorlview'", RecyclerView.class);
        target.ivVido = Utils.findRequiredViewAsType(source, R.id.iv_vido, "field 'ivVido'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", HorizontalRecyclerView.class);
        target.flagLayout = Utils.findRequiredViewAsType(source, R.id.flag_layout, "field 'flagLayout'", LinearLayout.class);
        target.rlHander = Utils.findRequiredViewAsType(source, R.id.rl_hander, "field 'rlHander'", RelativeLayout.class);
        target.iv_mute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'iv_mute'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendVideoActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of nulling the
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind every bound view field is null, so any later use of these fields in the
        // activity throws a NullPointerException.
        target.ivHander = null;
        target.tvName = null;
        target.tvAge = null;
        target.friendVieorlview = null;
        target.ivVido = null;
        target.ivClose = null;
        target.recyclerView = null;
        target.flagLayout = null;
        target.rlHander = null;
        target.iv_mute = null;
    }
}
