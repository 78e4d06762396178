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

import binding.ViewFinder;

public class FriendVideoActivity_ViewBinding implements Unbinder {
    public FriendVideoActivity target;

    @UiThread
    public FriendVideoActivity_ViewBinding(FriendVideoActivity target, View source) {
        this.target = target;

        target.ivHander = ViewFinder.findRequiredView(source, R.id.ivHander, "field 'ivHander'", RoundedImageView.class);
        target.tvName = ViewFinder.findRequiredView(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAge = ViewFinder.findRequiredView(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.friendVieorlview = ViewFinder.findRequiredView(source, R.id.friendVieorlview, "field 'friendVieorlview'", RecyclerView.class);
        target.ivVido = ViewFinder.findRequiredView(source, R.id.iv_vido, "field 'ivVido'", TextView.class);
        target.ivClose = ViewFinder.findRequiredView(source, com.netease.nim.demo.R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.recyclerView = ViewFinder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'", HorizontalRecyclerView.class);
        target.flagLayout = ViewFinder.findRequiredView(source, R.id.flag_layout, "field 'flagLayout'", LinearLayout.class);
        target.rlHander = ViewFinder.findRequiredView(source, R.id.rl_hander, "field 'rlHander'", RelativeLayout.class);
        target.iv_mute = ViewFinder.findRequiredView(source, R.id.iv_mute, "field 'iv_mute'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendVideoActivity target = this.target;
        // unbind works once. A second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated call is caught by the check above.
        this.target = null;

        // Only the bound views are cleared. videoView, the adapters and other fields keep their
        // values.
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
