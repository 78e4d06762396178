/*
 * Both senders wrap an attachment in a custom message and hand it to the IM's MsgService.
 * sendGiftMsg takes the session type from its caller, while sendComboEndMsg works the type out
 * from the gift info. The false passed to sendMessage is the SDK's resend flag, so these count as
 * first sends.
 */
package com.netease.nim.uikit.rabbit.custommsg;

import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;

/**
 * Sends the app's custom messages through the IM. The gift dialogs check and take the coins
 * before they call in here.
 */
public class NimCustomMsgManager {

    /**
     * A P2P gift goes to its receiver (info.to), a team gift to the team info.forward.
     */
    public static void sendGiftMsg(GiftChatMsg msg, String scene, SessionTypeEnum sessionType) {
        // Needs a non-null info. For P2P it also needs a non-empty to list and uses only its first
        // entry, so an empty list throws here.
        String sessionId = sessionType == SessionTypeEnum.Team ? msg.info.forward : msg.info.to.get(0);
        send(sessionId, sessionType, msg, null);
    }

    /**
     * Tells the session that the combo of msg ended at its multi_amount. A null msg (no combo
     * running) sends nothing. The end message does not count as unread.
     */
    public static void sendComboEndMsg(GiftChatMsg msg) {
        // Returns quietly when there is no message, no info or no receiver.
        if (msg == null || msg.info == null || msg.info.to == null || msg.info.to.isEmpty()) {
            return;
        }
        GiftChatMsg end = new GiftChatMsg();
        // Shares the same GiftInfo object rather than a copy.
        end.info = msg.info;
        end.multi_amount = msg.multi_amount;
        end.type = GiftChatMsg.TYPE_COMBO_END;
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        String to = msg.info.to.get(0);
        // As in the gift dialog: the forward id is the receiver for P2P, else the team.
        if (msg.info.forward == null || msg.info.forward.equals(to)) {
            send(to, SessionTypeEnum.P2P, end, config);
        } else {
            send(msg.info.forward, SessionTypeEnum.Team, end, config);
        }
    }

    private static void send(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment, CustomMessageConfig config) {
        // No content text is given, so the attachment alone carries the message.
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createCustomMessage(sessionId, sessionType, null, attachment, config), false);
    }
}
