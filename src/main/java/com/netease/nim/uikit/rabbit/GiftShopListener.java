/*
 * The host of a gift panel implements this: the panel reports sent gifts and its closing, and
 * reads the spend amount from the host.
 */
package com.netease.nim.uikit.rabbit;

import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;

/**
 * Callbacks of the gift panels.
 */
public interface GiftShopListener {
    /** A gift message was sent. */
    void onSendGiftMsg(GiftChatMsg msg);

    /** The panel closed; msg is the last gift message it sent or was given, null if none. */
    void onGiftDismiss(GiftChatMsg msg);

    int getSpend();
}
