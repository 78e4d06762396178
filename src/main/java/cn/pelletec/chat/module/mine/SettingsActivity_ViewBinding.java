/*
 * Butter Knife binding for SettingsActivity. The constructor finds each clickable row in source
 * and gives it a debounced listener that forwards to onViewClicked. It stores the rows that have
 * activity fields on the activity, and loads the check and uncheck drawables from the source's
 * context. Each clickable row is also kept in a field here so unbind can remove its listener.
 * unbind nulls the activity's fields and removes every listener, and may run once, since a second
 * call throws.
 */
package cn.pelletec.chat.module.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It becomes null in unbind, which is how a repeated unbind is
     * detected.
     */
    public SettingsActivity target;
    /**
     * Each of these fields holds a clickable row for unbind. Of them, only suggest, about, logout
     * and write-off also have a field on the activity.
     */
    public View suggestView;
    public View aboutView;
    public View logoutView;
    public View blacklistView;
    public View serviceLinkView;
    public View writeOffView;
    public View checkUpdateView;
    public View privacyManagerView;
    public View feedbackView;
    public View teenagerModeView;
    public View privacyPolicyView;
    public View privacyPolicyGetView;
    public View privacyPolicyGetUserView;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found in source. The quoted text names the
        // field or method in that error.
        view = Utils.findRequiredView(source, R.id.tv_suggest, "field 'tvSuggest' and method 'onViewClicked'");
        target.tvSuggest = Utils.castView(view, R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
        suggestView = view;
        // Every row's listener forwards to the same onViewClicked, which chooses the action by the
        // clicked view's id. A new row needs its id both here and in the activity's @OnClick list
        // and switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onViewClicked'");
        target.tvAbout = Utils.castView(view, R.id.tv_about, "field 'tvAbout'", TextView.class);
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
        target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // write_off_view is only stored on the activity. It gets no listener and so needs no field
        // here.
        target.write_off_view = Utils.findRequiredView(source, R.id.write_off_view, "field 'write_off_view'");
        view = Utils.findRequiredView(source, R.id.write_off, "field 'write_off' and method 'onViewClicked'");
        // The write-off row is stored as a plain View, so no cast is made, unlike the TextView
        // rows above.
        target.write_off = view;
        writeOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // From here on the rows have no field on the activity. Each is found only to attach the
        // listener, and is kept here so unbind can remove it.
        view = Utils.findRequiredView(source, R.id.tv_blacklist, "method 'onViewClicked'");
        blacklistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_service_link, "method 'onViewClicked'");
        serviceLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_check_update, "method 'onViewClicked'");
        checkUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_privacy_manager, "method 'onViewClicked'");
        privacyManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_teenager_mode, "method 'onViewClicked'");
        teenagerModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_privacy_policy_get, "method 'onViewClicked'");
        privacyPolicyGetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_privacy_policy_get_user, "method 'onViewClicked'");
        privacyPolicyGetUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The drawables come from the context of source, the view the bindings are looked up in.
        // They are loaded once, here, and stay on the activity, because unbind does not null them.
        Context context = source.getContext();
        target.check = ContextCompat.getDrawable(context, R.mipmap.ic_check);
        target.uncheck = ContextCompat.getDrawable(context, R.mipmap.ic_uncheck);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken so the activity's fields can still be nulled after this.target is
        // cleared.
        final SettingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind hit the null check and throw, before any
        // listener field is read again.
        this.target = null;
        target.tvSuggest = null;
        target.tvAbout = null;
        target.tvLogout = null;
        // Only the five fields the constructor stored on the activity are nulled, and the
        // drawables are left in place.
        target.write_off_view = null;
        target.write_off = null;
        // Every listener set in the constructor is removed here. A row added there without a
        // matching removal keeps its DebouncingOnClickListener, which still references the activity.
        suggestView.setOnClickListener(null);
        suggestView = null;

        aboutView.setOnClickListener(null);
        aboutView = null;

        logoutView.setOnClickListener(null);
        logoutView = null;

        writeOffView.setOnClickListener(null);
        writeOffView = null;

        blacklistView.setOnClickListener(null);
        blacklistView = null;

        serviceLinkView.setOnClickListener(null);
        serviceLinkView = null;

        checkUpdateView.setOnClickListener(null);
        checkUpdateView = null;

        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;

        feedbackView.setOnClickListener(null);
        feedbackView = null;

        privacyManagerView.setOnClickListener(null);
        privacyManagerView = null;

        teenagerModeView.setOnClickListener(null);
        teenagerModeView = null;

        privacyPolicyGetView.setOnClickListener(null);
        privacyPolicyGetView = null;

        // This is the last of the thirteen listeners attached in the constructor, so each row now
        // has no click handler.
        privacyPolicyGetUserView.setOnClickListener(null);
        privacyPolicyGetUserView = null;

    }
}
