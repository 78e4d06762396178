/*
 * Maps a route string to an ActivityNavigator call. open does the checks and the dispatch;
 * openRoute, openTarget and route are aliases for it, while openUrl and openCoinChargeSuccess pass
 * straight to the navigator. Web addresses go to the browser before any parsing. Strings
 * containing :// are parsed as URIs whose host picks the screen, and plain strings are the screen
 * name themselves.
 */
package route;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import intent.ActivityNavigator;

/**
 * Opens the screen a server tag/target names. A web address opens the in-app browser; otherwise
 * the tag (or, for "scheme://name?userid=...", the name) picks a screen:
 * pay, set_up, face_auth, charge_set_up, my_say_hello, edit_info, search, feedback, club, main,
 * friend (with userid), club_av (a club's room, with roomid). Unknown tags, and those containing
 * "closepopup", open nothing.
 */
public class RouteHelper {

    public static void open(Activity activity, String tag) {
        // A null activity, an empty tag, or closepopup anywhere in the tag, even inside a web
        // address, stops the route before anything opens.
        if (activity == null || TextUtils.isEmpty(tag) || tag.contains("closepopup")) {
            return;
        }
        if (tag.startsWith("http://") || tag.startsWith("https://")) {
            ActivityNavigator.openBrowserSimple(activity, tag, null, true);
            return;
        }
        String name = tag;
        String userId = null;
        if (tag.contains("://")) {
            Uri uri = Uri.parse(tag);
            name = uri.getHost();
            userId = uri.getQueryParameter("userid");
        }
        // Uri.getHost returns null when the parsed string has no host, so such a route opens
        // nothing.
        if (name == null) {
            return;
        }
        switch (name) {
            case "pay":
                ActivityNavigator.openChargeCoin(activity);
                break;
            case "set_up":
                ActivityNavigator.openSettings(activity);
                break;
            case "face_auth":
                ActivityNavigator.openRealVerify(activity);
                break;
            case "charge_set_up":
                ActivityNavigator.openPriceSetting(activity);
                break;
            case "my_say_hello":
                ActivityNavigator.openUsefulLanguage(activity);
                break;
            case "edit_info":
                ActivityNavigator.openEditMain(activity);
                break;
            case "search":
                ActivityNavigator.openSearch(activity);
                break;
            case "feedback":
                ActivityNavigator.openFeedback(activity);
                break;
            case "club":
                ActivityNavigator.openClubList(activity);
                break;
            case "club_av":
                // roomid is read from a fresh parse of the tag; a plain club_av tag or a missing
                // roomid opens nothing.
                String roomId = tag.contains("://") ? Uri.parse(tag).getQueryParameter("roomid") : null;
                if (!TextUtils.isEmpty(roomId)) {
                    ActivityNavigator.openClubAv(activity, roomId);
                }
                break;
            case "main":
                ActivityNavigator.openMain(activity);
                break;
            case "friend":
                if (!TextUtils.isEmpty(userId)) {
                    ActivityNavigator.openFriendDetails(activity, userId);
                }
                break;
            // Unknown names are ignored without logging or feedback.
            default:
                break;
        }
    }

    public static void openRoute(Activity activity, String tag) {
        open(activity, tag);
    }

    public static void openTarget(Activity activity, String target) {
        open(activity, target);
    }

    public static void route(Activity activity, String target) {
        open(activity, target);
    }

    public static void openUrl(Activity activity, String url) {
        ActivityNavigator.openUrl(activity, url);
    }

    public static void openCoinChargeSuccess(Activity activity, String successTip) {
        ActivityNavigator.openCoinChargeSuccess(activity, successTip);
    }
}
