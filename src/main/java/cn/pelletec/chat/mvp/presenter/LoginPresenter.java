/*
 * Turns third-party and one-tap logins into LoginInfo through LoginHelper and reports setinfo, or
 * the error text, to the LoginCallback.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.data.model.TPUserInfo;

import app.session.LoginHelper;
import contract.LoginCallback;

/**
 * Third-party and one-tap login; LoginHelper also logs into the IM and keeps the LoginInfo.
 * onLoginSuccess gets the LoginInfo's setinfo (1: the profile is still to be completed).
 */
public class LoginPresenter extends BasePresenter<LoginCallback> {

    public LoginPresenter(LoginCallback view) {
        super(view);
    }

    /** loginType "wx" or "qq". */
    public void loginWithThirdParty(TPUserInfo userInfo, String loginType, String openid, String unionid, String nickName,
                                    int gender, String iconUrl, String deviceToken) {
        // Of the parameters, only loginType, openid, nickName and iconUrl reach LoginHelper.
        // userInfo is passed through to onLoginSuccess unchanged.
        request(LoginHelper.loginWithThirdParty(loginType, openid, nickName, iconUrl),
                info -> view.onLoginSuccess(info.setinfo, userInfo), msg -> view.onTipMsg(msg));
    }

    /** token: the carrier's one-tap login token. */
    public void loginWithJVerify(String token, String deviceToken) {
        // Only the token goes to LoginHelper. The view gets a null third-party user because this
        // path has none.
        request(LoginHelper.loginWithToken(null, token, null, null),
                info -> view.onLoginSuccess(info.setinfo, null), msg -> view.onTipMsg(msg));
    }
}
