/*
 * One shared instance that writes each tracked event as an info log line under the tag
 * StatManager, formatted as event [category/label].
 */
package stat;

import android.util.Log;

/**
 * Usage statistics: events are written to the log (no analytics service in this build).
 */
public class StatManager {
    private static final StatManager INSTANCE = new StatManager();

    public static StatManager getInstance() {
        return INSTANCE;
    }

    public void track(String event, String category, String label) {
        Log.i("StatManager", event + " [" + category + "/" + label + "]");
    }
}
