/*
 * A Butter Knife view binding for EditMainActivity. Its constructor finds each required view in
 * the source view and assigns it to the activity's fields. It also puts debounced click listeners
 * on the photo, nickname, birthday, signature and video rows, each of which calls onViewClicked.
 * Finally it loads the two gender strings from resources. unbind undoes all of this in reverse: it
 * clears the fields, removes the listeners, and rejects a second call.
 */
package cn.pelletec.chat.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditMainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live. unbind sets it to null, and that null is the signal
     * that marks the bindings as cleared.
     */
    private EditMainActivity target;

    /**
     * These clickable views are kept separately from the activity's fields so that unbind can
     * still detach their listeners after it has set those fields to null.
     */
    private View viewPhoto;

    private View viewNickname;

    private View viewBirthday;

    private View viewSignature;

    private View viewXxspLine;

    @UiThread
    public EditMainActivity_ViewBinding(final EditMainActivity target, View source) {
        this.target = target;

        View view;
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        target.xxsp_icon = Utils.findRequiredViewAsType(source, R.id.xxsp_icon, "field 'xxsp_icon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onViewClicked'");
        target.llPhoto = Utils.castView(view, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
        viewPhoto = view;
        // Butter Knife's debouncing listener ignores further clicks until it re-enables itself on
        // the main thread. This stops a fast double tap from opening two editors.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvNickname = Utils.findRequiredViewAsType(source, com.netease.yunxin.nertc.nertcvideocall.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_nickname, "field 'llNickname' and method 'onViewClicked'");
        target.llNickname = Utils.castView(view, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
        viewNickname = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        // The sex row is bound as a view but gets no listener, so tapping it does nothing.
        target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
        target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
        viewBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_signature, "field 'llSignature' and method 'onViewClicked'");
        target.llSignature = Utils.castView(view, R.id.ll_signature, "field 'llSignature'", LinearLayout.class);
        viewSignature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.xxsp_line, "field 'xxsp_line' and method 'onViewClicked'");
        target.xxsp_line = Utils.castView(view, R.id.xxsp_line, "field 'xxsp_line'", LinearLayout.class);
        viewXxspLine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // Resources come from the source view's context. These two lookups fill the fields that
        // the activity declares with BindString.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.male = res.getString(R.string.gender_male);
        target.female = res.getString(R.string.gender_female);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditMainActivity target = this.target;
        // The target is copied to a local and then set to null before cleanup starts, so a second
        // unbind call throws instead of running the cleanup twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPhoto = null;
        target.xxsp_icon = null;
        target.llPhoto = null;
        target.tvNickname = null;
        target.llNickname = null;
        target.tvSex = null;
        target.llSex = null;
        target.tvBirthday = null;
        target.llBirthday = null;
        target.tvSignature = null;
        target.llSignature = null;
        target.xxsp_line = null;

        // The listeners capture the activity, so they are removed here to stop the views from
        // keeping the activity alive after unbind.
        viewPhoto.setOnClickListener(null);
        viewPhoto = null;
        viewNickname.setOnClickListener(null);
        viewNickname = null;
        viewBirthday.setOnClickListener(null);
        viewBirthday = null;
        viewSignature.setOnClickListener(null);
        viewSignature = null;
        viewXxspLine.setOnClickListener(null);
        viewXxspLine = null;
    }
}
