/*
 * Butter Knife binding for ImageVideoActivity. The constructor looks up video_view and stores it
 * in the activity's field, and unbind clears that field.
 */
package cn.pelletec.chat.module.mine;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.pelletec.chat.R;

import butterknife.internal.Utils;

/**
 * Binds the video view.
 */
public class ImageVideoActivity_ViewBinding implements Unbinder {
    public ImageVideoActivity target;

    @UiThread
    public ImageVideoActivity_ViewBinding(ImageVideoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or of another type.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageVideoActivity target = this.target;
        // A second unbind throws, because the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;
    }
}
