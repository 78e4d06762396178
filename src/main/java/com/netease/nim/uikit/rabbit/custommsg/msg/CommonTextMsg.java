/*
 * Both strings travel as plain Gson fields: msg holds the text and text_ext picks the look.
 */
package com.netease.nim.uikit.rabbit.custommsg.msg;

/**
 * A text message whose text_ext picks its look ("LIVE_DICE", "sixin_audio", "invite_club", ...).
 */
public class CommonTextMsg extends BaseCustomMsg {
    public String text_ext;
    public String msg;
}
