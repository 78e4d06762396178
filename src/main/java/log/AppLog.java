/*
 * Wraps android.util.Log: d logs under the caller's tag, while w and e log under a fixed tag with
 * optional String.format arguments; page starts a PageStat builder.
 */
package log;

import android.util.Log;

import applog.PageStat;

/**
 * Logcat output under the tag "AppLog"; messages with arguments are String.format patterns.
 */
public class AppLog {
    private static final String TAG = "AppLog";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String msg, Object... args) {
        Log.w(TAG, format(msg, args));
    }

    public static void e(String msg, Object... args) {
        Log.e(TAG, format(msg, args));
    }

    /**
     * Starts the statistics record of a page.
     */
    public static PageStat.Builder page(String pageName) {
        return new PageStat.Builder(pageName);
    }

    private static String format(String msg, Object... args) {
        // Without arguments the message is logged as is, so a literal percent sign cannot make
        // String.format throw, and a null message becomes "null".
        return args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args);
    }
}
