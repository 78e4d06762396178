/*
 * Connects SelectChargeWayActivity to its inflated views. It assigns the two product TextViews and
 * sends clicks on both pay buttons to onViewClicked. It keeps the button views so that unbind can
 * detach them again. The constructor must run before initView reads the text fields, and unbind
 * undoes all of it exactly once.
 */
package com.dalretec.apppublicmodule.module.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.pelletec.chat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the product texts; both payment ways go to onViewClicked.
 */
public class SelectChargeWayActivity_ViewBinding implements Unbinder {
    public SelectChargeWayActivity target;

    public View payWxView;
    public View payAliView;

    @UiThread
    public SelectChargeWayActivity_ViewBinding(final SelectChargeWayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has another type, and the quoted
        // text names the field in that error.
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay_wx, "method 'onViewClicked'");
        payWxView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // released on the main thread, so a quick double tap reaches createOrder once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_ali, "method 'onViewClicked'");
        payAliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectChargeWayActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProductName = null;
        target.tvProductPrice = null;

        // Removing the listeners means a later click can no longer reach the released activity.
        payWxView.setOnClickListener(null);
        payWxView = null;
        payAliView.setOnClickListener(null);
        payAliView = null;
    }
}
