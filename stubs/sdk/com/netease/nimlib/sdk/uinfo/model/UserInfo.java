// Stand-in for the NetEase NIM SDK's user profile; the IM knows no nickname or avatar, so the name is the account.
package com.netease.nimlib.sdk.uinfo.model;

public class UserInfo {

    private final String account;

    public UserInfo(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return account;
    }

    public String getAvatar() {
        return null;
    }
}
