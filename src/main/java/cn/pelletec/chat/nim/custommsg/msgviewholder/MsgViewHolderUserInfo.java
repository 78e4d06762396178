/*
 * Shows a user card as a label and the nickname.
 */
package cn.pelletec.chat.nim.custommsg.msgviewholder;

import android.text.TextUtils;

import com.netease.nim.uikit.rabbit.custommsg.msg.NimUserInfoMsg;

import intent.ActivityNavigator;

/**
 * A user card; a click opens the profile.
 */
public class MsgViewHolderUserInfo extends MsgViewHolderCustomText<NimUserInfoMsg> {

    @Override
    protected CharSequence getText(NimUserInfoMsg attachment) {
        return "[名片] " + (attachment.nickname != null ? attachment.nickname : "");
    }

    @Override
    protected void onItemClick() {
        // Without a userid, a click does nothing.
        if (!TextUtils.isEmpty(getAttachment().userid)) {
            ActivityNavigator.openFriendDetails(context, getAttachment().userid);
        }
    }
}
