/*
 * Asks the server for the guard condition. On success it opens the user's guard page in the in-app
 * browser with userid appended, and an error shows the server's message as a toast.
 */
package com.netease.nim.uikit.rabbit.guard;

import android.app.Activity;

import com.dalretec.modellib.data.model.GuardCondition;
import com.dalretec.modellib.net.ApiClient;

import app.api.UserApi;
import callback.ResultCallback;
import intent.ActivityNavigator;
import utils.ToastUtil;

/**
 * Guarding a user: the server decides whether the current user meets the condition.
 */
public class GuardUtils {

    /**
     * When the server accepts, the user's guard page opens; otherwise its answer is shown.
     */
    public static void requestGuardCondition(Activity activity, String userid) {
        ApiClient.single(ApiClient.get(UserApi.class).getGuardCondition(userid)).subscribe(new ResultCallback<GuardCondition>() {
            @Override
            public void onSuccess(GuardCondition condition) {
                // The answer arrives asynchronously, so nothing opens if the activity is already
                // finishing. The returned condition is not read, and success alone opens the page.
                if (!activity.isFinishing()) {
                    ActivityNavigator.openBrowserSimple(activity, "https://app.example/user/guarddetail.php?userid=" + userid, null, true);
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
            }
        });
    }
}
