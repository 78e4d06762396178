/*
 * Reads the context's display metrics for the screen size, and delegates dp conversion and status
 * bar height to DensityUtils; dp2px, dpToPx and dp make the same call.
 */
package screen;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

import utils.DensityUtils;

/**
 * Screen size and dp conversion for a context.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Returns a new Point on every call, with the width in x and the height in y, both in
        // pixels.
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int dp2px(Context context, int dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int dp(Context context, int dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        return DensityUtils.getStatusBarHeight(context);
    }
}
