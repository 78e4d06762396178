/*
 * Callbacks that get a login's result with its TPUserInfo, or a tip message.
 */
package contract;

import com.dalretec.modellib.data.model.TPUserInfo;

public interface LoginCallback {
    /** loginType 1: the profile is still to be completed. */
    void onLoginSuccess(int loginType, TPUserInfo userInfo);

    void onTipMsg(String msg);
}
