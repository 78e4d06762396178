// Stand-in for NetEase NIM UIKit's user-info source, read from the IM's user service.
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface IUserInfoProvider {

    /** The callback, when given, gets the info, or code 404 for an account the IM has not seen. */
    default UserInfo getUserInfoAsync(String account, RequestCallback<UserInfo> callback) {
        UserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
        if (callback != null) {
            if (info != null) {
                callback.onSuccess(info);
            } else {
                callback.onFailed(404);
            }
        }
        return info;
    }
}
