/*
 * Only userid and nickname travel inside the data JSON.
 */
package com.netease.nim.uikit.rabbit.custommsg.msg;

/**
 * A user card.
 */
public class NimUserInfoMsg extends BaseCustomMsg {
    public String userid;
    public String nickname;
}
