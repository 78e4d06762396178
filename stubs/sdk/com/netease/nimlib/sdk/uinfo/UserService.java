// Stand-in for the NetEase NIM SDK's user service: knows the accounts this IM has seen (logged in, or in a message),
// and the nickname and avatar the app's backend hands over for an account.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class UserService {

    private final Set<String> accounts = ConcurrentHashMap.newKeySet();
    private final Map<String, UserInfo> profiles = new ConcurrentHashMap<>();

    /** Null for an account this IM has not seen. */
    public UserInfo getUserInfo(String account) {
        return account != null && accounts.contains(account) ? profiles.getOrDefault(account, new UserInfo(account)) : null;
    }

    /** The backend's copy of a user's nickname and avatar. */
    public void updateUserInfo(String account, String name, String avatar) {
        // Stores any account's name and avatar locally; the SDK's updateUserInfo takes a field map
        // for the own account.
        profiles.put(account, new UserInfo(account, name, avatar));
    }

    public void addAccount(String account) {
        if (account != null) {
            accounts.add(account);
        }
    }
}
