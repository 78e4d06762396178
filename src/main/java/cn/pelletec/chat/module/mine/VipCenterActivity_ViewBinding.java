/*
 * Wires VipCenterActivity's VIP state text and product list. No listeners are set, so unbind only
 * clears the two fields and the target.
 */
package cn.pelletec.chat.module.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.pelletec.chat.R;

import butterknife.internal.Utils;

/**
 * Binds the VIP state text and the product list.
 */
public class VipCenterActivity_ViewBinding implements Unbinder {
    public VipCenterActivity target;

    @UiThread
    public VipCenterActivity_ViewBinding(VipCenterActivity target, View source) {
        this.target = target;

        // Each lookup fails, naming its field, if the id is missing from the layout or the view
        // has another type.
        target.tvVipState = Utils.findRequiredViewAsType(source, R.id.tv_vip_state, "field 'tvVipState'", TextView.class);
        target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipCenterActivity target = this.target;
        // A second call to unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVipState = null;
        target.rvProducts = null;
    }
}
