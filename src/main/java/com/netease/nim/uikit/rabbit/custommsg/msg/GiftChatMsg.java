/*
 * NimCustomMsgManager sends these. sendComboEndMsg copies info and multi_amount into a new one
 * with type TYPE_COMBO_END.
 */
package com.netease.nim.uikit.rabbit.custommsg.msg;

import com.dalretec.modellib.data.model.gift.GiftInfo;

/**
 * A sent gift. type is 100 for a gift, TYPE_COMBO_END for the end of a combo; multi_amount is the
 * combo count.
 */
public class GiftChatMsg extends BaseCustomMsg {
    public static final int TYPE_COMBO_END = 101;

    public GiftInfo info;
    public int multi_amount;
    public int type;
}
