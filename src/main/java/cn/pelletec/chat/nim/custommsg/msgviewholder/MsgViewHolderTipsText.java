/*
 * Shows a tips message as its msg text, with no prefix.
 */
package cn.pelletec.chat.nim.custommsg.msgviewholder;

import com.netease.nim.uikit.rabbit.custommsg.msg.TipsTextMsg;

public class MsgViewHolderTipsText extends MsgViewHolderCustomText<TipsTextMsg> {

    @Override
    protected CharSequence getText(TipsTextMsg attachment) {
        return attachment.msg;
    }
}
