/*
 * Receives the result of a login started by LoginAction and forwards it to that subscription's
 * emitter. On success it first records the account and persists the credentials. On failure or
 * exception it logs the problem and signals an error.
 */
package cn.pelletec.chat.nim;

import reactive.Emitter;

import com.netease.nim.demo.DemoCache;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.dalretec.modellib.net.ApiError;

import log.AppLog;

import util.Strings;

public class LoginCallback implements RequestCallback<LoginInfo> {

    public final LoginAction action;
    public final Emitter emitter;

    public LoginCallback(LoginAction action, Emitter emitter) {
        this.action = action;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(LoginInfo loginInfo) {
        // Notifications are switched off, and the cache and credential store are updated, before
        // the emitter is told of success.
        NIMClient.toggleNotification(false);
        DemoCache.setAccount(action.account);
        NimManager.saveCredentials(action.account, action.token);

        emitter.onSuccess(loginInfo);
    }

    @Override
    public void onFailed(int code) {
        AppLog.w("nim login failed, code: %s", code);
        // The numeric SDK code is kept as the ApiError code and is also appended to the shown
        // message.
        emitter.onError(new ApiError(code, Strings.getString(R.string.login_failed) + ",云信错误code:" + code));
    }

    @Override
    public void onException(Throwable exception) {
        AppLog.e("nim login exception, exception: %s", exception);
        emitter.onError(exception);
    }
}
