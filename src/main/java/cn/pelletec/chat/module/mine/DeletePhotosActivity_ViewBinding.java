/*
 * Binds DeletePhotosActivity's views. The constructor stores the list and the two text views in
 * the activity's fields and routes clicks on the name, report and back views through debouncing
 * listeners to its onClick. unbind clears the fields and listeners and can run only once.
 */
package cn.pelletec.chat.module.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.pelletec.chat.module.dynamic.VerticalRecyclerView;

import com.netease.nim.demo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeletePhotosActivity_ViewBinding implements Unbinder {
    public DeletePhotosActivity target;

    /**
     * The three clickable views are kept here so unbind can remove their listeners; the back view
     * has no field on the activity, so this is its only reference.
     */
    public View deleteNameView;
    public View deleteReportView;
    public View deleteBackView;

    @UiThread
    public DeletePhotosActivity_ViewBinding(DeletePhotosActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call fails with its description text when the id is absent from the
        // layout, so every bound view must exist.
        target.rv_delete_list = Utils.findRequiredViewAsType(source, R.id.rv_delete_list, "field 'rv_delete_list'", VerticalRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete_name, "field 'tv_delete_name' and method 'onClick'");
        target.tv_delete_name = Utils.castView(view, R.id.tv_delete_name, "field 'tv_delete_name'", TextView.class);
        deleteNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete_report, "field 'tv_delete_report' and method 'onClick'");
        target.tv_delete_report = Utils.castView(view, R.id.tv_delete_report, "field 'tv_delete_report'", TextView.class);
        deleteReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // For tv_delete_back only a click handler is wired; no field is cast or stored.
        view = Utils.findRequiredView(source, R.id.tv_delete_back, "method 'onClick'");
        deleteBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeletePhotosActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_delete_list = null;
        target.tv_delete_name = null;
        target.tv_delete_report = null;

        // Listeners are removed through the saved views, because the activity fields were nulled
        // above and tv_delete_back was never stored there.
        deleteNameView.setOnClickListener(null);
        deleteNameView = null;
        deleteReportView.setOnClickListener(null);
        deleteReportView = null;
        deleteBackView.setOnClickListener(null);
        deleteBackView = null;
    }
}
