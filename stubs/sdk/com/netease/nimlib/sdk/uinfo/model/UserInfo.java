// Stand-in for the NetEase NIM SDK's user profile: the nickname and avatar the app's backend gave the IM, else the account.
package com.netease.nimlib.sdk.uinfo.model;

public class UserInfo {

    private final String account;
    private final String name;
    private final String avatar;

    public UserInfo(String account) {
        this(account, null, null);
    }

    public UserInfo(String account, String name, String avatar) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name != null ? name : account;
    }

    public String getAvatar() {
        return avatar;
    }
}
