/*
 * Shows a gift message as a label and a total count, with a separate label for the end of a combo.
 */
package cn.pelletec.chat.nim.custommsg.msgviewholder;

import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;

/**
 * A gift: its count, or the end of a combo.
 */
public class MsgViewHolderGift extends MsgViewHolderCustomText<GiftChatMsg> {

    @Override
    protected CharSequence getText(GiftChatMsg attachment) {
        // Zero or negative values count as 1. For example, number 3 and multi_amount 2 give x6,
        // while number 0 and multi_amount 0 give x1. No info gives x0.
        int count = attachment.info != null ? Math.max(1, attachment.info.number) * Math.max(1, attachment.multi_amount) : 0;
        return (attachment.type == GiftChatMsg.TYPE_COMBO_END ? "[礼物连送结束] x" : "[礼物] x") + count;
    }
}
