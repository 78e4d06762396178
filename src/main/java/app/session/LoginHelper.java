/*
 * Wraps the app's login and registration requests so that each one also signs into the messaging
 * service through NimManager and stores the result. Every login or register method builds the same
 * RxJava chain. A server call emits the app's LoginInfo, flatMap zips it with NimManager.loginNim
 * using that info's userid and imtoken, the zip keeps only the app LoginInfo, and doOnNext saves
 * it through UserManager. logout undoes a session: it resets crash-report and preference state,
 * clears notifications, opens the login screen, and then clears the stored user, the messaging
 * sessions and the cached contacts.
 */
package app.session;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

import android.app.NotificationManager;
import android.content.Context;

import lifecycle.ActivityHolder;

import api.UserManager;

import cn.pelletec.chat.module.login.TPLoginActivity;
import cn.pelletec.chat.nim.NimManager;

import com.netease.nim.uikit.impl.cache.NimHelloRecentCache;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.LoginInfo;
import com.tencent.bugly.crashreport.CrashReport;

import appcontext.AppContextHolder;

import intent.ActivityNavigator;

public class LoginHelper {

    /**
     * The result emits only after both the server login and the messaging login emit. An error
     * from either one ends the stream before anything is saved.
     */
    public static Observable<LoginInfo> loginWithAccount(String account, String pwd, String nickName) {
        return UserManager.login(account, pwd, nickName)
                .flatMap(new Function<LoginInfo, ObservableSource<LoginInfo>>() {
                    @Override
                    public ObservableSource<LoginInfo> apply(LoginInfo info) throws Exception {
                        // Zipping with Observable.just(info) pairs the single server result with
                        // the messaging result. If loginNim completes without emitting, the zip
                        // emits nothing and no info is saved.
                        return Observable.zip(Observable.just(info),
                                NimManager.loginNim(info.userid, info.imtoken),
                                new BiFunction<LoginInfo, com.netease.nimlib.sdk.auth.LoginInfo, LoginInfo>() {
                                    @Override
                                    public LoginInfo apply(LoginInfo info, com.netease.nimlib.sdk.auth.LoginInfo loginInfo) throws Exception {
                                        // The messaging LoginInfo, a different class from the
                                        // app's LoginInfo and hence the full name, is discarded.
                                        return info;
                                    }
                                });
                    }
                }).doOnNext(new Consumer<LoginInfo>() {
                    @Override
                    public void accept(LoginInfo loginInfo) throws Exception {
                        // This runs only for an emitted item, which means both logins have
                        // succeeded.
                        UserManager.saveLoginInfo(loginInfo);
                    }
                });
    }

    /**
     * Same chain as loginWithAccount, starting from a token-based server login.
     */
    public static Observable<LoginInfo> loginWithToken(String mobile, String token, String venderToken, String venderType) {
        return UserManager.loginByToken(mobile, token, venderToken, venderType)
                .flatMap(new Function<LoginInfo, ObservableSource<LoginInfo>>() {
                    @Override
                    public ObservableSource<LoginInfo> apply(LoginInfo info) throws Exception {
                        return Observable.zip(Observable.just(info),
                                NimManager.loginNim(info.userid, info.imtoken),
                                new BiFunction<LoginInfo, com.netease.nimlib.sdk.auth.LoginInfo, LoginInfo>() {
                                    @Override
                                    public LoginInfo apply(LoginInfo info, com.netease.nimlib.sdk.auth.LoginInfo loginInfo) throws Exception {
                                        return info;
                                    }
                                });
                    }
                }).doOnNext(new Consumer<LoginInfo>() {
                    @Override
                    public void accept(LoginInfo loginInfo) throws Exception {
                        UserManager.saveLoginInfo(loginInfo);
                    }
                });
    }

    /**
     * Same chain, starting from a third-party account login.
     */
    public static Observable<LoginInfo> loginWithThirdParty(String account, String thirdId, String nickName, String icon) {
        return UserManager.loginByThirdParty(account, thirdId, nickName, icon)
                .flatMap(new Function<LoginInfo, ObservableSource<LoginInfo>>() {
                    @Override
                    public ObservableSource<LoginInfo> apply(LoginInfo info) throws Exception {
                        return Observable.zip(Observable.just(info),
                                NimManager.loginNim(info.userid, info.imtoken),
                                new BiFunction<LoginInfo, com.netease.nimlib.sdk.auth.LoginInfo, LoginInfo>() {
                                    @Override
                                    public LoginInfo apply(LoginInfo info, com.netease.nimlib.sdk.auth.LoginInfo loginInfo) throws Exception {
                                        return info;
                                    }
                                });
                    }
                }).doOnNext(new Consumer<LoginInfo>() {
                    @Override
                    public void accept(LoginInfo loginInfo) throws Exception {
                        UserManager.saveLoginInfo(loginInfo);
                    }
                });
    }

    /**
     * errorType goes only to ActivityNavigator.openTpLoginLogout.
     */
    public static void logout(int errorType){
        // Replaces the crash-report user id with an empty one.
        CrashReport.setUserId("");
        // Both flags are reset to false so the next account starts with them off.
        PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.FIRST_IN_LOGIN, false);
        PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, false);

        Context context = AppContextHolder.getContext();
        ActivityNavigator.openTpLoginLogout(context,errorType);

        // getSystemService may return null, hence the check. cancelAll removes this app's posted
        // notifications.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }

        // The screen changes happen before user info and messaging sessions are cleared below.
        ActivityHolder.getInstance().startActivity(TPLoginActivity.class);

        UserManager.clearUserInfo();
        // Clears stored user info, then signs out of the messaging service.
        NimManager.logoutAll();

        // Clears the cached recent contacts and the last-team-user preference.
        NimHelloRecentCache.clearContracts();
        PropertiesUtil.getInstance().remove(PropertiesUtil.SpKey.LAST_TEAM_USER);

    }

    public static Observable<LoginInfo> loginWithSms(String mobile, String smsCode, String cid, String u) {
        // Passes an empty string as the second argument to loginBySms. The rest of the chain is
        // the same as the other logins.
        return UserManager.loginBySms(mobile, "", smsCode, cid, u)
                .flatMap(new Function<LoginInfo, ObservableSource<LoginInfo>>() {
                    @Override
                    public ObservableSource<LoginInfo> apply(LoginInfo info) throws Exception {
                        return Observable.zip(Observable.just(info),
                                NimManager.loginNim(info.userid, info.imtoken),
                                new BiFunction<LoginInfo, com.netease.nimlib.sdk.auth.LoginInfo, LoginInfo>() {
                                    @Override
                                    public LoginInfo apply(LoginInfo info, com.netease.nimlib.sdk.auth.LoginInfo loginInfo) throws Exception {
                                        return info;
                                    }
                                });
                    }
                }).doOnNext(new Consumer<LoginInfo>() {
                    @Override
                    public void accept(LoginInfo loginInfo) throws Exception {
                        UserManager.saveLoginInfo(loginInfo);
                    }
                });
    }

    public static Observable<LoginInfo> registerUser(String mobile, String smsCode, String pwd, String nickName, String avatar, int sex, String inviteCode, String cid) {
        // Registration ends in the same messaging login and save, so a successful register leaves
        // the user signed in and stored.
        return UserManager.register(mobile, smsCode, pwd, nickName, avatar, sex, inviteCode, cid)
                .flatMap(new Function<LoginInfo, ObservableSource<LoginInfo>>() {
                    @Override
                    public ObservableSource<LoginInfo> apply(LoginInfo info) throws Exception {
                        return Observable.zip(Observable.just(info),
                                NimManager.loginNim(info.userid, info.imtoken),
                                new BiFunction<LoginInfo, com.netease.nimlib.sdk.auth.LoginInfo, LoginInfo>() {
                                    @Override
                                    public LoginInfo apply(LoginInfo info, com.netease.nimlib.sdk.auth.LoginInfo loginInfo) throws Exception {
                                        return info;
                                    }
                                });
                    }
                }).doOnNext(new Consumer<LoginInfo>() {
                    @Override
                    public void accept(LoginInfo loginInfo) throws Exception {
                        UserManager.saveLoginInfo(loginInfo);
                    }
                });
    }
}
