/*
 * Implements ButtonActionHandler by passing the button's tag unchanged to RouteHelper.open, which
 * picks and opens the screen.
 */
package intent;

import android.app.Activity;

import action.ButtonActionHandler;
import route.RouteHelper;

/**
 * Routes a server button's tag to its screen.
 */
public class ActionNavigator implements ButtonActionHandler {
    @Override
    public void handle(Activity activity, String tag) {
        RouteHelper.open(activity, tag);
    }
}
