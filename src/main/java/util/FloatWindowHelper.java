/*
 * Sends the user to the system page that lets this package draw over other apps. If starting that
 * page throws, it opens the app details page instead.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system screen where the app is allowed to draw over other apps.
 */
public class FloatWindowHelper {

    public static void openSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        // Only the first launch is guarded, so a failure of the fallback reaches the caller.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // Some systems have no such screen; the app details page is the fallback.
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
