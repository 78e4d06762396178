/*
 * Wires AboutActivity's views: the constructor finds each required view in the source layout and
 * stores it in the activity's public fields, and it sends tv_update clicks through a debouncing
 * listener to onViewClicked. unbind undoes all of this and can run only once.
 */
package cn.pelletec.chat.module.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;

    /**
     * Kept separately so unbind can detach the click listener after the activity's fields are
     * cleared.
     */
    public View tvUpdateView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        View view;
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        // Looked up untyped first because the same view serves both the field and the click
        // handler; the description string appears in the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
        target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
        tvUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvBeianNumber = Utils.findRequiredViewAsType(source, R.id.tv_beian_number, "field 'tvBeianNumber'", TextView.class);
        target.l_beian = Utils.findRequiredView(source, R.id.layout_beian, "field 'l_beian'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersion = null;
        target.tvUpdate = null;
        target.tvBeianNumber = null;
        target.l_beian = null;

        tvUpdateView.setOnClickListener(null);
        tvUpdateView = null;
    }
}
