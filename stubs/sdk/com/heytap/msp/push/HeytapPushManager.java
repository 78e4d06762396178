// Stand-in for Heytap (OPPO) push: no Heytap push service on this device, so push is not supported.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    /**
     * Never invokes callback, unlike Heytap's register, which reports through onRegister.
     */
    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
    }
}
