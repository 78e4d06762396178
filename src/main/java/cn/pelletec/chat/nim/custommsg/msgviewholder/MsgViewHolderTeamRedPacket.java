/*
 * Shows a team red packet as a label and its text.
 */
package cn.pelletec.chat.nim.custommsg.msgviewholder;

import android.text.TextUtils;

import com.netease.nim.uikit.rabbit.custommsg.msg.RedPacketMsg;

import intent.ActivityNavigator;

/**
 * A team red packet; a click opens its details.
 */
public class MsgViewHolderTeamRedPacket extends MsgViewHolderCustomText<RedPacketMsg> {

    @Override
    protected CharSequence getText(RedPacketMsg attachment) {
        return "[红包] " + (attachment.msg != null ? attachment.msg : "");
    }

    @Override
    protected void onItemClick() {
        // Without an id, a click does nothing.
        if (!TextUtils.isEmpty(getAttachment().id)) {
            ActivityNavigator.openRedPacketDetail(context, getAttachment().id);
        }
    }
}
