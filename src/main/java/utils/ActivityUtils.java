/*
 * Sets the window so the soft keyboard resizes the layout and the status bar is transparent, with
 * content drawn beneath it.
 */
package utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window setup of the full-screen live-room activities, before setContentView.
 */
public class ActivityUtils {
    public static void setup(Activity activity) {
        Window window = activity.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        StatusBarUtil.setTransparentStatusBar(activity);
    }
}
