/*
 * Stateless singleton. track() needs a non-null activity and writes one info line per call under
 * the tag ActivityTracker.
 */
package common;

import android.app.Activity;
import android.util.Log;

/**
 * Page statistics: each tracked screen state is written to the log.
 */
public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void track(Activity activity) {
        // For example, an activity of class MainActivity that is finishing logs "MainActivity
        // finishing".
        Log.i("ActivityTracker", activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " finishing" : " active"));
    }
}
