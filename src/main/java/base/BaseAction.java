package base;

import android.app.Activity;

/**
 * An action started from a web page or a link, run on behalf of an activity.
 */
public abstract class BaseAction {
    public Activity activity;

    public BaseAction(Activity activity) {
        this.activity = activity;
    }

    /**
     * Fetches the image the action works on, then carries the action on.
     */
    public abstract void downloadImage();
}
