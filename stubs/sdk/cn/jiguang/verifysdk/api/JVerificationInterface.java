// Stand-in for JVerification (carrier one-tap sign-in): no carrier gateway here, so one-tap login is unavailable.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {

    public static JVerifyCollectControl collectControl;
    public static boolean secureControl = true;

    public static void setCollectControl(Context context, JVerifyCollectControl control) {
        collectControl = control;
    }

    public static void setSecureControl(Context context, boolean enable) {
        secureControl = enable;
    }

    /**
     * Whether one-tap login can run on this device: never, so callers take their phone login.
     */
    public static boolean checkVerifyEnable(Context context) {
        // The context is ignored here, while JVerification's check depends on the device's network
        // state.
        return false;
    }
}
