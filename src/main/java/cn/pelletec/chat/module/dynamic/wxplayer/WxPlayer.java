/*
 * A VideoView subclass that adds no behaviour of its own, with the constructors needed to create
 * it in code or inflate it from a layout.
 */
package cn.pelletec.chat.module.dynamic.wxplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Video player of a post, driven by DynamicVideoLayout with a WxMediaController.
 */
public class WxPlayer extends VideoView {

    public WxPlayer(Context context) {
        super(context);
    }

    public WxPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
