/*
 * Requests the reset SMS code and then resets the password with a signed request.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.net.ApiClient;

import api.UserManager;
import app.api.UserApi;
import app.sdk.AppHelper;
import mvpview.PasswordResetView;

public class PasswordPresenter extends BasePresenter<PasswordResetView> {

    public PasswordPresenter(PasswordResetView view) {
        super(view);
    }

    public void sendCode(String phone) {
        // Password reset asks for SMS code type 3; phone login uses type 2.
        request(UserManager.sendSmsCode(3, phone, null), r -> view.getCodeSuccess(), msg -> view.onTipMsg(msg));
    }

    /** sign = AppHelper.signParams over every other field sent. */
    public void resetPassword(String phone, String code, String newPwd) {
        // Nulls become empty strings first, so the signed values and the sent values are the same.
        phone = AppHelper.nullToEmpty(phone);
        code = AppHelper.nullToEmpty(code);
        newPwd = AppHelper.nullToEmpty(newPwd);
        String device = AppHelper.getDeviceInfoEncoded();
        // Arguments are name/value pairs. The area code is signed as an empty string, and the
        // request below sends the same empty string.
        String sign = AppHelper.signParams("areacode", "", "mobile", phone, "verifycode", code,
                "passwd_one", newPwd, "encrypt", device);
        // The arguments are the same values that were signed, now in the order resetPassword takes
        // them.
        request(ApiClient.call(ApiClient.get(UserApi.class).resetPassword("", phone, code, newPwd, sign, device)),
                r -> view.onResetSuccess(), msg -> view.onTipMsg(msg));
    }
}
