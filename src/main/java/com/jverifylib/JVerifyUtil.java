/*
 * One-tap login entry point. init caches whether the verify SDK is usable, and login reports one
 * of the callback's outcomes. In the shown code login never calls jVerifySuccess: it gives
 * jVerifyCancel when the activity is gone or when verification is available, and goPhoneLogin when
 * it is not.
 */
package com.jverifylib;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import cn.jiguang.verifysdk.api.JVerificationInterface;

/**
 * One-tap login through the carrier's verification service. Where the device can't verify, the
 * user is sent to the phone login.
 */
public class JVerifyUtil {

    public interface JVerifyCallBack {
        void jVerifyCancel();

        void jVerifySuccess(String token);

        void goPhoneLogin();
    }

    /**
     * False until init runs, so calling login before init always leads to goPhoneLogin.
     */
    private static boolean enabled;

    public static void init(Context context) {
        enabled = JVerificationInterface.checkVerifyEnable(context);
    }

    public static void login(WeakReference<Activity> activity, JVerifyCallBack callBack) {
        Activity context = activity.get();
        // A cleared reference or a finishing activity ends with a cancel, so no screen is started
        // for a dead activity.
        if (context == null || context.isFinishing()) {
            callBack.jVerifyCancel();
            return;
        }
        // Checked again on every call, because availability can change after init, for example
        // with network state.
        if (!enabled || !JVerificationInterface.checkVerifyEnable(context)) {
            callBack.goPhoneLogin();
            return;
        }
        // The carrier gives no token without its gateway.
        callBack.jVerifyCancel();
    }
}
