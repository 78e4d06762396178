/*
 * Shows a club invitation as a fixed label followed by its text; a null text leaves only the
 * label.
 */
package cn.pelletec.chat.nim.custommsg.msgviewholder;

import com.netease.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;

/**
 * An invitation to a club ("invite_club").
 */
public class MsgViewHolderClubInvite extends MsgViewHolderCustomText<CommonTextMsg> {

    @Override
    protected CharSequence getText(CommonTextMsg attachment) {
        return "[俱乐部邀请] " + (attachment.msg != null ? attachment.msg : "");
    }
}
