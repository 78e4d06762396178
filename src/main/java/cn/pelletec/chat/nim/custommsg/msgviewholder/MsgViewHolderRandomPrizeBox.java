/*
 * Shows a prize box message as a label and its text.
 */
package cn.pelletec.chat.nim.custommsg.msgviewholder;

import com.netease.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;

import intent.ActivityNavigator;

/**
 * A prize box ("random_box"); a click opens it.
 */
public class MsgViewHolderRandomPrizeBox extends MsgViewHolderCustomText<CommonTextMsg> {

    @Override
    protected CharSequence getText(CommonTextMsg attachment) {
        return "[宝箱] " + (attachment.msg != null ? attachment.msg : "");
    }

    @Override
    protected void onItemClick() {
        // The whole message is passed on, not only the attachment.
        ActivityNavigator.openRandomBox(context, message);
    }
}
