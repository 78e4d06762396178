/*
 * Opens the coin purchase screen through ActivityNavigator, and does nothing when the activity is
 * null or finishing.
 */
package goods;

import android.app.Activity;

import intent.ActivityNavigator;

/**
 * Answers the server's "new_open_goods" notice by opening the coin shop.
 */
public class OpenGoodsHelper {

    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ActivityNavigator.openChargeCoin(activity);
    }
}
