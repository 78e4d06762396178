/*
 * Exposes the platform's default subscription id through one static pass-through call to
 * SubscriptionManager.
 */
package cn.jiguang.verifysdk.i;

import android.telephony.SubscriptionManager;

public final class SubscriptionUtil {

    public static int getDefaultSubscriptionId() {
        return SubscriptionManager.getDefaultSubscriptionId();
    }

}
