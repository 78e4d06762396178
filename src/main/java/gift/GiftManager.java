/*
 * Shows GiftShopDialog on the activity that ActivityHolder reports as current, and only when that
 * activity is a FragmentActivity that isn't finishing; otherwise the call does nothing.
 */
package gift;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import cn.pelletec.chat.dialog.gift.GiftShopDialog;

import lifecycle.ActivityHolder;

/**
 * Opens the gift shop over the foreground screen.
 */
public class GiftManager {
    private static final GiftManager INSTANCE = new GiftManager();

    public static GiftManager getInstance() {
        return INSTANCE;
    }

    /**
     * sessionId: the receiver's session; null makes the panel for the user of the screen it opens
     * on (a chat's account, a profile's user). tag names the dialog; source is the place it was
     * opened from ("call", "user", "room").
     */
    public void showGiftPanel(String sessionId, String tag, String source) {
        Activity activity = ActivityHolder.getInstance().getCurrentActivity();
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            if (sessionId == null) {
                Intent intent = activity.getIntent();
                // The "account" extra wins; without it "friendid" is used, and when neither is
                // present sessionId stays null.
                sessionId = intent.hasExtra("account") ? intent.getStringExtra("account") : intent.getStringExtra("friendid");
            }
            // tag becomes the fragment tag, by which the fragment manager can find the dialog
            // later.
            new GiftShopDialog().setSessionId(sessionId).setSource(source)
                    .show(((FragmentActivity) activity).getSupportFragmentManager(), tag);
        }
    }
}
