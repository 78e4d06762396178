/*
 * Rejects a tap that comes within the interval of the last accepted one, using one static
 * timestamp that every caller shares.
 */
package util;

import android.os.SystemClock;

/**
 * Debounce for taps: true means the tap came too soon after the last accepted one.
 */
public class ClickUtils {
    private static final long MIN_INTERVAL = 500L;
    private static long lastClickTime;

    public static boolean isFastClick() {
        return isFastClick(MIN_INTERVAL);
    }

    public static synchronized boolean isFastClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        // Zero means no tap has been accepted yet; a rejected tap leaves the timestamp unchanged.
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick(MIN_INTERVAL);
    }
}
