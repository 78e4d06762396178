/*
 * A MediaController that records the title of the post its clip belongs to; destroy only hides the
 * controls and releases nothing else.
 */
package cn.pelletec.chat.module.dynamic.wxplayer;

import android.app.Activity;
import android.widget.MediaController;

/**
 * Playback controls of a WxPlayer; the title is the post the clip belongs to.
 */
public class WxMediaController extends MediaController {
    public String title;

    public WxMediaController(Activity activity) {
        super(activity);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void destroy() {
        hide();
    }
}
