/*
 * Sends the SMS code for phone login and logs in with either a password or a code. The view gets
 * one of two success callbacks, chosen by the LoginInfo's setinfo.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.data.model.LoginInfo;

import api.UserManager;
import app.session.LoginHelper;
import cn.pelletec.chat.module.login.LoginPhonePwdView;
import contract.LoginView;
import io.reactivex.Observable;

/**
 * Phone login for the code panel and the password panel; LoginHelper also logs into the IM and
 * keeps the LoginInfo.
 */
public class PhoneLoginPresenter extends BasePresenter<LoginView> {

    public PhoneLoginPresenter(LoginView view) {
        super(view);
    }

    public void getCode(String phone) {
        // Phone login asks for SMS code type 2.
        request(UserManager.sendSmsCode(2, phone, null), r -> view.getCodeSuccess(), msg -> view.onTipMsg(msg));
    }

    /** secret: the password on the password panel, else the SMS code. */
    public void login(String phone, String secret, String deviceToken) {
        // The panel is chosen by the view's runtime type. Only the SMS path sends deviceToken.
        Observable<LoginInfo> login = view instanceof LoginPhonePwdView
                ? LoginHelper.loginWithAccount(phone, secret, null)
                : LoginHelper.loginWithSms(phone, secret, deviceToken, null);
        request(login, info -> {
            // setinfo 1 calls onLoginSuccess. Any other value, such as 0, calls
            // onLoginSuccessWithToken with the returned token.
            if (info.setinfo == 1) {
                view.onLoginSuccess();
            } else {
                view.onLoginSuccessWithToken(info.token);
            }
        }, msg -> view.onTipMsg(msg));
    }
}
