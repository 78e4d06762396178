/*
 * Plain Gson fields sent under cmd FastVideoInviteMsg. caller nests a MsgUserInfo object inside
 * data.
 */
package com.netease.nim.uikit.rabbit.custommsg.msg;

import com.dalretec.modellib.data.model.MsgUserInfo;

/**
 * A fast-match video invite; type "video_supei_valid" while it can still be accepted.
 */
public class FastVideoInviteMsg extends BaseCustomMsg {
    public String channelid;
    public String room_name;
    public String msg;
    public String type;
    public MsgUserInfo caller;
}
