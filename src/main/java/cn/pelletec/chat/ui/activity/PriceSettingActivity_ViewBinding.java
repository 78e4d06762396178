/*
 * Binding for the price overview: the two price texts are looked up as required TextViews, and
 * each of the three rows gets a click listener through bindClick. unbind clears the texts and
 * detaches the three listeners. A layout lacking any of these ids makes the constructor throw.
 */
package cn.pelletec.chat.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.pelletec.chat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the two price texts; the three rows go to onViewClicked.
 */
public class PriceSettingActivity_ViewBinding implements Unbinder {
    public PriceSettingActivity target;

    /**
     * The three rows are kept only so unbind can detach their listeners.
     */
    public View videoRowView;
    public View audioRowView;
    public View chatRowView;

    @UiThread
    public PriceSettingActivity_ViewBinding(final PriceSettingActivity target, View source) {
        this.target = target;

        target.tvVideoPrice = Utils.findRequiredViewAsType(source, R.id.tv_video_price, "field 'tvVideoPrice'", TextView.class);
        target.tvAudioPrice = Utils.findRequiredViewAsType(source, R.id.tv_audio_price, "field 'tvAudioPrice'", TextView.class);
        videoRowView = bindClick(target, source, R.id.ll_video_price);
        audioRowView = bindClick(target, source, R.id.ll_audio_price);
        chatRowView = bindClick(target, source, R.id.ll_chat_price);
    }

    /**
     * Finds a required view, sends its debounced clicks to onViewClicked and returns it for later
     * unbinding. One listener shape serves every row because onViewClicked switches on the view
     * id.
     */
    private static View bindClick(final PriceSettingActivity target, View source, int id) {
        View view = Utils.findRequiredView(source, id, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return view;
    }

    @Override
    @CallSuper
    public void unbind() {
        PriceSettingActivity target = this.target;
        // A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVideoPrice = null;
        target.tvAudioPrice = null;

        // Each listener holds the activity, so all three are removed.
        videoRowView.setOnClickListener(null);
        videoRowView = null;
        audioRowView.setOnClickListener(null);
        audioRowView = null;
        chatRowView.setOnClickListener(null);
        chatRowView = null;
    }
}
