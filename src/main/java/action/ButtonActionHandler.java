/*
 * Callback that receives the activity and the tag of the dialog button that was pressed.
 */
package action;

import android.app.Activity;

/**
 * Acts on the tag of a server dialog's button.
 */
public interface ButtonActionHandler {
    void handle(Activity activity, String tag);
}
