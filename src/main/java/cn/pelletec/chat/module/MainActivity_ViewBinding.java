/*
 * Wires a MainActivity to its inflated views and resources in the ButterKnife style. The
 * constructor fills the activity's view fields from the source tree and attaches debounced click
 * listeners that all forward to the activity's onClick. It also loads drawables and strings onto
 * the activity. unbind later clears those view fields and detaches the listeners, and it may run
 * only once per binding.
 */
package cn.pelletec.chat.module;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import cn.pelletec.chat.web.BrowserView;

import com.google.android.material.tabs.TabLayout;
import com.netease.nim.demo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
     */
    public MainActivity activity;
    /**
     * Kept so unbind can detach the click listener from this view.
     */
    public View ivTabCenterView;
    public View tvOptionView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.activity = target;
        // Optional lookups leave the field null when the id is missing from the layout.
        target.webView = Utils.findOptionalViewAsType(source, R.id.web_view, "field 'webView'", BrowserView.class);
        target.iv_hide = Utils.findOptionalViewAsType(source, R.id.iv_hide, "field 'iv_hide'", ImageView.class);
        target.rl_web = Utils.findOptionalViewAsType(source, R.id.rl_web, "field 'rl_web'", RelativeLayout.class);
        target.bottomNavigation = Utils.findOptionalViewAsType(source, R.id.bottomNavigation, "field 'bottomNavigation'", TabLayout.class);
        // This view is looked up directly because its listener is attached below, so it must be
        // present in the layout.
        View iv_tab_center = source.findViewById(R.id.iv_tab_center);
        target.iv_tab_center = Utils.castView(iv_tab_center, R.id.iv_tab_center, "field 'iv_tab_center'", ImageView.class);
        this.ivTabCenterView = iv_tab_center;
        // Debounced so repeated taps in quick succession reach onClick once; both clickable views
        // share the activity's onClick, which has to tell them apart by the view passed in.
        iv_tab_center.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_fast_tips = Utils.findOptionalViewAsType(source, R.id.rl_fast_tips, "field 'rl_fast_tips'", RelativeLayout.class);
        View tv_option = source.findViewById(R.id.tv_option);
        target.tv_option = Utils.castView(tv_option, R.id.tv_option, "field 'tv_option'", TextView.class);
        this.tvOptionView = tv_option;
        tv_option.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Drawables and strings are resolved through the source view's context, so they follow
        // that context's theme and locale.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.icBottomTabMsg = ContextCompat.getDrawable(context, R.drawable.ic_bottom_tab_msg);
        target.icBottomTagDynamic = ContextCompat.getDrawable(context, R.drawable.ic_bottom_tag_dynamic);
        target.icBottomTabDiscoverMale = ContextCompat.getDrawable(context, R.drawable.ic_bottom_tab_discover_male);
        target.icBottomTabMine = ContextCompat.getDrawable(context, R.drawable.ic_bottom_tab_mine);
        target.icBottomTabLive = ContextCompat.getDrawable(context, R.drawable.ic_bottom_tab_live);
        target.msg = res.getString(R.string.msg);
        target.home = res.getString(R.string.home);
        target.mine = res.getString(R.string.mine);
        target.dynamic = res.getString(R.string.dynamic);
        target.live = res.getString(R.string.live);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.activity;
        if (target != null) {
            this.activity = null;
            target.webView = null;
            target.iv_hide = null;
            target.rl_web = null;
            target.bottomNavigation = null;
            target.iv_tab_center = null;
            target.rl_fast_tips = null;
            target.tv_option = null;
            // Listeners are removed before the references are dropped, so the views no longer hold
            // callbacks into the activity.
            this.ivTabCenterView.setOnClickListener(null);
            this.ivTabCenterView = null;
            this.tvOptionView.setOnClickListener(null);
            this.tvOptionView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
