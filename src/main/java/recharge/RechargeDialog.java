/*
 * Shows an alert anchored to the given view. Its positive button opens the coin recharge screen
 * through ActivityNavigator.openChargeCoin.
 */
package recharge;

import android.content.Context;
import android.view.View;

import alert.AlertDialogBuilder;
import intent.ActivityNavigator;

/**
 * Tells the user the coins do not cover the gift and offers the recharge screen.
 */
public class RechargeDialog {

    public void show(View anchor, Context context) {
        // A new builder is made on every call, so show can be called repeatedly without sharing
        // dialog state.
        new AlertDialogBuilder(context)
                .setTitle("金币不足")
                .setMessage("余额不足，充值后才能送出礼物")
                .setPositiveButton("去充值", v -> ActivityNavigator.openChargeCoin(context))
                .show(anchor);
    }
}
