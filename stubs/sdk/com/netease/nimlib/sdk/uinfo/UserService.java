// Stand-in for the NetEase NIM SDK's user service: knows the accounts this IM has seen (logged in, or in a message).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class UserService {

    private final Set<String> accounts = ConcurrentHashMap.newKeySet();

    /** Null for an account this IM has not seen. */
    public UserInfo getUserInfo(String account) {
        return account != null && accounts.contains(account) ? new UserInfo(account) : null;
    }

    public void addAccount(String account) {
        if (account != null) {
            accounts.add(account);
        }
    }
}
