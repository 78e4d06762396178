// Stand-in for the NetEase NIM SDK's auth service: logs in the account given and keeps it as the current one.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;

public class AuthService {

    /** Answer for a login without an account or a token. */
    public static final int CODE_REFUSED = 302;

    private volatile String account;

    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
            return new AbortableFuture<>(null, CODE_REFUSED);
        }
        // Any non-empty account and token log in here, while in the real SDK the server checks the
        // token.
        account = info.getAccount();
        NIMClient.getService(UserService.class).addAccount(account);
        return new AbortableFuture<>(info, InvocationFuture.CODE_SUCCESS);
    }

    public void logout() {
        account = null;
    }

    /** The logged-in account, null when none. */
    public String getAccount() {
        return account;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
