/*
 * Connects ClubInviteActivity to its layout: it fills the et_search field and sends clicks on the
 * search box, the cancel view and the search view to the activity's OnClick. The three views are
 * kept so that unbind can detach their listeners and drop the references, after which this binding
 * cannot be used again.
 */
package cn.pelletec.chat.module.club.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ClubInviteActivity_ViewBinding implements Unbinder {
    public ClubInviteActivity target;
    public View view7f090242;
    public View view7f0906ee;
    public View view7f0907b0;

    @UiThread
    public ClubInviteActivity_ViewBinding(ClubInviteActivity activity, View view) {
        this.target = activity;
        // findRequiredView throws if the layout lacks the id; the message text names the field and
        // method for that error.
        View view2 = Utils.findRequiredView(view, R.id.et_search, "field 'et_search' and method 'OnClick'");
        activity.et_search = Utils.castView(view2, R.id.et_search, "field 'et_search'", EditText.class);
        this.view7f090242 = view2;
        // Clicks pass through ButterKnife's debouncing listener and then reach OnClick with the
        // clicked view, so OnClick tells the three sources apart by id.
        view2.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                activity.OnClick(view);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.tv_cancel, "method 'OnClick'");
        this.view7f0906ee = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                activity.OnClick(view);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.tv_search, "method 'OnClick'");
        this.view7f0907b0 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                activity.OnClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClubInviteActivity activity = this.target;
        // A null target means unbind already ran, so a second call ends in the
        // IllegalStateException below.
        if (activity != null) {
            this.target = null;
            activity.et_search = null;
            this.view7f090242.setOnClickListener(null);
            this.view7f090242 = null;
            this.view7f0906ee.setOnClickListener(null);
            this.view7f0906ee = null;
            this.view7f0907b0.setOnClickListener(null);
            this.view7f0907b0 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
