/*
 * The notice text and its url both travel as plain strings.
 */
package com.netease.nim.uikit.rabbit.custommsg.msg;

/**
 * A notice line that opens url when clicked.
 */
public class TipsUrlTextMsg extends BaseCustomMsg {
    public String msg;
    public String url;
}
