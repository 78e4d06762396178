/*
 * A gift event: sender, forward, stream id, recipient ids, count, the GiftInMsg, both users'
 * MsgUserInfo and an optional GiftReward.
 */
package com.dalretec.modellib.data.model.gift;

import com.dalretec.modellib.data.model.MsgUserInfo;
import java.util.List;

public class GiftInfo {
    public String from;
    public String forward;
    public String streams_id;
    public List<String> to;
    public int number;
    public GiftInMsg gift;
    public MsgUserInfo msgUserInfo;
    public MsgUserInfo toUserInfo;
    public GiftReward reward;
}
