/*
 * Shows a dice message as a fixed label followed by its points text; a null text leaves only the
 * label.
 */
package cn.pelletec.chat.nim.custommsg.msgviewholder;

import com.netease.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;

/**
 * A dice throw ("LIVE_DICE"); msg holds the points.
 */
public class MsgViewHolderDice extends MsgViewHolderCustomText<CommonTextMsg> {

    @Override
    protected CharSequence getText(CommonTextMsg attachment) {
        return "[骰子] " + (attachment.msg != null ? attachment.msg : "");
    }
}
