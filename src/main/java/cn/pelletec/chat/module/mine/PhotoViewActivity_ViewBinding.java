/*
 * Butter Knife binding for PhotoViewActivity. The constructor looks up the four views in source,
 * stores them on the activity, and sends clicks on the back text view to onViewClicked through a
 * debouncing listener. unbind nulls those fields and removes that listener. It works once only,
 * and a second call throws.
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

public class PhotoViewActivity_ViewBinding implements Unbinder {
    public PhotoViewActivity target;
    public View titleBackView;

    @UiThread
    public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found in source, and the quoted description is
        // used in that error message.
        view = Utils.findRequiredView(source, R.id.tv_title_back, "field 'tv_title_back' and method 'onViewClicked'");
        target.tv_title_back = Utils.castView(view, R.id.tv_title_back, "field 'tv_title_back'", TextView.class);
        // The view is kept here so unbind can still reach it to remove the listener after the
        // activity's field has been nulled.
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
        target.tv_report = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tv_report'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", VerticalRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken before this.target is cleared, so the activity's fields can still
        // be nulled through it.
        final PhotoViewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeated unbind hit the null check above.
        this.target = null;
        target.tv_title_back = null;
        target.tv_title_name = null;
        target.tv_report = null;
        target.recyclerView = null;
        // Removing the listener drops the anonymous DebouncingOnClickListener, which holds a reference to the
        // activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;

    }
}
