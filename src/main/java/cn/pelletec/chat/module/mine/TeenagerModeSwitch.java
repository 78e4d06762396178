/*
 * Reads the server settings and sends the password request only when the wanted state differs from
 * the current one. It then writes the resulting state to local preferences. Callers subscribe to
 * the returned Observable and receive one boolean.
 */
package cn.pelletec.chat.module.mine;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.net.ApiClient;
import com.pingan.baselibs.utils.PropertiesUtil;

import api.FeedbackApi;
import api.UserManager;
import app.api.SettingApi;
import io.reactivex.Observable;

/**
 * Turns teenager mode on or off on the server (SystemSettings.junior == 1 means on) with the
 * mode's password, and keeps the local copy TEENAGER_MODE_OPEN in step with the server's answer.
 */
final class TeenagerModeSwitch {

    /**
     * Holds only static methods and is never instantiated.
     */
    private TeenagerModeSwitch() {
    }

    /**
     * The server's junior call toggles the mode, so the current state is read first and the
     * password is sent only when the mode is not already as wanted. Emits the state the server
     * reports afterwards (true = on); a refused password arrives as an error and changes nothing.
     */
    static Observable<Boolean> set(boolean open, String password) {
        return FeedbackApi.getSystemSettings(false)
                .flatMap(settings -> {
                    // For example, junior 1 with open true emits true straight away and sends no
                    // password.
                    boolean on = settings.realmGet$junior() == 1;
                    if (on == open) {
                        return Observable.just(on);
                    }
                    // Sends the password for the current user with "open" or "close". The response
                    // body is dropped, and a success is taken to mean the wanted state now holds.
                    return ApiClient.call(ApiClient.get(SettingApi.class).login(currentUserId(), password, open ? "open" : "close"))
                            .map(result -> open);
                })
                .doOnNext(on -> PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, on));
    }

    /**
     * Prefers the login record's user id, then the current user's id. With neither record, the id
     * is an empty string.
     */
    private static String currentUserId() {
        LoginInfo login = UserManager.getLoginInfo();
        if (login != null && login.realmGet$userid() != null) {
            return login.realmGet$userid();
        }
        UserInfo user = UserManager.getCurrentUser();
        return user == null ? "" : user.realmGet$userid();
    }
}
