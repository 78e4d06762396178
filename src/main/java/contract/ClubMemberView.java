/*
 * Callbacks that deliver a club's member list, its active members and tip messages.
 */
package contract;

import com.dalretec.modellib.data.model.MsgUserInfo;

import java.util.List;

public interface ClubMemberView {
    void onMemberList(List<MsgUserInfo> members);

    void onActiveMemberList(List<MsgUserInfo> members);

    void onTipMsg(String msg);
}
