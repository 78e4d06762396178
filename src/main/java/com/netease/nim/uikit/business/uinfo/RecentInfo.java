/*
 * A plain holder read by PopNewMsgView: the avatar and nickname for the banner, unreadCount for
 * its text, and account for the chat a click opens.
 */
package com.netease.nim.uikit.business.uinfo;

/**
 * A session with new messages, as the new-message popup shows it.
 */
public class RecentInfo {
    public String avatarUrl;
    public String nickname;
    public int unreadCount;
    public String account;

    public RecentInfo(String avatarUrl, String nickname, int unreadCount, String account) {
        this.avatarUrl = avatarUrl;
        this.nickname = nickname;
        this.unreadCount = unreadCount;
        this.account = account;
    }
}
