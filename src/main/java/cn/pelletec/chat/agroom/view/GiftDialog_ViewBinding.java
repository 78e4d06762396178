/*
 * Connects a GiftDialog to its inflated layout through ButterKnife. The constructor looks up each
 * required view under the source view and stores it in the dialog's fields. It also wires the
 * send, combo and all-users views to the dialog's single onClick through debouncing listeners.
 * Those three clickable views are kept here so that unbind can later remove their listeners.
 * unbind may run only once, because it nulls target and throws on a second call.
 */
package cn.pelletec.chat.agroom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.netease.nim.demo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GiftDialog_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
     */
    public GiftDialog target;

    /**
     * Kept only so unbind can detach this view's click listener; btnComboView and userAllView
     * serve the same purpose for their views.
     */
    public View btnSendView;

    public View btnComboView;

    public View userAllView;

    /**
     * Each required lookup throws if its id is missing from source, and each typed lookup or cast
     * throws if the view has another type, so a layout missing any of these views fails here
     * instead of leaving a null field.
     */
    @UiThread
    public GiftDialog_ViewBinding(GiftDialog target, View source) {
        this.target = target;

        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", TabLayout.class);
        View view;
        // btn_send is resolved through the nertcvideocall R class rather than the demo R class, as
        // are btn_combo, iv_gift_select and tv_time; each lookup needs the id the inflated layout
        // actually uses.
        view = Utils.findRequiredView(source, com.netease.yunxin.nertc.nertcvideocall.R.id.btn_send, "field 'btnSend' and method 'onClick'");
        target.btnSend = Utils.castView(view, com.netease.yunxin.nertc.nertcvideocall.R.id.btn_send, "field 'btnSend'", TextView.class);
        btnSendView = view;
        // All three clickable views route to the same target.onClick, which must tell them apart
        // by the view passed in, and the debouncing listener swallows rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.netease.yunxin.nertc.nertcvideocall.R.id.btn_combo, "field 'btn_combo' and method 'onClick'");
        // btn_combo is stored as a plain View, so unlike btnSend it needs no cast.
        target.btn_combo = view;
        btnComboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_gift_select = Utils.findRequiredViewAsType(source, com.netease.yunxin.nertc.nertcvideocall.R.id.iv_gift_select, "field 'iv_gift_select'", ImageView.class);
        target.rv_target = Utils.findRequiredViewAsType(source, R.id.rv_target, "field 'rv_target'", RecyclerView.class);
        target.iv_all = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'iv_all'", ImageView.class);
        target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_user_all, "field 'cl_user_all' and method 'onClick'");
        target.cl_user_all = Utils.castView(view, R.id.cl_user_all, "field 'cl_user_all'", ConstraintLayout.class);
        userAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_time = Utils.findRequiredViewAsType(source, com.netease.yunxin.nertc.nertcvideocall.R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftDialog target = this.target;
        // The target is read and cleared before anything else, so a second call fails fast instead
        // of touching the dialog again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_balance = null;
        target.pager = null;
        target.tl_tab = null;
        target.btnSend = null;
        target.btn_combo = null;
        target.iv_gift_select = null;
        target.rv_target = null;
        target.iv_all = null;
        target.tv_all = null;
        target.cl_user_all = null;
        target.tv_time = null;

        // The anonymous listeners capture target, so removing them stops these views from keeping
        // a reference to the dialog.
        btnSendView.setOnClickListener(null);
        btnSendView = null;
        btnComboView.setOnClickListener(null);
        btnComboView = null;
        userAllView.setOnClickListener(null);
        userAllView = null;
    }
}
