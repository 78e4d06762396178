/*
 * msg holds the whole notice, sent as a plain string.
 */
package com.netease.nim.uikit.rabbit.custommsg.msg;

/**
 * A notice line in the chat.
 */
public class TipsTextMsg extends BaseCustomMsg {
    public String msg;
}
