/*
 * Shows a plain custom text message as its msg field, with no prefix.
 */
package cn.pelletec.chat.nim.custommsg.msgviewholder;

import com.netease.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;

public class MsgViewHolderCommonText extends MsgViewHolderCustomText<CommonTextMsg> {

    @Override
    protected CharSequence getText(CommonTextMsg attachment) {
        return attachment.msg;
    }
}
