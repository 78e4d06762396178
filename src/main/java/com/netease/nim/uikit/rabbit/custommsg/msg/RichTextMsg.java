/*
 * The HTML sits unchanged in msg inside the data JSON.
 */
package com.netease.nim.uikit.rabbit.custommsg.msg;

/**
 * A text message in HTML.
 */
public class RichTextMsg extends BaseCustomMsg {
    public String msg;
}
