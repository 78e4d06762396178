/*
 * Serializable user summary built from two sources. from copies userid, nickname and avatar out of
 * a UserInfo. fromGiftDialog maps userId, roleName and avatar out of a GiftDialogUser. Neither
 * method sets icons, which stays null, and a null argument throws NullPointerException.
 */
package com.dalretec.modellib.data.model;

import com.dalretec.modellib.data.model.live.agroom.GiftDialogUser;

import java.io.Serializable;
import java.util.List;

public class MsgUserInfo implements Serializable {
    public String userid;
    public String nickname;
    public String avatar;
    public List<String> icons;

    public static MsgUserInfo from(UserInfo user) {
        MsgUserInfo info = new MsgUserInfo();
        info.userid = user.userid;
        info.nickname = user.nickname;
        info.avatar = user.avatar;
        return info;
    }

    public static MsgUserInfo fromGiftDialog(GiftDialogUser user) {
        MsgUserInfo info = new MsgUserInfo();
        info.userid = user.userId;
        info.nickname = user.roleName;
        info.avatar = user.avatar;
        return info;
    }
}
