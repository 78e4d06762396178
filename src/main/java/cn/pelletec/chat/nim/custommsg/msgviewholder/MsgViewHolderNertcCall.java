/*
 * Shows any audio or video call attachment as one fixed label.
 */
package cn.pelletec.chat.nim.custommsg.msgviewholder;

import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;

public class MsgViewHolderNertcCall extends MsgViewHolderCustomText<NetCallAttachment> {

    @Override
    protected CharSequence getText(NetCallAttachment attachment) {
        return "[音视频通话]";
    }
}
