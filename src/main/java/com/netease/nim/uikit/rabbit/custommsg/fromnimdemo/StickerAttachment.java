/*
 * Carries only the two strings, which CustomMsgParser restores under cmd "StickerAttachment".
 */
package com.netease.nim.uikit.rabbit.custommsg.fromnimdemo;

/**
 * A sticker from the emoticon panel: its catalog and its name in that catalog.
 */
public class StickerAttachment extends CustomAttachment {
    public String catalog;
    public String chartlet;
}
