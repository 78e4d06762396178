/*
 * Binds the five header views of a RedPacketDetailHeadView to views found in the source tree and
 * clears them again on unbind. It attaches no listeners, so unbinding only drops references.
 */
package cn.pelletec.chat.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.yunxin.nertc.nertcvideocall.R;

import butterknife.internal.Utils;

public class RedPacketDetailHeadView_ViewBinding implements Unbinder {
    public RedPacketDetailHeadView target;

    @UiThread
    public RedPacketDetailHeadView_ViewBinding(RedPacketDetailHeadView headView, View source) {
        this.target = headView;
        // Each lookup is optional, so an id missing from the layout leaves that field null and
        // setData would then fail on it.
        headView.iv_head = Utils.findOptionalViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        headView.tv_remark = Utils.findOptionalViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        headView.tv_from = Utils.findOptionalViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
        headView.tv_coin_num = Utils.findOptionalViewAsType(source, R.id.tv_coin_num, "field 'tv_coin_num'", TextView.class);
        headView.tv_total = Utils.findOptionalViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketDetailHeadView headView = this.target;
        if (headView != null) {
            this.target = null;
            headView.iv_head = null;
            headView.tv_remark = null;
            headView.tv_from = null;
            headView.tv_coin_num = null;
            headView.tv_total = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
