/*
 * Binding for the coin shop: the constructor looks up the balance text and the product list as
 * required views, so a layout lacking either id throws at bind time, and unbind nulls both fields.
 */
package com.dalretec.apppublicmodule.module.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.pelletec.chat.R;

import butterknife.internal.Utils;

/**
 * Binds the balance text and the product list.
 */
public class ChargeCoinActivity_ViewBinding implements Unbinder {
    public ChargeCoinActivity target;

    @UiThread
    public ChargeCoinActivity_ViewBinding(ChargeCoinActivity target, View source) {
        this.target = target;

        target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
        target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargeCoinActivity target = this.target;
        // A second unbind throws rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCoinNum = null;
        target.rvProducts = null;
    }
}
