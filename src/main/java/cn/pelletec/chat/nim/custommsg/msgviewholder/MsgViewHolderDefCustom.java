/*
 * Fallback holder for custom messages without their own type; it shows the message's content text
 * and ignores the attachment.
 */
package cn.pelletec.chat.nim.custommsg.msgviewholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Any custom message without a holder of its own.
 */
public class MsgViewHolderDefCustom extends MsgViewHolderCustomText<MsgAttachment> {

    @Override
    protected CharSequence getText(MsgAttachment attachment) {
        // A null content shows a fixed placeholder label instead.
        return message.getContent() != null ? message.getContent() : "[消息]";
    }
}
