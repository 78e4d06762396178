/*
 * Converts dp to pixels using either the system display metrics or a context's. It also reads the
 * status bar height, falling back to 24 dp when the system dimension is absent.
 */
package utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

/**
 * dp/px conversion with the system display metrics.
 */
public class DensityUtils {
    /**
     * Read once when the class loads; nothing here updates it afterwards.
     */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    /** Width of full-width (bottom) dialogs. */
    public static final int DIALOG_WIDTH = ViewGroup.LayoutParams.MATCH_PARENT;

    public static int dp2px(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dp(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : dp2px(context, 24);
    }
}
