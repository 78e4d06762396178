/*
 * Opens the two customer service routes: the help page in a browser through ActivityNavigator, and
 * a NIM peer-to-peer chat with SERVICE_ACCOUNT for feedback.
 */
package util;

import android.app.Activity;

import com.netease.nim.uikit.api.NimUIKit;

import intent.ActivityNavigator;

/**
 * Customer service entries of the settings screen.
 */
public class ServiceHelper {
    /**
     * IM account of the customer service, as the mine menus' "send_kefu" entry uses.
     */
    public static final String SERVICE_ACCOUNT = "10000";
    public static final String SERVICE_URL = "https://chat.example/help/service.php";

    public static void openServiceLink(Activity activity) {
        ActivityNavigator.openBrowserSimple(activity, SERVICE_URL, null, true);
    }

    public static void openFeedbackChat(Activity activity) {
        NimUIKit.startP2PSession(activity, SERVICE_ACCOUNT);
    }
}
